// Stand-in for the app's backend: WoShaiAction, a user's entries ("saibao") under a label type,
// with their visibility (00002 members, 00003 friends, 00004 everyone), values and pictures.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WoShaiAction {

	private final Store store;

	public WoShaiAction(Store store) {
		this.store = store;
	}

	/** An entry's values in the order of its label's columns, joined, as its one-line summary. */
	static String summary(Store store, Map<String, String> saibao) {
		StringBuilder text = new StringBuilder();
		for (Map<String, String> column : store.find("labelColumns", "LABEL_TYPE_ID", saibao.get("LABEL_TYPE_ID"))) {
			Map<String, String> value = store.first("saibaoValues", "USER_SAIBAO_ID", saibao.get("USER_SAIBAO_ID"), "LABEL_DATA_ID", column.get("LABEL_DATA_ID"));
			if (value != null) {
				text.append(text.length() == 0 ? "" : " ").append(value.get("SAIBAO_VALUE"));
			}
		}
		return text.toString();
	}

	public Reply singleTypeFind(Map<String, String> p) {
		String isMore = store.first("labelTypes", "LABEL_TYPE_ID", p.get("LABEL_TYPE_ID")).get("IS_MORE");
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> saibao : store.find("saibaos", "USER_ID", p.get("USER_ID"), "LABEL_TYPE_ID", p.get("LABEL_TYPE_ID"))) {
			Map<String, String> row = new LinkedHashMap<String, String>(saibao);
			row.put("SAIBAO_VALUE", summary(store, saibao));
			row.put("IS_MORE", isMore);
			rows.add(row);
		}
		return Reply.ok("", rows);
	}

	public Reply woShaiAdd(Map<String, String> p) {
		Map<String, String> type = store.first("labelTypes", "LABEL_TYPE_ID", p.get("LABEL_TYPE_ID"));
		if ("1".equals(type.get("IS_MORE")) && store.first("saibaos", "USER_ID", p.get("USER_ID"), "LABEL_TYPE_ID", p.get("LABEL_TYPE_ID")) != null) {
			return Reply.fail("只能添加一个");
		}
		Map<String, String> saibao = store.insert("saibaos", "USER_SAIBAO_ID", Store.row("USER_ID", p.get("USER_ID"),
				"LABEL_TYPE_ID", p.get("LABEL_TYPE_ID"), "LABEL_TYPE_NAME", type.get("LABEL_TYPE_NAME"), "VISIBLE_ID", p.get("VISIBLE_ID"),
				"INFO_TIME", Store.now(), "DOTPRASE_COUNT", "0", "DOTSTEP_COUNT", "0", "COMMENT_STR", ""));
		return Reply.ok("", Store.row("USER_SAIBAO_ID", saibao.get("USER_SAIBAO_ID")));
	}

	private Map<String, String> own(Map<String, String> p) {
		return store.first("saibaos", "USER_ID", p.get("USER_ID"), "USER_SAIBAO_ID", p.get("USER_SAIBAO_ID"));
	}

	public Reply woShaiDel(Map<String, String> p) {
		Map<String, String> saibao = own(p);
		if (saibao == null) {
			return Reply.fail("删除失败");
		}
		store.table("saibaos").remove(saibao);
		store.table("saibaoValues").removeAll(store.find("saibaoValues", "USER_SAIBAO_ID", p.get("USER_SAIBAO_ID")));
		store.table("accessories").removeAll(store.find("accessories", "USER_SAIBAO_ID", p.get("USER_SAIBAO_ID")));
		return Reply.ok("删除成功");
	}

	public Reply saibaoVisible(Map<String, String> p) {
		Map<String, String> saibao = own(p);
		if (saibao == null) {
			return Reply.fail("修改失败");
		}
		saibao.put("VISIBLE_ID", p.get("VISIBLE_ID"));
		return Reply.ok("修改成功");
	}

	public Reply saibaoUploadFind(Map<String, String> p) {
		List<Map<String, String>> pictures = store.find("accessories", "USER_SAIBAO_ID", p.get("USER_SAIBAO_ID"));
		return Reply.ok(pictures.isEmpty() ? "暂无图片" : "", pictures);
	}

	public Reply saibaoValueFind(Map<String, String> p) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> column : store.find("labelColumns", "LABEL_TYPE_ID", p.get("LABEL_TYPE_ID"))) {
			Map<String, String> value = store.first("saibaoValues", "USER_SAIBAO_ID", p.get("USER_SAIBAO_ID"), "LABEL_DATA_ID", column.get("LABEL_DATA_ID"));
			rows.add(Store.row("FILEDS_NAME", column.get("FILEDS_NAME"), "LABEL_DATA_ID", column.get("LABEL_DATA_ID"),
					"SAIBAO_VALUE", value == null ? "" : value.get("SAIBAO_VALUE")));
		}
		return Reply.ok("", rows);
	}
}
