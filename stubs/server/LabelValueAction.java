// Stand-in for the app's backend: LabelValueAction, an entry's value for one field.
package server;

import java.util.Map;

public class LabelValueAction {

	private final Store store;

	public LabelValueAction(Store store) {
		this.store = store;
	}

	public Reply valueAdd(Map<String, String> p) {
		if (store.first("saibaos", "USER_ID", p.get("USER_ID"), "USER_SAIBAO_ID", p.get("USER_SAIBAO_ID")) == null) {
			return Reply.fail("记录不存在");
		}
		Map<String, String> value = store.first("saibaoValues", "USER_SAIBAO_ID", p.get("USER_SAIBAO_ID"), "LABEL_DATA_ID", p.get("LABEL_DATA_ID"));
		if (value == null) {
			value = store.insert("saibaoValues", "SAIBAO_VALUE_ID", Store.row("USER_SAIBAO_ID", p.get("USER_SAIBAO_ID"), "LABEL_DATA_ID", p.get("LABEL_DATA_ID")));
		}
		value.put("SAIBAO_VALUE", p.get("SAIBAO_VALUE"));
		return Reply.ok("保存成功");
	}

	public Reply valueUpdate(Map<String, String> p) {
		return valueAdd(p);
	}
}
