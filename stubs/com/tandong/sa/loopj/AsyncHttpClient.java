// Stand-in for the repackaged loopj AsyncHttpClient: hands on to loopj 1.4.9. A POST's URL is
// encoded as loopj encodes a GET's.
package com.tandong.sa.loopj;

public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {

	public void get(String url, AsyncHttpResponseHandler responseHandler) {
		get(url, responseHandler.handler);
	}

	public void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		post(getUrlWithQueryString(isUrlEncodingEnabled(), url, null), params, responseHandler.handler);
	}
}
