// Stand-in for the app's backend: WorkTimeAction, a company's weekly working hours and its
// festivals (rest days DATE as MMdd joined by ":", make-up days TXDATE as
// MMdd.HH:mm-HH:mm;HH:mm-HH:mm joined by ","; "0" for none). Until a company saves its own, the
// defaults of the reference data apply.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WorkTimeAction {

	private final Store store;

	public WorkTimeAction(Store store) {
		this.store = store;
	}

	private List<Map<String, String>> rows(String table, String defaults, String corporation) {
		List<Map<String, String>> own = store.find(table, "CORPORATION_ID", corporation);
		if (own.isEmpty()) {
			for (Map<String, String> row : store.table(defaults)) {
				Map<String, String> copy = new LinkedHashMap<String, String>(row);
				copy.put("CORPORATION_ID", corporation);
				store.table(table).add(copy);
			}
			own = store.find(table, "CORPORATION_ID", corporation);
		}
		return own;
	}

	public Reply getWeekContrailTime(Map<String, String> p) {
		return Reply.ok("", rows("weeks", "defaultWeek", p.get("CORPORATION_ID")));
	}

	/** WORKTIME: days joined by "、", each W：AMs-AMe;PMs-PMe, W：AMs-AMe; or W：PMs-PMe. Absent days rest. */
	public Reply setCorporationWorkTime(Map<String, String> p) {
		List<Map<String, String>> week = rows("weeks", "defaultWeek", p.get("CORPORATION_ID"));
		for (Map<String, String> day : week) {
			day.put("STATE", "1");
			day.put("AMSTART", "0");
			day.put("AMSTOP", "0");
			day.put("PMSTART", "0");
			day.put("PMSTOP", "0");
		}
		for (String entry : p.get("WORKTIME").split("、")) {
			String[] dayAndTimes = entry.split("：");
			for (Map<String, String> day : week) {
				if (day.get("WEEK").equals(dayAndTimes[0])) {
					day.put("STATE", "0");
					String[] halves = dayAndTimes[1].split(";", -1);
					String[] am = halves.length > 1 ? halves[0].split("-") : null;
					String pm = halves.length > 1 ? halves[1] : halves[0];
					if (am != null) {
						day.put("AMSTART", am[0]);
						day.put("AMSTOP", am[1]);
					}
					if (!pm.isEmpty()) {
						day.put("PMSTART", pm.split("-")[0]);
						day.put("PMSTOP", pm.split("-")[1]);
					}
				}
			}
		}
		return Reply.ok("保存成功");
	}

	public Reply getDefaultFestivalDate(Map<String, String> p) {
		return Reply.ok("", rows("festivals", "defaultFestivals", p.get("CORPORATION_ID")));
	}

	/** TAKE_A_HOLIDAY: one entry per festival, in order, joined by "、": DATE|TXDATE or DATE. */
	public Reply setCorporationFestivalDate(Map<String, String> p) {
		List<Map<String, String>> festivals = new ArrayList<Map<String, String>>(rows("festivals", "defaultFestivals", p.get("CORPORATION_ID")));
		String[] entries = p.get("TAKE_A_HOLIDAY") == null ? new String[0] : p.get("TAKE_A_HOLIDAY").split("、");
		for (int i = 0; i < entries.length && i < festivals.size(); i++) {
			String[] dates = entries[i].split("\\|");
			festivals.get(i).put("DATE", dates[0]);
			festivals.get(i).put("TXDATE", dates.length > 1 ? dates[1] : "0");
		}
		return Reply.ok("保存成功");
	}
}
