// Stand-in for the app's backend: CircleAction, circles and their members; the creator is the
// first member.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CircleAction {

	private final Store store;

	public CircleAction(Store store) {
		this.store = store;
	}

	public Reply getCircleLevel(Map<String, String> p) {
		return Reply.ok("", store.table("circleLevels"));
	}

	public Reply createCircle(Map<String, String> p) {
		if (p.get("CIRCLE_NAME") == null || p.get("CIRCLE_NAME").isEmpty()) {
			return Reply.fail("圈子名称不能为空");
		}
		String picture = p.get("CIRCLE_PIC");
		Map<String, String> circle = store.insert("circles", "CIRCLE_ID", Store.row("USER_ID", p.get("USER_ID"),
				"CIRCLE_LABEL", p.get("CIRCLE_LABEL"), "CIRCLE_NAME", p.get("CIRCLE_NAME"), "CIRCLE_DESCRIBE", Store.or0(p.get("CIRCLE_DESCRIBE")),
				"HAVE_ADD", p.get("HAVE_ADD"), "ALLOW_MANAGE", p.get("ALLOW_MANAGE"), "ISOPEN", p.get("ISOPEN"), "CIRCLE_LEVEL", p.get("CIRCLE_LEVEL"),
				"CIRCLE_PIC", picture == null || picture.isEmpty() ? "0" : store.savePictures(picture).get(0)));
		store.table("circleMembers").add(Store.row("CIRCLE_ID", circle.get("CIRCLE_ID"), "USER_ID", p.get("USER_ID")));
		return Reply.ok("创建成功");
	}

	public Reply cricleMemberFind(Map<String, String> p) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> member : store.find("circleMembers", "USER_ID", p.get("USER_ID"))) {
			rows.add(store.first("circles", "CIRCLE_ID", member.get("CIRCLE_ID")));
		}
		return Reply.ok("", rows);
	}
}
