// Stand-in for the app's backend: UserAction, the accounts.
package server;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserAction {

	private final Store store;

	public UserAction(Store store) {
		this.store = store;
	}

	public Reply login_(Map<String, String> p) {
		Map<String, String> user = store.first("users", "TEL", p.get("TEL"), "PWD", p.get("PWD"));
		if (user == null) {
			return Reply.fail("账户信息不匹配");
		}
		user.put("DEVICE_ID", p.get("DEVICE_ID"));
		Map<String, String> row = new LinkedHashMap<String, String>(user);
		row.remove("PWD");
		row.put("EDITION", store.table("app").get(0).get("EDITION"));
		return Reply.ok("登录成功", row);
	}
}
