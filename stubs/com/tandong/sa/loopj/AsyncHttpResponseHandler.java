// Stand-in for the repackaged loopj AsyncHttpResponseHandler: hands on to loopj 1.4.9, whose
// callbacks take cz.msebera headers, and passes them on as org.apache.http headers.
package com.tandong.sa.loopj;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Only onSuccess and onFailure reach a subclass here; unlike loopj's own handler, this stub offers
 * no onStart or onFinish hooks.
 */
public abstract class AsyncHttpResponseHandler {

	final com.loopj.android.http.AsyncHttpResponseHandler handler = new com.loopj.android.http.AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
			AsyncHttpResponseHandler.this.onSuccess(statusCode, headers(headers), responseBody);
		}

		@Override
		public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
			AsyncHttpResponseHandler.this.onFailure(statusCode, headers(headers), responseBody, error);
		}
	};

	private static Header[] headers(cz.msebera.android.httpclient.Header[] headers) {
		if (headers == null) {
			return null;
		}
		Header[] result = new Header[headers.length];
		for (int i = 0; i < headers.length; i++) {
			result[i] = new BasicHeader(headers[i].getName(), headers[i].getValue());
		}
		return result;
	}

	public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

	public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);
}
