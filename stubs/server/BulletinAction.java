// Stand-in for the app's backend: BulletinAction, the daily, weekly and monthly reports (state "0"
// saved, "1" submitted) and the comments on reports and sign-ins (BULLETIN_ID is either's id).
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BulletinAction {

	private static final String[] COMMON = { "ATTITUDE", "ENCOUNTER_ISSUE", "LOCALITY_XY", "LOCALITY_ADDRESS" };
	private static final String[] DAY = { "journals", "JOURNAL_ID", "JOURNAL_STATE", "JOURNAL_TIME", "INTRADAY_WORK_CONTENT", "MORROW_WORK_ARRANGED" };
	private static final String[] WEEK = { "weeklies", "WEEKLY_ID", "WEEKLY_STATE", "START_TIME", "END_TIME", "LAST_WORK_SUMMARIZE", "NEXT_WORK_ARRANGED" };
	private static final String[] MONTH = { "monthlies", "MONTH_REPORT_ID", "MONTH_REPORT_STATE", "START_TIME", "END_TIME", "ULTIMO_WORK_SUMMARIZE", "PROXIMO_WORK_ARRANGED" };

	private final Store store;

	public BulletinAction(Store store) {
		this.store = store;
	}

	private void fill(Map<String, String> report, String[] kind, Map<String, String> p) {
		for (String field : COMMON) {
			report.put(field, Store.or0(p.get(field)));
		}
		for (int i = 2; i < kind.length; i++) {
			report.put(kind[i], Store.or0(p.get(kind[i])));
		}
	}

	private Reply add(String[] kind, Map<String, String> p) {
		Map<String, String> report = store.insert(kind[0], kind[1], Store.row("USER_ID", p.get("USER_ID"),
				"CORPORATION_ID", p.get("CORPORATION_ID"), "INTIME", Store.now()));
		fill(report, kind, p);
		report.put("IS_MEND", kind == DAY && report.get("JOURNAL_TIME").trim().compareTo(Store.today()) < 0 ? "1" : "0");
		return Reply.ok("1".equals(p.get(kind[2])) ? "提交成功" : "保存成功");
	}

	private Reply update(String[] kind, Map<String, String> p) {
		Map<String, String> report = store.first(kind[0], kind[1], p.get(kind[1]), "USER_ID", p.get("USER_ID"));
		if (report == null) {
			return Reply.fail("报表不存在");
		}
		fill(report, kind, p);
		return Reply.ok("1".equals(p.get(kind[2])) ? "提交成功" : "保存成功");
	}

	/** Own reports, drafts included, or (submittedOnly) another user's submitted ones; newest first. */
	private Reply list(String[] kind, Map<String, String> p, boolean submittedOnly) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> report : store.find(kind[0], "USER_ID", p.get("USER_ID"), "CORPORATION_ID", p.get("CORPORATION_ID"))) {
			if (!submittedOnly || "1".equals(report.get(kind[2]))) {
				rows.add(report);
			}
		}
		Collections.reverse(rows);
		return Reply.ok("", Store.page(rows, p));
	}

	private Reply findById(String[] kind, Map<String, String> p) {
		Map<String, String> report = store.first(kind[0], kind[1], p.get(kind[1]), "USER_ID", p.get("USER_ID"));
		return report == null ? Reply.fail("报表不存在") : Reply.ok("", report);
	}

	private Reply delete(String[] kind, Map<String, String> p) {
		Map<String, String> report = store.first(kind[0], kind[1], p.get(kind[1]), "USER_ID", p.get("USER_ID"));
		if (report == null) {
			return Reply.fail("报表不存在");
		}
		if ("1".equals(report.get(kind[2]))) {
			return Reply.fail("已提交不能删除");
		}
		store.table(kind[0]).remove(report);
		return Reply.ok("删除成功");
	}

	/** bulletin{Day,Week,Month}{Add,Update,FindAll,Find,FindById,Delete}. */
	public Reply handle(String name, Map<String, String> p) {
		Matcher m = Pattern.compile("bulletin(Day|Week|Month)(Add|Update|FindAll|Find|FindById|Delete)").matcher(name);
		if (!m.matches()) {
			return null;
		}
		String[] kind = m.group(1).equals("Day") ? DAY : m.group(1).equals("Week") ? WEEK : MONTH;
		switch (m.group(2)) {
		case "Add":
			return add(kind, p);
		case "Update":
			return update(kind, p);
		case "FindAll":
			return list(kind, p, false);
		case "Find":
			return list(kind, p, true);
		case "FindById":
			return findById(kind, p);
		default:
			return delete(kind, p);
		}
	}

	public Reply getAttitudeFeedbackList(Map<String, String> p) {
		return Reply.ok("", store.find("comments", "BULLETIN_ID", p.get("BULLETIN_ID")));
	}

	public Reply AttitudeFeedbackAdd(Map<String, String> p) {
		Map<String, String> user = store.first("users", "USER_ID", p.get("ATTITUDE_USER"));
		if (user == null || p.get("ATTITUDE_FEEDBACK_CONTENT") == null || p.get("ATTITUDE_FEEDBACK_CONTENT").isEmpty()) {
			return Reply.fail("评论失败");
		}
		store.insert("comments", "ATTITUDE_FEEDBACK_ID", Store.row("BULLETIN_ID", p.get("BULLETIN_ID"), "USER_NAME", user.get("USER_NAME"),
				"INTIME", Store.now(), "ATTITUDE_FEEDBACK_CONTENT", p.get("ATTITUDE_FEEDBACK_CONTENT")));
		return Reply.ok("评论成功");
	}
}
