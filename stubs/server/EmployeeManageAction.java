// Stand-in for the app's backend: EmployeeManageAction, the staff of a company.
package server;

import java.util.Map;

public class EmployeeManageAction {

	private final Store store;

	public EmployeeManageAction(Store store) {
		this.store = store;
	}

	private Map<String, String> employee(Map<String, String> p) {
		return store.first("users", "USER_ID", p.get("USER_ID"), "CORPORATION_ID", p.get("CORPORATION_ID"));
	}

	public Reply getEmployeeFindById(Map<String, String> p) {
		Map<String, String> user = employee(p);
		if (user == null) {
			return Reply.fail("员工不存在");
		}
		Map<String, String> role = store.first("roles", "ROLE_ID", user.get("ROLE_ID"));
		return Reply.ok("", Store.row("DEPARTMENT_ID", Store.or0(user.get("DEPARTMENT_ID")), "DEPARTMENT_NAME", Store.or0(user.get("DEPARTMENT_NAME")),
				"JOB_NAME", user.get("JOB_NAME"), "EMPNUM", user.get("EMPNUM"), "ROLE_ID", user.get("ROLE_ID"),
				"ROLE_NAME", role == null ? "" : role.get("ROLE_NAME"), "INTIME", user.get("INTIME")));
	}

	/** Job, number, department and role; the role also gives the user's level. */
	public Reply updateEmployeeInfo(Map<String, String> p) {
		Map<String, String> user = employee(p);
		Map<String, String> department = store.first("departments", "DEPARTMENT_ID", p.get("DEPARTMENT_ID"));
		Map<String, String> role = store.first("roles", "ROLE_ID", p.get("ROLE_ID"));
		if (user == null || role == null) {
			return Reply.fail("修改失败");
		}
		user.put("JOB_NAME", p.get("JOB_NAME"));
		user.put("EMPNUM", p.get("EMPNUM"));
		user.put("ROLE_ID", p.get("ROLE_ID"));
		user.put("LEVER", role.get("LEVER"));
		if (department != null) {
			user.put("DEPARTMENT_ID", department.get("DEPARTMENT_ID"));
			user.put("DEPARTMENT_NAME", department.get("DEPARTMENT_NAME"));
		}
		return Reply.ok("修改成功");
	}

	/** The company's departed employees (EMPLOYEE_STATE "1"). */
	public Reply findDimissionUser(Map<String, String> p) {
		return Reply.ok("", store.find("users", "CORPORATION_ID", p.get("CORPORATION_ID"), "EMPLOYEE_STATE", "1"));
	}

	public Reply handoverDimissionUserClientDatum(Map<String, String> p) {
		Map<String, String> client = store.first("clients", "CLIENT_DATUM_ID", p.get("CLIENT_DATUM_ID"),
				"CLIENT_POSSESSION_USER_ID", p.get("CLIENT_POSSESSION_USER_ID"));
		if (client == null || store.first("users", "USER_ID", p.get("HANDOVER_USER")) == null) {
			return Reply.fail("移交失败");
		}
		client.put("CLIENT_POSSESSION_USER_ID", p.get("HANDOVER_USER"));
		return Reply.ok("移交成功");
	}
}
