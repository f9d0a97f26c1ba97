/*
 * Loads the client visits for the current user and corporation from the server and shows them in a
 * list, where a tap opens the detail screen and a long press offers deletion. Each request goes
 * through TelmeRexBaseHandler with a reply code, and the reply comes back to handleMessage through
 * the shared handler. The field list holds the last loaded rows, and the click, context-menu and
 * delete paths all index into it. A confirmed delete sends its own request, and its reply triggers
 * a fresh load, so the list is rebuilt from the server rather than edited in place.
 */
package com.galdelio.telmerex.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdelio.telmerex.ApplicationView2_3Check_Act;
import com.galdelio.telmerex.R;
import com.galdelio.telmerex.adapter.ApplicationView2_3_Adapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近参与客户界面
 */
public class ApplicationView2_3_Fra4 extends TelmeRexBaseFragment {

	/**
	 * Inflated root; onCreateView sets it before the first request, so the reply handler can look
	 * up the ListView in it.
	 */
	private View view;
	/**
	 * Row index chosen from the context menu, read straight from the row id the adapter reports.
	 */
	public int MID;
	/**
	 * Starts empty and is swapped whole for each load reply that carries a key; a reply with a
	 * null key leaves the old rows shown.
	 */
	private List<NewsView> list = new ArrayList<NewsView>();
	private ListView listview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.applicationview2_2_fra1, container,
				false);
		Developed();
		return view;
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 2006 is the code Developed passes with its request. The 2005 reply from Delete reloads
		// the list.
		case 2006:
			String alllabelstr = (String) msg.obj;
			NewsViewResponse newsViewResponse = gson.fromJson(alllabelstr,
					NewsViewResponse.class);
			if (newsViewResponse.getKey() != null) {
				list = newsViewResponse.getKey();
			}
			listview = (ListView) view
					.findViewById(R.id.applicationview2_2_fra1_listView);
			// getActivity() is null once the fragment is detached; the list field is still
			// updated, but no adapter or listeners are attached.
			if (getActivity() != null) {
				ApplicationView2_3_Adapter applicationView_Adapter = new ApplicationView2_3_Adapter(
						getActivity(), list, handler);
				listview.setAdapter(applicationView_Adapter);
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int poit, long arg3) {
						Intent intent = new Intent(getActivity(),
								ApplicationView2_3Check_Act.class);
						// poit is the tapped position, looked up in the list as it stood after the
						// last load.
						intent.putExtra("CLIENT_VISIT_ID", list.get(poit)
								.getCLIENT_VISIT_ID());
						startActivity(intent);
					}
				});

				// Re-registered on every reload because the listener is set on the list view each
				// time a reply arrives.
				ItemOnLongClick1();

			}
			break;
		case 2005:
			Developed();
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * 获取客户拜访列表
	 */
	public void Developed() {
		String logUrl = new StringBuilder().append(TelmeRexUrl.httpurl)
				.append("ClientVisitAction_findClientVisitAll.action")
				.toString();
		RequestParams params = new RequestParams();
		params.add("USER_ID", Constants.User_ID);
		params.add("CORPORATION_ID", Constants.CORPORATION_ID);
		// User and corporation ids go as request parameters; the reply arrives as message 2006.
		new TelmeRexBaseHandler(logUrl, 0, 2006, handler,
				getActivity(), params).submit();
	}

	/**
	 * 长按弹出删除菜单
	 */
	private void ItemOnLongClick1() {
		listview.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				// Group 0, item id 0, order 0; the id 0 is what onContextItemSelected matches.
				menu.add(0, 0, 0, "删除");
			}

		});
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// Example: a long press on a row whose adapter id is 2 deletes list.get(2), so the
		// adapter's ids must match list positions.
		MID = (int) menuInfo.id;
		switch (item.getItemId()) {
		case 0:
			DialogSubmit(list.get(MID).getBIZ_CHANCE_ID(),
					list.get(MID).getCLIENT_VISIT_ID());
			break;
		default:
			break;
		}
		return super.onContextItemSelected(item);
	}

	public void DialogSubmit(final String bizChanceId,
			final String clientVisitId) {
		if (getActivity() != null) {
			new AlertDialog.Builder(getActivity()).setTitle("确认提交？")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Only the positive button deletes; the negative one just closes the
							// dialog.
							Delete(bizChanceId, clientVisitId);
						}
					}).setNegativeButton("返回", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			}).show();
		}
	}

	public void Delete(String bizChanceId, String clientVisitId) {
		// Ids travel in the query string, which is why the handler below gets null parameters.
		String logUrl = new StringBuilder().append(TelmeRexUrl.httpurl)
				.append("ClientVisitAction_clientVisitDelById.action?CORPORATION_ID=")
				.append(Constants.CORPORATION_ID).append("&BIZ_CHANCE_ID=")
				.append(bizChanceId).append("&CLIENT_VISIT_ID=")
				.append(clientVisitId).toString();
		new TelmeRexBaseHandler(logUrl, 0, 2005, handler, getActivity(),
				null).submit();
	}
}
