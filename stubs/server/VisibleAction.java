// Stand-in for the app's backend: VisibleAction, the feedback on the app.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class VisibleAction {

	private final Store store;

	public VisibleAction(Store store) {
		this.store = store;
	}

	/** The visibility choices of an entry (reference data). */
	public Reply visibleFind(Map<String, String> p) {
		return Reply.ok("", store.table("visibles"));
	}

	/** The roles (reference data). */
	public Reply getRole(Map<String, String> p) {
		return Reply.ok("", store.table("roles"));
	}

	/** The industries, each under its parent industry (reference data). */
	public Reply getVocation(Map<String, String> p) {
		return Reply.ok("", store.table("vocations"));
	}

	public Reply addFeedbackTable(Map<String, String> p) {
		Map<String, String> user = store.first("users", "USER_ID", p.get("FEEDBACK_USER"));
		if (user == null) {
			return Reply.fail("用户不存在");
		}
		store.insert("feedback", "FEEDBACK_ID", Store.row("FEEDBACK_USER", p.get("FEEDBACK_USER"),
				"FEEDBACK_CONTENT", p.get("FEEDBACK_CONTENT"), "FEEDBACK_NUM", p.get("FEEDBACK_NUM"),
				"FEEDBACK_TIME", Store.now(), "REPLY_CONTENT", "0", "USER_NAME", user.get("USER_NAME")));
		return Reply.ok("反馈成功");
	}

	private Reply newestFirst(List<Map<String, String>> rows, Map<String, String> p) {
		rows = new ArrayList<Map<String, String>>(rows);
		Collections.reverse(rows);
		return Reply.ok("", Store.page(rows, p));
	}

	public Reply findFeedbackTable(Map<String, String> p) {
		return newestFirst(store.table("feedback"), p);
	}

	public Reply findFeedbackTableByUser(Map<String, String> p) {
		return newestFirst(store.find("feedback", "FEEDBACK_USER", p.get("FEEDBACK_USER")), p);
	}

	public Reply deleteFeedbackTable(Map<String, String> p) {
		Map<String, String> row = store.first("feedback", "FEEDBACK_ID", p.get("FEEDBACK_ID"),
				"FEEDBACK_USER", p.get("FEEDBACK_USER"), "REPLY_CONTENT", "0");
		if (row == null) {
			return Reply.fail("不能删除");
		}
		store.table("feedback").remove(row);
		return Reply.ok("删除成功");
	}
}
