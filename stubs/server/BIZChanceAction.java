// Stand-in for the app's backend: BIZChanceAction, the business opportunities. FAIL_STATE "0"
// marks a failed one.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BIZChanceAction {

	private final Store store;

	public BIZChanceAction(Store store) {
		this.store = store;
	}

	public Reply addBIZChance(Map<String, String> p) {
		Map<String, String> client = store.first("clients", "CLIENT_DATUM_ID", p.get("CLIENT_DATUM_ID"));
		Map<String, String> chance = store.insert("chances", "BIZ_CHANCE_ID", Store.row("USER_ID", p.get("USER_ID"),
				"CORPORATION_ID", p.get("CORPORATION_ID"), "BIZ_CHANCE_NAME", p.get("BIZ_CHANCE_NAME"), "INTIME", Store.now(),
				"CLIENT_DATUM_ID", p.get("CLIENT_DATUM_ID"), "CLIENT_NAME", client == null ? "0" : client.get("CLIENT_NAME"),
				"FAIL_STATE", "1", "FAIL_TIME", "0", "FAIL_WHYS", "0"));
		update(chance, p);
		return Reply.ok("添加成功");
	}

	/** Sets the stage (STAGE_TIME is when it last changed), the information and the amount. */
	private void update(Map<String, String> chance, Map<String, String> p) {
		if (!p.get("BIZ_CHANCE_TYPE_ID").equals(chance.get("BIZ_CHANCE_TYPE_ID"))) {
			chance.put("STAGE_TIME", Store.now());
		}
		chance.put("BIZ_CHANCE_TYPE_ID", p.get("BIZ_CHANCE_TYPE_ID"));
		chance.put("BIZ_CHANCE_TYPE_NAME", store.first("bizTypes", "BIZ_CHANCE_TYPE_ID", p.get("BIZ_CHANCE_TYPE_ID")).get("BIZ_CHANCE_TYPE_NAME"));
		chance.put("BIZ_CHANCE_INFO", Store.or0(p.get("BIZ_CHANCE_INFO")));
		chance.put("INTENDING_MONEY", Store.or0(p.get("INTENDING_MONEY")));
	}

	private List<Map<String, String>> chances(Map<String, String> p, boolean failed) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> chance : store.find("chances", "USER_ID", p.get("USER_ID"), "CORPORATION_ID", p.get("CORPORATION_ID"))) {
			if (failed == "0".equals(chance.get("FAIL_STATE"))
					&& (p.get("BIZ_CHANCE_TYPE_ID") == null || p.get("BIZ_CHANCE_TYPE_ID").equals(chance.get("BIZ_CHANCE_TYPE_ID")))) {
				rows.add(chance);
			}
		}
		return rows;
	}

	public Reply findBIZChanceTypeName(Map<String, String> p) {
		return Reply.ok("", chances(p, false));
	}

	public Reply findBIZChanceNotFoil(Map<String, String> p) {
		return Reply.ok("", chances(p, false));
	}

	public Reply findBIZChanceFoil(Map<String, String> p) {
		return Reply.ok("", chances(p, true));
	}

	public Reply BIZChanceFindById(Map<String, String> p) {
		Map<String, String> chance = store.first("chances", "USER_ID", p.get("USER_ID"), "BIZ_CHANCE_ID", p.get("BIZ_CHANCE_ID"));
		return chance == null ? Reply.fail("商机不存在") : Reply.ok("", chance);
	}

	/** Used for the rows of the failed list too, so it finds any of the user's opportunities. */
	public Reply findNotFoilBIZChanceById(Map<String, String> p) {
		return BIZChanceFindById(p);
	}

	public Reply BIZChanceByIdDelete(Map<String, String> p) {
		Map<String, String> chance = store.first("chances", "BIZ_CHANCE_ID", p.get("BIZ_CHANCE_ID"), "CORPORATION_ID", p.get("CORPORATION_ID"));
		if (chance == null) {
			return Reply.fail("商机不存在");
		}
		store.table("chances").remove(chance);
		return Reply.ok("删除成功");
	}

	public Reply updateBIZChance(Map<String, String> p) {
		Map<String, String> chance = store.first("chances", "USER_ID", p.get("USER_ID"), "BIZ_CHANCE_ID", p.get("BIZ_CHANCE_ID"));
		if (chance == null) {
			return Reply.fail("商机不存在");
		}
		update(chance, p);
		chance.put("FACTGATHERING", Store.or0(p.get("FACTGATHERING")));
		return Reply.ok("修改成功");
	}

	public Reply sbUpdateBIZChance(Map<String, String> p) {
		Map<String, String> chance = store.first("chances", "USER_ID", p.get("USER_ID"), "BIZ_CHANCE_ID", p.get("BIZ_CHANCE_ID"));
		if (chance == null) {
			return Reply.fail("商机不存在");
		}
		chance.put("FAIL_STATE", "0");
		chance.put("FAILED_AT", Store.now());
		chance.put("FAIL_TIME", p.get("FAIL_TIME"));
		chance.put("FAIL_WHYS", Store.or0(p.get("FAIL_WHYS")));
		return Reply.ok("修改成功");
	}
}
