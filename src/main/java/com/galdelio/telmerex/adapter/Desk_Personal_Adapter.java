/*
 * Fills each row of a list with one NewsView record laid out in five text columns. Which fields go
 * in which column is chosen by the report title string given when the adapter is built. The list
 * view calls getCount, getItem and getItemId to size and address rows, and getView to build or
 * refill a row. getView reuses a recycled row view through the Holder kept in its tag, so
 * findViewById runs only once per inflated row. The title never changes after construction, so
 * every row takes the same branch of getView; most branches render a count and an amount as
 * count(amount元), and some hide the fifth column.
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

/**
 * Backs a list view with a fixed list of NewsView rows; no method here adds, removes or reorders
 * records.
 */
public class Desk_Personal_Adapter extends BaseAdapter {
	/**
	 * 本页面的数据集合
	 */
	private List<NewsView> list;
	/**
	 * Built once from the constructor's context and used by getView to inflate each new row
	 * layout.
	 */
	private LayoutInflater mInflater;
	/**
	 * Report title that picks the column mapping in getView. It is set only in the constructor,
	 * and getView calls equals on it, so it must not be null or every row would throw.
	 */
	private String YEJI;
	public Context context;

	/**
	 * Caches the five column views of one inflated row, so a recycled row can be refilled without
	 * searching its view tree again; it is stored as the row view's tag.
	 */
	class Holder {
		/*
		 * 页面的一些控件
		 */
		public TextView lxgl_personal_listitem_textView1, lxgl_personal_listitem_textView2,
				lxgl_personal_listitem_textView3, lxgl_personal_listitem_textView4,
				lxgl_personal_listitem_textView5;

	}

	/**
	 * Keeps the caller's list object itself, not a copy, so getCount and getView see whatever that
	 * list holds when the list view asks for rows.
	 */
	public Desk_Personal_Adapter(Context context, List<NewsView> list, String YEJI) {
		this.list = list;
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.YEJI = YEJI;
		// Writes the title followed by yeji to standard output, for example 月度新增数据表yeji.
		System.out.println(YEJI + "yeji");
	}

	@Override
	public int getCount() {

		// The row count equals the list size, so an empty list shows no rows; the list itself must
		// not be null.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// List.get throws IndexOutOfBoundsException for a position outside zero to size minus one.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so an id belongs to a slot and not to a record: whatever
		// record sits at position 2 reports id 2.
		return position;
	}

