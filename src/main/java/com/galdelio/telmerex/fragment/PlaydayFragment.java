/*
 * Shows and edits a company's weekly working hours, one weekday at a time. On view creation and on
 * every resume it requests the saved schedule, and handleMessage parses the reply into per-day
 * time strings, a work/rest state and a day label, then fills the shared time views with Monday's
 * values. Tapping a day row toggles that day's selection flag and shows its times or a rest panel.
 * The rest toggle and the four time pickers write to every day whose flag marks it selected. In
 * edit mode the button's second press turns the working days into one string and posts it.
 */
package com.galdelio.telmerex.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.galdelio.telmerex.R;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.telmerex.response.BackUserIDResponse;
import com.telmerex.response.LogResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.Calendar;
import java.util.List;

/****
 * 排班设置页面
 */
public class PlaydayFragment extends TelmeRexBaseFragment {

	/**
	 * Root of the inflated layout. initView looks up every child view from it, so onCreateView
	 * must have run before initView.
	 */
	private View inflate;
	/**
	 * Rows for Monday through Sunday, in order. Each row's click handler selects that day and
	 * redraws the shared time panel with its values.
	 */
	private RelativeLayout rl_playday_1;
	private RelativeLayout rl_playday_2;
	private RelativeLayout rl_playday_3;
	private RelativeLayout rl_playday_4;
	private RelativeLayout rl_playday_5;
	private RelativeLayout rl_playday_6;
	private RelativeLayout rl_playday_7;
	/**
	 * Shown with the time rows on a working day and hidden on a rest day. It has no click
	 * listener.
	 */
	private RelativeLayout rl_playday_8;
	/**
	 * Heading that names the day whose times are currently shown.
	 */
	private TextView tv_playday3;
	private TextView tv_playday4;
	private TextView tv_playday5;
	/**
	 * The AM start, AM end, PM start and PM end views are one set shared by all seven days.
	 * onClick rewrites their text from the selected day's fields, and each time picker writes back
	 * into the day fields.
	 */
	private TextView tv_playday5_1;
	private TextView tv_playday6;
	private TextView tv_playday7;
	private TextView tv_playday7_1;
	private TextView tv_playday8;
	/**
	 * Toggles the selected days between work and rest. It is visible only while edit mode is on.
	 */
	private TextView tv_playday_xiujia;
	/**
	 * ll_playday_1 holds the morning times and ll_playday_2 the afternoon times. ll_playday_3 is
	 * the rest panel that replaces both on a rest day.
	 */
	private LinearLayout ll_playday_1;
	private LinearLayout ll_playday_2;
	private LinearLayout ll_playday_3;
	/**
	 * Edit-mode button. initView shows it only for two values of Constants.LEVER.
	 */
	private Button btn_playday3;
	/**
	 * Odd-numbered images are the selection markers: iv_playday_1 marks Monday, iv_playday_3
	 * Tuesday, and so on up to iv_playday_13 for Sunday.
	 */
	private ImageView iv_playday_1;
	private ImageView iv_playday_3;
	private ImageView iv_playday_5;
	private ImageView iv_playday_7;
	private ImageView iv_playday_9;
	private ImageView iv_playday_11;
	private ImageView iv_playday_13;
	/**
	 * Even-numbered images are only looked up in initView. Nothing in this class changes them
	 * afterwards.
	 */
	private ImageView iv_playday_2;
	private ImageView iv_playday_4;
	private ImageView iv_playday_6;
	private ImageView iv_playday_8;
	private ImageView iv_playday_10;
	private ImageView iv_playday_12;
	private ImageView iv_playday_14;
	/**
	 * Edit-mode flag. true means not editing, so the time views are disabled. Each press of
	 * btn_playday3 flips it.
	 */
	private boolean switchs = true;
	/**
	 * Monday's selection flag: true means Monday is selected. Monday starts selected, which
	 * matches iv_playday_1 being made visible in initView.
	 */
	private boolean switchs1 = true;
	/**
	 * For Tuesday to Sunday the meaning is reversed: false means selected. All start true, so only
	 * Monday is selected at first. Flags change only when their own row is tapped, so several days
	 * can be selected at once.
	 */
	private boolean switchs2 = true;
	private boolean switchs3 = true;
	private boolean switchs4 = true;
	private boolean switchs5 = true;
	private boolean switchs6 = true;
	private boolean switchs7 = true;
	/**
	 * true means a working day. handleMessage sets these from weekState, and the rest toggle flips
	 * them. Before data arrives they are false, so the first toggle turns a day into a working
	 * day.
	 */
	private boolean xiujia1;
	private boolean xiujia2;
	private boolean xiujia3;
	private boolean xiujia4;
	private boolean xiujia5;
	private boolean xiujia6;
	private boolean xiujia7;
	
	/**
	 * Day labels taken from the WEEK value of the server reply. They begin each day's entry in the
	 * submitted string.
	 */
	private String week1;
	private String week2;
	private String week3;
	private String week4;
	private String week5;
	private String week6;
	private String week7;

	/**
	 * Each time holds "H:mm" text, or "请选择" as the unset marker, which it starts as. weekState
	 * is "0" for a working day and "1" for rest; null counts as rest everywhere it is tested.
	 */
	private String STARTAM1 = "请选择";
	private String ENDAM1 = "请选择";
	private String STARTPM1 = "请选择";
	private String ENDPM1 = "请选择";
	private String weekState1;
	private String STARTAM2 = "请选择";
	private String ENDAM2 = "请选择";
	private String STARTPM2 = "请选择";
	private String ENDPM2 = "请选择";
	private String weekState2;
	private String STARTAM3 = "请选择";
	private String ENDAM3 = "请选择";
	private String STARTPM3 = "请选择";
	private String ENDPM3 = "请选择";
	private String weekState3;
	private String STARTAM4 = "请选择";
	private String ENDAM4 = "请选择";
	private String STARTPM4 = "请选择";
	private String ENDPM4 = "请选择";
	private String weekState4;
	private String STARTAM5 = "请选择";
	private String ENDAM5 = "请选择";
	private String STARTPM5 = "请选择";
	private String ENDPM5 = "请选择";
	private String weekState5;
	private String STARTAM6 = "请选择";
	private String ENDAM6 = "请选择";
	private String STARTPM6 = "请选择";
	private String ENDPM6 = "请选择";
	private String weekState6;
	private String STARTAM7 = "请选择";
	private String ENDAM7 = "请选择";
	private String STARTPM7 = "请选择";
	private String ENDPM7 = "请选择";
	private String weekState7;

	/**
	 * Serialised schedule built by the button's second press and sent as WORKTIME by sendMessage.
	 */
	private String sbbs;


	/**
	 * 创建视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// attachToRoot is false because the fragment returns the view itself, and the framework
		// adds it to the container.
		inflate = inflater.inflate(R.layout.lxgl_playday_fragment, container,false);
		return inflate;
	}
	
	/**
	 * 给视图设置相应的逻辑操作
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// initView has to run before setDate, because the reply handler writes into the views that
		// initView looks up.
		initView();
		setDate();
	}
	
	/**
	 * 重新回到页面时自动刷新数据
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Re-fetches so the screen matches the server after returning. On first display both
		// onViewCreated and onResume run, so two requests go out.
		setDate();
	}

	/**
	 * Builds the query URL with only CORPORATION_ID as a parameter. The reply comes back through
	 * handler to handleMessage under code 3023.
	 */
	private void setDate() {
		//新设置排班的查询
		String stringbuilder = new StringBuilder().append(TelmeRexUrl.httpurl)
				.append("WorkTimeAction_getWeekContrailTime.action?CORPORATION_ID=")
				.append(Constants.CORPORATION_ID).toString();
		// 3023 is the msg.what value that handleMessage matches to parse this reply. No request
		// parameters are passed, because the ID is already in the URL.
		TelmeRexBaseHandler shaiBaochehandler = new TelmeRexBaseHandler(stringbuilder, 1,
				3023, handler, getActivity(),null);
		shaiBaochehandler.submit();
	}

