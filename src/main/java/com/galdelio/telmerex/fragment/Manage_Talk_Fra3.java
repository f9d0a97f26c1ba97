/*
 * Shows one user's month reports as a list loaded from the server 20 at a time, and lets the user
 * open a report or delete one that is still unsubmitted. onResume clears the accumulated list,
 * resets the page to 1, rebuilds the load-more footer and requests page 1. Each page reply (what
 * 2006) is appended to list1, and the adapter is rebuilt over it. The footer button asks for the
 * next page. A delete request (what 2005) is sent from a confirm dialog, and when it succeeds the
 * whole list reloads from page 1.
 */
package com.galdelio.telmerex.fragment;

import android.annotation.SuppressLint;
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

import com.galdelio.telmerex.Desk_Talk_MonthFind_Act;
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

@SuppressLint("ValidFragment")
public class Manage_Talk_Fra3 extends TelmeRexBaseFragment implements AbsListView.OnScrollListener{
	private View view;
	/**
	 * list holds only the latest page, while list1 accumulates every page since the last onResume
	 * and backs both the adapter and the item click positions.
	 */
	private List<NewsView> list=new ArrayList<NewsView>();
	private List<NewsView> list1=new ArrayList<NewsView>();

	private ListView listview; 
	private Manage_Talk_Fra_Adapter manage_talk_fra_Adapter;
	private View loadMoreView;
	private Button loadMoreButton;
	String BiaoShi="3";//列表标识	
	/**
	 * Both scroll fields are written by onScroll and read after a page loads to bring the
	 * previously visible rows back into view.
	 */
	private int visibleLastIndex = 0;   //最后的可视项索引   
	private int visibleItemCount;       // 当前窗口可见项总数  
	/**
	 * 1-based page number sent as "current". onResume sets it to 1 and the footer button adds one
	 * per click.
	 */
	private int current = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.lxlg_manage_talk_fra1, container, false);
		return view;
	}
	
	@Override
	public void initView() {
		listview=(ListView) view.findViewById(R.id.lxlg_manage_talk_fra_listView);
		// initView runs on every onResume, so the previous footer is removed here, before
		// loadMoreView is reassigned below, leaving at most one footer on the list.
		if(listview.getFooterViewsCount()>0){
			listview.removeFooterView(loadMoreView);
		}
		//创建按钮加载样式和功能
		if(getActivity()!=null){
		loadMoreView=getActivity().getLayoutInflater().inflate(R.layout.lxgl_load_more, null);
		loadMoreButton=(Button)loadMoreView.findViewById(R.id.loadMoreButton);
		loadMoreButton.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					// 设置按钮内容为：正在加载...
					loadMoreButton.setText("正在加载...");  
					// 1秒后执行
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							// Only the request is sent here. The new rows are appended later, when
							// the 2006 reply arrives, so this notify and setSelection act on the
							// rows already shown.
							current++;
							Developed();
							manage_talk_fra_Adapter.notifyDataSetChanged();
							// Restores the first visible row: with visibleLastIndex 19 and
							// visibleItemCount 8, the selection is 19 - 8 + 1 = 12.
							listview.setSelection(visibleLastIndex-visibleItemCount+1);
							loadMoreButton.setText("加载更多");  
							} 
						}, 1000);
					};
				}); 
		// 添加底部按钮到listview
		listview.addFooterView(loadMoreView);
		}
	}
	
	//解析返回数据
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2005:
			String alllabelstr1=(String) msg.obj;
			NewsViewResponse newsViewResponse1=gson.fromJson(alllabelstr1, NewsViewResponse.class);
			// A stat of 0 is treated as a successful delete and reloads the list through onResume.
			// Either way the server message is shown with "！" appended.
			if(newsViewResponse1.getStat()==0){
				onResume();
				Toast.makeText(getActivity(), newsViewResponse1.getMsg()+"！", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(getActivity(), newsViewResponse1.getMsg()+"！", Toast.LENGTH_SHORT).show();
			}
			break;
			
		case 2006:
			String alllabelstr=(String) msg.obj;
			NewsViewResponse newsViewResponse=gson.fromJson(alllabelstr, NewsViewResponse.class);
			// A key that prints as "[]" is an empty page, so the end of the data has been reached
			// and the footer button is hidden.
			if(!newsViewResponse.getKey().toString().equals("[]")){
				list=newsViewResponse.getKey();
				list1.addAll(list);
				if(getActivity()!=null){
				// The adapter and both item listeners are recreated for every page, always over
				// the full list1.
				manage_talk_fra_Adapter=new Manage_Talk_Fra_Adapter(getActivity(),list1,handler,BiaoShi);
				listview.setAdapter(manage_talk_fra_Adapter);
				// Page 1 stays scrolled to the top. Later pages return to the rows that were
				// visible before the load.
				if(current>1){
					listview.setSelection(visibleLastIndex-visibleItemCount+1);
				}
				listview.setOnScrollListener(this);
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View arg1,
							int arg2, long arg3) {
						Intent intent =new Intent(getActivity(),Desk_Talk_MonthFind_Act.class);
						intent.putExtra("USER_ID", list1.get(arg2).getUSER_ID());
						intent.putExtra("JOURNAL_ID", list1.get(arg2).getMONTH_REPORT_ID());
						startActivity(intent);
					}
				});
				listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {
						// Only a report whose state is "0" can be deleted. Any other state gets
						// the "already submitted" toast, and the long press is still consumed.
						if(list1.get(arg2).getMONTH_REPORT_STATE().equals("0")){
							DialogSubmit(list1.get(arg2).getCORPORATION_ID(), list1.get(arg2).getUSER_ID(), list1.get(arg2).getMONTH_REPORT_ID());
						}else{
							Toast.makeText(getActivity(), "已提交不能删除！", Toast.LENGTH_SHORT).show();
						}
						return true;
					}
				});
				}
			}else{
				loadMoreButton.setVisibility(View.GONE);//已经加载完就隐藏按钮
				Toast.makeText(getActivity(), "对不起没有更多数据！", Toast.LENGTH_SHORT).show();
			}
			
			break;
		}
		return false;
	}

	//查表
	public void Developed(){
		RequestParams params =new RequestParams();
		params.add("USER_ID", LzUseConstant.TALK_USER_ID);
		params.add("CORPORATION_ID", LzUseConstant.TALK_CORPORATION_ID);
		params.add("current", String.valueOf(current));
		params.add("pageSize", "20");
		// A detached fragment sends nothing, so current can advance with no matching reply.
		if(getActivity()!=null){
		// The logged-in user's own reports use the FindAll action and another user's use Find.
		// Both send the same paging params and expect reply code 2006.
		if(LzUseConstant.TALK_USER_ID.equals(Constants.User_ID)){
		String logUrl = TelmeRexUrl.httpurl+"BulletinAction_bulletinMonthFindAll.action";
		new TelmeRexBaseHandler(logUrl, 0, 2006, handler, getActivity(), params).submit();
		}else{
		String logUrl = TelmeRexUrl.httpurl+"BulletinAction_bulletinMonthFind.action";
		new TelmeRexBaseHandler(logUrl, 0, 2006, handler, getActivity(), params).submit();
		}
		}
	}
	
	
    /**
     * Example: firstVisibleItem 12 with 8 visible rows gives visibleLastIndex 19.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // 当前窗口可见项总数
        this.visibleItemCount = visibleItemCount; 
        // 最后的可视项索引
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
    }
 
    /**
     * lastIndex equals the adapter count, which is the footer's list position. With 20 rows,
     * stopping with row 20 (the footer) as the last visible row only logs "loading...". Loading
     * itself is driven by the button. The adapter is never null here, because this listener is
     * registered only after setAdapter.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
       // 最后一项的索引 
     int itemsLastIndex = manage_talk_fra_Adapter.getCount() - 1;
     // Adapter里面的数据的长度 
     int lastIndex = itemsLastIndex + 1;
     // 判断是否滚动到底部并保证该次是滚动事件  
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                visibleLastIndex == lastIndex) {  
            Log.i("LOADMORE", "loading...");  
        }
    }
	
    /**
     * Cancelling does nothing. Confirming sends the delete with reply code 2005, which
     * handleMessage turns into a reload on success.
     */
    public void DialogSubmit(final String corporationId,final String userId,final String monthReportId){
    	if(getActivity()!=null){
		  new AlertDialog.Builder(getActivity()) 
		   .setTitle("确认删除？") 
		   .setIcon(android.R.drawable.ic_dialog_info) 
		   .setPositiveButton("确定", new DialogInterface.OnClickListener() { 
		    @Override 
		    public void onClick(DialogInterface dialog, int which) { 
		    	RequestParams param=new RequestParams();
		    	param.add("CORPORATION_ID", corporationId);
		    	param.add("USER_ID", userId);
		    	param.add("MONTH_REPORT_ID", monthReportId);
				String logUrl = TelmeRexUrl.httpurl+"BulletinAction_bulletinMonthDelete.action";
				new TelmeRexBaseHandler(logUrl, 0, 2005, handler,getActivity(), param).submit();
		    } 
		   }) 
		   .setNegativeButton("返回", new DialogInterface.OnClickListener() { 
		    @Override 
		    public void onClick(DialogInterface dialog, int which) { 
		    } 
		   }) 
		   .show();
    }
   }
    
	/**
	 * The order matters: clearing list1 and resetting current before Developed keeps a returning
	 * screen from appending page 1 onto the old rows.
	 */
	@Override
	public void onResume() {
		super.onResume();
		list1.clear();
		current=1;
		initView();
		Developed();
	}

}
