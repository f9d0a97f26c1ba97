/*
 * Lists locally stored invite messages together with the sender names looked up from the server.
 * onCreate loads the messages from InviteMessgeDao and, when the list is not null, posts one
 * USER_ID parameter per message to the user-name action. The reply comes back to handleMessage as
 * code 2006, which collects the names and binds the messages and name list to
 * NewFriendsMsgAdapter. Developed asks for a single name and routes its reply to the same 2006
 * branch.
 */
package com.galdelio.telmerex;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.galdelio.telmerex.adapter.NewFriendsMsgAdapter;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.db.InviteMessgeDao;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.huanxin.DemoHXSDKHelper;
import com.galdelio.telmerex.huanxin.HXSDKHelper;
import com.galdelio.telmerex.huanxin.domain.InviteMessage;
import com.galdelio.telmerex.huanxin.domain.User;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请与通知
 * 
 */

public class NewFriendsMsgActivity extends TelmeRexBaseActivity {
	private List<NewsView> list = new ArrayList<NewsView>();
	/**
	 * Filled with the names from each 2006 reply; it is only appended to, so repeated replies
	 * accumulate.
	 */
	private List<String> list1 = new ArrayList<String>();
	private ListView listView;
	private ImageLoader imageloader = ImageLoader.getInstance();
	private List<InviteMessage> msgs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_friends_msg);
		// The loader must be initialized before the adapter displays any image with it.
		imageloader.init(ImageLoaderConfiguration.createDefault(this));
		listView = (ListView) findViewById(R.id.list);

		InviteMessgeDao dao = new InviteMessgeDao(this);
		msgs = dao.getMessagesList();
		// With no stored messages, no request is sent and the list gets no adapter.
		if (msgs != null) {
			RequestParams params = new RequestParams();
			for (int i = 0; i < msgs.size(); i++) {
				// The same key is added once per message, so three messages send three USER_ID
				// values in one request.
				params.add("USER_ID", msgs.get(i).getFrom());
			}
			String logUrl = TelmeRexUrl.httpurl + "UserAction_getUserName.action";
			new TelmeRexBaseHandler(logUrl, 0,
					2006, handler, this, params).submit();
		}
	}

	/**
	 * 返回btn
	 * 
	 * @param view
	 */
	public void back(View view) {
		finish();
	}

	/**
	 * 根据用户ID获取用户名
	 * 
	 * @param string
	 */
	public void Developed(String string) {
		String logUrl = TelmeRexUrl.httpurl
				+ "UserAction_getUserName.action?USER_ID=" + string;
		new TelmeRexBaseHandler(logUrl, 1,
				2006, handler, this, null).submit();
	}

	@Override
	public boolean handleMessage(Message msg) {

		super.handleMessage(msg);

		switch (msg.what) {
		case 2006:
			String alllabelstr = (String) msg.obj;

			NewsViewResponse newsViewResponse = gson.fromJson(alllabelstr,
					NewsViewResponse.class);
			if (newsViewResponse.getKey() != null) {
				list = newsViewResponse.getKey();
				
				for(int i =0;i<list.size();i++){
					list1.add(list.get(i).getUSER_NAME());
				}
				NewFriendsMsgAdapter adapter = new NewFriendsMsgAdapter(this, 1,
						msgs, handler, list,imageloader);
				
				// After binding, the unread count of the "item_new_friends" entry in the contact
				// list is reset to 0; that entry must exist for the call to succeed.
				listView.setAdapter(adapter);
				((User)((DemoHXSDKHelper)HXSDKHelper.getInstance()).getContactList().get("item_new_friends")).setUnreadMsgCount(0);
			}

			break;

		default:
			break;
		}
		return false;
	}

}
