/*
 * Shows the details of one client contact. onCreate binds the views and then sends a lookup built
 * from LzUseConstant.CLIENT_DATUM_ID and LzUseConstant.CLIENT_LINKMAN_ID. The reply comes back to
 * handleMessage under code 2006, where the JSON is parsed into NewsViewResponse and the first
 * entry fills ten text views. The eleventh text view shows Constants.USER_NAME, and the back
 * layout closes the screen.
 */
package com.galdelio.telmerex;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;

import java.util.ArrayList;
import java.util.List;

public class ApplicationView2_ClientData_LinXiRen_Act extends TelmeRexBaseActivity
{

	private LinearLayout lxgl_addcontacts_lianxiren_back;

	private List<NewsView> list = new ArrayList<NewsView>();
	private TextView lxgl_addcontacts_lianxiren_textView1;
	private TextView lxgl_addcontacts_lianxiren_textView2;
	private TextView lxgl_addcontacts_lianxiren_textView3;
	private TextView lxgl_addcontacts_lianxiren_textView4;
	private TextView lxgl_addcontacts_lianxiren_textView5;
	private TextView lxgl_addcontacts_lianxiren_textView6;
	private TextView lxgl_addcontacts_lianxiren_textView7;
	private TextView lxgl_addcontacts_lianxiren_textView8;
	private TextView lxgl_addcontacts_lianxiren_textView9;
	private TextView lxgl_addcontacts_lianxiren_textView10;
	private TextView lxgl_addcontacts_lianxiren_textView11;
	private String CLIENT_LINKMAN_ID;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Android only accepts a window feature before content is added, so this call has to come
		// before setContentView or it throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_addcontacts_lianxiren);
		initView();
		// The request is sent after initView so the text views are bound by the time the reply
		// fills them.
		ClientLinkmanFind();
	}

	@Override
	public void initView()
	{
		lxgl_addcontacts_lianxiren_textView1 = (TextView) this.findViewById(R.id.lxgl_addcontacts_lianxiren_textView1);
		lxgl_addcontacts_lianxiren_textView2 = (TextView) this.findViewById(R.id.lxgl_addcontacts_lianxiren_textView2);
		lxgl_addcontacts_lianxiren_textView3 = (TextView) this.findViewById(R.id.lxgl_addcontacts_lianxiren_textView3);
		lxgl_addcontacts_lianxiren_textView4 = (TextView) this.findViewById(R.id.lxgl_addcontacts_lianxiren_textView4);
		lxgl_addcontacts_lianxiren_textView5 = (TextView) this.findViewById(R.id.lxgl_addcontacts_lianxiren_textView5);
		lxgl_addcontacts_lianxiren_textView6 = (TextView) this.findViewById(R.id.lxgl_addcontacts_lianxiren_textView6);
		lxgl_addcontacts_lianxiren_textView7 = (TextView) this.findViewById(R.id.lxgl_addcontacts_lianxiren_textView7);
		lxgl_addcontacts_lianxiren_textView8 = (TextView) this.findViewById(R.id.lxgl_addcontacts_lianxiren_textView8);
		lxgl_addcontacts_lianxiren_textView9 = (TextView) this.findViewById(R.id.lxgl_addcontacts_lianxiren_textView9);
		lxgl_addcontacts_lianxiren_textView10 = (TextView) this
				.findViewById(R.id.lxgl_addcontacts_lianxiren_textView10);
		lxgl_addcontacts_lianxiren_textView11 = (TextView) this
				.findViewById(R.id.lxgl_addcontacts_lianxiren_textView11);
		// Unlike the other ten views, this one is filled from the logged-in user's name and not
		// from the server reply.
		lxgl_addcontacts_lianxiren_textView11.setText((Constants.USER_NAME));
		lxgl_addcontacts_lianxiren_back = (LinearLayout) findViewById(R.id.lxgl_addcontacts_lianxiren_back);
		// The activity itself is the listener, so clicks reach onClick below and are dispatched by
		// view id.
		lxgl_addcontacts_lianxiren_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// The base class handles the click first; only the back layout gets extra handling here.
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.lxgl_addcontacts_lianxiren_back:
			finish();
			break;
		default:
			break;
		}
	}

	public boolean handleMessage(Message msg)
	{
		super.handleMessage(msg);

		switch (msg.what)
		{

		case 2006:

			String allresponse = (String) msg.obj;
			NewsViewResponse newsviewresponse = gson.fromJson(allresponse, NewsViewResponse.class);
			// A null key leaves list as it was (an empty list on the first reply), so the isEmpty
			// check below cannot hit null.
			if (newsviewresponse.getKey() != null)
			{
				list = newsviewresponse.getKey();
			}
			// With no contact returned, the views keep whatever the layout put in them.
			if (list.isEmpty())
			{
				break;
			}

			// Only the first entry is shown; any further entries in the reply are ignored.
			lxgl_addcontacts_lianxiren_textView1.setText(list.get(0).getCLIENT_LINKMAN_NAME());
			lxgl_addcontacts_lianxiren_textView2.setText(list.get(0).getCLIENT_LINKMAN_TEL());
			lxgl_addcontacts_lianxiren_textView3.setText(list.get(0).getQUARTERS());
			lxgl_addcontacts_lianxiren_textView4.setText(list.get(0).getQQ());
			lxgl_addcontacts_lianxiren_textView5.setText(list.get(0).getEMAIL_ADDRESS());
			lxgl_addcontacts_lianxiren_textView6.setText(list.get(0).getWEIXIN());
			lxgl_addcontacts_lianxiren_textView7.setText(list.get(0).getLINKMAN_HOME_TEL());
			lxgl_addcontacts_lianxiren_textView8.setText(list.get(0).getLINKMAN_HOME_ADDRESS());
			lxgl_addcontacts_lianxiren_textView9.setText(list.get(0).getBAK());
			lxgl_addcontacts_lianxiren_textView10.setText(list.get(0).getREC_TIME());

			break;
		}
		return false;
	}

	private void ClientLinkmanFind()
	{
		// Builds httpurl + "ClientDatumAction_clientLinkmanById.action?CLIENT_DATUM_ID=<datum
		// id>&CLIENT_LINKMAN_ID=<linkman id>", with both ids read from LzUseConstant at call time.
		String locationUrl1 = new StringBuilder().append(TelmeRexUrl.httpurl)
				.append(("ClientDatumAction_clientLinkmanById.action?").toString()).append("CLIENT_DATUM_ID=")
				.append(LzUseConstant.CLIENT_DATUM_ID).append("&CLIENT_LINKMAN_ID=")
				.append(LzUseConstant.CLIENT_LINKMAN_ID).toString();

		// The parameters travel in the URL, so no RequestParams are passed; 2006 is the code that
		// the case in handleMessage waits for.
		new TelmeRexBaseHandler(locationUrl1, 1, 2006, handler, ApplicationView2_ClientData_LinXiRen_Act.this, null)
				.submit();

	}

}
