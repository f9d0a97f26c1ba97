// Stand-in for the app's backend: PublicAction, the user's last position. Where the device sends
// no address (the location library names it through its online service), the stand-in names the
// nearest of the places kept in data.json.
package server;

import java.util.Map;

public class PublicAction {

	private final Store store;

	public PublicAction(Store store) {
		this.store = store;
	}

	public Reply location(Map<String, String> p) {
		Map<String, String> user = store.first("users", "USER_ID", p.get("USER_ID"));
		if (user != null) {
			user.put("XY", p.get("XY"));
			user.put("XY_ADDRESS", address(p));
		}
		return location_(p);
	}

	public Reply location_(Map<String, String> p) {
		return Reply.ok("", Store.row("XY", p.get("XY"), "XY_ADDRESS", address(p)));
	}

	private String address(Map<String, String> p) {
		String address = p.get("XY_ADDRESS");
		if (address != null && !address.isEmpty()) {
			return address;
		}
		double nearest = Double.MAX_VALUE;
		for (Map<String, String> place : store.table("places")) {
			double km = NearbyAction.km(p.get("XY"), place.get("XY"));
			if (km < nearest) {
				nearest = km;
				address = place.get("XY_ADDRESS");
			}
		}
		return address;
	}
}
