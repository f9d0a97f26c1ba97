/*
 * Feeds a ListView with one row per NewsView, inflating a single row layout and caching its eight
 * TextView lookups in a Holder stored as the row's tag, so recycled rows skip findViewById. Text
 * is written only when the YEJI string given to the constructor equals "拜访信息总览表". In that case the
 * first four fields show day, week, month and year visit counts followed by "次", and the last four
 * show the matching hours followed by "小时". For any other YEJI value a recycled row keeps whatever
 * text it showed before.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdelio.telmerex.R;
import com.telmerex.response.NewsView;

import java.util.List;

public class Desk_Personal_Adapter1 extends BaseAdapter {
	
	private List<NewsView> list;
	public  Context context;
	private LayoutInflater mInflater;
	/**
	 * Picks which fields getView fills. It must be non-null, since getView calls equals on it for
	 * every row.
	 */
	private String YEJI;

	public Desk_Personal_Adapter1(Context context,List<NewsView> list,String YEJI) {
		this.list = list;
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.YEJI=YEJI;
	}


	@Override
	public int getCount() {
		// The list is kept by reference, not copied, so a null list fails here and caller edits
		// show after the adapter is refreshed.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids are not stable across list changes.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			// Inflated with a null parent, so the root's layout params from XML are not applied
			// against the ListView.
			convertView = mInflater.inflate(R.layout.lxgl_personal_listview_item1, null);
     		
     		holder.lxgl_personal_listitem_textView1=(TextView) convertView.findViewById(R.id.lxgl_personal_listitem1_textView1);
			holder.lxgl_personal_listitem_textView2=(TextView) convertView.findViewById(R.id.lxgl_personal_listitem1_textView2);
			holder.lxgl_personal_listitem_textView3=(TextView) convertView.findViewById(R.id.lxgl_personal_listitem1_textView3);
			holder.lxgl_personal_listitem_textView4=(TextView) convertView.findViewById(R.id.lxgl_personal_listitem1_textView4);
			holder.lxgl_personal_listitem_textView5=(TextView) convertView.findViewById(R.id.lxgl_personal_listitem1_textView5);
			holder.lxgl_personal_listitem_textView6=(TextView) convertView.findViewById(R.id.lxgl_personal_listitem1_textView6);
			holder.lxgl_personal_listitem_textView7=(TextView) convertView.findViewById(R.id.lxgl_personal_listitem1_textView7);
	 		holder.lxgl_personal_listitem_textView8=(TextView) convertView.findViewById(R.id.lxgl_personal_listitem1_textView8);
		
			// The tag links the view to its Holder; the else branch relies on every view passed
			// back to it having been made here.
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Exact, case-sensitive match. For example, a NewsView with DAYVISITCOUNT 3 and
		// DAYVISITSUM 1.5 shows "3次" and "1.5小时" in the first and fifth fields.
		if(YEJI.equals("拜访信息总览表")){
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getDAYVISITCOUNT()+"次"); // 日拜访次数	
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getWEEKVISITCOUNT()+"次"); // 周拜访次数	
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getMONTHVISITCOUNT()+"次"); // 月拜访次数	
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getYEARVISITCOUNT()+"次"); // 年拜访次数	
			holder.lxgl_personal_listitem_textView5.setText(list.get(position).getDAYVISITSUM()+"小时"); // 日拜访工时	
			holder.lxgl_personal_listitem_textView6.setText(list.get(position).getWEEKVISITSUM()+"小时"); // 周拜访工时	
			holder.lxgl_personal_listitem_textView7.setText(list.get(position).getMONTHVISITSUM()+"小时"); // 月拜访工时	
			holder.lxgl_personal_listitem_textView8.setText(list.get(position).getYEARVISITSUM()+"小时"); // 年拜访工时	
			
		}
		
		return convertView;
	}

	/**
	 * Its field order matches the data order in getView: counts in fields 1 to 4, hours in fields
	 * 5 to 8.
	 */
	class Holder {
	      		// 拜访信息总览表
      		
      		public TextView lxgl_personal_listitem_textView1;
      		public TextView lxgl_personal_listitem_textView2;
      		public TextView lxgl_personal_listitem_textView3;
      		public TextView lxgl_personal_listitem_textView4;
      		public TextView lxgl_personal_listitem_textView5;
      		public TextView lxgl_personal_listitem_textView6;
      		public TextView lxgl_personal_listitem_textView7;
      		public TextView lxgl_personal_listitem_textView8;
      		
      		
	}

}
