/*
 * Binds a list of NewsView journal entries to rows in one of three modes chosen by the BiaoShi
 * string given at construction: "1" for daily, "2" for weekly and any other value for monthly. The
 * mode picks which date fields fill the first text view and which state field decides whether the
 * edit action shows. When that state is "0" the edit view is shown and a click opens the matching
 * update screen with the user, report and company ids. A separate text view is shown only when
 * IS_MEND is "1", whatever the mode.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdelio.telmerex.Desk_Talk_DayFind_Update_Act;
import com.galdelio.telmerex.Desk_Talk_MonthFind_Update_Act;
import com.galdelio.telmerex.Desk_Talk_WeekFind_Update_Act;
import com.galdelio.telmerex.R;
import com.telmerex.response.NewsView;

import java.util.List;

//工作日志适配器
public class Manage_Talk_Fra_Adapter extends BaseAdapter {
	private List<NewsView> list;
	private LayoutInflater  mInflater;//视图控制器
	private String BiaoShi;  //日志分类标识("1"代表 日报  "2"代表 周报  其他代表 月报)
	public Context context;
	/**
	 * BiaoShi must be non-null, since getView calls equals on it for every row.
	 */
	public Manage_Talk_Fra_Adapter(Context context,List<NewsView> l,Handler mHandler,String BiaoShi){
		list = l;
		this.context = context;
		this.BiaoShi = BiaoShi;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * position is final so the click listeners created below can capture it.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = mInflater.inflate(R.layout.lxlg_manage_talk_fra_list,
					null);
			// 日志日期
			holder.lxlg_manage_talk_fra_list_textview1 = (TextView) convertView
					.findViewById(R.id.lxlg_manage_talk_fra_list_textview1);
			// 更多日志
			holder.lxlg_manage_talk_fra_list_textview2 = (TextView) convertView
					.findViewById(R.id.lxlg_manage_talk_fra_list_textview2);
			// 手动录入工作日志
			holder.lxlg_manage_talk_fra_list_textview3 = (TextView) convertView
					.findViewById(R.id.lxlg_manage_talk_fra_list_textview3);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Daily rows show JOURNAL_TIME as-is; weekly and monthly rows instead join START_TIME and
		// END_TIME with "~".
		if (BiaoShi.equals("1")) {//日报
			holder.lxlg_manage_talk_fra_list_textview1.setText(list.get(position)
					.getJOURNAL_TIME());
			if (list.get(position).getJOURNAL_STATE().equals("0")) {
				holder.lxlg_manage_talk_fra_list_textview3.setVisibility(View.VISIBLE);
				// A new listener is set on every bind, replacing the one a recycled row held; it
				// looks the entry up by the captured position at click time, so the list must
				// still hold that position when the user clicks.
				holder.lxlg_manage_talk_fra_list_textview3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {//修改的时候需要传递的ID参数
						Intent intent = new Intent(context, Desk_Talk_DayFind_Update_Act.class);
						intent.putExtra("USER_ID", list.get(position).getUSER_ID());//用户ID
						intent.putExtra("JOURNAL_ID", list.get(position).getJOURNAL_ID());//日报ID
						intent.putExtra("CORPORATION_ID", list.get(position).getCORPORATION_ID()); //公司ID
						context.startActivity(intent);
					}
				});
			} else {
				// Visibility is set in both branches so a recycled row never keeps the edit action
				// of its previous entry; a GONE view receives no clicks even though its old
				// listener remains.
				holder.lxlg_manage_talk_fra_list_textview3.setVisibility(View.GONE);
			}
		} else if (BiaoShi.equals("2")) {//周报
			holder.lxlg_manage_talk_fra_list_textview1.setText(list.get(position)
					.getSTART_TIME() + "~" + list.get(position).getEND_TIME());
			if (list.get(position).getWEEKLY_STATE().equals("0")) {
				holder.lxlg_manage_talk_fra_list_textview3.setVisibility(View.VISIBLE);
				holder.lxlg_manage_talk_fra_list_textview3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {//修改的时候需要传递的ID参数
						Intent intent = new Intent(context,Desk_Talk_WeekFind_Update_Act.class);
						intent.putExtra("USER_ID", list.get(position).getUSER_ID());//用户ID
						// The weekly id is sent under the same JOURNAL_ID extra key as the daily
						// branch; the monthly branch does the same with its own id.
						intent.putExtra("JOURNAL_ID", list.get(position).getWEEKLY_ID());//周报ID
						intent.putExtra("CORPORATION_ID", list.get(position).getCORPORATION_ID()); //公司ID
						context.startActivity(intent);
					}
				});
			} else {
				holder.lxlg_manage_talk_fra_list_textview3.setVisibility(View.GONE);
			}
		} else {//月报
			holder.lxlg_manage_talk_fra_list_textview1.setText(list.get(position)
					.getSTART_TIME() + "~" + list.get(position).getEND_TIME());
			// The monthly edit action depends on MONTH_REPORT_STATE, just as the daily and weekly
			// ones depend on JOURNAL_STATE and WEEKLY_STATE.
			if (list.get(position).getMONTH_REPORT_STATE().equals("0")) {
				holder.lxlg_manage_talk_fra_list_textview3.setVisibility(View.VISIBLE);
				holder.lxlg_manage_talk_fra_list_textview3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {//修改的时候需要传递的ID参数
						Intent intent = new Intent(context,Desk_Talk_MonthFind_Update_Act.class);
						intent.putExtra("USER_ID", list.get(position).getUSER_ID());//用户ID
						intent.putExtra("JOURNAL_ID", list.get(position).getMONTH_REPORT_ID());//月报ID
						intent.putExtra("CORPORATION_ID", list.get(position).getCORPORATION_ID()); //公司ID
						context.startActivity(intent);
					}
				});
			} else {
				holder.lxlg_manage_talk_fra_list_textview3.setVisibility(View.GONE);
			}
		}
		// Checked after the mode branch and for every row, so the second view's visibility is
		// always reset on a recycled row.
		if (list.get(position).getIS_MEND().equals("1")) {
			holder.lxlg_manage_talk_fra_list_textview2.setVisibility(View.VISIBLE);
		} else {
			holder.lxlg_manage_talk_fra_list_textview2.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Keeps the row's three text views for reuse through the view tag.
	 */
	class Holder {
		public TextView lxlg_manage_talk_fra_list_textview1; // 日志时间
		public TextView lxlg_manage_talk_fra_list_textview2; // 更多日志
		public TextView lxlg_manage_talk_fra_list_textview3; // 手动录入工作日志
	}
}
