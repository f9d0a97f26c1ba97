// Stand-in for the app's backend: PublicAction, the user's last position.
package server;

import java.util.Map;

public class PublicAction {

	private final Store store;

	public PublicAction(Store store) {
		this.store = store;
	}

	public Reply location(Map<String, String> p) {
		Map<String, String> user = store.first("users", "USER_ID", p.get("USER_ID"));
		if (user != null) {
			user.put("XY", p.get("XY"));
			user.put("XY_ADDRESS", p.get("XY_ADDRESS"));
		}
		return location_(p);
	}

	public Reply location_(Map<String, String> p) {
		return Reply.ok("", Store.row("XY", p.get("XY"), "XY_ADDRESS", p.get("XY_ADDRESS")));
	}
}
