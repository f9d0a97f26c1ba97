// Stand-in for the app's backend: SignAction, the sign-ins with their photos.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SignAction {

	private final Store store;

	public SignAction(Store store) {
		this.store = store;
	}

	public Reply signAdd(Map<String, String> p) {
		String picture = p.get("PIC_PASH");
		store.insert("signs", "SIGN_IN_ID", Store.row("USER_ID", p.get("USER_ID"), "SIGN_IN_TIME", Store.now(),
				"SIGN_IN_MSG", Store.or0(p.get("SIGN_IN_MSG")), "LOCALITY_ADDRESS", Store.or0(p.get("LOCALITY_ADDRESS")),
				"DEVICE_TYPE", p.get("DEVICE_TYPE"), "PIC_PASH", picture == null || picture.isEmpty() ? "0" : store.savePictures(picture).get(0)));
		return Reply.ok("签到成功");
	}

	/** The user's sign-ins, newest first, a page at a time. */
	public Reply signFindAll(Map<String, String> p) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>(store.find("signs", "USER_ID", p.get("USER_ID")));
		Collections.reverse(rows);
		return Reply.ok("", Store.page(rows, p));
	}
}
