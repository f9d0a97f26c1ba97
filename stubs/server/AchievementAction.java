// Stand-in for the app's backend: AchievementAction, the performance tables, counted and summed
// from the stored opportunities (INTIME created, STAGE_TIME last stage change, FAILED_AT failed)
// and visits. A "group" table has a row for each employee of the caller's company.
package server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class AchievementAction {

	private static final String[] TYPES = { "100001", "100002", "100003", "100004" };
	private static final String[] PERIODS = { "DAY", "WEEK", "MONTH", "YEAR" };
	private static final String[] NUMBERS = { "ONE", "TWO", "THREE", "FOUR" };
	private static final int[] OVERTAKE = { 1, 3, 6, 12 };
	private static final String[] ORDERS = { "第一名", "第二名", "第三名" };

	private final Store store;

	public AchievementAction(Store store) {
		this.store = store;
	}

	private static LocalDateTime time(String text) {
		return text == null || text.length() < 10 ? null
				: LocalDateTime.parse(text.trim().replaceAll("\\s+", " "), DateTimeFormatter.ofPattern("yyyy-MM-dd H:m[:s]"));
	}

	/** Whether the time lies in today, this week, this month, this year, "M<month>" or "Y<year>" (this year's month). */
	private static boolean in(String text, String period) {
		LocalDateTime t = time(text);
		if (t == null) {
			return false;
		}
		LocalDate day = t.toLocalDate();
		LocalDate today = LocalDate.now();
		switch (period) {
		case "DAY":
			return day.equals(today);
		case "WEEK":
			return day.with(DayOfWeek.MONDAY).equals(today.with(DayOfWeek.MONDAY));
		case "MONTH":
			return day.getYear() == today.getYear() && day.getMonthValue() == today.getMonthValue();
		case "YEAR":
			return day.getYear() == today.getYear();
		default:
			int n = Integer.parseInt(period.substring(1));
			return period.startsWith("Y") ? day.getYear() == n : day.getYear() == today.getYear() && day.getMonthValue() == n;
		}
	}

	/** Still in its stage (not failed, not paid) for over n months on the given day. */
	private static boolean deferred(Map<String, String> chance, int months, LocalDate day) {
		return !"0".equals(chance.get("FAIL_STATE")) && !"100004".equals(chance.get("BIZ_CHANCE_TYPE_ID"))
				&& time(chance.get("STAGE_TIME")).toLocalDate().plusMonths(months).isBefore(day);
	}

	/** The last day of "M<month>" or "Y<year>" (this year's month), or today while it lasts. */
	private static LocalDate end(String period) {
		LocalDate today = LocalDate.now();
		int n = Integer.parseInt(period.substring(1));
		LocalDate end = period.startsWith("Y") ? LocalDate.of(n, 12, 31) : java.time.YearMonth.of(today.getYear(), n).atEndOfMonth();
		return end.isAfter(today) ? today : end;
	}

	private static double money(Map<String, String> chance) {
		try {
			return Double.parseDouble(chance.get("INTENDING_MONEY"));
		} catch (Exception e) {
			return 0;
		}
	}

	private static String number(double value) {
		return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
	}

	/** Puts prefix+COUNT and prefix+sumName the number and amount of the chances that pass. */
	private static void count(Map<String, String> row, String count, String sum, List<Map<String, String>> chances, java.util.function.Predicate<Map<String, String>> pass) {
		int n = 0;
		double total = 0;
		for (Map<String, String> chance : chances) {
			if (pass.test(chance)) {
				n++;
				total += money(chance);
			}
		}
		row.put(count, String.valueOf(n));
		row.put(sum, number(total));
	}

	private List<Map<String, String>> staff(String userId) {
		Map<String, String> user = store.first("users", "USER_ID", userId);
		List<Map<String, String>> staff = new ArrayList<Map<String, String>>();
		for (Map<String, String> u : user == null ? new ArrayList<Map<String, String>>() : store.find("users", "CORPORATION_ID", user.get("CORPORATION_ID"))) {
			if (!"1".equals(u.get("EMPLOYEE_STATE"))) {
				staff.add(u);
			}
		}
		return staff;
	}

	private List<Map<String, String>> chances(String userId) {
		return store.find("chances", "USER_ID", userId);
	}

	private static String type(Map<String, String> chance) {
		return chance.get("BIZ_CHANCE_TYPE_ID");
	}

	/** Per period counts and sums, by creation (failed false) or by failure (failed true). */
	private static void periods(Map<String, String> row, List<Map<String, String>> chances, String typeId, boolean failed) {
		for (String period : PERIODS) {
			count(row, period + "DATECOUNT", period + "DATESUM", chances, c -> (typeId == null || typeId.equals(type(c)))
					&& (failed ? "0".equals(c.get("FAIL_STATE")) && in(c.get("FAILED_AT"), period) : in(c.get("INTIME"), period)));
		}
	}

	private static void overtake(Map<String, String> row, List<Map<String, String>> chances, String typeId) {
		for (int months : OVERTAKE) {
			count(row, "OVERTAKE" + months + "MONTHCOUNT", "OVERTAKE" + months + "MONTHSUM", chances, c -> typeId.equals(type(c)) && deferred(c, months, LocalDate.now()));
		}
	}

	private String typeName(String typeId) {
		return store.first("bizTypes", "BIZ_CHANCE_TYPE_ID", typeId).get("BIZ_CHANCE_TYPE_NAME");
	}

	private Reply individual(Map<String, String> p, boolean failed, boolean defer) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (String typeId : defer ? new String[] { "100001", "100002", "100003" } : TYPES) {
			Map<String, String> row = Store.row("BIZ_CHANCE_TYPE_NAME", typeName(typeId));
			if (defer) {
				overtake(row, chances(p.get("USER_ID")), typeId);
			} else {
				periods(row, chances(p.get("USER_ID")), typeId, failed);
			}
			rows.add(row);
		}
		return Reply.ok("", rows);
	}

	public Reply individualNewDataFindAll(Map<String, String> p) {
		return individual(p, false, false);
	}

	public Reply individualFailDataFindAll(Map<String, String> p) {
		return individual(p, true, false);
	}

	public Reply individualDeferDataFindAll(Map<String, String> p) {
		return individual(p, false, true);
	}

	private static double hours(Map<String, String> visit) {
		try {
			return java.time.Duration.between(time(visit.get("CLIENT_VISIT_BEGIN")), time(visit.get("CLIENT_VISIT_END"))).toMinutes() / 60.0;
		} catch (Exception e) {
			return 0;
		}
	}

	/** The visits that pass: their number, and their hours. */
	private static String[] visits(List<Map<String, String>> visits, String period) {
		int n = 0;
		double total = 0;
		for (Map<String, String> visit : visits) {
			if (in(visit.get("CLIENT_VISIT_BEGIN"), period)) {
				n++;
				total += hours(visit);
			}
		}
		return new String[] { String.valueOf(n), number(Math.round(total * 10) / 10.0) };
	}

	public Reply individualVisitFindAll(Map<String, String> p) {
		Map<String, String> row = Store.row();
		for (String period : PERIODS) {
			String[] v = visits(store.find("visits", "USER_ID", p.get("USER_ID")), period);
			row.put(period + "VISITCOUNT", v[0]);
			row.put(period + "VISITSUM", v[1]);
		}
		return Reply.ok("", row);
	}

	/** A row for each employee, filled by the given rule from their opportunities. */
	private Reply group(Map<String, String> p, java.util.function.BiConsumer<Map<String, String>, List<Map<String, String>>> fill) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> user : staff(p.get("USER_ID"))) {
			Map<String, String> row = Store.row("USER_NAME", user.get("USER_NAME"));
			fill.accept(row, chances(user.get("USER_ID")));
			rows.add(row);
		}
		return Reply.ok("", rows);
	}

	public Reply groupNewDataFindAll(Map<String, String> p) {
		return group(p, (row, c) -> periods(row, c, p.get("BIZ_CHANCE_TYPE_ID"), false));
	}

	public Reply groupIntentDataFindAll(Map<String, String> p) {
		return groupNewDataFindAll(p);
	}

	public Reply groupUnderwriteDataFindAll(Map<String, String> p) {
		return groupNewDataFindAll(p);
	}

	public Reply groupGatheringDataFindAll(Map<String, String> p) {
		return groupNewDataFindAll(p);
	}

	public Reply groupFailDataFindAll(Map<String, String> p) {
		return group(p, (row, c) -> periods(row, c, null, true));
	}

	public Reply groupWaitEmpolderFailDataFind(Map<String, String> p) {
		return group(p, (row, c) -> periods(row, c, p.get("BIZ_CHANCE_TYPE_ID"), true));
	}

	public Reply groupIntentFailDataFind(Map<String, String> p) {
		return groupWaitEmpolderFailDataFind(p);
	}

	public Reply groupUnderwriteFailDataFind(Map<String, String> p) {
		return groupWaitEmpolderFailDataFind(p);
	}

	public Reply groupWaitEmpolderDeferData(Map<String, String> p) {
		return group(p, (row, c) -> overtake(row, c, p.get("BIZ_CHANCE_TYPE_ID")));
	}

	public Reply groupIntentDeferData(Map<String, String> p) {
		return groupWaitEmpolderDeferData(p);
	}

	public Reply groupUnderwriteDeferData(Map<String, String> p) {
		return groupWaitEmpolderDeferData(p);
	}

	/** "M<month>" or "Y<year>" from the MONTH or YEAR parameter. */
	private static String within(Map<String, String> p) {
		return p.get("MONTH") != null ? "M" + Integer.parseInt(p.get("MONTH")) : "Y" + p.get("YEAR");
	}

	/** ONE..FOUR COUNT/SUM by stage, for the opportunities that pass (ONE's sum is named ONEHSUM). */
	private static void byStage(Map<String, String> row, List<Map<String, String>> chances, int stages,
			java.util.function.Predicate<Map<String, String>> pass) {
		for (int i = 0; i < stages; i++) {
			String typeId = TYPES[i];
			count(row, NUMBERS[i] + "COUNT", NUMBERS[i] + (i == 0 ? "HSUM" : "SUM"), chances, c -> typeId.equals(type(c)) && pass.test(c));
		}
	}

	public Reply groupNewDataFindAllByMonth(Map<String, String> p) {
		String within = within(p);
		return group(p, (row, c) -> byStage(row, c, 4, chance -> in(chance.get("INTIME"), within)));
	}

	public Reply groupNewDataFindAllByYear(Map<String, String> p) {
		return groupNewDataFindAllByMonth(p);
	}

	public Reply groupDeferDataFindAllByMonth(Map<String, String> p) {
		LocalDate end = end(within(p));
		int months = Integer.parseInt(p.get("INTIME"));
		return group(p, (row, c) -> byStage(row, c, 3, chance -> deferred(chance, months, end)));
	}

	public Reply groupDeferDataFindAllByYear(Map<String, String> p) {
		return groupDeferDataFindAllByMonth(p);
	}

	public Reply groupFailDataFindAllByMonth(Map<String, String> p) {
		String within = within(p);
		return group(p, (row, c) -> byStage(row, c, 3, chance -> "0".equals(chance.get("FAIL_STATE")) && in(chance.get("FAILED_AT"), within)));
	}

	public Reply groupFailDataFindAllByYear(Map<String, String> p) {
		return groupFailDataFindAllByMonth(p);
	}

	/** For each stage, the top three employees by amount, then number, of that period's opportunities. */
	public Reply someMonthExcellentEmployee(Map<String, String> p) {
		String within = within(p);
		String unit = p.get("MONTH") != null ? "MONTH" : "YEAR";
		int places = Math.min(3, staff(p.get("USER_ID")).size());
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (String typeId : TYPES) {
			List<Map<String, String>> ranked = ((List<Map<String, String>>) group(p, (row, c) -> count(row, unit + "COUNT", unit + "SUM", c,
					chance -> typeId.equals(type(chance)) && in(chance.get("INTIME"), within))).key);
			ranked.sort(Comparator.comparing((Map<String, String> r) -> Double.parseDouble(r.get(unit + "SUM")))
					.thenComparing(r -> Integer.parseInt(r.get(unit + "COUNT"))).reversed());
			for (int i = 0; i < places; i++) {
				ranked.get(i).put("BIZ_CHANCE_TYPE_NAME", typeName(typeId));
				ranked.get(i).put("ORDER", ORDERS[i]);
				rows.add(ranked.get(i));
			}
		}
		return Reply.ok("", rows);
	}

	public Reply someYearExcellentEmployee(Map<String, String> p) {
		return someMonthExcellentEmployee(p);
	}

	/** The employees ranked by their number of visits in the period, with their hours. */
	public Reply someMonthIndustriousEmployee(Map<String, String> p) {
		String within = within(p);
		String unit = p.get("MONTH") != null ? "MONTH" : "YEAR";
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> user : staff(p.get("USER_ID"))) {
			String[] v = visits(store.find("visits", "USER_ID", user.get("USER_ID")), within);
			rows.add(Store.row("USER_NAME", user.get("USER_NAME"), unit + "COUNT", v[0], unit + "SUM", v[1]));
		}
		rows.sort(Comparator.comparing((Map<String, String> r) -> Integer.parseInt(r.get(unit + "COUNT"))).reversed());
		for (int i = 0; i < rows.size(); i++) {
			rows.get(i).put("ORDER", "第" + (i + 1) + "名");
		}
		return Reply.ok("", rows);
	}

	public Reply someYearIndustriousEmployee(Map<String, String> p) {
		return someMonthIndustriousEmployee(p);
	}
}