	/**
	 * 初始化视图
	 */
	@Override
	public void initView() {
		// Looks up all views, then puts the panel in its starting state: Monday selected, time
		// views read-only, rest toggle hidden.
		super.initView();
		rl_playday_1 = (RelativeLayout) inflate.findViewById(R.id.rl_playday_1);
		rl_playday_2 = (RelativeLayout) inflate.findViewById(R.id.rl_playday_2);
		rl_playday_3 = (RelativeLayout) inflate.findViewById(R.id.rl_playday_3);
		rl_playday_4 = (RelativeLayout) inflate.findViewById(R.id.rl_playday_4);
		rl_playday_5 = (RelativeLayout) inflate.findViewById(R.id.rl_playday_5);
		rl_playday_6 = (RelativeLayout) inflate.findViewById(R.id.rl_playday_6);
		rl_playday_7 = (RelativeLayout) inflate.findViewById(R.id.rl_playday_7);
		rl_playday_8 = (RelativeLayout) inflate.findViewById(R.id.rl_playday_8);
		iv_playday_1 = (ImageView) inflate.findViewById(R.id.iv_playday_1);
		iv_playday_2 = (ImageView) inflate.findViewById(R.id.iv_playday_2);
		iv_playday_3 = (ImageView) inflate.findViewById(R.id.iv_playday_3);
		iv_playday_4 = (ImageView) inflate.findViewById(R.id.iv_playday_4);
		iv_playday_5 = (ImageView) inflate.findViewById(R.id.iv_playday_5);
		iv_playday_6 = (ImageView) inflate.findViewById(R.id.iv_playday_6);
		iv_playday_7 = (ImageView) inflate.findViewById(R.id.iv_playday_7);
		iv_playday_8 = (ImageView) inflate.findViewById(R.id.iv_playday_8);
		iv_playday_9 = (ImageView) inflate.findViewById(R.id.iv_playday_9);
		iv_playday_10 = (ImageView) inflate.findViewById(R.id.iv_playday_10);
		iv_playday_11 = (ImageView) inflate.findViewById(R.id.iv_playday_11);
		iv_playday_12 = (ImageView) inflate.findViewById(R.id.iv_playday_12);
		iv_playday_13 = (ImageView) inflate.findViewById(R.id.iv_playday_13);
		iv_playday_14 = (ImageView) inflate.findViewById(R.id.iv_playday_14);
		tv_playday3 = (TextView) inflate.findViewById(R.id.tv_playday3);
		tv_playday4 = (TextView) inflate.findViewById(R.id.tv_playday4);
		tv_playday5 = (TextView) inflate.findViewById(R.id.tv_playday5);
		tv_playday5_1 = (TextView) inflate.findViewById(R.id.tv_playday5_1);
		tv_playday6 = (TextView) inflate.findViewById(R.id.tv_playday6);
		tv_playday7 = (TextView) inflate.findViewById(R.id.tv_playday7);
		tv_playday7_1 = (TextView) inflate.findViewById(R.id.tv_playday7_1);
		tv_playday8 = (TextView) inflate.findViewById(R.id.tv_playday8);
		tv_playday_xiujia = (TextView) inflate.findViewById(R.id.tv_playday_xiujia);
		ll_playday_1 = (LinearLayout) inflate.findViewById(R.id.ll_playday_1);
		ll_playday_2 = (LinearLayout) inflate.findViewById(R.id.ll_playday_2);
		ll_playday_3 = (LinearLayout) inflate.findViewById(R.id.ll_playday_3);
		btn_playday3 = (Button) inflate.findViewById(R.id.btn_playday3);

		// rl_playday_8 and the heading and label views get no listener, so taps on them do
		// nothing.
		rl_playday_1.setOnClickListener(this);
		rl_playday_2.setOnClickListener(this);
		rl_playday_3.setOnClickListener(this);
		rl_playday_4.setOnClickListener(this);
		rl_playday_5.setOnClickListener(this);
		rl_playday_6.setOnClickListener(this);
		rl_playday_7.setOnClickListener(this);
		btn_playday3.setOnClickListener(this);
		tv_playday5.setOnClickListener(this);
		tv_playday5_1.setOnClickListener(this);
		tv_playday7.setOnClickListener(this);
		tv_playday7_1.setOnClickListener(this);
		tv_playday_xiujia.setOnClickListener(this);

		// Clears every day marker first, so the only marker left showing is Monday's, set visible
		// below.
		iv_playday_1.setVisibility(View.GONE);
		iv_playday_3.setVisibility(View.GONE);
		iv_playday_5.setVisibility(View.GONE);
		iv_playday_7.setVisibility(View.GONE);
		iv_playday_9.setVisibility(View.GONE);
		iv_playday_11.setVisibility(View.GONE);
		iv_playday_13.setVisibility(View.GONE);
		ll_playday_3.setVisibility(View.GONE);
		tv_playday_xiujia.setVisibility(View.GONE);
		ll_playday_3.setVisibility(View.GONE);
		// Time views stay disabled until the edit button's first press enables them, so a tap
		// outside edit mode opens no picker.
		tv_playday5.setEnabled(false);
		tv_playday5_1.setEnabled(false);
		tv_playday7.setEnabled(false);
		tv_playday7_1.setEnabled(false);
		// Matches the initially selected day. The time texts stay "请选择" until the server reply
		// fills them.
		tv_playday3.setText("星期一上班时间为：");
		iv_playday_1.setVisibility(View.VISIBLE);
		
		// The edit button is visible only when LEVER is "999" or "50". For any other value the
		// schedule is read-only.
		if (Constants.LEVER.equals("999")) {
			btn_playday3.setVisibility(View.VISIBLE);
		}else {
			btn_playday3.setVisibility(View.GONE);
			if (Constants.LEVER.equals("50")) {
				btn_playday3.setVisibility(View.VISIBLE);
			}else {
				btn_playday3.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * One handler for every registered view, dispatched by id. Day rows change selection and
	 * redraw the shared panel, the time views open pickers, and the edit button toggles edit mode
	 * and submits on its second press.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Runs the work/rest switch for each selected day in turn. Because the panel is shared,
		// when several days are selected the last one handled decides what the panel shows.
		case R.id.tv_playday_xiujia://只能设置周一到周日的设置是否是休息
			//周一
			if (switchs1) {
				// A working day becomes a rest day. Its stored times are kept, but the rest panel
				// hides them and the submit step skips the day.
				if (xiujia1 == true) {
					ll_playday_1.setVisibility(View.GONE);
					ll_playday_2.setVisibility(View.GONE);
					ll_playday_3.setVisibility(View.VISIBLE);
					rl_playday_8.setVisibility(View.GONE);
					tv_playday8.setText("休假");
					tv_playday_xiujia.setText("上班");
					xiujia1 = false;
					// 表示休假
					weekState1 = "1";
				} else {
					// A rest day becomes a working day, and all four times go back to "请选择". Every
					// time must be picked again before that half can be submitted.
					ll_playday_1.setVisibility(View.VISIBLE);
					ll_playday_2.setVisibility(View.VISIBLE);
					ll_playday_3.setVisibility(View.GONE);
					rl_playday_8.setVisibility(View.VISIBLE);
					tv_playday_xiujia.setText("休假");
					xiujia1 = true;
					// 表示上班
					weekState1 = "0";
					STARTAM1 = "请选择";
					tv_playday5.setText(STARTAM1);
					ENDAM1 = "请选择";
					tv_playday5_1.setText(ENDAM1);
					STARTPM1 = "请选择";
					tv_playday7.setText(STARTPM1);
					ENDPM1 = "请选择";
					tv_playday7_1.setText(ENDPM1);
				}

			}
			//周二
			if (switchs2 == false) {
				if (xiujia2 == true) {
					ll_playday_1.setVisibility(View.GONE);
					ll_playday_2.setVisibility(View.GONE);
					ll_playday_3.setVisibility(View.VISIBLE);
					rl_playday_8.setVisibility(View.GONE);
					tv_playday8.setText("休假");
					tv_playday_xiujia.setText("上班");
					xiujia2 = false;
					// 表示休假
					weekState2 = "1";
				} else {
					ll_playday_1.setVisibility(View.VISIBLE);
					ll_playday_2.setVisibility(View.VISIBLE);
					ll_playday_3.setVisibility(View.GONE);
					rl_playday_8.setVisibility(View.VISIBLE);
					tv_playday_xiujia.setText("休假");
					xiujia2 = true;
					// 表示上班
					weekState2 = "0";
					STARTAM2 = "请选择";
					tv_playday5.setText(STARTAM2);
					ENDAM2 = "请选择";
					tv_playday5_1.setText(ENDAM2);
					STARTPM2 = "请选择";
					tv_playday7.setText(STARTPM2);
					ENDPM2 = "请选择";
					tv_playday7_1.setText(ENDPM2);
				}

			}
			//周三
			if (switchs3 == false) {
				if (xiujia3 == true) {
					ll_playday_1.setVisibility(View.GONE);
					ll_playday_2.setVisibility(View.GONE);
					ll_playday_3.setVisibility(View.VISIBLE);
					rl_playday_8.setVisibility(View.GONE);
					tv_playday8.setText("休假");
					tv_playday_xiujia.setText("上班");
					xiujia3 = false;
					// 表示休假
					weekState3 = "1";
				} else {
					ll_playday_1.setVisibility(View.VISIBLE);
					ll_playday_2.setVisibility(View.VISIBLE);
					ll_playday_3.setVisibility(View.GONE);
					rl_playday_8.setVisibility(View.VISIBLE);
					tv_playday_xiujia.setText("休假");
					xiujia3 = true;
					// 表示上班
					weekState3 = "0";
					STARTAM3 = "请选择";
					tv_playday5.setText(STARTAM3);
					ENDAM3 = "请选择";
					tv_playday5_1.setText(ENDAM3);
					STARTPM3 = "请选择";
					tv_playday7.setText(STARTPM3);
					ENDPM3 = "请选择";
					tv_playday7_1.setText(ENDPM3);
				}

			}
			//周四
			if (switchs4 == false) {
				if (xiujia4 == true) {
					ll_playday_1.setVisibility(View.GONE);
					ll_playday_2.setVisibility(View.GONE);
					ll_playday_3.setVisibility(View.VISIBLE);
					rl_playday_8.setVisibility(View.GONE);
					tv_playday8.setText("休假");
					tv_playday_xiujia.setText("上班");
					xiujia4 = false;
					// 表示休假
					weekState4 = "1";
				} else {
					ll_playday_1.setVisibility(View.VISIBLE);
					ll_playday_2.setVisibility(View.VISIBLE);
					ll_playday_3.setVisibility(View.GONE);
					rl_playday_8.setVisibility(View.VISIBLE);
					tv_playday_xiujia.setText("休假");
					xiujia4 = true;
					// 表示上班
					weekState4 = "0";
					STARTAM4 = "请选择";
					tv_playday5.setText(STARTAM4);
					ENDAM4 = "请选择";
					tv_playday5_1.setText(ENDAM4);
					STARTPM4 = "请选择";
					tv_playday7.setText(STARTPM4);
					ENDPM4 = "请选择";
					tv_playday7_1.setText(ENDPM4);
				}

			}
			//周五
			if (switchs5 == false) {
				if (xiujia5 == true) {
					ll_playday_1.setVisibility(View.GONE);
					ll_playday_2.setVisibility(View.GONE);
					ll_playday_3.setVisibility(View.VISIBLE);
					rl_playday_8.setVisibility(View.GONE);
					tv_playday8.setText("休假");
					tv_playday_xiujia.setText("上班");
					xiujia5 = false;
					// 表示休假
					weekState5 = "1";
				} else {
					ll_playday_1.setVisibility(View.VISIBLE);
					ll_playday_2.setVisibility(View.VISIBLE);
					ll_playday_3.setVisibility(View.GONE);
					rl_playday_8.setVisibility(View.VISIBLE);
					tv_playday_xiujia.setText("休假");
					xiujia5 = true;
					// 表示上班
					weekState5 = "0";
					STARTAM5 = "请选择";
					tv_playday5.setText(STARTAM5);
					ENDAM5 = "请选择";
					tv_playday5_1.setText(ENDAM5);
					STARTPM5 = "请选择";
					tv_playday7.setText(STARTPM5);
					ENDPM5 = "请选择";
					tv_playday7_1.setText(ENDPM5);
				}

			}
			//周六
			if (switchs6 == false) {
				if (xiujia6 == true) {
					ll_playday_1.setVisibility(View.GONE);
					ll_playday_2.setVisibility(View.GONE);
					ll_playday_3.setVisibility(View.VISIBLE);
					rl_playday_8.setVisibility(View.GONE);
					tv_playday8.setText("休假");
					tv_playday_xiujia.setText("上班");
					xiujia6 = false;
					// 表示休假
					weekState6 = "1";
				} else {
					ll_playday_1.setVisibility(View.VISIBLE);
					ll_playday_2.setVisibility(View.VISIBLE);
					ll_playday_3.setVisibility(View.GONE);
					rl_playday_8.setVisibility(View.VISIBLE);
					tv_playday_xiujia.setText("休假");
					xiujia6 = true;
					// 表示上班
					weekState6 = "0";
					STARTAM6 = "请选择";
					tv_playday5.setText(STARTAM6);
					ENDAM6 = "请选择";
					tv_playday5_1.setText(ENDAM6);
					STARTPM6 = "请选择";
					tv_playday7.setText(STARTPM6);
					ENDPM6 = "请选择";
					tv_playday7_1.setText(ENDPM6);
				}

			}
			//周日
			if (switchs7 == false) {
				if (xiujia7 == true) {
					ll_playday_1.setVisibility(View.GONE);
					ll_playday_2.setVisibility(View.GONE);
					ll_playday_3.setVisibility(View.VISIBLE);
					rl_playday_8.setVisibility(View.GONE);
					tv_playday8.setText("休假");
					tv_playday_xiujia.setText("上班");
					xiujia7 = false;
					// 表示休假
					weekState7 = "1";
				} else {
					ll_playday_1.setVisibility(View.VISIBLE);
					ll_playday_2.setVisibility(View.VISIBLE);
					ll_playday_3.setVisibility(View.GONE);
					rl_playday_8.setVisibility(View.VISIBLE);
					tv_playday_xiujia.setText("休假");
					xiujia7 = true;
					// 表示上班
					weekState7 = "0";
					STARTAM7 = "请选择";
					tv_playday5.setText(STARTAM7);
					ENDAM7 = "请选择";
					tv_playday5_1.setText(ENDAM7);
					STARTPM7 = "请选择";
					tv_playday7.setText(STARTPM7);
					ENDPM7 = "请选择";
					tv_playday7_1.setText(ENDPM7);
				}
			}
			break;
		// Tapping a row flips only that day's flag. The other days keep their selection, and the
		// panel is then redrawn from this day's fields whether it ended up selected or not.
		case R.id.rl_playday_1: // iv_playday_1 周一的相关显示及参数设置
			// Monday is selected when true, so a tap while it is true deselects it and hides its
			// marker.
			if (switchs1) {
				iv_playday_1.setVisibility(View.GONE);
				switchs1 = false;
			} else {
				iv_playday_1.setVisibility(View.VISIBLE);
				switchs1 = true;
			}
			// 上班日：根据实际情况显示上下班时间选择
			if ("0".equals(weekState1)) {
				// The time fields start as "请选择" and are never set to null in this class. In
				// practice this branch shows the row unless a null came from the server reply.
				if (STARTAM1 == null) {
					ll_playday_1.setVisibility(View.GONE);
				} else {
					ll_playday_1.setVisibility(View.VISIBLE);
				}
				if (STARTPM1 == null) {
					ll_playday_2.setVisibility(View.GONE);
				} else {
					ll_playday_2.setVisibility(View.VISIBLE);
				}
				ll_playday_3.setVisibility(View.GONE);
				rl_playday_8.setVisibility(View.VISIBLE);
				tv_playday_xiujia.setText("休假");
			} else {
				// Rest layout: both time rows hidden, the rest panel shown, and the toggle
				// labelled to switch back to work.
				ll_playday_1.setVisibility(View.GONE);
				ll_playday_2.setVisibility(View.GONE);
				ll_playday_3.setVisibility(View.VISIBLE);
				rl_playday_8.setVisibility(View.GONE);
				tv_playday8.setText("休假");
				tv_playday_xiujia.setText("上班");
			}
			// 将上下班时间写在TextView上显示在页面上
			tv_playday3.setText("星期一上班时间为：");
			// The text is refreshed even on a rest day, so the hidden views still hold this day's
			// values if the day is switched to work.
			tv_playday5.setText(STARTAM1);
			tv_playday5_1.setText(ENDAM1);
			tv_playday7.setText(STARTPM1);
			tv_playday7_1.setText(ENDPM1);
			break;
		// Tuesday: a tap while the flag is true selects the day and shows iv_playday_3. The rest
		// follows the Monday case with Tuesday's fields.
		case R.id.rl_playday_2:// iv_playday_3 周二的相关显示及参数设置
			if (switchs2) {
				iv_playday_3.setVisibility(View.VISIBLE);
				switchs2 = false;
			} else {
				iv_playday_3.setVisibility(View.GONE);
				switchs2 = true;
			}
			if ("0".equals(weekState2)) {
				if (STARTAM2 == null) {
					ll_playday_1.setVisibility(View.GONE);
				} else {
					ll_playday_1.setVisibility(View.VISIBLE);
				}
				if (STARTPM2 == null) {
					ll_playday_2.setVisibility(View.GONE);
				} else {
					ll_playday_2.setVisibility(View.VISIBLE);
				}
				ll_playday_3.setVisibility(View.GONE);
				rl_playday_8.setVisibility(View.VISIBLE);
				tv_playday_xiujia.setText("休假");
			} else {
				ll_playday_1.setVisibility(View.GONE);
				ll_playday_2.setVisibility(View.GONE);
				ll_playday_3.setVisibility(View.VISIBLE);
				rl_playday_8.setVisibility(View.GONE);
				tv_playday8.setText("休假");
				tv_playday_xiujia.setText("上班");
			}
			tv_playday3.setText("星期二上班时间为：");
			tv_playday5.setText(STARTAM2);
			tv_playday5_1.setText(ENDAM2);
			tv_playday7.setText(STARTPM2);
			tv_playday7_1.setText(ENDPM2);
			break;
		// Wednesday, handled the same way with marker iv_playday_5.
		case R.id.rl_playday_3:// iv_playday_5 周三的相关显示及参数设置
			if (switchs3) {
				iv_playday_5.setVisibility(View.VISIBLE);
				switchs3 = false;
			} else {
				iv_playday_5.setVisibility(View.GONE);
				switchs3 = true;
			}
			if ("0".equals(weekState3)) {
				if (STARTAM3 == null) {
					ll_playday_1.setVisibility(View.GONE);
				} else {
					ll_playday_1.setVisibility(View.VISIBLE);
				}
				if (STARTPM3 == null) {
					ll_playday_2.setVisibility(View.GONE);
				} else {
					ll_playday_2.setVisibility(View.VISIBLE);
				}
				ll_playday_3.setVisibility(View.GONE);
				rl_playday_8.setVisibility(View.VISIBLE);
				tv_playday_xiujia.setText("休假");
			} else {
				ll_playday_1.setVisibility(View.GONE);
				ll_playday_2.setVisibility(View.GONE);
				ll_playday_3.setVisibility(View.VISIBLE);
				rl_playday_8.setVisibility(View.GONE);
				tv_playday8.setText("休假");
				tv_playday_xiujia.setText("上班");
			}
			tv_playday3.setText("星期三上班时间为：");
			tv_playday5.setText(STARTAM3);
			tv_playday5_1.setText(ENDAM3);
			tv_playday7.setText(STARTPM3);
			tv_playday7_1.setText(ENDPM3);
			break;
		// Thursday, handled the same way with marker iv_playday_7.
		case R.id.rl_playday_4:// iv_playday_7 周四的相关显示及参数设置
			if (switchs4) {
				iv_playday_7.setVisibility(View.VISIBLE);
				switchs4 = false;
			} else {
				iv_playday_7.setVisibility(View.GONE);
				switchs4 = true;
			}
			if ("0".equals(weekState4)) {
				if (STARTAM4 == null) {
					ll_playday_1.setVisibility(View.GONE);
				} else {
					ll_playday_1.setVisibility(View.VISIBLE);
				}
				if (STARTPM4 == null) {
					ll_playday_2.setVisibility(View.GONE);
				} else {
					ll_playday_2.setVisibility(View.VISIBLE);
				}
				ll_playday_3.setVisibility(View.GONE);
				rl_playday_8.setVisibility(View.VISIBLE);
				tv_playday_xiujia.setText("休假");
			} else {
				ll_playday_1.setVisibility(View.GONE);
				ll_playday_2.setVisibility(View.GONE);
				ll_playday_3.setVisibility(View.VISIBLE);
				rl_playday_8.setVisibility(View.GONE);
				tv_playday8.setText("休假");
				tv_playday_xiujia.setText("上班");
			}
			tv_playday3.setText("星期四上班时间为：");
			tv_playday5.setText(STARTAM4);
			tv_playday5_1.setText(ENDAM4);
			tv_playday7.setText(STARTPM4);
			tv_playday7_1.setText(ENDPM4);
			break;
		// Friday, handled the same way with marker iv_playday_9.
		case R.id.rl_playday_5:// iv_playday_9 周五的相关显示及参数设置
			if (switchs5) {
				iv_playday_9.setVisibility(View.VISIBLE);
				switchs5 = false;
			} else {
				iv_playday_9.setVisibility(View.GONE);
				switchs5 = true;
			}
			if ("0".equals(weekState5)) {
				if (STARTAM5 == null) {
					ll_playday_1.setVisibility(View.GONE);
				} else {
					ll_playday_1.setVisibility(View.VISIBLE);
				}
				if (STARTPM5 == null) {
					ll_playday_2.setVisibility(View.GONE);
				} else {
					ll_playday_2.setVisibility(View.VISIBLE);
				}
				ll_playday_3.setVisibility(View.GONE);
				rl_playday_8.setVisibility(View.VISIBLE);
				tv_playday_xiujia.setText("休假");
			} else {
				ll_playday_1.setVisibility(View.GONE);
				ll_playday_2.setVisibility(View.GONE);
				ll_playday_3.setVisibility(View.VISIBLE);
				rl_playday_8.setVisibility(View.GONE);
				tv_playday8.setText("休假");
				tv_playday_xiujia.setText("上班");
			}
			tv_playday3.setText("星期五上班时间为：");
			tv_playday5.setText(STARTAM5);
			tv_playday5_1.setText(ENDAM5);
			tv_playday7.setText(STARTPM5);
			tv_playday7_1.setText(ENDPM5);
			break;
		// Saturday, handled the same way with marker iv_playday_11.
		case R.id.rl_playday_6:// iv_playday_11 周六的相关显示及参数设置
			if (switchs6) {
				iv_playday_11.setVisibility(View.VISIBLE);
				switchs6 = false;
			} else {
				iv_playday_11.setVisibility(View.GONE);
				switchs6 = true;
			}
			tv_playday3.setText("星期六上班时间为：");
			if ("0".equals(weekState6)) {
				if (STARTAM6 == null) {
					ll_playday_1.setVisibility(View.GONE);
				} else {
					ll_playday_1.setVisibility(View.VISIBLE);
				}
				if (STARTPM6 == null) {
					ll_playday_2.setVisibility(View.GONE);
				} else {
					ll_playday_2.setVisibility(View.VISIBLE);
				}
				ll_playday_3.setVisibility(View.GONE);
				rl_playday_8.setVisibility(View.VISIBLE);
				tv_playday_xiujia.setText("休假");
			} else {
				ll_playday_1.setVisibility(View.GONE);
				ll_playday_2.setVisibility(View.GONE);
				ll_playday_3.setVisibility(View.VISIBLE);
				rl_playday_8.setVisibility(View.GONE);
				tv_playday8.setText("休假");
				tv_playday_xiujia.setText("上班");
			}
			// Replaces whatever label the branch above set, so on Saturday the rest label always
			// reads "周六休假".
			tv_playday8.setText("周六休假");
			tv_playday5.setText(STARTAM6);
			tv_playday5_1.setText(ENDAM6);
			tv_playday7.setText(STARTPM6);
			tv_playday7_1.setText(ENDPM6);
			break;
		// Sunday, handled the same way with marker iv_playday_13.
		case R.id.rl_playday_7:// iv_playday_13 周日的相关显示及参数设置
			if (switchs7) {
				iv_playday_13.setVisibility(View.VISIBLE);
				switchs7 = false;
			} else {
				iv_playday_13.setVisibility(View.GONE);
				switchs7 = true;
			}
			tv_playday3.setText("星期日上班时间为：");
			if ("0".equals(weekState7)) {
				if (STARTAM7 == null) {
					ll_playday_1.setVisibility(View.GONE);
				} else {
					ll_playday_1.setVisibility(View.VISIBLE);
				}
				if (STARTPM7 == null) {
					ll_playday_2.setVisibility(View.GONE);
				} else {
					ll_playday_2.setVisibility(View.VISIBLE);
				}
				ll_playday_3.setVisibility(View.GONE);
				rl_playday_8.setVisibility(View.VISIBLE);
				tv_playday_xiujia.setText("休假");
			} else {
				ll_playday_1.setVisibility(View.GONE);
				ll_playday_2.setVisibility(View.GONE);
				ll_playday_3.setVisibility(View.VISIBLE);
				rl_playday_8.setVisibility(View.GONE);
				tv_playday8.setText("休假");
				tv_playday_xiujia.setText("上班");
			}
			// Replaces the branch's label, so on Sunday the rest label always reads "周日休假".
			tv_playday8.setText("周日休假");
			tv_playday5.setText(STARTAM7);
			tv_playday5_1.setText(ENDAM7);
			tv_playday7.setText(STARTPM7);
			tv_playday7_1.setText(ENDPM7);
			break;
		// Each time view passes itself to its picker, which writes the chosen text back into it
		// and into the matching field of every selected day.
		case R.id.tv_playday5:// 设置上班时间
			setStartAmTime(tv_playday5);
			break;
		case R.id.tv_playday5_1:// 设置下班时间
			setEndAmTime(tv_playday5_1);
			break;
		case R.id.tv_playday7:// 设置上班时间
			setStartPmTime(tv_playday7);
			break;
		case R.id.tv_playday7_1:// 设置下班时间
			setEndPmTime(tv_playday7_1);
			break;
		// The first press enters edit mode. The second press leaves it, then serialises and
		// submits the schedule.
		case R.id.btn_playday3:
			// switchs is true while not editing, so this branch is the first press.
			if (switchs) {
				btn_playday3.setText("完成");
				tv_playday5.setEnabled(true);
				tv_playday5_1.setEnabled(true);
				tv_playday7.setEnabled(true);
				tv_playday7_1.setEnabled(true);
				tv_playday_xiujia.setVisibility(View.VISIBLE);// 休假的按钮也显示出来了
				switchs = false;
			} else {
				// Second press: the inputs are locked again before the working days are collected.
				btn_playday3.setText("管理");
				tv_playday5.setEnabled(false);
				tv_playday5_1.setEnabled(false);
				tv_playday7.setEnabled(false);
				tv_playday7_1.setEnabled(false);
				tv_playday_xiujia.setVisibility(View.GONE);
				switchs = true;
				// For each day with state "0", a complete morning appends "label：start-end;" and a
				// complete afternoon appends "start-end、". If only the afternoon is complete, just
				// "label：" comes before it, and if only the morning is complete, just "、" follows
				// it. Example: Monday 8:30-12:00 and 13:30-18:00, Tuesday mornings only 9:00-11:30
				// gives "1：8:30-12:00;13:30-18:00、2：9:00-11:30;、".
				StringBuilder sb = new StringBuilder();
				// 只拼接上班日（状态为 0）的上下班时间
				if ("0".equals(weekState1)) {
					// A half counts as set only when both its start and end differ from "请选择". A
					// day with neither half set adds nothing at all.
					if (STARTAM1.equals("请选择") || ENDAM1.equals("请选择")) {
						if (STARTPM1.equals("请选择") || ENDPM1.equals("请选择")) {
						} else {
							// The afternoon is complete but the morning is not, so only the label
							// is written here and the afternoon times follow below.
							sb.append(week1).append("：");
						}
					} else {
						// The morning is complete. Label, morning range and ";" are written in one
						// step.
						sb.append(week1).append("：").append(STARTAM1).append("-")
								.append(ENDAM1).append(";");
					}
					// The afternoon is incomplete. A "、" still closes the entry when the morning
					// was written, so every day's entry ends with that separator.
					if (STARTPM1.equals("请选择") || ENDPM1.equals("请选择")) {
						if (STARTAM1.equals("请选择") || ENDAM1.equals("请选择")) {
						} else {
							sb.append("、");
						}
					} else {
						// The afternoon is complete. Its range and the closing "、" are written
						// whether or not the morning was.
						sb.append(STARTPM1).append("-").append(ENDPM1)
								.append("、");
					}
				}
				// Tuesday to Sunday repeat the same steps with their own fields, always in weekday
				// order.
				if ("0".equals(weekState2)) {
					if (STARTAM2.equals("请选择") || ENDAM2.equals("请选择")) {
						if (STARTPM2.equals("请选择") || ENDPM2.equals("请选择")) {
						} else {
							sb.append(week2).append("：");
						}
					} else {
						sb.append(week2).append("：").append(STARTAM2).append("-")
								.append(ENDAM2).append(";");
					}
					if (STARTPM2.equals("请选择") || ENDPM2.equals("请选择")) {
						if (STARTAM2.equals("请选择") || ENDAM2.equals("请选择")) {
						} else {
							sb.append("、");
						}
					} else {
						sb.append(STARTPM2).append("-").append(ENDPM2)
								.append("、");
					}

				}
				if ("0".equals(weekState3)) {
					if (STARTAM3.equals("请选择") || ENDAM3.equals("请选择")) {
						if (STARTPM3.equals("请选择") || ENDPM3.equals("请选择")) {
						} else {
							sb.append(week3).append("：");
						}
					} else {
						sb.append(week3).append("：").append(STARTAM3).append("-")
								.append(ENDAM3).append(";");
					}
					if (STARTPM3.equals("请选择") || ENDPM3.equals("请选择")) {
						if (STARTAM3.equals("请选择") || ENDAM3.equals("请选择")) {
						} else {
							sb.append("、");
						}
					} else {
						sb.append(STARTPM3).append("-").append(ENDPM3)
								.append("、");
					}

				}
				if ("0".equals(weekState4)) {
					if (STARTAM4.equals("请选择") || ENDAM4.equals("请选择")) {
						if (STARTPM4.equals("请选择") || ENDPM4.equals("请选择")) {
						} else {
							sb.append(week4).append("：");
						}
					} else {
						sb.append(week4).append("：").append(STARTAM4).append("-")
								.append(ENDAM4).append(";");
					}
					if (STARTPM4.equals("请选择") || ENDPM4.equals("请选择")) {
						if (STARTAM4.equals("请选择") || ENDAM4.equals("请选择")) {
						} else {
							sb.append("、");
						}
					} else {
						sb.append(STARTPM4).append("-").append(ENDPM4)
								.append("、");
					}

				}
				if ("0".equals(weekState5)) {
					if (STARTAM5.equals("请选择") || ENDAM5.equals("请选择")) {
						if (STARTPM5.equals("请选择") || ENDPM5.equals("请选择")) {
						} else {
							sb.append(week5).append("：");
						}
					} else {
						sb.append(week5).append("：").append(STARTAM5).append("-")
								.append(ENDAM5).append(";");
					}
					if (STARTPM5.equals("请选择") || ENDPM5.equals("请选择")) {
						if (STARTAM5.equals("请选择") || ENDAM5.equals("请选择")) {
						} else {
							sb.append("、");
						}
					} else {
						sb.append(STARTPM5).append("-").append(ENDPM5)
								.append("、");
					}

				}
				if ("0".equals(weekState6)) {
					if (STARTAM6.equals("请选择") || ENDAM6.equals("请选择")) {
						if (STARTPM6.equals("请选择") || ENDPM6.equals("请选择")) {
						} else {
							sb.append(week6).append("：");
						}
					} else {
						sb.append(week6).append("：").append(STARTAM6).append("-")
								.append(ENDAM6).append(";");
					}
					if (STARTPM6.equals("请选择") || ENDPM6.equals("请选择")) {
						if (STARTAM6.equals("请选择") || ENDAM6.equals("请选择")) {
						} else {
							sb.append("、");
						}
					} else {
						sb.append(STARTPM6).append("-").append(ENDPM6)
								.append("、");
					}

				}
				if ("0".equals(weekState7)) {
					if (STARTAM7.equals("请选择") || ENDAM7.equals("请选择")) {
						if (STARTPM7.equals("请选择") || ENDPM7.equals("请选择")) {
						} else {
							sb.append(week7).append("：");
						}
					} else {
						sb.append(week7).append("：").append(STARTAM7).append("-")
								.append(ENDAM7).append(";");
					}
					if (STARTPM7.equals("请选择") || ENDPM7.equals("请选择")) {
						if (STARTAM7.equals("请选择") || ENDAM7.equals("请选择")) {
						} else {
							sb.append("、");
						}
					} else {
						sb.append(STARTPM7).append("-").append(ENDPM7)
								.append("、");
					}
				}
				String trim = sb.toString();
				// When no working day has a complete half, nothing is sent and no message is
				// shown.
				if (trim.length() == 0) {
				} else {
					// 去掉末尾的分隔符
					sbbs = trim.substring(0, trim.length() - 1);
					// 通过 接口方式将数据提交到 服务端
					sendMessage();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 提交排班信息
	 */
	private void sendMessage() {
		//新设置排班的提交
		String stringbuilder = new StringBuilder().append(TelmeRexUrl.httpurl)
				.append("WorkTimeAction_setCorporationWorkTime.action").toString();
		// Posts the company id and the serialised schedule. The reply arrives in handleMessage as
		// code 3024.
		RequestParams params = new RequestParams();
		params.put("CORPORATION_ID", Constants.CORPORATION_ID);
		params.put("WORKTIME", sbbs);
		// Unlike the query in setDate, this call passes a parameter set, which carries the data.
		TelmeRexBaseHandler shaiBaochehandler = new TelmeRexBaseHandler(stringbuilder, 0,
				3024, handler, getActivity(), params);
		shaiBaochehandler.submit();
	}

	// 上午的下班时间
	private void setEndAmTime(final TextView v) {
		// Opens a 24-hour time picker for the morning end time. On confirm it writes the chosen
		// time to ENDAM of every selected day and to the passed view. This picker applies no range
		// check.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = View.inflate(getActivity(), R.layout.date_time_dialog2,null);
		final TimePicker timePicker = (TimePicker) view
				.findViewById(R.id.time_picker2);
		builder.setView(view);
		// The picker starts at the current hour and minute of the device clock.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
		builder.setTitle("选取下班时间");
		builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				StringBuffer sb = new StringBuffer();
				// The minute is zero-padded below 10 and the hour is never padded: 9 h 5 min gives
				// "9:05", and 14 h 30 min gives "14:30".
				if (timePicker.getCurrentMinute() < 10) {
					String s = "0" + timePicker.getCurrentMinute();
					sb.append(timePicker.getCurrentHour()).append(":").append(s);
				}else {
					sb.append(timePicker.getCurrentHour()).append(":").append(timePicker.getCurrentMinute());
				}
				// Monday is written when its flag is true, and the other days when theirs are
				// false, which matches the selection rule used by the row clicks.
				if (switchs1 == true) {
					ENDAM1 = sb.toString();
				}
				if (switchs2 == false) {
					ENDAM2 = sb.toString();
				}
				if (switchs3 == false) {
					ENDAM3 = sb.toString();
				}
				if (switchs4 == false) {
					ENDAM4 = sb.toString();
				}
				if (switchs5 == false) {
					ENDAM5 = sb.toString();
				}
				if (switchs6 == false) {
					ENDAM6 = sb.toString();
				}
				if (switchs7 == false) {
					ENDAM7 = sb.toString();
				}
				// The view shown is the shared one, so it shows the last value written no matter
				// how many days received it.
				v.setText(sb);
				v.requestFocus();
				dialog.cancel();
			}
		});
		Dialog dialog = builder.create();
		dialog.show();
	}

	// 上午的上班时间
	private void setStartAmTime(final TextView v) {
		// Same picker as setEndAmTime, for the morning start time, but it only accepts an hour
		// before 12.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = View.inflate(getActivity(), R.layout.date_time_dialog2,null);
		final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker2);
		builder.setView(view);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
		builder.setTitle("选取上班时间");
		builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				StringBuffer sb = new StringBuffer();
				if (timePicker.getCurrentMinute() < 10) {
					String s = "0" + timePicker.getCurrentMinute();
					// An hour of 12 or later shows a toast and stores "请选择" instead. For example,
					// 12:15 leaves the morning start unset, so the submit step drops that day's
					// morning.
					if (timePicker.getCurrentHour() < 12) {
						sb.append(timePicker.getCurrentHour()).append(":").append(s);
					}else {
						TelmeRexToastUtils.showShortText(getActivity(), "上午上班时间不得在十二点后");
						sb.append("请选择");
					}
				}else {
					if (timePicker.getCurrentHour() < 12) {
						sb.append(timePicker.getCurrentHour()).append(":").append(timePicker.getCurrentMinute());
					}
					else {
						TelmeRexToastUtils.showShortText(getActivity(), "上午上班时间不得在十二点后");
						sb.append("请选择");
					}
				}

				// Every selected day gets the same value, including the "请选择" reset after a
				// rejected hour.
				if (switchs1 == true) {
					STARTAM1 = sb.toString();
				}
				if (switchs2 == false) {
					STARTAM2 = sb.toString();
				}
				if (switchs3 == false) {
					STARTAM3 = sb.toString();
				}
				if (switchs4 == false) {
					STARTAM4 = sb.toString();
				}
				if (switchs5 == false) {
					STARTAM5 = sb.toString();
				}
				if (switchs6 == false) {
					STARTAM6 = sb.toString();
				}
				if (switchs7 == false) {
					STARTAM7 = sb.toString();
				}
				v.setText(sb);
				v.requestFocus();
				dialog.cancel();
			}
		});
		Dialog dialog = builder.create();
		dialog.show();
	}

	// 下午下班时间
	private void setEndPmTime(final TextView v) {
		// Picker for the afternoon end time. Like the morning end, it accepts any hour.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = View.inflate(getActivity(), R.layout.date_time_dialog2,null);
		final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker2);
		builder.setView(view);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
		builder.setTitle("选取下班时间");
		builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				StringBuffer sb = new StringBuffer();
				// Same formatting as the other pickers: 18 h 0 min gives "18:00", and 7 h 8 min
				// gives "7:08".
				if (timePicker.getCurrentMinute() < 10) {
					String s = "0" + timePicker.getCurrentMinute();
					sb.append(timePicker.getCurrentHour()).append(":").append(s);
				}else {
					sb.append(timePicker.getCurrentHour()).append(":").append(timePicker.getCurrentMinute());
				}
				// The value is written to ENDPM of every selected day.
				if (switchs1 == true) {
					ENDPM1 = sb.toString();
				}
				if (switchs2 == false) {
					ENDPM2 = sb.toString();
				}
				if (switchs3 == false) {
					ENDPM3 = sb.toString();
				}
				if (switchs4 == false) {
					ENDPM4 = sb.toString();
				}
				if (switchs5 == false) {
					ENDPM5 = sb.toString();
				}
				if (switchs6 == false) {
					ENDPM6 = sb.toString();
				}
				if (switchs7 == false) {
					ENDPM7 = sb.toString();
				}
				v.setText(sb);
				v.requestFocus();
				dialog.cancel();
			}
		});
		Dialog dialog = builder.create();
		dialog.show();
	}

	// 下午上班时间
	private void setStartPmTime(final TextView v) {
		// Picker for the afternoon start time. The hour must be 12 or later.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = View.inflate(getActivity(), R.layout.date_time_dialog2,null);
		final TimePicker timePicker = (TimePicker) view
				.findViewById(R.id.time_picker2);
		builder.setView(view);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
		builder.setTitle("选取上班时间");
		builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				StringBuffer sb = new StringBuffer();
				if (timePicker.getCurrentMinute() < 10) {
					String s = "0" + timePicker.getCurrentMinute();
					// Before 12 the picker rejects the choice with a toast and resets the field to
					// "请选择". For example, 11:50 is refused, while 12:00 is stored as "12:00".
					if (timePicker.getCurrentHour() >= 12) {
						sb.append(timePicker.getCurrentHour()).append(":").append(s);
					}else {
						TelmeRexToastUtils.showShortText(getActivity(), "下午上班时间不得在十二点之前");
						sb.append("请选择");
					}
				}else {
					if (timePicker.getCurrentHour() >= 12) {
						sb.append(timePicker.getCurrentHour()).append(":").append(timePicker.getCurrentMinute());
					}
					else {
						TelmeRexToastUtils.showShortText(getActivity(), "下午上班时间不得在十二点之前");
						sb.append("请选择");
					}
				}

				// The accepted or reset value goes to STARTPM of every selected day.
				if (switchs1 == true) {
					STARTPM1 = sb.toString();
				}
				if (switchs2 == false) {
					STARTPM2 = sb.toString();
				}
				if (switchs3 == false) {
					STARTPM3 = sb.toString();
				}
				if (switchs4 == false) {
					STARTPM4 = sb.toString();
				}
				if (switchs5 == false) {
					STARTPM5 = sb.toString();
				}
				if (switchs6 == false) {
					STARTPM6 = sb.toString();
				}
				if (switchs7 == false) {
					STARTPM7 = sb.toString();
				}
				v.setText(sb);
				v.requestFocus();
				dialog.cancel();
			}
		});
		Dialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Receives the replies to both requests, keyed by the codes given to TelmeRexBaseHandler.
	 * msg.obj holds the reply body as a JSON string.
	 */
	@Override
	public boolean handleMessage(Message msg) {

		switch (msg.what) {
		// Reply to the schedule query started by setDate.
		case 3023:
			String gson = (String) msg.obj;
			// Uses the inherited gson field. The local String of the same name holds the raw body.
			BackUserIDResponse response = this.gson.fromJson(gson,
					BackUserIDResponse.class);
			// Stat 0 means the query succeeded. Any other stat shows the server's message and
			// changes nothing.
			switch (response.getStat()) {
			case 0:
				// Each entry holds one weekday, matched by WEEK "1" to "7". An entry with any
				// other WEEK value is ignored, and a day with no entry keeps its current fields.
				List<LogResponse> listresponse = response.getKey();
				if (listresponse != null) {
					for (int i = 0; i < listresponse.size(); i++) {
						if (listresponse.get(i).getWEEK().equals("1")) {
							// "0" from the server means no time for that slot. The field then
							// keeps its previous value, which is "请选择" on the first load.
							if (listresponse.get(i).getAMSTART().equals("0")) {
								ll_playday_1.setVisibility(View.GONE);
							} else {
								STARTAM1 = listresponse.get(i).getAMSTART();
							}
							// Only Monday also hides a row for a "0" end time. The other days just
							// skip the assignment. The visibility set in this loop is overridden
							// after the loop anyway.
							if (listresponse.get(i).getAMSTOP().equals("0")) {
								ll_playday_1.setVisibility(View.GONE);
							} else {
								ENDAM1 = listresponse.get(i).getAMSTOP();
							}
							if (listresponse.get(i).getPMSTART().equals("0")) {
								ll_playday_2.setVisibility(View.GONE);
							} else {
								STARTPM1 = listresponse.get(i).getPMSTART();
							}
							if (listresponse.get(i).getPMSTOP().equals("0")) {
								ll_playday_2.setVisibility(View.GONE);
							} else {
								ENDPM1 = listresponse.get(i).getPMSTOP();
							}
							// STATE becomes the day's weekState ("0" for work), and WEEK is kept
							// as the day's label for submission.
							weekState1 = listresponse.get(i).getSTATE();
							week1 = listresponse.get(i).getWEEK();
						} else if (listresponse.get(i).getWEEK().equals("2")) {
							if (listresponse.get(i).getAMSTART().equals("0")) {
								ll_playday_1.setVisibility(View.GONE);
							} else {
								STARTAM2 = listresponse.get(i).getAMSTART();
							}
							if (!listresponse.get(i).getAMSTOP().equals("0")) {
								ENDAM2 = listresponse.get(i).getAMSTOP();
							}
							if (listresponse.get(i).getPMSTART().equals("0")) {
								ll_playday_2.setVisibility(View.GONE);
							} else {
								STARTPM2 = listresponse.get(i).getPMSTART();
							}
							if (!listresponse.get(i).getPMSTOP().equals("0")) {
								ENDPM2 = listresponse.get(i).getPMSTOP();
							}
							weekState2 = listresponse.get(i).getSTATE();
							week2 = listresponse.get(i).getWEEK();
						} else if (listresponse.get(i).getWEEK().equals("3")) {
							if (listresponse.get(i).getAMSTART().equals("0")) {
								ll_playday_1.setVisibility(View.GONE);
							} else {
								STARTAM3 = listresponse.get(i).getAMSTART();
							}
							if (!listresponse.get(i).getAMSTOP().equals("0")) {
								ENDAM3 = listresponse.get(i).getAMSTOP();
							}
							if (listresponse.get(i).getPMSTART().equals("0")) {
								ll_playday_2.setVisibility(View.GONE);
							} else {
								STARTPM3 = listresponse.get(i).getPMSTART();
							}
							if (!listresponse.get(i).getPMSTOP().equals("0")) {
								ENDPM3 = listresponse.get(i).getPMSTOP();
							}
							weekState3 = listresponse.get(i).getSTATE();
							week3 = listresponse.get(i).getWEEK();
						} else if (listresponse.get(i).getWEEK().equals("4")) {
							if (listresponse.get(i).getAMSTART().equals("0")) {
								ll_playday_1.setVisibility(View.GONE);
							} else {
								STARTAM4 = listresponse.get(i).getAMSTART();
							}
							if (!listresponse.get(i).getAMSTOP().equals("0")) {
								ENDAM4 = listresponse.get(i).getAMSTOP();
							}
							if (listresponse.get(i).getPMSTART().equals("0")) {
								ll_playday_2.setVisibility(View.GONE);
							} else {
								STARTPM4 = listresponse.get(i).getPMSTART();
							}
							if (!listresponse.get(i).getPMSTOP().equals("0")) {
								ENDPM4 = listresponse.get(i).getPMSTOP();
							}
							weekState4 = listresponse.get(i).getSTATE();
							week4 = listresponse.get(i).getWEEK();
						} else if (listresponse.get(i).getWEEK().equals("5")) {
							if (listresponse.get(i).getAMSTART().equals("0")) {
								ll_playday_1.setVisibility(View.GONE);
							} else {
								STARTAM5 = listresponse.get(i).getAMSTART();
							}
							if (!listresponse.get(i).getAMSTOP().equals("0")) {
								ENDAM5 = listresponse.get(i).getAMSTOP();
							}
							if (listresponse.get(i).getPMSTART().equals("0")) {
								ll_playday_2.setVisibility(View.GONE);
							} else {
								STARTPM5 = listresponse.get(i).getPMSTART();
							}
							if (!listresponse.get(i).getPMSTOP().equals("0")) {
								ENDPM5 = listresponse.get(i).getPMSTOP();
							}
							weekState5 = listresponse.get(i).getSTATE();
							week5 = listresponse.get(i).getWEEK();
						} else if (listresponse.get(i).getWEEK().equals("6")) {
							if (listresponse.get(i).getAMSTART().equals("0")) {
								ll_playday_1.setVisibility(View.GONE);
							} else {
								STARTAM6 = listresponse.get(i).getAMSTART();
							}
							if (!listresponse.get(i).getAMSTOP().equals("0")) {
								ENDAM6 = listresponse.get(i).getAMSTOP();
							}
							if (listresponse.get(i).getPMSTART().equals("0")) {
								ll_playday_2.setVisibility(View.GONE);
							} else {
								STARTPM6 = listresponse.get(i).getPMSTART();
							}
							if (!listresponse.get(i).getPMSTOP().equals("0")) {
								ENDPM6 = listresponse.get(i).getPMSTOP();
							}
							weekState6 = listresponse.get(i).getSTATE();
							week6 = listresponse.get(i).getWEEK();
						} else if (listresponse.get(i).getWEEK().equals("7")) {
							if (listresponse.get(i).getAMSTART().equals("0")) {
								ll_playday_1.setVisibility(View.GONE);
							} else {
								STARTAM7 = listresponse.get(i).getAMSTART();
							}
							if (!listresponse.get(i).getAMSTOP().equals("0")) {
								ENDAM7 = listresponse.get(i).getAMSTOP();
							}
							if (listresponse.get(i).getPMSTART().equals("0")) {
								ll_playday_2.setVisibility(View.GONE);
							} else {
								STARTPM7 = listresponse.get(i).getPMSTART();
							}
							if (!listresponse.get(i).getPMSTOP().equals("0")) {
								ENDPM7 = listresponse.get(i).getPMSTOP();
							}
							weekState7 = listresponse.get(i).getSTATE();
							week7 = listresponse.get(i).getWEEK();
						}
					}
					// The shared views show Monday's values after loading, whichever day is
					// currently selected.
					tv_playday5.setText(STARTAM1);
					tv_playday5_1.setText(ENDAM1);
					tv_playday7.setText(STARTPM1);
					tv_playday7_1.setText(ENDPM1);
					// Derives each day's work flag from its state. Any value other than "0",
					// including null, counts as rest.
					if ("0".equals(weekState1)) {
						xiujia1 = true;// 上班日
					} else {
						xiujia1 = false;// 休假日
					}
					if ("0".equals(weekState2)) {
						xiujia2 = true;// 上班日
					} else {
						xiujia2 = false;// 休假日
					}
					if ("0".equals(weekState3)) {
						xiujia3 = true;// 上班日
					} else {
						xiujia3 = false;// 休假日
					}
					if ("0".equals(weekState4)) {
						xiujia4 = true;// 上班日
					} else {
						xiujia4 = false;// 休假日
					}
					if ("0".equals(weekState5)) {
						xiujia5 = true;// 上班日
					} else {
						xiujia5 = false;// 休假日
					}
					if ("0".equals(weekState6)) {
						xiujia6 = true;// 上班日
					} else {
						xiujia6 = false;// 休假日
					}
					if ("0".equals(weekState7)) {
						xiujia7 = true;// 上班日
					} else {
						xiujia7 = false;// 休假日
					}
				}
				// Both time rows are made visible on every successful reply, even when the list is
				// null. This overrides every hide done inside the loop.
				ll_playday_1.setVisibility(View.VISIBLE);
				ll_playday_2.setVisibility(View.VISIBLE);
				// Resets the bottom edge of the label and time views directly through
				// View.setBottom.
				tv_playday4.setBottom(0);
				tv_playday5.setBottom(0);
				tv_playday5_1.setBottom(0);
				tv_playday6.setBottom(0);
				tv_playday7.setBottom(0);
				tv_playday7_1.setBottom(0);
				// Shows Monday's times a second time, which also covers a reply with a null list.
				tv_playday5.setText(STARTAM1);
				tv_playday5_1.setText(ENDAM1);
				tv_playday7.setText(STARTPM1);
				tv_playday7_1.setText(ENDPM1);
				break;
			default:
				// The failure message comes from the server reply and is shown through the app's
				// toast helper.
				TelmeRexToastUtils.showShortText(getActivity(), response.getMsg());
			}
			break;
		// Reply to the submission made by sendMessage.
		case 3024:
			String gsonh = (String) msg.obj;
			BackUserIDResponse responsh = this.gson.fromJson(gsonh,
					BackUserIDResponse.class);
			switch (responsh.getStat()) {
			// Success shows nothing and does not reload, so the screen keeps the values the user
			// entered.
			case 0:

				break;

			default:
				// On failure the server's message is shown with a plain Toast. The local fields
				// keep the unsent values.
				Toast.makeText(getActivity(), responsh.getMsg(),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		// Returns false for every message, including the two codes handled above.
		return false;
	}
}
