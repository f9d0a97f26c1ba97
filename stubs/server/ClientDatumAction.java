// Stand-in for the app's backend: ClientDatumAction, the clients and their contacts.
package server;

import java.util.LinkedHashMap;
import java.util.Map;

public class ClientDatumAction {

	private final Store store;

	public ClientDatumAction(Store store) {
		this.store = store;
	}

	public Reply getClientType(Map<String, String> p) {
		return Reply.ok("", store.table("clientTypes"));
	}

	private void fill(Map<String, String> client, Map<String, String> p) {
		Map<String, String> type = store.first("clientTypes", "CLIENT_TYPE_ID", p.get("CLIENT_TYPE_ID"));
		client.put("CLIENT_NAME", p.get("CLIENT_NAME"));
		client.put("CLIENT_TYPE_ID", Store.or0(p.get("CLIENT_TYPE_ID")));
		client.put("CLIENT_TYPE_NAME", type == null ? "0" : type.get("CLIENT_TYPE_NAME"));
		client.put("CLIENT_ADDRESS", Store.or0(p.get("CLIENT_ADDRESS")));
		client.put("PARTICULAR_INFO", Store.or0(p.get("PARTICULAR_INFO")));
	}

	public Reply clientDatumInsert(Map<String, String> p) {
		Map<String, String> client = store.insert("clients", "CLIENT_DATUM_ID", Store.row("CLIENT_POSSESSION_USER_ID", p.get("USER_ID"),
				"CORPORATION_ID", p.get("CORPORATION_ID"), "REC_TIME", Store.now()));
		fill(client, p);
		return Reply.ok("添加成功");
	}

	public Reply clientDatumUpdate(Map<String, String> p) {
		Map<String, String> client = store.first("clients", "CLIENT_DATUM_ID", p.get("CLIENT_DATUM_ID"), "CLIENT_POSSESSION_USER_ID", p.get("USER_ID"));
		if (client == null) {
			return Reply.fail("客户不存在");
		}
		fill(client, p);
		return Reply.ok("修改成功");
	}

	public Reply clientDatumFind(Map<String, String> p) {
		return Reply.ok("", store.find("clients", "CLIENT_POSSESSION_USER_ID", p.get("USER_ID"), "CORPORATION_ID", p.get("CORPORATION_ID")));
	}

	public Reply clientDatumById(Map<String, String> p) {
		Map<String, String> client = store.first("clients", "CLIENT_DATUM_ID", p.get("CLIENT_DATUM_ID"), "CLIENT_POSSESSION_USER_ID", p.get("USER_ID"));
		if (client == null) {
			return Reply.fail("客户不存在");
		}
		Map<String, String> row = new LinkedHashMap<String, String>(client);
		row.put("VISITCOUNT", String.valueOf(store.find("visits", "CLIENT_DATUM_ID", p.get("CLIENT_DATUM_ID")).size()));
		return Reply.ok("", row);
	}

	private static final String[] LINKMAN = { "CLIENT_LINKMAN_NAME", "CLIENT_LINKMAN_TEL", "QUARTERS", "QQ", "EMAIL_ADDRESS", "WEIXIN",
			"LINKMAN_HOME_TEL", "LINKMAN_HOME_ADDRESS", "BAK" };

	public Reply clientLinkmanAdd(Map<String, String> p) {
		Map<String, String> linkman = store.insert("linkmen", "CLIENT_LINKMAN_ID", Store.row("CLIENT_DATUM_ID", p.get("CLIENT_DATUM_ID"),
				"USER_ID", p.get("USER_ID"), "REC_TIME", Store.now()));
		for (String field : LINKMAN) {
			linkman.put(field, Store.or0(p.get(field)));
		}
		return Reply.ok("添加成功");
	}

	public Reply clientLinkmanFind(Map<String, String> p) {
		return Reply.ok("", store.find("linkmen", "CLIENT_DATUM_ID", p.get("CLIENT_DATUM_ID")));
	}

	public Reply clientLinkmanById(Map<String, String> p) {
		Map<String, String> linkman = store.first("linkmen", "CLIENT_DATUM_ID", p.get("CLIENT_DATUM_ID"), "CLIENT_LINKMAN_ID", p.get("CLIENT_LINKMAN_ID"));
		return linkman == null ? Reply.fail("联系人不存在") : Reply.ok("", linkman);
	}
}
