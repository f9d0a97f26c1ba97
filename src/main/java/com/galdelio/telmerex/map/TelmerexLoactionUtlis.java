/*
 * Runs a high-accuracy location session and posts the settled position to the server through
 * TelmeRexBaseHandler, whose reply reaches the given Handler with what set to 2009. Either
 * constructor configures the client, installs this object as its listener and starts it at once;
 * the user_id variant does nothing when the id is empty. onLocationChanged restarts location until
 * two fixes in a row match, then calls submit, which picks the anonymous or the per-user endpoint.
 * Positions are written as "latitude,longitude".
 */
package com.galdelio.telmerex.map;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.galdelio.telmerex.TelmeRexBaseActivity;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.tandong.sa.loopj.RequestParams;

//定位抽象出的类,处理定位的回调等
public class TelmerexLoactionUtlis extends TelmeRexBaseActivity implements AMapLocationListener{


	private int locationFlag = 0 ;
	/**
	 * Last fix as "latitude,longitude", compared with each new fix. It is not cleared after a
	 * submit, so if this object locates again and lands on the same spot, it submits on the first
	 * fix.
	 */
	public String xy = null ;
	// 高德地图

	// 定位 客户端
	private AMapLocationClient locationClient = null;
	// 定位操作类
	private AMapLocationClientOption locationOption = null;
	public String url ;
	// 内容
	public Context context;
	public Handler handler ;
	//本部分的构造方法
	public TelmerexLoactionUtlis(Context context,Handler handler){
		this.context =  context ;
		this.handler = handler ;
		locationClient = new AMapLocationClient(context);
		locationOption = new AMapLocationClientOption();
		// 设置定位模式为高精度模式
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置定位监听
		locationClient.setLocationListener(this);
		// initOption must run before setLocationOption so that the address, GPS-first and 1000 ms
		// interval settings are included.
		initOption();
		// 设置定位参数
				locationClient.setLocationOption(locationOption);
				// 启动定位
				locationClient.startLocation();
		
	}
	
	//带用户ID的构造方法,定位成功后把位置坐标保存到服务器
	public TelmerexLoactionUtlis(Context context,Handler handler,String user_id){
		// With an empty or null id nothing is set up, so the client stays null and no location
		// starts.
		if(user_id!="" && user_id!=null && !"".equals(user_id)){
			this.context =  context ;
			this.handler = handler ;
			this.user_id = user_id;
			locationClient = new AMapLocationClient(context);
			locationOption = new AMapLocationClientOption();
			// 设置定位模式为高精度模式
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			// 设置定位监听
			locationClient.setLocationListener(this);
			initOption();
			// 设置定位参数
			locationClient.setLocationOption(locationOption);
			// 启动定位
			locationClient.startLocation();
		}
		
	}
	private String user_id ;
	public void submit(String xystr , String Address){
		
		RequestParams params = new RequestParams();
		params.add("XY", xystr);
		params.add("XY_ADDRESS", Address);
		// Without a user, the "_.action" endpoint is used, which TelmeRexBaseHandler sends even
		// when no one is logged in. With a user, USER_ID is added and the plain endpoint requires
		// a login.
		if(TelmeRexStringUtils.isEmpty(user_id)){
			String locationUrl = TelmeRexUrl.httpurl + "PublicAction_location_.action" ; 
			new TelmeRexBaseHandler(locationUrl, 0, 2009, handler, context, params).submit();
		}else{
			params.add("USER_ID", user_id);
			String locationUrl = TelmeRexUrl.httpurl + "PublicAction_location.action" ; 
			new TelmeRexBaseHandler(locationUrl, 0, 2009, handler, context, params).submit();
			
		}
		
	}
	
	//地图返回位置接口
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		
		if (amapLocation != null) {
			if (amapLocation.getErrorCode() == 0) {

				double lattitude = amapLocation.getLatitude();

				double longitude = amapLocation.getLongitude();
				
				String address = amapLocation.getAddress();

				String xystr = amapLocation.getLatitude() + "," + amapLocation.getLongitude();
				// Up to five restarts are spent waiting for two identical fixes in a row. For
				// example, fixes A then A submit on the second; if every fix differs, locationFlag
				// reaches 5 and the sixth fix is submitted as it is.
				if (locationFlag < 5) {

					if (xystr.equals(xy)) {

						submit(amapLocation.getLatitude()+ "," + amapLocation.getLongitude() , amapLocation.getAddress());
						locationClient.stopLocation();

						locationFlag = 0;

					} else {

						xy = amapLocation.getLatitude() + "," + amapLocation.getLongitude();
						// Stop and start again to get a fresh fix for the next comparison.
						locationClient.stopLocation();
						locationFlag++;

						locationClient.startLocation();

					}
				} else {
					submit(amapLocation.getLatitude()+ "," + amapLocation.getLongitude() , amapLocation.getAddress());
					locationClient.stopLocation();
					locationFlag = 0;

				}

			} else {
				// 显示错误信息,ErrCode是错误码，errInfo是错误信息
				Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
				TelmeRexToastUtils.showLongText(context, amapLocation.getErrorInfo() + "!");
				// On an error the SDK's message is shown, its code is kept in
				// LzUseConstant.Loaction_ErrorCode for other code to read, and location stops
				// without submitting.
				LzUseConstant.Loaction_ErrorCode = amapLocation.getErrorCode();
				locationClient.stopLocation();
			}
		}
		
	}
	
	
	/**
	 * 销毁定位
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != locationClient) {
			// Releases the SDK client; the fields are nulled so that a repeated call skips this
			// block.
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}

	/**
	 * 设置一些amapLocation的参数
	 */
	private void initOption() {
		// 设置是否需要显示地址信息
		locationOption.setNeedAddress(true);
		// 设置是否优先返回GPS定位结果
		locationOption.setGpsFirst(true);
		// 设置发送定位请求的时间间隔
		locationOption.setInterval(1000);
	}

	

}
