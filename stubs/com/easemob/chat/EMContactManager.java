// Stand-in for the chat service's contacts, kept in memory.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {

	private static final EMContactManager instance = new EMContactManager();
	final List<String> contacts = new ArrayList<String>();

	public static EMContactManager getInstance() {
		return instance;
	}

	public List<String> getContactUserNames() throws EaseMobException {
		return new ArrayList<String>(contacts);
	}
}
