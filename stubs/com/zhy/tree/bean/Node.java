// Stand-in for the tree list library's node, written from the app's tree adapters.
package com.zhy.tree.bean;

import java.util.ArrayList;
import java.util.List;

public class Node {

	int id;
	int pId;
	String name;
	int level;
	boolean isExpand;
	Node parent;
	final List<Node> children = new ArrayList<Node>();

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/** -1 for a leaf; otherwise the arrow that shows whether the node is expanded. */
	public int getIcon() {
		if (isLeaf()) {
			return -1;
		}
		// The platform's arrows stand in here for the tree library's own expanded and collapsed
		// drawables.
		return isExpand ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float;
	}

	public boolean isLeaf() {
		return children.isEmpty();
	}

	boolean isVisible() {
		return parent == null || (parent.isExpand && parent.isVisible());
	}
}
