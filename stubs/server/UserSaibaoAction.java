// Stand-in for the app's backend: UserSaibaoAction, the pictures of an entry.
package server;

import java.util.Map;

public class UserSaibaoAction {

	private final Store store;

	public UserSaibaoAction(Store store) {
		this.store = store;
	}

	/** Stores each picture of "file" (Base64, joined by "@@@@@") as an attachment of the entry. */
	public Reply singleFileAdd(Map<String, String> p) {
		if (store.first("saibaos", "USER_ID", p.get("USER_ID"), "USER_SAIBAO_ID", p.get("USER_SAIBAO_ID")) == null || p.get("file") == null) {
			return Reply.fail("上传失败");
		}
		for (String path : store.savePictures(p.get("file"))) {
			store.insert("accessories", "ACCESSORY_ID", Store.row("USER_SAIBAO_ID", p.get("USER_SAIBAO_ID"), "FILEPATH", path,
					"DOTPRASE_COUNT", "0", "DOTSTEP_COUNT", "0", "COMMENT_COUNT", "0", "COMMENT_STR", ""));
		}
		return Reply.ok("上传成功");
	}

	public Reply singleFileUpdate(Map<String, String> p) {
		return singleFileAdd(p);
	}

	/** The pictures of the owner's entry, in the order they were added. */
	public Reply accessoryFind(Map<String, String> p) {
		if (store.first("saibaos", "USER_ID", p.get("USER_ID"), "USER_SAIBAO_ID", p.get("USER_SAIBAO_ID")) == null) {
			return Reply.fail("没有图片");
		}
		return Reply.ok("", store.find("accessories", "USER_SAIBAO_ID", p.get("USER_SAIBAO_ID")));
	}

	public Reply singleFileDel(Map<String, String> p) {
		Map<String, String> picture = store.first("accessories", "USER_SAIBAO_ID", p.get("USER_SAIBAO_ID"), "ACCESSORY_ID", p.get("ACCESSORY_ID"));
		if (picture == null || store.first("saibaos", "USER_ID", p.get("USER_ID"), "USER_SAIBAO_ID", p.get("USER_SAIBAO_ID")) == null) {
			return Reply.fail("删除失败");
		}
		store.table("accessories").remove(picture);
		return Reply.ok("删除成功");
	}
}
