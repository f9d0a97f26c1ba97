// Stand-in for the app's backend: the reply envelope {"stat":..,"msg":..,"key":[..]}.
package server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Reply {

	final int stat;
	final String msg;
	final List<Map<String, String>> key;

	Reply(int stat, String msg, List<Map<String, String>> key) {
		this.stat = stat;
		this.msg = msg;
		this.key = key;
	}

	static Reply ok(String msg, List<Map<String, String>> rows) {
		return new Reply(0, msg, rows);
	}

	static Reply ok(String msg, Map<String, String> row) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		rows.add(row);
		return new Reply(0, msg, rows);
	}

	static Reply ok(String msg) {
		return new Reply(0, msg, new ArrayList<Map<String, String>>());
	}

	static Reply fail(String msg) {
		return new Reply(1, msg, new ArrayList<Map<String, String>>());
	}

	/** A refusal that the app shows as a toast of its message (any stat but 0, 1 and 2). */
	static Reply refuse(String msg) {
		return new Reply(3, msg, new ArrayList<Map<String, String>>());
	}

	String json() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("stat", stat);
		map.put("msg", msg);
		map.put("key", key);
		return new Gson().toJson(map);
	}
}
