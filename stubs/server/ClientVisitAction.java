// Stand-in for the app's backend: ClientVisitAction, the visits to clients.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class ClientVisitAction {

	private final Store store;

	public ClientVisitAction(Store store) {
		this.store = store;
	}

	public Reply ClientVisitAdd(Map<String, String> p) {
		Map<String, String> client = store.first("clients", "CLIENT_DATUM_ID", p.get("CLIENT_DATUM_ID"));
		if (client == null) {
			return Reply.fail("客户不存在");
		}
		String purposes = "";
		if (p.get("BIZ_CHANCE_ID") != null) {
			for (String id : p.get("BIZ_CHANCE_ID").split(",")) {
				Map<String, String> chance = store.first("chances", "BIZ_CHANCE_ID", id);
				purposes += (purposes.isEmpty() ? "" : ",") + (chance == null ? id : chance.get("BIZ_CHANCE_NAME"));
			}
		}
		Map<String, String> visit = store.insert("visits", "CLIENT_VISIT_ID", Store.row("USER_ID", p.get("USER_ID"),
				"CORPORATION_ID", p.get("CORPORATION_ID"), "CLIENT_DATUM_ID", p.get("CLIENT_DATUM_ID"), "CLIENT_NAME", client.get("CLIENT_NAME"),
				"BIZ_CHANCE_ID", Store.or0(p.get("BIZ_CHANCE_ID")), "INTENT_BIZ", Store.or0(purposes),
				"CLIENT_VISIT_BEGIN", p.get("CLIENT_VISIT_BEGIN"), "CLIENT_VISIT_END", p.get("CLIENT_VISIT_END"),
				"CLIENT_VISIT_TIME", p.get("CLIENT_VISIT_BEGIN"), "VISIT_LOCALITY_XY", Store.or0(p.get("VISIT_LOCALITY_XY"))));
		for (String field : new String[] { "DESK_CLERK", "VISIT_OBJECT_ADDRESS", "TALK_CONTENT", "VISIT_CIRCS", "BAK" }) {
			visit.put(field, Store.or0(p.get(field)));
		}
		return Reply.ok("添加成功");
	}

	/** The user's visits (in CORPORATION_ID, when it is given) that begin today (DAY_OF_MONTH), this week (WEEK_OF_YEAR), this month (MONTH) or at any time (0). */
	private Reply visits(Map<String, String> p, int calendarField) {
		Calendar from = Calendar.getInstance();
		if (calendarField == Calendar.WEEK_OF_YEAR) {
			from.set(Calendar.DAY_OF_WEEK, from.getFirstDayOfWeek());
		} else if (calendarField == Calendar.MONTH) {
			from.set(Calendar.DAY_OF_MONTH, 1);
		}
		Calendar to = (Calendar) from.clone();
		if (calendarField != 0) {
			to.add(calendarField, 1);
		}
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		String first = day.format(from.getTime());
		String last = day.format(to.getTime());
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> visit : store.find("visits", "USER_ID", p.get("USER_ID"))) {
			if (p.get("CORPORATION_ID") != null && !p.get("CORPORATION_ID").equals(visit.get("CORPORATION_ID"))) {
				continue;
			}
			String begin = visit.get("CLIENT_VISIT_BEGIN").substring(0, 10);
			if (calendarField == 0 || (begin.compareTo(first) >= 0 && begin.compareTo(last) < 0)) {
				rows.add(visit);
			}
		}
		return Reply.ok("", rows);
	}

	public Reply findClientVisitDay(Map<String, String> p) {
		return visits(p, Calendar.DAY_OF_MONTH);
	}

	public Reply findClientVisitWeek(Map<String, String> p) {
		return visits(p, Calendar.WEEK_OF_YEAR);
	}

	public Reply findClientVisitMonth(Map<String, String> p) {
		return visits(p, Calendar.MONTH);
	}

	public Reply findClientVisitAll(Map<String, String> p) {
		return visits(p, 0);
	}

	public Reply findClientVisit(Map<String, String> p) {
		return Reply.ok("", store.find("visits", "USER_ID", p.get("USER_ID"), "CLIENT_DATUM_ID", p.get("CLIENT_DATUM_ID")));
	}

	public Reply clientVisitFindById(Map<String, String> p) {
		Map<String, String> visit = store.first("visits", "USER_ID", p.get("USER_ID"), "CLIENT_VISIT_ID", p.get("CLIENT_VISIT_ID"));
		return visit == null ? Reply.fail("拜访记录不存在") : Reply.ok("", visit);
	}

	public Reply clientVisitDelById(Map<String, String> p) {
		Map<String, String> visit = store.first("visits", "CLIENT_VISIT_ID", p.get("CLIENT_VISIT_ID"), "CORPORATION_ID", p.get("CORPORATION_ID"));
		if (visit == null) {
			return Reply.fail("拜访记录不存在");
		}
		store.table("visits").remove(visit);
		return Reply.ok("删除成功");
	}
}
