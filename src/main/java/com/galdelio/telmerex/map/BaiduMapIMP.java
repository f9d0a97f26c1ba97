/*
 * Starts a location client that reports a fix every 1000 ms in bd09ll coordinates and stores the
 * result in str as "longitude,latitude". getLocation only starts the client and returns null, so
 * callers must read str later, after the listener has filled it. The listener skips the first fix,
 * records the second and then stops the client.
 */
package com.galdelio.telmerex.map;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BaiduMapIMP implements MapInterface {

	private BDLocation location_ ;
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();

	public String str;


	@Override
	public String getLocation(Context context, Handler handler, int handlerflag) {

		init(context);
		return null;
	}

	public void init(Context context) {

		mLocClient = new LocationClient(context);

		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();

		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();

	}

	/**
	 * Counts the fixes received; 0 means the next fix is the first one, which is only remembered
	 * in location_.
	 */
	private int locationFlag = 0 ;
	
	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;
			// 这里来打印或处理相关信息
			if(locationFlag == 0){
				location_ = null  ;
			}else{
				if(location.getLatitude()==location_.getLatitude()){
					double oldLongitude = location_.getLongitude() ;
					double newLongitude = location.getLongitude() ;
				}
				// Stopping here means str is normally set once, from the second fix.
				mLocClient.stop();
				// Longitude comes first: a fix at latitude 39.9 and longitude 116.4 gives
				// "116.4,39.9".
				str=location.getLongitude()+","+location.getLatitude();
				String address = location.getAddrStr();
				Log.e(location.getLatitude()+"---------",location.getLongitude()+"-----------"+address);
			}
			locationFlag ++;
			if( locationFlag==10){
				mLocClient.stop();
			}
			 location_  = location ;
			Log.e(location.getLatitude()+"++++++",location.getLongitude()+"+++++++");

			
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}

	}
}
