// Stand-in for the repackaged loopj RequestParams: hands on to loopj 1.4.9.
package com.tandong.sa.loopj;

public class RequestParams extends com.loopj.android.http.RequestParams {
}
