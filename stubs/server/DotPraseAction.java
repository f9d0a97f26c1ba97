// Stand-in for the app's backend: DotPraseAction, likes (DOTPRASE_TYPE 0) and stamps (1) of a post
// or of one of its pictures.
package server;

import java.util.Map;

public class DotPraseAction {

	private final Store store;

	public DotPraseAction(Store store) {
		this.store = store;
	}

	private static Reply count(Map<String, String> row, String type) {
		if (row == null) {
			return Reply.fail("不存在");
		}
		String field = "0".equals(type) ? "DOTPRASE_COUNT" : "DOTSTEP_COUNT";
		row.put(field, String.valueOf(Integer.parseInt(row.get(field)) + 1));
		return Reply.ok("0".equals(type) ? "点赞成功" : "点踩成功");
	}

	public Reply dynamicDotPraseAdd(Map<String, String> p) {
		return count(store.first("saibaos", "USER_SAIBAO_ID", p.get("DYNAMIC_ID")), p.get("DOTPRASE_TYPE"));
	}

	public Reply dotPraseAdd(Map<String, String> p) {
		return count(store.first("accessories", "USER_SAIBAO_ID", p.get("USER_SAIBAO_ID"), "ACCESSORY_ID", p.get("ACCESSORY_ID")), p.get("DOTPRASE_TYPE"));
	}
}
