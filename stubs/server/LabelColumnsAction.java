// Stand-in for the app's backend: LabelColumnsAction, the fields of a label type (reference data).
package server;

import java.util.Map;

public class LabelColumnsAction {

	private final Store store;

	public LabelColumnsAction(Store store) {
		this.store = store;
	}

	public Reply labelColumnFind(Map<String, String> p) {
		return Reply.ok("", store.find("labelColumns", "LABEL_TYPE_ID", p.get("LABEL_TYPE_ID")));
	}
}
