// Stand-in for the app's backend: FriendAction, friendships, friend requests, the phone book's
// numbers as users, and the friends' posts (entries seen by friends: visibility 00003 or 00004).
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FriendAction {

	private final Store store;

	public FriendAction(Store store) {
		this.store = store;
	}

	/** A post as the feeds show it: its owner, text with "[pictures]", counts and comments. */
	static Map<String, String> post(Store store, Map<String, String> saibao) {
		Map<String, String> owner = store.first("users", "USER_ID", saibao.get("USER_ID"));
		List<Map<String, String>> pictures = store.find("accessories", "USER_SAIBAO_ID", saibao.get("USER_SAIBAO_ID"));
		StringBuilder paths = new StringBuilder();
		for (Map<String, String> picture : pictures) {
			paths.append(paths.length() == 0 ? "" : ",").append(picture.get("FILEPATH"));
		}
		Map<String, String> row = new LinkedHashMap<String, String>(saibao);
		row.put("DYNAMIC_ID", saibao.get("USER_SAIBAO_ID"));
		row.put("FRIENDS_ID", saibao.get("USER_ID"));
		row.put("USER_NAME", owner.get("USER_NAME"));
		row.put("USER_FACE", owner.get("USER_FACE"));
		row.put("SEX", owner.containsKey("SEX") ? owner.get("SEX") : "");
		row.put("BIRTH_DATE", owner.containsKey("BIRTH_DATE") ? owner.get("BIRTH_DATE") : "");
		row.put("XY_ADDRESS", Store.or0(owner.get("XY_ADDRESS")));
		row.put("INFO_CONTENT", WoShaiAction.summary(store, saibao) + (pictures.isEmpty() ? "" : "[" + paths + "]"));
		row.put("FILEPATH", pictures.isEmpty() ? "" : pictures.get(0).get("FILEPATH"));
		row.put("COMMENT_COUNT", String.valueOf(store.find("comments", "BULLETIN_ID", saibao.get("USER_SAIBAO_ID")).size()));
		return row;
	}

	private boolean friends(String a, String b) {
		return store.first("friends", "USER_ID", a, "FRIENDS_ID", b, "STATE", "1") != null
				|| store.first("friends", "USER_ID", b, "FRIENDS_ID", a, "STATE", "1") != null;
	}

	public Reply userFriendsShaiList(Map<String, String> p) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> saibao : store.table("saibaos")) {
			if (!"00002".equals(saibao.get("VISIBLE_ID")) && friends(p.get("USER_ID"), saibao.get("USER_ID"))) {
				rows.add(post(store, saibao));
			}
		}
		Collections.reverse(rows);
		return Reply.ok("", Store.page(rows, p));
	}

	/** A request from USER_ID to PURPOSE, waiting (STATE "0") until it is accepted. */
	public Reply applyFriendAdd(Map<String, String> p) {
		if (store.first("friends", "USER_ID", p.get("USER_ID"), "FRIENDS_ID", p.get("PURPOSE")) == null) {
			store.table("friends").add(Store.row("USER_ID", p.get("USER_ID"), "FRIENDS_ID", p.get("PURPOSE"), "STATE", "0",
					"MESSAGES", p.get("MESSAGES")));
		}
		return Reply.ok("请求已发送");
	}

	/** The phone book's numbers (ADDRESSLIST_VALUE), each with its user, if any. */
	public Reply addressListFind(Map<String, String> p) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (String tel : p.get("ADDRESSLIST_VALUE") == null ? new String[0] : p.get("ADDRESSLIST_VALUE").split(",")) {
			Map<String, String> user = store.first("users", "TEL", tel.replaceAll("[^0-9]", ""));
			String id = user == null ? "" : user.get("USER_ID");
			boolean asked = store.first("friends", "USER_ID", p.get("USER_ID"), "FRIENDS_ID", id, "STATE", "0") != null;
			rows.add(Store.row("ADDRESSLIST_VALUE", tel, "USER_ID", id, "IS_REG", user == null ? "1" : "0",
					"IS_FRIEND_TEL", user == null ? "1" : "0", "IS_FRIEND", friends(p.get("USER_ID"), id) ? "0" : "1",
					"STATE", asked ? "0" : "1"));
		}
		return Reply.ok("", rows);
	}
}