	/**
	 * Returns the row view for one position. It reuses convertView when the list view passes a
	 * recycled row, then writes the five column texts chosen by the title.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final Holder holder;
		// 加载布局
		if (convertView == null) {
			// A new row: inflate the layout, look up the five views once, and store the holder as
			// the tag for later reuse.
			holder = new Holder();
			// Inflated with no parent, so the layout is not attached here; the list view attaches
			// the returned view.
			convertView = mInflater.inflate(R.layout.lxgl_personal_listview_item, null);
			/**
			 * 实例化控件
			 */
			holder.lxgl_personal_listitem_textView1 = (TextView) convertView.findViewById(R.id.lxgl_personal_listitem_textView1);
			holder.lxgl_personal_listitem_textView2 = (TextView) convertView.findViewById(R.id.lxgl_personal_listitem_textView2);
			holder.lxgl_personal_listitem_textView3 = (TextView) convertView.findViewById(R.id.lxgl_personal_listitem_textView3);
			holder.lxgl_personal_listitem_textView4 = (TextView) convertView.findViewById(R.id.lxgl_personal_listitem_textView4);
			holder.lxgl_personal_listitem_textView5 = (TextView) convertView.findViewById(R.id.lxgl_personal_listitem_textView5);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder from the first branch. The cast relies on
			// every row view from this adapter having been tagged there.
			holder = (Holder) convertView.getTag();
		}

		// Titles are matched by exact string equality, in this order. A title that matches none
		// falls through to the last branch, which shows the user name with day, week, month and
		// year figures.
		if (YEJI.equals("延期数据总览表")) {
			/**
			 * 写控件的内容
			 */
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getBIZ_CHANCE_TYPE_NAME());
			// Each cell joins a count, an opening bracket, the amount, 元 and a closing bracket: a
			// count of 3 with an amount of 1200 shows 3(1200元). A null from a getter would show as
			// the word null, since string concatenation converts it that way.
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getOVERTAKE1MONTHCOUNT() + "("
					+ list.get(position).getOVERTAKE1MONTHSUM() + "元)");
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getOVERTAKE3MONTHCOUNT() + "("
					+ list.get(position).getOVERTAKE3MONTHSUM() + "元)");
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getOVERTAKE6MONTHCOUNT() + "("
					+ list.get(position).getOVERTAKE6MONTHSUM() + "元)");
			holder.lxgl_personal_listitem_textView5.setText(list.get(position).getOVERTAKE12MONTHCOUNT() + "("
					+ list.get(position).getOVERTAKE12MONTHSUM() + "元)");
		} else if (YEJI.equals("新增数据总览表")) {
			// Same day, week, month and year layout as the fallback branch, but the first column
			// shows getBIZ_CHANCE_TYPE_NAME instead of getUSER_NAME.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getBIZ_CHANCE_TYPE_NAME());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getDAYDATECOUNT() + "("
					+ list.get(position).getDAYDATESUM() + "元)");
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getWEEKDATECOUNT() + "("
					+ list.get(position).getWEEKDATESUM() + "元)");
			holder.lxgl_personal_listitem_textView4.setText(
					list.get(position).getMONTHDATECOUNT() + "(" + list.get(position).getMONTHDATESUM() + "元)");
			holder.lxgl_personal_listitem_textView5
					.setText(list.get(position).getYEARDATECOUNT() + "(" + list.get(position).getYEARDATESUM() + "元)");
		} else if (YEJI.equals("失败数据总览表")) {
			// Identical to the branch above; the two titles share one column mapping.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getBIZ_CHANCE_TYPE_NAME());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getDAYDATECOUNT() + "("
					+ list.get(position).getDAYDATESUM() + "元)");
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getWEEKDATECOUNT() + "("
					+ list.get(position).getWEEKDATESUM() + "元)");
			holder.lxgl_personal_listitem_textView4.setText(
					list.get(position).getMONTHDATECOUNT() + "(" + list.get(position).getMONTHDATESUM() + "元)");
			holder.lxgl_personal_listitem_textView5
					.setText(list.get(position).getYEARDATECOUNT() + "(" + list.get(position).getYEARDATESUM() + "元)");
		} else if (YEJI.equals("待开发延期数据对比")) {
			// The three comparison titles from here show one row per user with the 1, 3, 6 and 12
			// month OVERTAKE figures. This matches the first branch except for the first column.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getOVERTAKE1MONTHCOUNT() + "("
					+ list.get(position).getOVERTAKE1MONTHSUM() + "元)");
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getOVERTAKE3MONTHCOUNT() + "("
					+ list.get(position).getOVERTAKE3MONTHSUM() + "元)");
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getOVERTAKE6MONTHCOUNT() + "("
					+ list.get(position).getOVERTAKE6MONTHSUM() + "元)");
			holder.lxgl_personal_listitem_textView5.setText(list.get(position).getOVERTAKE12MONTHCOUNT() + "("
					+ list.get(position).getOVERTAKE12MONTHSUM() + "元)");
		} else if (YEJI.equals("有意向延期数据对比")) {
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getOVERTAKE1MONTHCOUNT() + "("
					+ list.get(position).getOVERTAKE1MONTHSUM() + "元)");
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getOVERTAKE3MONTHCOUNT() + "("
					+ list.get(position).getOVERTAKE3MONTHSUM() + "元)");
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getOVERTAKE6MONTHCOUNT() + "("
					+ list.get(position).getOVERTAKE6MONTHSUM() + "元)");
			holder.lxgl_personal_listitem_textView5.setText(list.get(position).getOVERTAKE12MONTHCOUNT() + "("
					+ list.get(position).getOVERTAKE12MONTHSUM() + "元)");
		} else if (YEJI.equals("已签单延期数据对比")) {
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getOVERTAKE1MONTHCOUNT() + "("
					+ list.get(position).getOVERTAKE1MONTHSUM() + "元)");
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getOVERTAKE3MONTHCOUNT() + "("
					+ list.get(position).getOVERTAKE3MONTHSUM() + "元)");
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getOVERTAKE6MONTHCOUNT() + "("
					+ list.get(position).getOVERTAKE6MONTHSUM() + "元)");
			holder.lxgl_personal_listitem_textView5.setText(list.get(position).getOVERTAKE12MONTHCOUNT() + "("
					+ list.get(position).getOVERTAKE12MONTHSUM() + "元)");
		} else if (YEJI.equals("月度新增数据表")) {
			// Four numbered count and amount pairs, ONE to FOUR. The amount for the first pair
			// comes from getONEHSUM.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView2
					.setText(list.get(position).getONECOUNT() + "(" + list.get(position).getONEHSUM() + "元)");
			holder.lxgl_personal_listitem_textView3
					.setText(list.get(position).getTWOCOUNT() + "(" + list.get(position).getTWOSUM() + "元)");
			holder.lxgl_personal_listitem_textView4
					.setText(list.get(position).getTHREECOUNT() + "(" + list.get(position).getTHREESUM() + "元)");
			holder.lxgl_personal_listitem_textView5
					.setText(list.get(position).getFOURCOUNT() + "(" + list.get(position).getFOURSUM() + "元)");
		} else if (YEJI.equals("月度延期数据表")) {
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView2
					.setText(list.get(position).getONECOUNT() + "(" + list.get(position).getONEHSUM() + "元)");
			holder.lxgl_personal_listitem_textView3
					.setText(list.get(position).getTWOCOUNT() + "(" + list.get(position).getTWOSUM() + "元)");
			holder.lxgl_personal_listitem_textView4
					.setText(list.get(position).getTHREECOUNT() + "(" + list.get(position).getTHREESUM() + "元)");
			// Only three pairs here, so the fifth column is hidden with GONE, which also removes
			// its space from the row layout. No branch sets it visible again, which works only
			// because one adapter always uses one title.
			holder.lxgl_personal_listitem_textView5.setVisibility(View.GONE);
		} else if (YEJI.equals("月度失败数据表")) {
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView2
					.setText(list.get(position).getONECOUNT() + "(" + list.get(position).getONEHSUM() + "元)");
			holder.lxgl_personal_listitem_textView3
					.setText(list.get(position).getTWOCOUNT() + "(" + list.get(position).getTWOSUM() + "元)");
			holder.lxgl_personal_listitem_textView4
					.setText(list.get(position).getTHREECOUNT() + "(" + list.get(position).getTHREESUM() + "元)");

			holder.lxgl_personal_listitem_textView5.setVisibility(View.GONE);
		} else if (YEJI.equals("月度优秀员工")) {
			// The ranking columns come straight from the record's getters, with no count(amount)
			// formatting: getORDER, then getDAIKAIFA, getYOUYIXIANG, getYIQIANDAN and
			// getYISHOUKUAN.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getORDER());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getDAIKAIFA());
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getYOUYIXIANG());
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getYIQIANDAN());
			holder.lxgl_personal_listitem_textView5.setText(list.get(position).getYISHOUKUAN());
		} else if (YEJI.equals("月度勤劳员工")) {

			// Order, user name, then the monthly count and amount in separate columns, with the
			// fifth column hidden.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getORDER());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getMONTHCOUNT());
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getMONTHSUM());
			holder.lxgl_personal_listitem_textView5.setVisibility(View.GONE);
		} else if (YEJI.equals("年度新增数据表")) {
			// The yearly tables reuse the monthly ONE to FOUR mapping; only the title differs.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView2
					.setText(list.get(position).getONECOUNT() + "(" + list.get(position).getONEHSUM() + "元)");
			holder.lxgl_personal_listitem_textView3
					.setText(list.get(position).getTWOCOUNT() + "(" + list.get(position).getTWOSUM() + "元)");
			holder.lxgl_personal_listitem_textView4
					.setText(list.get(position).getTHREECOUNT() + "(" + list.get(position).getTHREESUM() + "元)");
			holder.lxgl_personal_listitem_textView5
					.setText(list.get(position).getFOURCOUNT() + "(" + list.get(position).getFOURSUM() + "元)");
		} else if (YEJI.equals("年度延期数据表")) {
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView2
					.setText(list.get(position).getONECOUNT() + "(" + list.get(position).getONEHSUM() + "元)");
			holder.lxgl_personal_listitem_textView3
					.setText(list.get(position).getTWOCOUNT() + "(" + list.get(position).getTWOSUM() + "元)");
			holder.lxgl_personal_listitem_textView4
					.setText(list.get(position).getTHREECOUNT() + "(" + list.get(position).getTHREESUM() + "元)");
			// Three pairs, so the fifth column is hidden as in the monthly variant.
			holder.lxgl_personal_listitem_textView5.setVisibility(View.GONE);
		} else if (YEJI.equals("年度失败数据表")) {
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView2
					.setText(list.get(position).getONECOUNT() + "(" + list.get(position).getONEHSUM() + "元)");
			holder.lxgl_personal_listitem_textView3
					.setText(list.get(position).getTWOCOUNT() + "(" + list.get(position).getTWOSUM() + "元)");
			holder.lxgl_personal_listitem_textView4
					.setText(list.get(position).getTHREECOUNT() + "(" + list.get(position).getTHREESUM() + "元)");
			holder.lxgl_personal_listitem_textView5.setVisibility(View.GONE);
		} else if (YEJI.equals("年度优秀员工")) {
			// Same five ranking columns as the monthly ranking branch.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getORDER());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getDAIKAIFA());
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getYOUYIXIANG());
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getYIQIANDAN());
			holder.lxgl_personal_listitem_textView5.setText(list.get(position).getYISHOUKUAN());
		} else if (YEJI.equals("年度勤劳员工")) {

			// Like the monthly variant, but it uses getYEARCOUNT and getYEARSUM.
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getORDER());
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getUSER_NAME());
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getYEARCOUNT());
			holder.lxgl_personal_listitem_textView4.setText(list.get(position).getYEARSUM());
			holder.lxgl_personal_listitem_textView5.setVisibility(View.GONE);
		} else {
			/**
			 * 写控件的内容
			 */
			holder.lxgl_personal_listitem_textView1.setText(list.get(position).getUSER_NAME());
			// Fallback for any unmatched title, including a misspelled one, so an unknown title
			// still fills all five columns rather than leaving them blank.
			holder.lxgl_personal_listitem_textView2.setText(list.get(position).getDAYDATECOUNT() + "("
					+ list.get(position).getDAYDATESUM() + "元)");
			holder.lxgl_personal_listitem_textView3.setText(list.get(position).getWEEKDATECOUNT() + "("
					+ list.get(position).getWEEKDATESUM() + "元)");
			holder.lxgl_personal_listitem_textView4.setText(
					list.get(position).getMONTHDATECOUNT() + "(" + list.get(position).getMONTHDATESUM() + "元)");
			holder.lxgl_personal_listitem_textView5
					.setText(list.get(position).getYEARDATECOUNT() + "(" + list.get(position).getYEARDATESUM() + "元)");
		}

		// The same view is handed back whether newly inflated or recycled, now holding this
		// position's texts.
		return convertView;
	}
}
