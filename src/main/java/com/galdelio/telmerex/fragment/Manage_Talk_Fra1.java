/*
 * Shows a paged list of daily entries for the user and company held in LzUseConstant. Each page
 * holds 20 entries and is appended to list1. onResume resets to page 1, rebuilds the footer
 * through initView and requests the first page, while the footer button advances current and
 * requests the next page. Server replies come back through the shared handler: message 2006
 * carries a page and message 2005 the result of a delete. Every page rebuilds the adapter and the
 * list's listeners, and a successful delete reloads everything through onResume.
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

import com.galdelio.telmerex.Desk_Talk_DayFind_Act;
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
 * @Description:碎语日报
 */
public class Manage_Talk_Fra1 extends TelmeRexBaseFragment implements AbsListView.OnScrollListener {

	private View view;
	private ListView listview;
	private Manage_Talk_Fra_Adapter manage_talk_fra_Adapter;
	/**
	 * Holds only the page most recently returned by the server.
	 */
	private List<NewsView> list = new ArrayList<NewsView>();
	/**
	 * Holds every loaded entry in display order; the click and long-click callbacks use their
	 * position directly as an index into it.
	 */
	private List<NewsView> list1 = new ArrayList<NewsView>();
	/**
	 * Passed unchanged to each adapter this fragment builds.
	 */
	String BiaoShi="1";
	private View loadMoreView; // 加载布局;
	private Button loadMoreButton; // 加载更多
	private int visibleLastIndex = 0; // 最后的可视项索引;
	private int visibleItemCount; // 当前窗口可见项总数;
	/**
	 * Page number sent to the server as "current"; onResume resets it to 1, and it is incremented
	 * before each load-more request.
	 */
	private int current = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.lxlg_manage_talk_fra1, container, false);
		return view;
	}

	@Override
	public void initView() {
		// Looked up again on each call because onResume runs initView every time the fragment
		// resumes.
		listview = (ListView) view
				.findViewById(R.id.lxlg_manage_talk_fra_listView);
		// On a repeat call loadMoreView still refers to the footer added last time, so removing it
		// keeps a single footer; on the first call the count is 0 and this step is skipped.
		if (listview.getFooterViewsCount() > 0) { // 避免重复添加FooterView
			listview.removeFooterView(loadMoreView);
		}
		if (getActivity() != null) {
			// 底部加载更多布局加载
			loadMoreView = getActivity().getLayoutInflater().inflate(
					R.layout.lxgl_load_more, null); 
			loadMoreButton = (Button) loadMoreView
					.findViewById(R.id.loadMoreButton);
			// 设置加载更多的监听器
			loadMoreButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 更改加载数据状态显示;
					loadMoreButton.setText("正在加载...");
					// Waits 1000 ms before requesting the next page, and that page arrives later
					// as message 2006, so the notifyDataSetChanged inside only sees data already
					// held.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							// Incremented before the request, so after page 1 the request carries
							// current=2.
							current ++;
							// 获取更多数据
							BulletinDayFindAll();
							// 通知适配器刷新数据;
							manage_talk_fra_Adapter
									.notifyDataSetChanged();
							// 不能使加载更多选项始终在listView底部;
							listview.setSelection(visibleLastIndex
									- visibleItemCount + 1);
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
			// A page that prints as "[]" is empty and ends paging; any other page is appended.
			if (!nvr.getKey().toString().equals("[]")) {
				list = nvr.getKey();
				list1.addAll(list);
				if (getActivity() != null) {
					// A new adapter is built over all of list1 on every page, and a later page
					// restores the list's scroll position.
					manage_talk_fra_Adapter = new Manage_Talk_Fra_Adapter(getActivity(), list1,handler,BiaoShi);
					listview.setAdapter(manage_talk_fra_Adapter);
					// Page 1 starts at the top; later pages scroll back to the first item that was
					// visible, since visibleLastIndex - visibleItemCount + 1 equals onScroll's
					// firstVisibleItem, e.g. 19 - 8 + 1 = 12.
					if (current > 1) {
						listview.setSelection(visibleLastIndex - visibleItemCount + 1);
					}
					// Registered only after an adapter exists, which onScrollStateChanged needs
					// when it reads the adapter count.
					listview.setOnScrollListener(this);
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent intent = new Intent(getActivity(),Desk_Talk_DayFind_Act.class);
							intent.putExtra("USER_ID", list1.get(position).getUSER_ID());
							intent.putExtra("JOURNAL_ID", list1.get(position).getJOURNAL_ID());
							startActivity(intent);
						}
					});
				}
				// Returning true consumes the long press, so no item click follows it.
				listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Only entries whose JOURNAL_STATE is "0" open the delete dialog; every
						// other state gets a toast instead.
						if (list1.get(position).getJOURNAL_STATE().equals("0")) {
							DialogSubmit(list1.get(position).getCORPORATION_ID(), list1.get(position).getUSER_ID(), list1.get(position).getJOURNAL_ID());
						}else {
							Toast.makeText(getActivity(), "已提交不能删除！", Toast.LENGTH_SHORT).show();
						}
						return true;
					}
				});
			} else {
				// The hidden button is replaced only when initView builds a fresh footer on the
				// next resume.
				loadMoreButton.setVisibility(View.GONE);
				Toast.makeText(getActivity(), "对不起没有更多数据！", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		// Delete result: stat 0 reloads from page 1 through onResume, which clears list1 before
		// refetching; both outcomes toast the server message.
		case 2005:
			String alllabelstr1 = (String) msg.obj;
			NewsViewResponse nvr1 = gson.fromJson(alllabelstr1, NewsViewResponse.class);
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
	 * Sends the ids, current and a fixed pageSize of 20, and the reply returns to handler as
	 * message 2006. The FindAll action is used when TALK_USER_ID equals Constants.User_ID, and the
	 * Find action otherwise.
	 */
	public void BulletinDayFindAll() {
		RequestParams params = new RequestParams();
		params.add("USER_ID",LzUseConstant.TALK_USER_ID);
		params.add("CORPORATION_ID",LzUseConstant.TALK_CORPORATION_ID);
		params.add("current",String.valueOf(current));
		params.add("pageSize","20");
		// Nothing is sent while detached, because the request handler is given the activity.
		if (getActivity() != null) {
			if (LzUseConstant.TALK_USER_ID.equals(Constants.User_ID)) {
				String logUrl = TelmeRexUrl.httpurl+ "BulletinAction_bulletinDayFindAll.action";
				new TelmeRexBaseHandler(logUrl, 0,
						2006, handler, getActivity(), params).submit();
			}else {
				String logUrl = TelmeRexUrl.httpurl+ "BulletinAction_bulletinDayFind.action";
				new TelmeRexBaseHandler(logUrl, 0,
						2006, handler, getActivity(), params).submit();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Kept for restoring the scroll position after a load; e.g. first item 12 with 8 visible
		// gives visibleLastIndex 19.
		this.visibleItemCount = visibleItemCount;
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = manage_talk_fra_Adapter.getCount() - 1; // 数据集最后一项的索引;
		// With 20 entries the footer occupies position 20, so this matches only when the footer is
		// the last visible row; reaching it while idle only logs.
		int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项;
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {
			// 如果是自动加载,可以在这里放置异步加载数据的代码
			Log.i("LOADMORE", "loading...");
		}
	}
	
	/**
	 * Each resume drops the loaded entries and starts again at page 1, so coming back from a
	 * detail screen shows fresh data.
	 */
	@Override
	public void onResume() {
		super.onResume();
		list1.clear();
		current = 1;
		initView();
		BulletinDayFindAll();
	}
	
	/**
	 * On confirmation sends a delete for the given entry ids, and the result returns as message
	 * 2005; cancelling or a detached fragment sends nothing.
	 */
	public void DialogSubmit(final String corporationId,final String userId,final String JOURNAL_ID){
		if (getActivity() != null) {
			 new AlertDialog.Builder(getActivity()).setTitle("确认删除？").setIcon(android.R.drawable.ic_dialog_info)
			 .setPositiveButton("确定", new DialogInterface.OnClickListener() {
			   public void onClick(DialogInterface dialog, int which) {
				    RequestParams params = new RequestParams();
					params.add("CORPORATION_ID",corporationId);
					params.add("USER_ID",userId);
					params.add("JOURNAL_ID",JOURNAL_ID);
					String logUrl = TelmeRexUrl.httpurl + "BulletinAction_bulletinDayDelete.action";
					new TelmeRexBaseHandler(logUrl, 0, 2005, handler,
							getActivity(), params).submit();
			   }
			  }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
			   public void onClick(DialogInterface dialog, int which) {
			   }
			  }).show();
		}
	}
}
