/*
 * Reads friend requests straight from the chat SDK's contact manager for the current chat user
 * name, so each call builds a fresh list rather than reading a local table.
 */
package com.galdelio.telmerex.db;

import android.content.Context;

import com.easemob.chat.EMContactManager;
import com.galdelio.telmerex.MyApplication;
import com.galdelio.telmerex.huanxin.domain.InviteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The friend requests that the logged-in chat user received.
 */
public class InviteMessgeDao {

	public InviteMessgeDao(Context context) {
	}

	/**获取邀请消息*/
	public List<InviteMessage> getMessagesList() {
		List<InviteMessage> msgs = new ArrayList<InviteMessage>();
		// Only the sender is filled in. No invitations gives an empty list, and the result is
		// never null.
		for (String from : EMContactManager.getInstance().getInvitations(MyApplication.getInstance().getUserName())) {
			InviteMessage msg = new InviteMessage();
			msg.setFrom(from);
			msgs.add(msg);
		}
		return msgs;
	}
}
