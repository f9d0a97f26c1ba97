// Stand-in for the chat service's contacts and contact requests, kept in memory.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {

	private static final EMContactManager instance = new EMContactManager();
	final List<String> contacts = new ArrayList<String>();
	/** The requests sent: sender and receiver. */
	private final List<String[]> invitations = new ArrayList<String[]>();

	public static EMContactManager getInstance() {
		return instance;
	}

	public List<String> getContactUserNames() throws EaseMobException {
		// Nothing in this stub fills contacts, unlike the chat service's manager, which fetches
		// the contact names from its server.
		return new ArrayList<String>(contacts);
	}

	/** Sends the logged-in user's request to become the contact of toAddUsername; the reason is not kept. */
	public synchronized void addContact(String toAddUsername, String reason) throws EaseMobException {
		if (EMChatManager.getInstance().currentUser == null) {
			throw new EaseMobException("not logged in");
		}
		invitations.add(new String[] { EMChatManager.getInstance().currentUser, toAddUsername });
	}

	/** The senders of the requests that username received. */
	public synchronized List<String> getInvitations(String username) {
		List<String> received = new ArrayList<String>();
		for (String[] invitation : invitations) {
			if (invitation[1].equals(username)) {
				received.add(invitation[0]);
			}
		}
		return received;
	}

	/** Nothing in the app blocks a user, so the list stays empty. */
	public List<String> getBlackListUsernames() {
		return new ArrayList<String>();
	}
}
