/*
 * Sends one HTTP request per instance with the async client and turns the outcome into a message
 * on the caller's Handler. submit checks the login gate and the network, adds the deviceId and
 * UserKey headers, then hands off to get or httpPost. Both callbacks decode the body as UTF-8 and
 * pass it to onSucceed, which reads the stat field and chooses the message. Result codes are
 * handlerFlag for success, 1001 for HTTP failure, 1002 for a parse failure, 1003 for an encoding
 * failure, 1004 for any other stat and 1006 for no network.
 */
package com.galdelio.telmerex.handlder;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.galdelio.telmerex.LogActivity;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.utils.Blowfish;
import com.galdelio.telmerex.utils.SaveFile;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.telmerex.response.TelmeRexBaseResponse;
import com.tandong.sa.json.Gson;
import com.tandong.sa.json.JsonSyntaxException;
import com.tandong.sa.loopj.AsyncHttpClient;
import com.tandong.sa.loopj.AsyncHttpResponseHandler;
import com.tandong.sa.loopj.RequestParams;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

//
// 类功能描述: 底层异步执行类-是指与异步相关的类
//
public class TelmeRexBaseHandler {
	public Context context;
	/**
	 * 1 selects GET and 0 selects POST; any other value makes submit send nothing.
	 */
	public int submitFlag;

	/**
	 * Value put in msg.what when the server's stat is 0 or 1.
	 */
	public int handlerFlag;
	public Handler handler;
	/**
	 * One Message per instance, filled by onSucceed with the result of this instance's request.
	 */
	public Message msg = new Message();
	// 提交网址
	public String url;
	public Gson gson = new Gson();
	/**
	 * Form fields are sent only by httpPost; get requests use the url alone.
	 */
	public RequestParams params = null;

	/*
	 * submitFlag---get或者post ---1-get;0-post
	 */
	public TelmeRexBaseHandler(String url, int submitFlag, int handlerFlag,
			Handler handler, Context context, RequestParams params) {
		this.url = url;
		this.handler = handler;
		this.handlerFlag = handlerFlag;
		this.submitFlag = submitFlag;
		this.context = context;
		this.params = params;
	}

	// /返回成功后处理,去除代码冗余
	public void onSucceed(String builder, Context context) {
		try {
			Log.e(builder, builder);
			TelmeRexBaseResponse response = gson.fromJson(builder,
					TelmeRexBaseResponse.class);
			// Stat 0 and stat 1 both go to the caller as the raw JSON string, and the caller
			// parses it into its own response type.
			if (response.getStat() == 0 || response.getStat() == 1) {
				msg.what = handlerFlag;
				msg.obj = builder;
				handler.sendMessage(msg);
			} else if (response.getStat() == 2) {

				// 你登录的软件在别的设备都登录了，请重新登录
				SaveFile.save(context, "", "");
				Toast.makeText(context, "你的软件在别的地方登录!", Toast.LENGTH_LONG)
						.show();
				Intent intent = new Intent(context, LogActivity.class);
				context.startActivity(intent);

			} else

			{
				// Any other stat goes out as 1004 with the parsed response object, whereas the
				// success path sends the string.
				msg.what = 1004;
				msg.obj = response;
				handler.sendMessage(msg);
			}
		} catch (JsonSyntaxException e) {
			System.out.println("aaa:" + e.getMessage());
			// Malformed JSON and any other exception while handling the response both end as 1002.
			handler.sendEmptyMessage(1002);
					
		} catch (Exception e) {
			handler.sendEmptyMessage(1002);
		}
	}

	// 执行提交
	public void submit() {
		Log.e("Tag",url);
		 // URLs without "_.action" need a logged-in user; with Constants.TEL empty, the login
		 // screen opens and no request is made. For example, PublicAction_location_.action is sent
		 // even without TEL, while PublicAction_location.action is not.
		 if(url.indexOf("_.action")==-1 &&Constants.TEL.equals("")){

		 Intent intent = new Intent(context, LogActivity.class);
		 context.startActivity(intent);

		 }else{

		AsyncHttpClient client = new AsyncHttpClient();
		if (isInternet(context)) {
			// 带上服务器生成的deviceID
			if (!TelmeRexStringUtils.isEmpty(Constants.deviceID)) {
				// deviceId is added only once the server has issued one.
				client.addHeader("deviceId", Constants.deviceID);
			}
			Blowfish bf = new Blowfish();
			bf.init(true, "BLOWFISH_KEY_PLACEHOLDER".getBytes());
			// UserKey carries Constants.TEL, which is empty on requests that passed the gate only
			// through the "_.action" suffix.
			client.addHeader("UserKey", Constants.TEL);
			if (submitFlag == 1) {
				get(client);
			} else if (submitFlag == 0) {
				httpPost(client);
			}

		} else {

			// With neither Wi-Fi nor mobile data connected, 1006 is reported instead of sending.
			handler.sendEmptyMessage(1006);

		}

		}
	}

	// get参数获取
	// 把使用get的操作封装起来
	public void get(AsyncHttpClient client) {
		try {
			// 获取数据
			client.get(url, new AsyncHttpResponseHandler() {
				// 请求失败时调用的
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					// Any HTTP failure, whatever its status code, is reported as 1001.
					handler.sendEmptyMessage(1001);
				}

				// 请求成功时调用的
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {

					// A missing or empty body, or one that TelmeRexStringUtils.isEmpty rejects,
					// sends no message at all, so the caller gets no reply.
					if (responseBody != null && responseBody.length > 0) {
						try {
							String builder = new String(responseBody, "utf-8");
							if (TelmeRexStringUtils.isEmpty(builder)) {

							} else {
								onSucceed(builder, context);
							}
						} catch (UnsupportedEncodingException e) {
							handler.sendEmptyMessage(1003);
							e.printStackTrace();
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// post参数获取
	public void httpPost(AsyncHttpClient client) {

		client.post(url, params, new AsyncHttpResponseHandler() {
			// 请求失败时调用的
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				handler.sendEmptyMessage(1001);
			}

			// 请求成功时调用的
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {

				if (responseBody != null && responseBody.length > 0) {
					try {
						String builder = new String(responseBody, "utf-8");
						if (TelmeRexStringUtils.isEmpty(builder)) {

						} else {
							onSucceed(builder, context);
						}
					} catch (UnsupportedEncodingException e) {
						handler.sendEmptyMessage(1003);
						e.printStackTrace();
					}
				}
			}
		});
	}

	// 判断网络

	public static boolean isInternet(Context context) {

		// A network counts as present while it is connected or still connecting, on Wi-Fi or
		// mobile data; mobile info may be absent, hence its null check.
		ConnectivityManager con = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		boolean wifi = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI)

		.isConnectedOrConnecting();

		NetworkInfo mobile = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		boolean internet = mobile != null && mobile.isConnectedOrConnecting();

		if (wifi | internet) {

			return true;

		} else {

			return false;

		}

	}
}
