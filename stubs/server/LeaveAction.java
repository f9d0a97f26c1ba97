// Stand-in for the app's backend: LeaveAction, the leave requests (LEAVE_STATE "0" pending,
// "1" approved, "2" refused) and their approval by an admin (whole company) or a manager (own
// department).
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeaveAction {

	private final Store store;

	public LeaveAction(Store store) {
		this.store = store;
	}

	public Reply getLeaveType(Map<String, String> p) {
		return Reply.ok("", store.table("leaveTypes"));
	}

	private static long minutes(String time) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time.trim().replaceAll("\\s+", " ")).getTime() / 60000;
	}

	public Reply leaveAdd(Map<String, String> p) throws Exception {
		Map<String, String> type = store.first("leaveTypes", "LEAVE_TYPE_ID", p.get("LEAVE_TYPE_ID"));
		long length = minutes(p.get("LEAVE_END_TIME")) - minutes(p.get("LEAVE_START_TIME"));
		if (type == null || length <= 0) {
			return Reply.fail("请假信息有误");
		}
		store.insert("leaves", "USER_LEAVE_ID", Store.row("LEAVE_USER", p.get("LEAVE_USER"), "CORPORATION_ID", p.get("CORPORATION_ID"),
				"DEPARTMENT_ID", p.get("DEPARTMENT_ID"), "LEAVE_TYPE_ID", p.get("LEAVE_TYPE_ID"), "LEAVE_TYPE_NAME", type.get("LEAVE_TYPE_NAME"),
				"LEAVE_START_TIME", p.get("LEAVE_START_TIME"), "LEAVE_END_TIME", p.get("LEAVE_END_TIME"), "LEAVE_WHYS", p.get("LEAVE_WHYS"),
				"DAYCOUNT", String.valueOf((length + 24 * 60 - 1) / (24 * 60)), "LEAVE_STATE", "0", "FUGLE_ATTITUDE", "0", "INTIME", Store.now()));
		return Reply.ok("提交成功");
	}

	/** A request with its requester's name, face and department. */
	private Map<String, String> shown(Map<String, String> leave) {
		Map<String, String> user = store.first("users", "USER_ID", leave.get("LEAVE_USER"));
		Map<String, String> row = new LinkedHashMap<String, String>(leave);
		row.put("USER_NAME", user.get("USER_NAME"));
		row.put("USER_FACE", user.get("USER_FACE"));
		row.put("DEPARTMENT_NAME", Store.or0(user.get("DEPARTMENT_NAME")));
		return row;
	}

	private Reply page(List<Map<String, String>> leaves, Map<String, String> p) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> leave : leaves) {
			rows.add(shown(leave));
		}
		return Reply.ok("", Store.page(rows, p));
	}

	public Reply getLeaveFindAll(Map<String, String> p) {
		List<Map<String, String>> mine = new ArrayList<Map<String, String>>(store.find("leaves", "LEAVE_USER", p.get("LEAVE_USER")));
		Collections.reverse(mine);
		return page(mine, p);
	}

	/** True when the approver may audit this request. */
	private boolean inScope(Map<String, String> approver, Map<String, String> leave) {
		return approver != null && approver.get("CORPORATION_ID").equals(leave.get("CORPORATION_ID"))
				&& !approver.get("USER_ID").equals(leave.get("LEAVE_USER"))
				&& ("999".equals(approver.get("LEVER")) || "50".equals(approver.get("LEVER")) && approver.get("DEPARTMENT_ID").equals(leave.get("DEPARTMENT_ID")));
	}

	public Reply getApplyLeave(Map<String, String> p) {
		Map<String, String> approver = store.first("users", "USER_ID", p.get("USER_ID"));
		List<Map<String, String>> pending = new ArrayList<Map<String, String>>();
		List<Map<String, String>> done = new ArrayList<Map<String, String>>();
		for (Map<String, String> leave : store.table("leaves")) {
			if (inScope(approver, leave)) {
				("0".equals(leave.get("LEAVE_STATE")) ? pending : done).add(leave);
			}
		}
		pending.addAll(done);
		return page(pending, p);
	}

	public Reply getleaveById(Map<String, String> p) {
		Map<String, String> leave = store.first("leaves", "USER_LEAVE_ID", p.get("USER_LEAVE_ID"));
		return leave == null ? Reply.fail("请假记录不存在") : Reply.ok("", shown(leave));
	}

	public Reply leaveDelete(Map<String, String> p) {
		Map<String, String> leave = store.first("leaves", "USER_LEAVE_ID", p.get("USER_LEAVE_ID"), "LEAVE_USER", p.get("LEAVE_USER"), "LEAVE_STATE", "0");
		if (leave == null) {
			return Reply.fail("不能撤销");
		}
		store.table("leaves").remove(leave);
		return Reply.ok("已撤销");
	}

	public Reply leaveAuditing(Map<String, String> p) {
		Map<String, String> leave = store.first("leaves", "USER_LEAVE_ID", p.get("USER_LEAVE_ID"), "LEAVE_STATE", "0");
		if (leave == null || !inScope(store.first("users", "USER_ID", p.get("USER_ID")), leave)) {
			return Reply.fail("不能审批");
		}
		boolean approve = "0".equals(p.get("AUDITING"));
		leave.put("LEAVE_STATE", approve ? "1" : "2");
		String opinion = p.get("FUGLE_ATTITUDE") == null ? "" : p.get("FUGLE_ATTITUDE");
		leave.put("FUGLE_ATTITUDE", opinion.isEmpty() && !approve ? "0" : opinion);
		return Reply.ok("审批成功");
	}
}
