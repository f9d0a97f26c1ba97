/*
 * Feeds a list view with one row per NewsView record, filling a shared row layout differently
 * depending on the report title string passed to the constructor. The constructor stores the list,
 * an inflater built from the context, and the title. getCount, getItem and getItemId read straight
 * from the list by position. getView inflates the row only when no recycled view is passed, caches
 * the child views in a Holder stored as the view's tag, then picks a branch by exact equality on
 * the title and copies that record's getters into the row's text views, hiding some views in
 * certain branches. A title that matches no branch falls through to a per-user layout of day,
 * week, month and year figures.
 */
package com.galdelio.telmerex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmerex.response.NewsView;

import java.util.List;

public class MonthlyAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied, so changes the caller makes to this list are seen by later
	 * getCount and getView calls.
	 */
	private List<NewsView> list;
	public Context context;
	/**
	 * Built once from the constructor's context and reused for every row that has to be inflated.
	 */
	private LayoutInflater mInflater;
	/**
	 * Report title that selects the branch in getView. It is compared with equals, so it must be
	 * non-null and match a label exactly; any other value runs the final fallback branch.
	 */
	private String YEJI;

	/**
	 * Nothing is checked here: a null list fails on the first getCount, and a null YEJI fails on
	 * the first getView.
	 */
	public MonthlyAdapter(Context context, List<NewsView> list,String YEJI) {
		this.list = list;
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.YEJI=YEJI;
		System.out.println(YEJI+"yeji");

	}

	@Override
	public int getCount() {
		// Row count is the list size, so an empty list shows no rows.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id stays tied to a record only while the list
		// order does not change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// children are looked up once. A recycled row skips that work by reading the Holder back
		// from its tag.
		if (null == convertView) {
			holder = new Holder();
			// Inflating with a null parent means the list does not apply the root layout
			// parameters from the XML.
			convertView = mInflater.inflate(
					R.layout.lxgl_personal_listview_items, null);
			// Each layout id carries an extra s suffix that the holder field lacks. The layout
			// must contain every one of these ids, or later setText or setVisibility calls on the
			// missing view throw a NullPointerException.
			holder.lxgl_personal_listitem_textView1 = (TextView) convertView
					.findViewById(R.id.lxgl_personal_listitem_textView1s);
			holder.lxgl_personal_listitem_textView2 = (TextView) convertView
					.findViewById(R.id.lxgl_personal_listitem_textView2s);
			holder.lxgl_personal_listitem_textView3 = (TextView) convertView
					.findViewById(R.id.lxgl_personal_listitem_textView3s);
			holder.lxgl_personal_listitem_textView4 = (TextView) convertView
					.findViewById(R.id.lxgl_personal_listitem_textView4s);
			holder.lxgl_personal_listitem_textView5 = (TextView) convertView
					.findViewById(R.id.lxgl_personal_listitem_textView5s);
			holder.lxgl_personal_listitem_textView2_= (TextView) convertView
					.findViewById(R.id.lxgl_personal_listitem_textView2_s);
			holder.lxgl_personal_listitem_textView3_ = (TextView) convertView
					.findViewById(R.id.lxgl_personal_listitem_textView3_s);
			holder.lxgl_personal_listitem_textView4_ = (TextView) convertView
					.findViewById(R.id.lxgl_personal_listitem_textView4_s);
			holder.lxgl_personal_listitem_textView5_ = (TextView) convertView
					.findViewById(R.id.lxgl_personal_listitem_textView5_s);
			holder.lxgl_personal_ll= (LinearLayout) convertView
					.findViewById(R.id.lxgl_personal_lls);
			// Storing the holder in the tag is what lets the recycled path below recover it
			// without any findViewById calls.
			convertView.setTag(holder);
		} else {
			// For a recycled row, any view that the chosen branch does not touch keeps the text
			// and visibility the previous row gave it.
			holder = (Holder) convertView.getTag();
		}
		// Branches are tested top to bottom with exact string equality, and only the first match
		// runs. Each branch decides which getters feed which views.
		if(YEJI.equals("延期数据总览表")){

			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getBIZ_CHANCE_TYPE_NAME());
			// Count and amount share one view, formatted as count(amount元). For example, a count
			// of 4 and a sum of 250 give "4(250元)".
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getOVERTAKE1MONTHCOUNT()+"("+list.get(position).getOVERTAKE1MONTHSUM()+"元)");
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getOVERTAKE3MONTHCOUNT()+"("+list.get(position).getOVERTAKE3MONTHSUM()+"元)");
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getOVERTAKE6MONTHCOUNT()+"("+list.get(position).getOVERTAKE6MONTHSUM()+"元)");
			holder.lxgl_personal_listitem_textView5.setText(list.get(position).getOVERTAKE12MONTHCOUNT()+"("+list.get(position).getOVERTAKE12MONTHSUM()+"元)");

		}else if(YEJI.equals("新增数据总览表")){//BIZ_CHANCE_TYPE_NAME
			// Uses the same day, week, month and year columns as the fallback branch, but the
			// first column holds the type name instead of the user name.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getBIZ_CHANCE_TYPE_NAME());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getDAYDATECOUNT()+"("+list.get(position).getDAYDATESUM()+"元)");
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getWEEKDATECOUNT()+"("+list.get(position).getWEEKDATESUM()+"元)");
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getMONTHDATECOUNT()+"("+list.get(position).getMONTHDATESUM()+"元)");
			holder.lxgl_personal_listitem_textView5.setText(list.get(position).getYEARDATECOUNT()+"("+list.get(position).getYEARDATESUM()+"元)");

		}else if(YEJI.equals("失败数据总览表")){
			// Same mapping as the previous branch; only the title differs, so the data passed in
			// is what separates the two reports.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getBIZ_CHANCE_TYPE_NAME());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getDAYDATECOUNT()+"("+list.get(position).getDAYDATESUM()+"元)");
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getWEEKDATECOUNT()+"("+list.get(position).getWEEKDATESUM()+"元)");
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getMONTHDATECOUNT()+"("+list.get(position).getMONTHDATESUM()+"元)");
			holder.lxgl_personal_listitem_textView5.setText(list.get(position).getYEARDATECOUNT()+"("+list.get(position).getYEARDATESUM()+"元)");
	
		}else if(YEJI.equals("待开发延期数据对比")){
			// Keyed by user name, with the same OVERTAKE 1, 3, 6 and 12 month count and amount
			// pairs as the first branch.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getOVERTAKE1MONTHCOUNT()+"("+list.get(position).getOVERTAKE1MONTHSUM()+"元)");
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getOVERTAKE3MONTHCOUNT()+"("+list.get(position).getOVERTAKE3MONTHSUM()+"元)");
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getOVERTAKE6MONTHCOUNT()+"("+list.get(position).getOVERTAKE6MONTHSUM()+"元)");
			holder.lxgl_personal_listitem_textView5.setText(list.get(position).getOVERTAKE12MONTHCOUNT()+"("+list.get(position).getOVERTAKE12MONTHSUM()+"元)");
	
		}else if(YEJI.equals("有意向延期数据对比")){
			// Same mapping as the previous branch, keyed by user name.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getOVERTAKE1MONTHCOUNT()+"("+list.get(position).getOVERTAKE1MONTHSUM()+"元)");
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getOVERTAKE3MONTHCOUNT()+"("+list.get(position).getOVERTAKE3MONTHSUM()+"元)");
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getOVERTAKE6MONTHCOUNT()+"("+list.get(position).getOVERTAKE6MONTHSUM()+"元)");
			holder.lxgl_personal_listitem_textView5.setText(list.get(position).getOVERTAKE12MONTHCOUNT()+"("+list.get(position).getOVERTAKE12MONTHSUM()+"元)");
	
		}else if(YEJI.equals("已签单延期数据对比")){
			// Same mapping as the previous two branches.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getOVERTAKE1MONTHCOUNT()+"("+list.get(position).getOVERTAKE1MONTHSUM()+"元)");
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getOVERTAKE3MONTHCOUNT()+"("+list.get(position).getOVERTAKE3MONTHSUM()+"元)");
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getOVERTAKE6MONTHCOUNT()+"("+list.get(position).getOVERTAKE6MONTHSUM()+"元)");
			holder.lxgl_personal_listitem_textView5.setText(list.get(position).getOVERTAKE12MONTHCOUNT()+"("+list.get(position).getOVERTAKE12MONTHSUM()+"元)");
	
		}else if(YEJI.equals("月度新增数据表")){
			// This split layout puts counts in textView2 to textView5 and amounts, wrapped as
			// (amount元), in the matching underscore views. For example, a TWOCOUNT of 7 and a
			// TWOSUM of 900 show "7" in textView3 and "(900元)" in textView3_.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getONECOUNT());
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getTWOCOUNT());
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getTHREECOUNT());		
			holder.lxgl_personal_listitem_textView5.setText(list.get(position).getFOURCOUNT());
			holder.lxgl_personal_listitem_textView2_.setText("("+list.get(position).getONEHSUM()+"元)");
			holder.lxgl_personal_listitem_textView3_.setText("("+list.get(position).getTWOSUM()+"元)");
			holder.lxgl_personal_listitem_textView4_.setText("("+list.get(position).getTHREESUM()+"元)");
			holder.lxgl_personal_listitem_textView5_.setText("("+list.get(position).getFOURSUM()+"元)");	
		}else if(YEJI.equals("月度延期数据表")){
			// Only three count and amount pairs are filled. textView5 and textView5_ get no new
			// text, and the lxgl_personal_ll container is set GONE.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getONECOUNT());
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getTWOCOUNT());
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getTHREECOUNT());		
			holder.lxgl_personal_listitem_textView2_.setText("("+list.get(position).getONEHSUM()+"元)");
			holder.lxgl_personal_listitem_textView3_.setText("("+list.get(position).getTWOSUM()+"元)");
			holder.lxgl_personal_listitem_textView4_.setText("("+list.get(position).getTHREESUM()+"元)");
			holder.lxgl_personal_ll.setVisibility(View.GONE);
		}else if(YEJI.equals("月度失败数据表")){
			// Same three-pair mapping and hidden container as the previous branch.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getONECOUNT());
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getTWOCOUNT());
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getTHREECOUNT());		
			holder.lxgl_personal_listitem_textView2_.setText("("+list.get(position).getONEHSUM()+"元)");
			holder.lxgl_personal_listitem_textView3_.setText("("+list.get(position).getTWOSUM()+"元)");
			holder.lxgl_personal_listitem_textView4_.setText("("+list.get(position).getTHREESUM()+"元)");
			holder.lxgl_personal_ll.setVisibility(View.GONE);
		}
		else if(YEJI.equals("月度优秀员工")){
			// All four amount views are hidden, so each column shows a single getter value.
			// textView1 shows ORDER instead of a user name.
			holder.lxgl_personal_listitem_textView5_.setVisibility(View.GONE);
			holder.lxgl_personal_listitem_textView4_.setVisibility(View.GONE);
			holder.lxgl_personal_listitem_textView3_.setVisibility(View.GONE);
			holder.lxgl_personal_listitem_textView2_.setVisibility(View.GONE);
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getORDER());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getDAIKAIFA());
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getYOUYIXIANG());
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getYIQIANDAN());
			holder.lxgl_personal_listitem_textView5.setText(list.get(position).getYISHOUKUAN());
			System.out.println(list.get(position).getYISHOUKUAN()+"月度优秀员工");
		}else if(YEJI.equals("月度勤劳员工")){
			// textView1 holds ORDER, textView2 the user name, and the MONTH count and sum go to
			// separate plain views. The three amount views and lxgl_personal_ll are hidden.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getORDER());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getMONTHCOUNT());
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getMONTHSUM());
			holder.lxgl_personal_listitem_textView4_.setVisibility(View.GONE);
			holder.lxgl_personal_listitem_textView3_.setVisibility(View.GONE);
			holder.lxgl_personal_listitem_textView2_.setVisibility(View.GONE);
			holder.lxgl_personal_ll.setVisibility(View.GONE);
			
		}else if(YEJI.equals("年度新增数据表")){
			// Same split four-pair mapping as the first monthly split branch, used here for the
			// yearly title.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getONECOUNT());
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getTWOCOUNT());
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getTHREECOUNT());		
			holder.lxgl_personal_listitem_textView5.setText(list.get(position).getFOURCOUNT());
			holder.lxgl_personal_listitem_textView2_.setText("("+list.get(position).getONEHSUM()+"元)");
			holder.lxgl_personal_listitem_textView3_.setText("("+list.get(position).getTWOSUM()+"元)");
			holder.lxgl_personal_listitem_textView4_.setText("("+list.get(position).getTHREESUM()+"元)");
			holder.lxgl_personal_listitem_textView5_.setText("("+list.get(position).getFOURSUM()+"元)");	
		}else if(YEJI.equals("年度延期数据表")){
			// Same three-pair mapping as the monthly branches that hide lxgl_personal_ll.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getONECOUNT());
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getTWOCOUNT());
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getTHREECOUNT());		
			holder.lxgl_personal_listitem_textView2_.setText("("+list.get(position).getONEHSUM()+"元)");
			holder.lxgl_personal_listitem_textView3_.setText("("+list.get(position).getTWOSUM()+"元)");
			holder.lxgl_personal_listitem_textView4_.setText("("+list.get(position).getTHREESUM()+"元)");
			holder.lxgl_personal_ll.setVisibility(View.GONE);
		}else if(YEJI.equals("年度失败数据表")){
			// Same three-pair mapping and hidden container as the previous branch.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getONECOUNT());
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getTWOCOUNT());
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getTHREECOUNT());		
			holder.lxgl_personal_listitem_textView2_.setText("("+list.get(position).getONEHSUM()+"元)");
			holder.lxgl_personal_listitem_textView3_.setText("("+list.get(position).getTWOSUM()+"元)");
			holder.lxgl_personal_listitem_textView4_.setText("("+list.get(position).getTHREESUM()+"元)");
			holder.lxgl_personal_ll.setVisibility(View.GONE);
		}else if(YEJI.equals("年度优秀员工")){
			// Same mapping as the monthly ORDER branch. Here the amount views are hidden after the
			// texts are set, which changes nothing because the calls touch different views.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getORDER());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getDAIKAIFA());
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getYOUYIXIANG());
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getYIQIANDAN());
			holder.lxgl_personal_listitem_textView5.setText(list.get(position).getYISHOUKUAN());
			System.out.println(list.get(position).getYISHOUKUAN()+"年度优秀员工");
			holder.lxgl_personal_listitem_textView5_.setVisibility(View.GONE);
			holder.lxgl_personal_listitem_textView4_.setVisibility(View.GONE);
			holder.lxgl_personal_listitem_textView3_.setVisibility(View.GONE);
			holder.lxgl_personal_listitem_textView2_.setVisibility(View.GONE);
		}
		
		else if(YEJI.equals("年度勤劳员工")){
			// Yearly form of the ORDER and user layout, using YEARCOUNT and YEARSUM instead of the
			// month getters.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getORDER());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getYEARCOUNT());
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getYEARSUM());
			holder.lxgl_personal_listitem_textView4_.setVisibility(View.GONE);
			holder.lxgl_personal_listitem_textView3_.setVisibility(View.GONE);
			holder.lxgl_personal_listitem_textView2_.setVisibility(View.GONE);
			holder.lxgl_personal_ll.setVisibility(View.GONE);
		}else{
			// Runs for any title not matched above: the user name first, then day, week, month and
			// year pairs formatted as count(amount元).
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getDAYDATECOUNT()+"("+list.get(position).getDAYDATESUM()+"元)");
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getWEEKDATECOUNT()+"("+list.get(position).getWEEKDATESUM()+"元)");
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getMONTHDATECOUNT()+"("+list.get(position).getMONTHDATESUM()+"元)");
			holder.lxgl_personal_listitem_textView5.setText(list.get(position).getYEARDATECOUNT()+"("+list.get(position).getYEARDATESUM()+"元)");

		}
		// Returns the same view object that was filled, new or recycled, so the list view can pass
		// it back later as convertView.
		return convertView;
	}

	/**
	 * Cache of one row's child views. There is one instance per inflated row, kept in that row's
	 * tag. Fields ending in an underscore hold the parenthesised amounts in the split layouts.
	 */
	class Holder {
		public TextView lxgl_personal_listitem_textView1;
		public TextView lxgl_personal_listitem_textView2;
		public TextView lxgl_personal_listitem_textView3;
		public TextView lxgl_personal_listitem_textView4;
		public TextView lxgl_personal_listitem_textView5;
		public TextView lxgl_personal_listitem_textView2_;
		public TextView lxgl_personal_listitem_textView3_;
		public TextView lxgl_personal_listitem_textView4_;
		public TextView lxgl_personal_listitem_textView5_;
		/**
		 * Container that several branches set GONE. Which children it wraps is fixed by the layout
		 * file.
		 */
		public LinearLayout lxgl_personal_ll;
	}
}
