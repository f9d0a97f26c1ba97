// Stand-in for the repackaged Gson: hands on to com.google.code.gson.
package com.tandong.sa.json;

public class Gson {

	private final com.google.gson.Gson gson = new com.google.gson.Gson();

	public <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException {
		try {
			return gson.fromJson(json, classOfT);
		} catch (com.google.gson.JsonSyntaxException e) {
			throw new JsonSyntaxException(e.getMessage());
		}
	}
}
