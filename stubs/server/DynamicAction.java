// Stand-in for the app's backend: DynamicAction, reports of a post.
package server;

import java.util.Map;

public class DynamicAction {

	private final Store store;

	public DynamicAction(Store store) {
		this.store = store;
	}

	public Reply dynamicCaseLawAdd(Map<String, String> p) {
		store.insert("reports", "CASE_LAW_ID", Store.row("USER_ID", p.get("USER_ID"), "DYNAMIC_ID", p.get("DYNAMIC_ID"),
				"USER_NAME", p.get("USER_NAME"), "CASE_LAW_VISCERA", p.get("CASE_LAW_VISCERA"), "INTIME", Store.now()));
		return Reply.ok("举报成功");
	}
}
