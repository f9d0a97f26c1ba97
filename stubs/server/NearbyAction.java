// Stand-in for the app's backend: NearbyAction, the posts that everyone may see (00004) of other
// users, with their distance in metres from the caller's last position (XY "lat,lng").
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NearbyAction {

	private final Store store;

	public NearbyAction(Store store) {
		this.store = store;
	}

	static double km(String from, String to) {
		String[] a = from.split(",");
		String[] b = to.split(",");
		double lat1 = Math.toRadians(Double.parseDouble(a[0]));
		double lat2 = Math.toRadians(Double.parseDouble(b[0]));
		double dLng = Math.toRadians(Double.parseDouble(b[1]) - Double.parseDouble(a[1]));
		return 6371 * Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng)));
	}

	/** Not named by the app's first files: the list that the bask family page's near tab shows. */
	public Reply nearbyUserShaiList(Map<String, String> p) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> saibao : store.find("saibaos", "VISIBLE_ID", "00004")) {
			Map<String, String> owner = store.first("users", "USER_ID", saibao.get("USER_ID"));
			if (!saibao.get("USER_ID").equals(p.get("USER_ID")) && owner.get("XY") != null && p.get("XY") != null) {
				Map<String, String> row = FriendAction.post(store, saibao);
				row.put("distance", String.valueOf(Math.round(km(p.get("XY"), owner.get("XY")) * 1000)));
				rows.add(row);
			}
		}
		rows.sort((x, y) -> Long.compare(Long.parseLong(x.get("distance")), Long.parseLong(y.get("distance"))));
		return Reply.ok("", rows);
	}

	public Reply nearbyUserShaiDetail(Map<String, String> p) {
		Map<String, String> saibao = store.first("saibaos", "USER_ID", p.get("USER_ID"), "USER_SAIBAO_ID", p.get("USER_SAIBAO_ID"));
		return saibao == null ? Reply.fail("没有详情") : Reply.ok("", FriendAction.post(store, saibao));
	}
}
