// Stand-in for the app's backend: LabelAction, the label types of the bask family.
package server;

import java.util.Map;

public class LabelAction {

	private final Store store;

	public LabelAction(Store store) {
		this.store = store;
	}

	public Reply findTypeAll_(Map<String, String> p) {
		return Reply.ok("", store.table("labelTypes"));
	}
}
