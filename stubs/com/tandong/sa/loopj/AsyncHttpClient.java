// Stand-in for the repackaged loopj AsyncHttpClient: hands on to loopj 1.4.9. The app escapes
// the values that it puts in a URL itself, so a URL goes out as given, with its spaces escaped.
package com.tandong.sa.loopj;

public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {

	public AsyncHttpClient() {
		setURLEncodingEnabled(false);
	}

	public void get(String url, AsyncHttpResponseHandler responseHandler) {
		get(url.replace(" ", "%20"), responseHandler.handler);
	}

	public void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		post(url.replace(" ", "%20"), params, responseHandler.handler);
	}
}
