// Stand-in for the app's backend: UserAction, the accounts.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserAction {

	private final Store store;

	public UserAction(Store store) {
		this.store = store;
	}

	private Map<String, String> user(String id) {
		return store.first("users", "USER_ID", id);
	}

	private static Map<String, String> shown(Map<String, String> user) {
		Map<String, String> row = new LinkedHashMap<String, String>(user);
		row.remove("PWD");
		return row;
	}

	public Reply login_(Map<String, String> p) {
		Map<String, String> user = store.first("users", "TEL", p.get("TEL"), "PWD", p.get("PWD"));
		if (user == null) {
			return Reply.fail("账户信息不匹配");
		}
		Map<String, String> row = shown(user);
		row.put("EDITION", store.table("app").get(0).get("EDITION"));
		Map<String, String> corporation = store.first("corporations", "CORPORATION_ID", user.get("CORPORATION_ID"));
		if (corporation != null) {
			for (String field : new String[] { "CORPORATION_NAME", "CREATE_USER", "CREATE_TIME" }) {
				row.put(field, corporation.get(field));
			}
		}
		return Reply.ok("登录成功", row);
	}

	public Reply validate_(Map<String, String> p) {
		if (store.first("users", "TEL", p.get("TEL")) != null) {
			return Reply.fail("该手机号已注册");
		}
		store.sendCode(p.get("TEL"));
		return Reply.ok("验证码已发送");
	}

	public Reply register_(Map<String, String> p) {
		if (!store.checkCode(p.get("TEL"), p.get("VALIDATE"))) {
			return Reply.fail("验证码错误");
		}
		if (store.first("users", "TEL", p.get("TEL")) != null) {
			return Reply.fail("该手机号已注册");
		}
		store.insert("users", "USER_ID", Store.row("TEL", p.get("TEL"), "USER_NAME", p.get("USER_NAME"),
				"PWD", p.get("PWD"), "USER_FACE", "0", "LEVER", "0", "CORPORATION_ID", "", "CORPORATION_NAME", "",
				"CREATE_USER", "", "DEPARTMENT_ID", "", "DEPARTMENT_NAME", "0", "ROLE_ID", "", "CREATE_TIME", "0",
				"INTRODUCTION", "0", "EMAIL", "0", "EMAIL_APPROVAL", "0"));
		return Reply.ok("注册成功");
	}

	public Reply yanZheng_(Map<String, String> p) {
		if (store.first("users", "TEL", p.get("TEL")) == null) {
			return Reply.fail("该手机号未注册");
		}
		store.sendCode(p.get("TEL"));
		return Reply.ok("验证码已发送");
	}

	public Reply userUpdatePwd_(Map<String, String> p) {
		Map<String, String> user = store.first("users", "TEL", p.get("TEL"));
		if (user == null || !store.checkCode(p.get("TEL"), p.get("VALIDATE"))) {
			return Reply.fail("验证码错误");
		}
		user.put("PWD", p.get("PWD"));
		return Reply.ok("密码修改成功", Store.row("USER_ID", user.get("USER_ID")));
	}

	public Reply userUpdatePwd(Map<String, String> p) {
		Map<String, String> user = user(p.get("USER_ID"));
		if (user == null || !user.get("PWD").equals(p.get("PWD"))) {
			return Reply.fail("原密码错误");
		}
		user.put("PWD", p.get("NEWPWD"));
		return Reply.ok("密码修改成功");
	}

	public Reply userInfoFind(Map<String, String> p) {
		Map<String, String> user = user(p.get("USER_ID"));
		return user == null ? Reply.fail("用户不存在") : Reply.ok("", shown(user));
	}

	/** The names and avatars of the users in USER_ID, in its order. */
	public Reply getUserName(Map<String, String> p) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (String id : p.get("USER_ID") == null ? new String[0] : p.get("USER_ID").split(",")) {
			Map<String, String> user = user(id);
			if (user != null) {
				rows.add(Store.row("USER_ID", id, "USER_NAME", user.get("USER_NAME"), "USER_FACE", user.get("USER_FACE")));
			}
		}
		return Reply.ok("", rows);
	}

	public Reply nullify(Map<String, String> p) {
		return user(p.get("USER_ID")) == null ? Reply.fail("用户不存在") : Reply.ok("已注销");
	}

	public Reply emailYanZheng(Map<String, String> p) {
		store.sendCode(p.get("EMAIL"));
		return Reply.ok("验证码已发送至邮箱");
	}

	public Reply emailValidate(Map<String, String> p) {
		Map<String, String> user = user(p.get("USER_ID"));
		if (user == null || !store.checkCode(p.get("EMAIL"), p.get("VALIDATE"))) {
			return Reply.fail("验证码错误");
		}
		user.put("EMAIL", p.get("EMAIL"));
		user.put("EMAIL_APPROVAL", "1");
		return Reply.ok("邮箱认证成功");
	}

	public Reply updateEmailYanZheng(Map<String, String> p) {
		return emailYanZheng(p);
	}

	public Reply emailValidateUpdate(Map<String, String> p) {
		return emailValidate(p);
	}
}
