/*
 * Shows a paged list of weekly entries for the user and company in LzUseConstant, 20 per page,
 * collected in list1. Each time the fragment resumes, the list is cleared, current returns to 1,
 * initView installs a fresh footer and Developed requests the first page. Pressing the footer
 * button advances current and requests the next page. The handler receives pages as message 2006,
 * which rebuild the adapter and its listeners, and delete results as message 2005, which reload
 * the list on success.
 */
package com.galdelio.telmerex.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.galdelio.telmerex.Desk_Talk_WeekFind_Act;
import com.galdelio.telmerex.R;
import com.galdelio.telmerex.adapter.Manage_Talk_Fra_Adapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:碎语周报
 */
public class Manage_Talk_Fra2 extends TelmeRexBaseFragment implements AbsListView.OnScrollListener {

	private View view;
	private ListView listview;
	private Manage_Talk_Fra_Adapter manage_talk_fra_Adapter;
	/**
	 * Only the latest page from the server; list1 keeps them all.
	 */
	private List<NewsView> list = new ArrayList<NewsView>();
	/**
	 * All loaded entries in order, indexed directly by the positions the list's click callbacks
	 * receive.
	 */
	private List<NewsView> list1 = new ArrayList<NewsView>();
	/**
	 * Handed to every adapter built here.
	 */
	String BiaoShi="2";
	private View loadMoreView; // 加载布局;
	private Button loadMoreButton; // 加载更多
	private int visibleLastIndex = 0; // 最后的可视项索引;
	private int visibleItemCount; // 当前窗口可见项总数;
	/**
	 * Page number sent as "current"; starts at 1, is reset to 1 on resume and is incremented
	 * before each load-more request.
	 */
	private int current = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates the same layout and list id that the daily fragment uses.
		view = inflater.inflate(R.layout.lxlg_manage_talk_fra1, container, false);
		return view;
	}

	@Override
	public void initView() {
		listview = (ListView) view
				.findViewById(R.id.lxlg_manage_talk_fra_listView);
		// A second call removes the footer added by the first, because loadMoreView still points
		// at it; on the first call no footer exists and this step is skipped.
		if (listview.getFooterViewsCount() > 0) { // 避免重复添加FooterView
			listview.removeFooterView(loadMoreView);
		}
		// While detached, no footer or button is created.
		if (getActivity() != null) {
			// 底部加载更多布局加载
			loadMoreView = getActivity().getLayoutInflater().inflate(R.layout.lxgl_load_more, null); 
			loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
			// 设置加载更多的监听器
			loadMoreButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 更改加载数据状态显示;
					loadMoreButton.setText("正在加载...");
					// Developed runs after a 1000 ms delay, and the page it requests arrives later
					// as message 2006. notifyDataSetChanged below runs before that reply, and the
					// scroll position is restored when the reply arrives.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							// Incremented first, so the request after page 1 carries current=2.
							current ++;
							// 获取更多数据
							Developed();
							// 通知适配器刷新数据;
							manage_talk_fra_Adapter
									.notifyDataSetChanged();
							// 恢复数据状态;
							loadMoreButton.setText("加载更多");
						}
					}, 1000);
				}
			});
			// 设置显示底部加载更多;
			listview.addFooterView(loadMoreView);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2006:
			String alllabelstr = (String) msg.obj;
			NewsViewResponse nvr = gson.fromJson(alllabelstr, NewsViewResponse.class);
			// An empty page, printed as "[]", hides the button and ends paging.
			if (!nvr.getKey().toString().equals("[]")) {
				list = nvr.getKey();
				list1.addAll(list);
				if (getActivity() != null) {
					manage_talk_fra_Adapter = new Manage_Talk_Fra_Adapter(getActivity(), list1,handler,BiaoShi);
					listview.setAdapter(manage_talk_fra_Adapter);
					// Scrolls back to the first row that was visible, e.g. visibleLastIndex 19
					// with 8 visible gives 19 - 8 + 1 = 12; page 1 keeps the top.
					if (current > 1) {
						// 不能使加载更多选项始终在listView底部;
						listview.setSelection(visibleLastIndex - visibleItemCount + 1);
					}
					// Set only once an adapter exists, since onScrollStateChanged reads its count.
					listview.setOnScrollListener(this);
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent intent = new Intent(getActivity(),Desk_Talk_WeekFind_Act.class);
							intent.putExtra("USER_ID", list1.get(position).getUSER_ID());
							// The weekly id is sent under the same "JOURNAL_ID" key that the daily
							// list uses.
							intent.putExtra("JOURNAL_ID", list1.get(position).getWEEKLY_ID());
							startActivity(intent);
						}
					});
					// These listeners are set only while an activity is attached; returning true
					// keeps a long press from also firing a click.
					listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(AdapterView<?> parent,
								View view, int position, long id) {
							// Only entries whose WEEKLY_STATE is "0" can be deleted; other states
							// show a toast.
							if (list1.get(position).getWEEKLY_STATE().equals("0")) {
								DialogSubmit(list1.get(position).getCORPORATION_ID(), list1.get(position).getUSER_ID(), list1.get(position).getWEEKLY_ID());
							}else {
								Toast.makeText(getActivity(), "已提交不能删除！", Toast.LENGTH_SHORT).show();
							}
							return true;
						}
					});
				}
			} else {
				// A fresh footer from initView on the next resume brings the button back.
				loadMoreButton.setVisibility(View.GONE);
				Toast.makeText(getActivity(), "对不起没有更多数据！", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case 2005:
			String alllabelstr1 = (String) msg.obj;
			NewsViewResponse nvr1 = gson.fromJson(alllabelstr1, NewsViewResponse.class);
			// Success (stat 0) restarts from page 1 via onResume; either way the server message is
			// shown.
			if (nvr1.getStat() == 0) {
				onResume();
				Toast.makeText(getActivity(), nvr1.getMsg()+"！", Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(getActivity(), nvr1.getMsg()+"！",Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
		return false;
	}

	/**
	 * Requests page current, 20 entries at a time, with the reply going to the handler as message
	 * 2006. The WeekFindAll action is used when TALK_USER_ID matches Constants.User_ID, and
	 * WeekFind otherwise.
	 */
	public void Developed() {
		RequestParams params = new RequestParams();
		params.add("USER_ID",LzUseConstant.TALK_USER_ID);
		params.add("CORPORATION_ID",LzUseConstant.TALK_CORPORATION_ID);
		params.add("current",String.valueOf(current));
		params.add("pageSize","20");
		// Skipped while detached, since the request handler takes the activity.
		if (getActivity() != null) {
			if (LzUseConstant.TALK_USER_ID.equals(Constants.User_ID)) {
				String logUrl = TelmeRexUrl.httpurl + "BulletinAction_bulletinWeekFindAll.action";
				new TelmeRexBaseHandler(logUrl, 0, 2006, handler, getActivity(), params).submit();
			}else {
				String logUrl = TelmeRexUrl.httpurl + "BulletinAction_bulletinWeekFind.action";
				new TelmeRexBaseHandler(logUrl, 0, 2006, handler, getActivity(), params).submit();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Stored so a later page can restore the first visible row.
		this.visibleItemCount = visibleItemCount;
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = manage_talk_fra_Adapter.getCount() - 1; // 数据集最后一项的索引;
		// With 20 entries the footer is at position 20; an idle stop there is only logged.
		int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项;
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			// 如果是自动加载,可以在这里放置异步加载数据的代码
			Log.i("LOADMORE", "loading...");
		}
	}
	
	/**
	 * Confirms first, then sends the delete with the entry's company, user and weekly ids,
	 * answered as message 2005; "返回" or a detached fragment does nothing.
	 */
	public void DialogSubmit(final String corporationId,final String userId,final String WEEKLY_ID){
		if (getActivity() != null) {
			 new AlertDialog.Builder(getActivity()).setTitle("确认删除？").setIcon(android.R.drawable.ic_dialog_info)
			 .setPositiveButton("确定", new DialogInterface.OnClickListener() {
			   public void onClick(DialogInterface dialog, int which) {
				   RequestParams params = new RequestParams();
					params.add("CORPORATION_ID",corporationId);
					params.add("USER_ID",userId);
					params.add("WEEKLY_ID",WEEKLY_ID);
					String logUrl = TelmeRexUrl.httpurl
							+ "BulletinAction_bulletinWeekDelete.action";
					new TelmeRexBaseHandler(logUrl,
							0, 2005, handler,
							getActivity(), params).submit();	
			  }
			  }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
			   public void onClick(DialogInterface dialog, int which) {
			   }
			  }).show();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Clears the loaded entries so that reloading page 1 does not repeat them.
		list1.clear();
		current = 1;
		initView();
		Developed();
	}
}
