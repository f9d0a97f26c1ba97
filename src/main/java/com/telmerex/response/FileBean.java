/*
 * The fields are set once in the constructor, and the class itself never changes or returns them.
 */
package com.telmerex.response;

/**
 * A node of the department tree: its id, its parent's id and its label.
 */
public class FileBean {
	private int id;
	private int pId;
	private String label;

	public FileBean(int id, int pId, String label) {
		this.id = id;
		this.pId = pId;
		this.label = label;
	}
}
