// Stand-in for the app's backend: CorporationAction, the companies, their seats and purchases.
package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class CorporationAction {

	private final Store store;

	public CorporationAction(Store store) {
		this.store = store;
	}

	private static final String[] FIELDS = { "CORPORATION_NAME", "CORPORATION_PERSON", "ENROL_BANKROLL", "ENROL_ADDRESS",
			"CREATE_TIME", "VOCATION_ID", "LOCUS_AREA", "MANAGE_AREA", "LINKMAN", "TEL", "EMPLOYEE_COUNT", "CORPORATION_SYNOPSIS" };

	private void fill(Map<String, String> corporation, Map<String, String> p) {
		for (String field : FIELDS) {
			corporation.put(field, Store.or0(p.get(field)));
		}
		Map<String, String> vocation = store.first("vocations", "VOCATION_ID", p.get("VOCATION_ID"));
		corporation.put("VOCATION_NAME", vocation == null ? "0" : vocation.get("VOCATION_NAME"));
	}

	public Reply CorporationAdd(Map<String, String> p) {
		Map<String, String> user = store.first("users", "USER_ID", p.get("USER_ID"));
		if (user == null || !"0".equals(user.get("LEVER"))) {
			return Reply.fail("[]");
		}
		Map<String, String> corporation = store.insert("corporations", "CORPORATION_ID", Store.row("CREATE_USER", p.get("USER_ID"),
				"SHOP_CARD", Store.or0(p.get("SHOP_CARD")), "SHOP_CARD_PATH", "0", "IS_ATTESTATION", "0", "ALLNUMBER", "0"));
		fill(corporation, p);
		corporation.put("CORPORATION_CODE", "C" + corporation.get("CORPORATION_ID"));
		user.put("CORPORATION_ID", corporation.get("CORPORATION_ID"));
		user.put("CORPORATION_NAME", corporation.get("CORPORATION_NAME"));
		user.put("CREATE_USER", p.get("USER_ID"));
		user.put("CREATE_TIME", corporation.get("CREATE_TIME"));
		user.put("LEVER", "999");
		user.put("ROLE_ID", "999");
		user.put("INTIME", Store.today());
		return Reply.ok("创建成功");
	}

	public Reply findCorporation(Map<String, String> p) {
		Map<String, String> corporation = store.first("corporations", "CORPORATION_ID", p.get("CORPORATION_ID"));
		return corporation == null ? Reply.refuse("企业不存在") : Reply.ok("", corporation);
	}

	public Reply corporationInfoMakeup(Map<String, String> p) {
		Map<String, String> corporation = store.first("corporations", "CORPORATION_ID", p.get("CORPORATION_ID"));
		if (corporation == null || store.first("users", "TEL", p.get("UserKey"), "CORPORATION_ID", p.get("CORPORATION_ID"), "LEVER", "999") == null) {
			return Reply.fail("没有权限");
		}
		fill(corporation, p);
		return Reply.ok("修改成功");
	}

	public Reply corporationAttestation(Map<String, String> p) {
		Map<String, String> corporation = store.first("corporations", "CORPORATION_ID", p.get("CORPORATION_ID"));
		if (corporation == null) {
			return Reply.fail("企业不存在");
		}
		corporation.put("SHOP_CARD", p.get("SHOP_CARD"));
		corporation.put("SHOP_CARD_PATH", store.savePictures(p.get("SHOP_CARD_PATH")).get(0));
		corporation.put("IS_ATTESTATION", "3");
		return Reply.ok("已提交认证");
	}

	public Reply getAccreditCountAndEmpCount(Map<String, String> p) {
		Map<String, String> corporation = store.first("corporations", "CORPORATION_ID", p.get("CORPORATION_ID"));
		if (corporation == null) {
			return Reply.refuse("企业不存在");
		}
		return Reply.ok("", Store.row("ALLNUMBER", corporation.get("ALLNUMBER"),
				"EMPLOYEE_COUNT", String.valueOf(store.find("users", "CORPORATION_ID", p.get("CORPORATION_ID")).size())));
	}

	/** Cards exist only once a test adds them to the table "cards". */
	public Reply findUpgradecard(Map<String, String> p) {
		Map<String, String> card = store.first("cards", "CARD_ID", p.get("CARD_ID"), "CARD_PWD", p.get("CARD_PWD"), "USED", "0");
		if (card == null) {
			return Reply.fail("卡号或密码错误");
		}
		return Reply.ok("", Store.row("CARD_ID", card.get("CARD_ID"), "UPGRADE_NUM", card.get("UPGRADE_NUM"), "VALID_DATE", card.get("VALID_DATE")));
	}

	public Reply useUpgradecard(Map<String, String> p) {
		Map<String, String> card = store.first("cards", "CARD_ID", p.get("CARD_ID"), "USED", "0");
		Map<String, String> corporation = store.first("corporations", "CORPORATION_ID", p.get("CORPORATION_ID"));
		if (card == null || corporation == null) {
			return Reply.fail("升级卡无效");
		}
		card.put("USED", "1");
		int seats = Integer.parseInt(card.get("UPGRADE_NUM"));
		corporation.put("ALLNUMBER", String.valueOf(Integer.parseInt(corporation.get("ALLNUMBER")) + seats));
		Calendar end = Calendar.getInstance();
		end.add(Calendar.YEAR, Integer.parseInt(card.get("VALID_DATE")));
		store.insert("purchases", "BUY_ID", Store.row("CORPORATION_ID", p.get("CORPORATION_ID"), "USE_USER", p.get("USE_USER"),
				"CARD_ID", card.get("CARD_ID"), "BUY_NUMBER", String.valueOf(seats), "BUY_DATE", Store.today(),
				"SERVICE_END_DATE", new java.text.SimpleDateFormat("yyyy-MM-dd").format(end.getTime())));
		return Reply.ok("升级成功");
	}

	/** The company's departments, each parent before its children. */
	public Reply getDepartment(Map<String, String> p) {
		List<Map<String, String>> tree = new ArrayList<Map<String, String>>();
		addChildren(tree, store.find("departments", "CORPORATION_ID", p.get("CORPORATION_ID")), "0");
		return Reply.ok("", tree);
	}

	private void addChildren(List<Map<String, String>> tree, List<Map<String, String>> all, String parent) {
		for (Map<String, String> department : all) {
			if (parent.equals(department.get("P_DEPARTMENT_ID"))) {
				tree.add(department);
				addChildren(tree, all, department.get("DEPARTMENT_ID"));
			}
		}
	}

	public Reply addDepartment(Map<String, String> p) {
		store.insert("departments", "DEPARTMENT_ID", Store.row("CORPORATION_ID", p.get("CORPORATION_ID"),
				"P_DEPARTMENT_ID", p.get("P_DEPARTMENT_ID"), "DEPARTMENT_NAME", p.get("DEPARTMENT_NAME"), "IS_CHECK", p.get("IS_CHECK")));
		return Reply.ok("添加成功");
	}

	public Reply updateDepartment(Map<String, String> p) {
		Map<String, String> department = store.first("departments", "CORPORATION_ID", p.get("CORPORATION_ID"), "DEPARTMENT_ID", p.get("DEPARTMENT_ID"));
		if (department == null) {
			return Reply.fail("部门不存在");
		}
		department.put("DEPARTMENT_NAME", p.get("DEPARTMENT_NAME"));
		department.put("IS_CHECK", p.get("IS_CHECK"));
		for (Map<String, String> user : store.find("users", "DEPARTMENT_ID", p.get("DEPARTMENT_ID"))) {
			user.put("DEPARTMENT_NAME", p.get("DEPARTMENT_NAME"));
		}
		return Reply.ok("修改成功");
	}

	public Reply deleteDepartment(Map<String, String> p) {
		Map<String, String> department = store.first("departments", "CORPORATION_ID", p.get("CORPORATION_ID"), "DEPARTMENT_ID", p.get("DEPARTMENT_ID"));
		if (department == null || store.first("departments", "P_DEPARTMENT_ID", p.get("DEPARTMENT_ID")) != null) {
			return Reply.fail("不能删除");
		}
		store.table("departments").remove(department);
		return Reply.ok("删除成功");
	}

	private Reply staff(List<Map<String, String>> users) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> user : users) {
			if ("1".equals(user.get("EMPLOYEE_STATE"))) {
				continue;
			}
			rows.add(Store.row("USER_ID", user.get("USER_ID"), "USER_NAME", user.get("USER_NAME"), "USER_FACE", user.get("USER_FACE"),
					"TEL", user.get("TEL")));
		}
		return Reply.ok(rows.isEmpty() ? "没有员工" : "", rows);
	}

	/** An empty CORPORATION_ID (a user without a company) matches nobody. */
	public Reply findEmployeeAll(Map<String, String> p) {
		return staff("".equals(p.get("CORPORATION_ID")) ? new ArrayList<Map<String, String>>() : store.find("users", "CORPORATION_ID", p.get("CORPORATION_ID")));
	}

	/** The staff who may take over a departed employee's clients. */
	public Reply getDepartmentAllForUsers(Map<String, String> p) {
		return findEmployeeAll(p);
	}

	public Reply getDepartmentByIdForUsers(Map<String, String> p) {
		return staff(store.find("users", "CORPORATION_ID", p.get("CORPORATION_ID"), "DEPARTMENT_ID", p.get("DEPARTMENT_ID")));
	}

	public Reply getBuyServiceList(Map<String, String> p) {
		return Reply.ok("", store.find("purchases", "CORPORATION_ID", p.get("CORPORATION_ID")));
	}
}
