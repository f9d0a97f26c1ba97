// Stand-in for the repackaged Gson's JsonSyntaxException.
package com.tandong.sa.json;

public class JsonSyntaxException extends RuntimeException {

	public JsonSyntaxException(String msg) {
		super(msg);
	}
}
