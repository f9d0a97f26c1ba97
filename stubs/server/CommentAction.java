// Stand-in for the app's backend: CommentAction, comments on a post or on one of its pictures,
// kept as "name：text" joined by ";" in COMMENT_STR.
package server;

import java.util.Map;

public class CommentAction {

	private final Store store;

	public CommentAction(Store store) {
		this.store = store;
	}

	private Reply comment(Map<String, String> row, Map<String, String> p) {
		Map<String, String> user = store.first("users", "USER_ID", p.get("USER_ID"));
		if (row == null || user == null || p.get("COMMENT_CONTEXT") == null || p.get("COMMENT_CONTEXT").isEmpty()) {
			return Reply.fail("评论失败");
		}
		String text = user.get("USER_NAME") + "：" + p.get("COMMENT_CONTEXT");
		row.put("COMMENT_STR", row.get("COMMENT_STR").isEmpty() ? text : row.get("COMMENT_STR") + ";" + text);
		store.insert("comments", "ATTITUDE_FEEDBACK_ID", Store.row("BULLETIN_ID", row.containsKey("ACCESSORY_ID") ? row.get("ACCESSORY_ID")
				: row.get("USER_SAIBAO_ID"), "USER_NAME", user.get("USER_NAME"), "INTIME", Store.now(), "ATTITUDE_FEEDBACK_CONTENT", p.get("COMMENT_CONTEXT")));
		if (row.containsKey("COMMENT_COUNT")) {
			row.put("COMMENT_COUNT", String.valueOf(Integer.parseInt(row.get("COMMENT_COUNT")) + 1));
		}
		return Reply.ok("评论成功");
	}

	public Reply dynamicCommentAdd(Map<String, String> p) {
		return comment(store.first("saibaos", "USER_SAIBAO_ID", p.get("DYNAMIC_ID")), p);
	}

	public Reply commentAdd(Map<String, String> p) {
		return comment(store.first("accessories", "ACCESSORY_ID", p.get("ACCESSORY_ID")), p);
	}
}
