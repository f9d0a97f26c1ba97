/*
 * Shows and edits a list of up to fifteen dates and up to three extra dated rows, each row
 * carrying four clock times split into a morning pair and an afternoon pair. onCreate parses two
 * compact strings from the starting Intent into those labels, and everything stays hidden or
 * disabled until the manage button switches the screen into edit mode. Tapping a label opens one
 * or more picker dialogs, steered by the shared STAMP and STAMPS indexes, that write straight into
 * the labels. A second press of the manage button turns the labels back into the same compact
 * formats and returns them as the activity result. The placeholder text "添加" marks an empty label,
 * and it is what both edit mode and the save step test for.
 */
package com.galdelio.telmerex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds every view reference in its own field. Adding a slot therefore means adding a field, a
 * findViewById in initView, listener and visibility lines in onClick(), a case in each switch that
 * covers slots, and a block in the save branch of onClick(View).
 */
public class HolidayActivity extends TelmeRexBaseActivity {
	/** 时间 时间选择器 */
	private TextView tv_holiday_name, tv_holiday_time1, tv_holiday_time2,
			tv_holiday_time3, tv_holiday_time4, tv_holiday_time5,
			tv_holiday_time6, tv_holiday_time7, tv_holiday_time8,
			tv_holiday_time9, tv_holiday_time10, tv_holiday_time11,
			tv_holiday_time12, tv_holiday_time13, tv_holiday_time14,
			tv_holiday_time15, tv_holiday_revise, tv_take_working_days,

			tv_holder_huanxiu1, tv_holder_huanxiu1_1, tv_holder_huanxiu1_2,
			tv_holder_huanxiu1_3, tv_holder_huanxiu1_4, tv_holder_huanxiu1__1,
			tv_holder_huanxiu1__2,

			tv_holder_huanxiu2, tv_holder_huanxiu2_1, tv_holder_huanxiu2_2,
			tv_holder_huanxiu2_3, tv_holder_huanxiu2_4, tv_holder_huanxiu2__1,
			tv_holder_huanxiu2__2,

			tv_holder_huanxiu3, tv_holder_huanxiu3_1, tv_holder_huanxiu3_2,
			tv_holder_huanxiu3_3, tv_holder_huanxiu3_4, tv_holder_huanxiu3__1,
			tv_holder_huanxiu3__2;
	/** 图片 */
	private ImageView iv_holiday_1, iv_holiday_2, iv_holiday_3, iv_holiday_4,
			iv_holiday_delete1, iv_holiday_delete2, iv_holiday_delete3,
			iv_holiday_delete4, iv_holiday_delete5, iv_holiday_delete6,
			iv_holiday_delete7, iv_holiday_delete8, iv_holiday_delete9,
			iv_holiday_delete10, iv_holiday_delete11, iv_holiday_delete12,
			iv_holiday_delete13, iv_holiday_delete14, iv_holiday_delete15,
			iv_holder_delete1, iv_holder_delete2, iv_holder_delete3;
	/** 按钮 完成 */
	private Button btn_guan;
	private boolean switchs = true;
	private boolean switc = true;
	/**
	 * True while the screen is in view mode. The manage button's first press sets it false to
	 * enter edit mode, and nothing in this class sets it back to true, so every later press runs
	 * the save branch.
	 */
	private boolean holidaysw = true;
	/** 记录时间选择按钮的标识 */
	private int STAMP = 0;
	/**
	 * Row index 1 to 3 that the row dialog chain fills; its counterpart STAMP holds the slot index
	 * 1 to 15 for setDate. Confirm handlers read these fields when they run, not when their dialog
	 * was opened, so the value must not change until the last dialog of a chain is confirmed.
	 */
	private int STAMPS = 0;

	/** 用于接收来传递的参数 */
	private String date, txdate, festival_NAMEs, strings2, strings;

	/**
	 * Split pieces of the date and txdate extras. Both stay null when the extra is absent or
	 * equals "0", and onClick() then skips filling slots or rows.
	 */
	private String[] dates, txdates;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_holiday_list_item);
		// Extras are read before initView, because initView copies festival_NAMEs into the name
		// label.
		Intent intent = this.getIntent();
		festival_NAMEs = intent.getStringExtra("festival_NAMEs");
		date = intent.getStringExtra("date");
		txdate = intent.getStringExtra("txdate");
		// txdate is split on commas into row entries that use the 28-character layout built by the
		// save branch, for example "0501.09:00-12:00;13:30-18:00".
		if (txdate != null && !txdate.equals("0")) {
			txdates = txdate.split(",");

		}

		// date is split on colons into four-character MMDD entries, so "0501:0502" yields two
		// slots.
		if (date != null && !date.equals("0")) {
			dates = date.split(":");
		}
		// initView must run first, because onClick() dereferences every view field that initView
		// assigns.
		initView();
		onClick();

	}

	private List<String> lists = new ArrayList<String>();

	/**
	 * Sets the starting view-mode state and fills labels from the parsed extras. It takes no
	 * argument, so it is an overload and not the click listener onClick(View).
	 */
	private void onClick() {
		// Every listener is this activity, so every tap reaches onClick(View), which tells the
		// views apart by id.
		tv_holiday_time1.setOnClickListener(this);
		tv_holiday_time2.setOnClickListener(this);
		tv_holiday_time3.setOnClickListener(this);
		tv_holiday_time4.setOnClickListener(this);
		tv_holiday_time5.setOnClickListener(this);
		tv_holiday_time6.setOnClickListener(this);
		tv_holiday_time7.setOnClickListener(this);
		tv_holiday_time8.setOnClickListener(this);
		tv_holiday_time9.setOnClickListener(this);
		tv_holiday_time10.setOnClickListener(this);
		tv_holiday_time11.setOnClickListener(this);
		tv_holiday_time12.setOnClickListener(this);
		tv_holiday_time13.setOnClickListener(this);
		tv_holiday_time14.setOnClickListener(this);
		tv_holiday_time15.setOnClickListener(this);
		iv_holiday_delete1.setOnClickListener(this);
		iv_holiday_delete2.setOnClickListener(this);
		iv_holiday_delete3.setOnClickListener(this);
		iv_holiday_delete4.setOnClickListener(this);
		iv_holiday_delete5.setOnClickListener(this);
		iv_holiday_delete6.setOnClickListener(this);
		iv_holiday_delete7.setOnClickListener(this);
		iv_holiday_delete8.setOnClickListener(this);
		iv_holiday_delete9.setOnClickListener(this);
		iv_holiday_delete10.setOnClickListener(this);
		iv_holiday_delete11.setOnClickListener(this);
		iv_holiday_delete12.setOnClickListener(this);
		iv_holiday_delete13.setOnClickListener(this);
		iv_holiday_delete14.setOnClickListener(this);
		iv_holiday_delete15.setOnClickListener(this);
		tv_holiday_revise.setOnClickListener(this);

		// All fifteen slots and their delete icons start hidden. The fill loop below shows only
		// the slots that receive a date, and edit mode reveals further slots one past each filled
		// one.
		tv_holiday_time1.setVisibility(View.GONE);
		tv_holiday_time2.setVisibility(View.GONE);
		tv_holiday_time3.setVisibility(View.GONE);
		tv_holiday_time4.setVisibility(View.GONE);
		tv_holiday_time5.setVisibility(View.GONE);
		tv_holiday_time6.setVisibility(View.GONE);
		tv_holiday_time7.setVisibility(View.GONE);
		tv_holiday_time8.setVisibility(View.GONE);
		tv_holiday_time9.setVisibility(View.GONE);
		tv_holiday_time10.setVisibility(View.GONE);
		tv_holiday_time11.setVisibility(View.GONE);
		tv_holiday_time12.setVisibility(View.GONE);
		tv_holiday_time13.setVisibility(View.GONE);
		tv_holiday_time14.setVisibility(View.GONE);
		tv_holiday_time15.setVisibility(View.GONE);

		iv_holiday_delete1.setVisibility(View.GONE);
		iv_holiday_delete2.setVisibility(View.GONE);
		iv_holiday_delete3.setVisibility(View.GONE);
		iv_holiday_delete4.setVisibility(View.GONE);
		iv_holiday_delete5.setVisibility(View.GONE);
		iv_holiday_delete6.setVisibility(View.GONE);
		iv_holiday_delete7.setVisibility(View.GONE);
		iv_holiday_delete8.setVisibility(View.GONE);
		iv_holiday_delete9.setVisibility(View.GONE);
		iv_holiday_delete10.setVisibility(View.GONE);
		iv_holiday_delete11.setVisibility(View.GONE);
		iv_holiday_delete12.setVisibility(View.GONE);
		iv_holiday_delete13.setVisibility(View.GONE);
		iv_holiday_delete14.setVisibility(View.GONE);
		iv_holiday_delete15.setVisibility(View.GONE);

		// Slots stay disabled outside edit mode, so tapping a shown date does not open a picker.
		// The first press of btn_guan enables them.
		tv_holiday_time1.setEnabled(false);
		tv_holiday_time2.setEnabled(false);
		tv_holiday_time3.setEnabled(false);
		tv_holiday_time4.setEnabled(false);
		tv_holiday_time5.setEnabled(false);
		tv_holiday_time6.setEnabled(false);
		tv_holiday_time7.setEnabled(false);
		tv_holiday_time8.setEnabled(false);
		tv_holiday_time9.setEnabled(false);
		tv_holiday_time10.setEnabled(false);
		tv_holiday_time11.setEnabled(false);
		tv_holiday_time12.setEnabled(false);
		tv_holiday_time13.setEnabled(false);
		tv_holiday_time14.setEnabled(false);
		tv_holiday_time15.setEnabled(false);
		tv_take_working_days.setOnClickListener(this);

		tv_holder_huanxiu1.setOnClickListener(this);
		tv_holder_huanxiu2.setOnClickListener(this);
		tv_holder_huanxiu3.setOnClickListener(this);
		iv_holder_delete1.setOnClickListener(this);
		iv_holder_delete2.setOnClickListener(this);
		iv_holder_delete3.setOnClickListener(this);

		btn_guan.setOnClickListener(this);
		// The manage button stays visible only when Constants.LEVER equals "999" or "50". For any
		// other value the screen cannot enter edit mode or return a result.
		if (!Constants.LEVER.equals("999") && !Constants.LEVER.equals("50")) {
			btn_guan.setVisibility(View.GONE);
		}
		// Each row's date label, its six detail labels and its delete icon start hidden, and the
		// txdates loop decides which rows are shown again.
		tv_holder_huanxiu1.setVisibility(View.GONE);
		tv_holder_huanxiu1_1.setVisibility(View.GONE);
		tv_holder_huanxiu1_2.setVisibility(View.GONE);
		tv_holder_huanxiu1_3.setVisibility(View.GONE);
		tv_holder_huanxiu1_4.setVisibility(View.GONE);
		tv_holder_huanxiu1__1.setVisibility(View.GONE);
		tv_holder_huanxiu1__2.setVisibility(View.GONE);

		iv_holder_delete1.setVisibility(View.GONE);

		tv_holder_huanxiu2.setVisibility(View.GONE);
		tv_holder_huanxiu2_1.setVisibility(View.GONE);
		tv_holder_huanxiu2_2.setVisibility(View.GONE);
		tv_holder_huanxiu2_3.setVisibility(View.GONE);
		tv_holder_huanxiu2_4.setVisibility(View.GONE);
		tv_holder_huanxiu2__1.setVisibility(View.GONE);
		tv_holder_huanxiu2__2.setVisibility(View.GONE);

		iv_holder_delete2.setVisibility(View.GONE);

		tv_holder_huanxiu3.setVisibility(View.GONE);
		tv_holder_huanxiu3_1.setVisibility(View.GONE);
		tv_holder_huanxiu3_2.setVisibility(View.GONE);
		tv_holder_huanxiu3_3.setVisibility(View.GONE);
		tv_holder_huanxiu3_4.setVisibility(View.GONE);
		tv_holder_huanxiu3__1.setVisibility(View.GONE);
		tv_holder_huanxiu3__2.setVisibility(View.GONE);

		iv_holder_delete3.setVisibility(View.GONE);

		// Entry i goes to slot i+1, so at most fifteen entries are shown and any later ones fall
		// into default and are dropped. Each entry is read as MMDD and must be at least four
		// characters long. The year is not part of the data and is always shown as 2016, so "0501"
		// becomes "2016-05-01".
		if (dates != null) {
			for (int i = 0; i < dates.length; i++) {
				switch (i) {
				case 0:
					tv_holiday_time1.setText("2016-" + dates[i].substring(0, 2)
							+ "-" + dates[i].substring(2, 4));
					tv_holiday_time1.setVisibility(View.VISIBLE);
					break;
				case 1:
					tv_holiday_time2.setText("2016-" + dates[i].substring(0, 2)
							+ "-" + dates[i].substring(2, 4));
					tv_holiday_time2.setVisibility(View.VISIBLE);
					break;
				case 2:
					tv_holiday_time3.setText("2016-" + dates[i].substring(0, 2)
							+ "-" + dates[i].substring(2, 4));
					tv_holiday_time3.setVisibility(View.VISIBLE);
					break;
				case 3:
					tv_holiday_time4.setText("2016-" + dates[i].substring(0, 2)
							+ "-" + dates[i].substring(2, 4));
					tv_holiday_time4.setVisibility(View.VISIBLE);
					break;
				case 4:
					tv_holiday_time5.setText("2016-" + dates[i].substring(0, 2)
							+ "-" + dates[i].substring(2, 4));
					tv_holiday_time5.setVisibility(View.VISIBLE);
					break;
				case 5:
					tv_holiday_time6.setText("2016-" + dates[i].substring(0, 2)
							+ "-" + dates[i].substring(2, 4));
					tv_holiday_time6.setVisibility(View.VISIBLE);
					break;
				case 6:
					tv_holiday_time7.setText("2016-" + dates[i].substring(0, 2)
							+ "-" + dates[i].substring(2, 4));
					tv_holiday_time7.setVisibility(View.VISIBLE);
					break;
				case 7:
					tv_holiday_time8.setText("2016-" + dates[i].substring(0, 2)
							+ "-" + dates[i].substring(2, 4));
					tv_holiday_time8.setVisibility(View.VISIBLE);
					break;
				case 8:
					tv_holiday_time9.setText("2016-" + dates[i].substring(0, 2)
							+ "-" + dates[i].substring(2, 4));
					tv_holiday_time9.setVisibility(View.VISIBLE);
					break;
				case 9:
					tv_holiday_time10.setText("2016-"
							+ dates[i].substring(0, 2) + "-"
							+ dates[i].substring(2, 4));

					tv_holiday_time10.setVisibility(View.VISIBLE);
					break;
				case 10:
					tv_holiday_time11.setText("2016-"
							+ dates[i].substring(0, 2) + "-"
							+ dates[i].substring(2, 4));

					tv_holiday_time11.setVisibility(View.VISIBLE);
					break;
				case 11:
					tv_holiday_time12.setText("2016-"
							+ dates[i].substring(0, 2) + "-"
							+ dates[i].substring(2, 4));

					tv_holiday_time12.setVisibility(View.VISIBLE);
					break;
				case 12:
					tv_holiday_time13.setText("2016-"
							+ dates[i].substring(0, 2) + "-"
							+ dates[i].substring(2, 4));

					tv_holiday_time13.setVisibility(View.VISIBLE);
					break;
				case 13:
					tv_holiday_time14.setText("2016-"
							+ dates[i].substring(0, 2) + "-"
							+ dates[i].substring(2, 4));

					tv_holiday_time14.setVisibility(View.VISIBLE);
					break;
				case 14:
					tv_holiday_time15.setText("2016-"
							+ dates[i].substring(0, 2) + "-"
							+ dates[i].substring(2, 4));

					tv_holiday_time15.setVisibility(View.VISIBLE);
					break;

				default:
					break;
				}
			}
		}
		// Only the first three entries map to rows, and entries after the third fall into default
		// and are ignored.
		if (txdates != null) {

			// 接受值得时候应该判定txdate长度是否符合规范
			for (int i = 0; i < txdates.length; i++) {
				switch (i) {
				case 0:
					tv_holder_huanxiu1.setVisibility(View.VISIBLE);
					tv_holder_huanxiu1_1.setVisibility(View.VISIBLE);
					tv_holder_huanxiu1_2.setVisibility(View.VISIBLE);
					tv_holder_huanxiu1_3.setVisibility(View.VISIBLE);
					tv_holder_huanxiu1_4.setVisibility(View.VISIBLE);
					tv_holder_huanxiu1__1.setVisibility(View.VISIBLE);
					tv_holder_huanxiu1__2.setVisibility(View.VISIBLE);
					// Any non-empty entry swaps iv_holiday_3 for iv_holiday_4, even when the
					// length check below then rejects the entry.
					if (!TelmeRexStringUtils.isEmpty(txdates[i])) {
						iv_holiday_3.setVisibility(View.GONE);
						iv_holiday_4.setVisibility(View.VISIBLE);
					}
					// 28 is the length of one entry as the save branch builds it: MMDD at 0-3, a
					// dot at 4, and four five-character times at 5, 11, 17 and 23, separated by
					// "-", ";" and "-". For "0501.09:00-12:00;13:30-18:00" the row reads
					// 2016-05-01, 09:00, 12:00, 13:30 and 18:00. Longer entries are accepted and
					// their extra characters are ignored.
					if (txdates[i].length() >= 28) {
						tv_holder_huanxiu1.setText("2016-"
								+ txdates[i].substring(0, 2) + "-"
								+ txdates[i].substring(2, 4));
						tv_holder_huanxiu1_1.setText(txdates[i].substring(
								5, 10));
						tv_holder_huanxiu1_2.setText(txdates[i].substring(
								11, 16));
						tv_holder_huanxiu1_3.setText(txdates[i].substring(
								17, 22));
						tv_holder_huanxiu1_4.setText(txdates[i].substring(
								23, 28));
					} else {
						// A short entry produces a toast and the whole row is hidden again,
						// instead of showing partial text.
						TelmeRexToastUtils.showShortText(this, "服务器返回数据有误");
						tv_holder_huanxiu1.setVisibility(View.GONE);
						tv_holder_huanxiu1_1.setVisibility(View.GONE);
						tv_holder_huanxiu1_2.setVisibility(View.GONE);
						tv_holder_huanxiu1_3.setVisibility(View.GONE);
						tv_holder_huanxiu1_4.setVisibility(View.GONE);
						tv_holder_huanxiu1__1.setVisibility(View.GONE);
						tv_holder_huanxiu1__2.setVisibility(View.GONE);
					}
					break;
				case 1:
					tv_holder_huanxiu2.setVisibility(View.VISIBLE);
					tv_holder_huanxiu2_1.setVisibility(View.VISIBLE);
					tv_holder_huanxiu2_2.setVisibility(View.VISIBLE);
					tv_holder_huanxiu2_3.setVisibility(View.VISIBLE);
					tv_holder_huanxiu2_4.setVisibility(View.VISIBLE);
					tv_holder_huanxiu2__1.setVisibility(View.VISIBLE);
					tv_holder_huanxiu2__2.setVisibility(View.VISIBLE);
					if (!TelmeRexStringUtils.isEmpty(txdates[i])) {
						iv_holiday_3.setVisibility(View.GONE);
						iv_holiday_4.setVisibility(View.VISIBLE);
					}
					// Same 28-character layout and slicing as the first row.
					if (txdates[i].length() >= 28) {
						tv_holder_huanxiu2.setText("2016-"
								+ txdates[i].substring(0, 2) + "-"
								+ txdates[i].substring(2, 4));
						tv_holder_huanxiu2_1.setText(txdates[i].substring(
								5, 10));
						tv_holder_huanxiu2_2.setText(txdates[i].substring(
								11, 16));
						tv_holder_huanxiu2_3.setText(txdates[i].substring(
								17, 22));
						tv_holder_huanxiu2_4.setText(txdates[i].substring(
								23, 28));
					} else {
						TelmeRexToastUtils.showShortText(this, "服务器返回数据有误");
						tv_holder_huanxiu2.setVisibility(View.GONE);
						tv_holder_huanxiu2_1.setVisibility(View.GONE);
						tv_holder_huanxiu2_2.setVisibility(View.GONE);
						tv_holder_huanxiu2_3.setVisibility(View.GONE);
						tv_holder_huanxiu2_4.setVisibility(View.GONE);
						tv_holder_huanxiu2__1.setVisibility(View.GONE);
						tv_holder_huanxiu2__2.setVisibility(View.GONE);
					}
					break;

				case 2:
					// Unlike the first two rows, the icon swap here runs before the row is shown.
					// The order makes no difference to the final visibility.
					if (!TelmeRexStringUtils.isEmpty(txdates[i])) {
						iv_holiday_3.setVisibility(View.GONE);
						iv_holiday_4.setVisibility(View.VISIBLE);
					}
					tv_holder_huanxiu3.setVisibility(View.VISIBLE);
					tv_holder_huanxiu3_1.setVisibility(View.VISIBLE);
					tv_holder_huanxiu3_2.setVisibility(View.VISIBLE);
					tv_holder_huanxiu3_3.setVisibility(View.VISIBLE);
					tv_holder_huanxiu3_4.setVisibility(View.VISIBLE);
					tv_holder_huanxiu3__1.setVisibility(View.VISIBLE);
					tv_holder_huanxiu3__2.setVisibility(View.VISIBLE);
					if (txdates[i].length() >= 28) {
						tv_holder_huanxiu3.setText("2016-"
								+ txdates[i].substring(0, 2) + "-"
								+ txdates[i].substring(2, 4));
						tv_holder_huanxiu3_1.setText(txdates[i].substring(
								5, 10));
						tv_holder_huanxiu3_2.setText(txdates[i].substring(
								11, 16));
						tv_holder_huanxiu3_3.setText(txdates[i].substring(
								17, 22));
						tv_holder_huanxiu3_4.setText(txdates[i].substring(
								23, 28));
					} else {
						TelmeRexToastUtils.showShortText(this, "服务器返回数据有误");
						tv_holder_huanxiu3.setVisibility(View.GONE);
						tv_holder_huanxiu3_1.setVisibility(View.GONE);
						tv_holder_huanxiu3_2.setVisibility(View.GONE);
						tv_holder_huanxiu3_3.setVisibility(View.GONE);
						tv_holder_huanxiu3_4.setVisibility(View.GONE);
						tv_holder_huanxiu3__1.setVisibility(View.GONE);
						tv_holder_huanxiu3__2.setVisibility(View.GONE);
					}
					break;

				default:
					break;
				}

			}
		}

	}

	/**
	 * Binds every view field by id from the layout that onCreate sets just before calling this
	 * method. Calling findViewById before setContentView would return null for these ids.
	 */
	@Override
	public void initView() {
		super.initView();
		iv_holiday_1 = (ImageView) findViewById(R.id.iv_holiday_1);
		iv_holiday_2 = (ImageView) findViewById(R.id.iv_holiday_2);
		tv_holiday_name = (TextView) findViewById(R.id.tv_holiday_name);
		iv_holiday_3 = (ImageView) findViewById(R.id.iv_holiday_3);
		iv_holiday_4 = (ImageView) findViewById(R.id.iv_holiday_4);

		tv_holiday_time1 = (TextView) findViewById(R.id.tv_holiday_time1);
		tv_holiday_time2 = (TextView) findViewById(R.id.tv_holiday_time2);
		tv_holiday_time3 = (TextView) findViewById(R.id.tv_holiday_time3);
		tv_holiday_time4 = (TextView) findViewById(R.id.tv_holiday_time4);
		tv_holiday_time5 = (TextView) findViewById(R.id.tv_holiday_time5);
		tv_holiday_time6 = (TextView) findViewById(R.id.tv_holiday_time6);
		tv_holiday_time7 = (TextView) findViewById(R.id.tv_holiday_time7);
		tv_holiday_time8 = (TextView) findViewById(R.id.tv_holiday_time8);
		tv_holiday_time9 = (TextView) findViewById(R.id.tv_holiday_time9);
		tv_holiday_time10 = (TextView) findViewById(R.id.tv_holiday_time10);
		tv_holiday_time11 = (TextView) findViewById(R.id.tv_holiday_time11);
		tv_holiday_time12 = (TextView) findViewById(R.id.tv_holiday_time12);
		tv_holiday_time13 = (TextView) findViewById(R.id.tv_holiday_time13);
		tv_holiday_time14 = (TextView) findViewById(R.id.tv_holiday_time14);
		tv_holiday_time15 = (TextView) findViewById(R.id.tv_holiday_time15);
		iv_holiday_delete1 = (ImageView) findViewById(R.id.iv_holiday_delete1);
		iv_holiday_delete2 = (ImageView) findViewById(R.id.iv_holiday_delete2);
		iv_holiday_delete3 = (ImageView) findViewById(R.id.iv_holiday_delete3);
		iv_holiday_delete4 = (ImageView) findViewById(R.id.iv_holiday_delete4);
		iv_holiday_delete5 = (ImageView) findViewById(R.id.iv_holiday_delete5);
		iv_holiday_delete6 = (ImageView) findViewById(R.id.iv_holiday_delete6);
		iv_holiday_delete7 = (ImageView) findViewById(R.id.iv_holiday_delete7);
		iv_holiday_delete8 = (ImageView) findViewById(R.id.iv_holiday_delete8);
		iv_holiday_delete9 = (ImageView) findViewById(R.id.iv_holiday_delete9);
		iv_holiday_delete10 = (ImageView) findViewById(R.id.iv_holiday_delete10);
		iv_holiday_delete11 = (ImageView) findViewById(R.id.iv_holiday_delete11);
		iv_holiday_delete12 = (ImageView) findViewById(R.id.iv_holiday_delete12);
		iv_holiday_delete13 = (ImageView) findViewById(R.id.iv_holiday_delete13);
		iv_holiday_delete14 = (ImageView) findViewById(R.id.iv_holiday_delete14);
		iv_holiday_delete15 = (ImageView) findViewById(R.id.iv_holiday_delete15);
		tv_holiday_revise = (TextView) findViewById(R.id.tv_holiday_revise);
		tv_take_working_days = (TextView) findViewById(R.id.tv_take_working_days);

		tv_holder_huanxiu1 = (TextView) findViewById(R.id.tv_holder_huanxiu1);
		tv_holder_huanxiu1_1 = (TextView) findViewById(R.id.tv_holder_huanxiu1_1);
		tv_holder_huanxiu1_2 = (TextView) findViewById(R.id.tv_holder_huanxiu1_2);
		tv_holder_huanxiu1_3 = (TextView) findViewById(R.id.tv_holder_huanxiu1_3);
		tv_holder_huanxiu1_4 = (TextView) findViewById(R.id.tv_holder_huanxiu1_4);
		tv_holder_huanxiu1__1 = (TextView) findViewById(R.id.tv_holder_huanxiu1__1);
		tv_holder_huanxiu1__2 = (TextView) findViewById(R.id.tv_holder_huanxiu1__2);

		iv_holder_delete1 = (ImageView) findViewById(R.id.iv_holder_delete1);

		tv_holder_huanxiu2 = (TextView) findViewById(R.id.tv_holder_huanxiu2);
		tv_holder_huanxiu2_1 = (TextView) findViewById(R.id.tv_holder_huanxiu2_1);
		tv_holder_huanxiu2_2 = (TextView) findViewById(R.id.tv_holder_huanxiu2_2);
		tv_holder_huanxiu2_3 = (TextView) findViewById(R.id.tv_holder_huanxiu2_3);
		tv_holder_huanxiu2_4 = (TextView) findViewById(R.id.tv_holder_huanxiu2_4);
		tv_holder_huanxiu2__1 = (TextView) findViewById(R.id.tv_holder_huanxiu2__1);
		tv_holder_huanxiu2__2 = (TextView) findViewById(R.id.tv_holder_huanxiu2__2);

		iv_holder_delete2 = (ImageView) findViewById(R.id.iv_holder_delete2);

		tv_holder_huanxiu3 = (TextView) findViewById(R.id.tv_holder_huanxiu3);
		tv_holder_huanxiu3_1 = (TextView) findViewById(R.id.tv_holder_huanxiu3_1);
		tv_holder_huanxiu3_2 = (TextView) findViewById(R.id.tv_holder_huanxiu3_2);
		tv_holder_huanxiu3_3 = (TextView) findViewById(R.id.tv_holder_huanxiu3_3);
		tv_holder_huanxiu3_4 = (TextView) findViewById(R.id.tv_holder_huanxiu3_4);
		tv_holder_huanxiu3__1 = (TextView) findViewById(R.id.tv_holder_huanxiu3__1);
		tv_holder_huanxiu3__2 = (TextView) findViewById(R.id.tv_holder_huanxiu3__2);

		iv_holder_delete3 = (ImageView) findViewById(R.id.iv_holder_delete3);
		btn_guan = (Button) findViewById(R.id.btn_guan);

		// iv_holiday_4 starts hidden. It appears only once a row has data, either from txdates in
		// onClick() or from a date confirmed in setDates.
		iv_holiday_4.setVisibility(View.GONE);
		tv_holiday_name.setText(festival_NAMEs);

	}

	/**
	 * Single dispatch point for every registered view. A tap on a slot or row records its index in
	 * STAMP or STAMPS before opening a picker, because the picker's confirm handler reads that
	 * field to decide which neighbouring views to reveal.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_holiday_time1:
			// STAMP must be set before setDate is called, because its confirm handler switches on
			// STAMP to choose the next slot.
			STAMP = 1;
			setDate(tv_holiday_time1);
			break;
		case R.id.iv_holiday_delete1:

			// Deleting only hides the icon and resets the label to the placeholder. The slot stays
			// visible, and the save branch skips it because of the placeholder.
			iv_holiday_delete1.setVisibility(View.GONE);

			tv_holiday_time1.setText("添加");

			break;

		case R.id.tv_holiday_time2:
			STAMP = 2;
			setDate(tv_holiday_time2);
			break;
		case R.id.iv_holiday_delete2:
			iv_holiday_delete2.setVisibility(View.GONE);
			tv_holiday_time2.setText("添加");

			break;

		case R.id.tv_holiday_time3:
			STAMP = 3;
			setDate(tv_holiday_time3);
			break;
		case R.id.iv_holiday_delete3:
			iv_holiday_delete3.setVisibility(View.GONE);

			tv_holiday_time3.setText("添加");

			break;

		case R.id.tv_holiday_time4:
			STAMP = 4;
			setDate(tv_holiday_time4);
			break;
		case R.id.iv_holiday_delete4:
			iv_holiday_delete4.setVisibility(View.GONE);
			tv_holiday_time4.setText("添加");
			break;

		case R.id.tv_holiday_time5:
			STAMP = 5;
			setDate(tv_holiday_time5);
			break;
		case R.id.iv_holiday_delete5:
			iv_holiday_delete5.setVisibility(View.GONE);
			tv_holiday_time5.setText("添加");
			break;

		case R.id.tv_holiday_time6:
			STAMP = 6;
			setDate(tv_holiday_time6);
			break;
		case R.id.iv_holiday_delete6:
			iv_holiday_delete6.setVisibility(View.GONE);
			tv_holiday_time6.setText("添加");
			break;

		case R.id.tv_holiday_time7:
			STAMP = 7;
			setDate(tv_holiday_time7);
			break;
		case R.id.iv_holiday_delete7:
			iv_holiday_delete7.setVisibility(View.GONE);
			tv_holiday_time7.setText("添加");
			break;
		case R.id.tv_holiday_time8:
			STAMP = 8;
			setDate(tv_holiday_time8);
			break;
		case R.id.iv_holiday_delete8:
			iv_holiday_delete8.setVisibility(View.GONE);
			tv_holiday_time8.setText("添加");
			break;
		case R.id.tv_holiday_time9:
			STAMP = 9;
			setDate(tv_holiday_time9);
			break;
		case R.id.iv_holiday_delete9:
			iv_holiday_delete9.setVisibility(View.GONE);
			tv_holiday_time9.setText("添加");
			break;
		case R.id.tv_holiday_time10:
			STAMP = 10;
			setDate(tv_holiday_time10);
			break;
		case R.id.iv_holiday_delete10:
			iv_holiday_delete10.setVisibility(View.GONE);
			tv_holiday_time10.setText("添加");
			break;
		case R.id.tv_holiday_time11:
			STAMP = 11;
			setDate(tv_holiday_time11);
			break;
		case R.id.iv_holiday_delete11:
			iv_holiday_delete11.setVisibility(View.GONE);
			tv_holiday_time11.setText("添加");
			break;
		case R.id.tv_holiday_time12:
			STAMP = 12;
			setDate(tv_holiday_time12);
			break;
		case R.id.iv_holiday_delete12:
			iv_holiday_delete12.setVisibility(View.GONE);
			tv_holiday_time12.setText("添加");
			break;
		case R.id.tv_holiday_time13:
			STAMP = 13;
			setDate(tv_holiday_time13);
			break;
		case R.id.iv_holiday_delete13:
			iv_holiday_delete13.setVisibility(View.GONE);
			tv_holiday_time13.setText("添加");
			break;
		case R.id.tv_holiday_time14:
			STAMP = 14;
			setDate(tv_holiday_time14);
			break;
		case R.id.iv_holiday_delete14:
			iv_holiday_delete14.setVisibility(View.GONE);
			tv_holiday_time14.setText("添加");
			break;
		case R.id.tv_holiday_time15:
			STAMP = 15;
			setDate(tv_holiday_time15);
			break;
		case R.id.iv_holiday_delete15:
			iv_holiday_delete15.setVisibility(View.GONE);
			tv_holiday_time15.setText("添加");
			break;

		case R.id.tv_holder_huanxiu1:
			// Starts the five-dialog chain for row 1: its date, then morning start, morning end,
			// afternoon start and afternoon end.
			STAMPS = 1;
			setDates(tv_holder_huanxiu1);
			break;
		case R.id.iv_holder_delete1:
			// Resetting the row's date label to the placeholder is enough to drop the row on save.
			// The time labels are only hidden, so their old text stays until a new chain
			// overwrites it.
			tv_holder_huanxiu1.setText("添加");
			tv_holder_huanxiu1_1.setVisibility(View.GONE);
			tv_holder_huanxiu1_2.setVisibility(View.GONE);
			tv_holder_huanxiu1_3.setVisibility(View.GONE);
			tv_holder_huanxiu1_4.setVisibility(View.GONE);
			tv_holder_huanxiu1__1.setVisibility(View.GONE);
			tv_holder_huanxiu1__2.setVisibility(View.GONE);

			break;
		case R.id.tv_holder_huanxiu2:
			STAMPS = 2;
			setDates(tv_holder_huanxiu2);
			break;
		case R.id.iv_holder_delete2:
			tv_holder_huanxiu2.setText("添加");
			tv_holder_huanxiu2_1.setVisibility(View.GONE);
			tv_holder_huanxiu2_2.setVisibility(View.GONE);
			tv_holder_huanxiu2_3.setVisibility(View.GONE);
			tv_holder_huanxiu2_4.setVisibility(View.GONE);
			tv_holder_huanxiu2__1.setVisibility(View.GONE);
			tv_holder_huanxiu2__2.setVisibility(View.GONE);

			break;
		case R.id.tv_holder_huanxiu3:
			STAMPS = 3;
			setDates(tv_holder_huanxiu3);
			break;
		case R.id.iv_holder_delete3:
			tv_holder_huanxiu3.setText("添加");
			tv_holder_huanxiu3_1.setVisibility(View.GONE);
			tv_holder_huanxiu3_2.setVisibility(View.GONE);
			tv_holder_huanxiu3_3.setVisibility(View.GONE);
			tv_holder_huanxiu3_4.setVisibility(View.GONE);
			tv_holder_huanxiu3__1.setVisibility(View.GONE);
			tv_holder_huanxiu3__2.setVisibility(View.GONE);

			break;

		// The manage button moves one way only. While holidaysw is true it enters edit mode; after
		// that, each press takes the save branch and tries to return the labels.
		case R.id.btn_guan:
			if (holidaysw) {
				tv_holiday_revise.setVisibility(View.VISIBLE);
				tv_take_working_days.setVisibility(View.VISIBLE);
				holidaysw = false;
				btn_guan.setText("完成");
				// Slot 1 is always shown. Each later slot and the delete icon before it are shown
				// when the previous slot holds something other than the placeholder. With dates
				// "0501:0502", slots 1 and 2 hold dates, so slot 3 is revealed together with
				// delete icons 1 and 2.
				tv_holiday_time1.setVisibility(View.VISIBLE);
				if (!tv_holiday_time1.getText().toString().equals("添加")) {
					tv_holiday_time2.setVisibility(View.VISIBLE);
					iv_holiday_delete1.setVisibility(View.VISIBLE);
				}
				if (!tv_holiday_time2.getText().toString().equals("添加")) {
					tv_holiday_time3.setVisibility(View.VISIBLE);
					iv_holiday_delete2.setVisibility(View.VISIBLE);
				}
				if (!tv_holiday_time3.getText().toString().equals("添加")) {
					tv_holiday_time4.setVisibility(View.VISIBLE);
					iv_holiday_delete3.setVisibility(View.VISIBLE);
				}
				if (!tv_holiday_time4.getText().toString().equals("添加")) {
					tv_holiday_time5.setVisibility(View.VISIBLE);
					iv_holiday_delete4.setVisibility(View.VISIBLE);
				}
				if (!tv_holiday_time5.getText().toString().equals("添加")) {
					tv_holiday_time6.setVisibility(View.VISIBLE);
					iv_holiday_delete5.setVisibility(View.VISIBLE);
				}
				if (!tv_holiday_time6.getText().toString().equals("添加")) {
					tv_holiday_time7.setVisibility(View.VISIBLE);
					iv_holiday_delete6.setVisibility(View.VISIBLE);
				}
				if (!tv_holiday_time7.getText().toString().equals("添加")) {
					tv_holiday_time8.setVisibility(View.VISIBLE);
					iv_holiday_delete7.setVisibility(View.VISIBLE);
				}
				if (!tv_holiday_time8.getText().toString().equals("添加")) {
					tv_holiday_time9.setVisibility(View.VISIBLE);
					iv_holiday_delete8.setVisibility(View.VISIBLE);
				}
				if (!tv_holiday_time9.getText().toString().equals("添加")) {
					tv_holiday_time10.setVisibility(View.VISIBLE);
					iv_holiday_delete9.setVisibility(View.VISIBLE);
				}
				if (!tv_holiday_time10.getText().toString().equals("添加")) {
					tv_holiday_time11.setVisibility(View.VISIBLE);
					iv_holiday_delete10.setVisibility(View.VISIBLE);
				}
				if (!tv_holiday_time11.getText().toString().equals("添加")) {
					tv_holiday_time12.setVisibility(View.VISIBLE);
					iv_holiday_delete11.setVisibility(View.VISIBLE);
				}
				if (!tv_holiday_time12.getText().toString().equals("添加")) {
					tv_holiday_time13.setVisibility(View.VISIBLE);
					iv_holiday_delete12.setVisibility(View.VISIBLE);
				}
				if (!tv_holiday_time13.getText().toString().equals("添加")) {
					tv_holiday_time14.setVisibility(View.VISIBLE);
					iv_holiday_delete13.setVisibility(View.VISIBLE);
				}
				if (!tv_holiday_time14.getText().toString().equals("添加")) {
					tv_holiday_time15.setVisibility(View.VISIBLE);
					iv_holiday_delete14.setVisibility(View.VISIBLE);
				}
				if (!tv_holiday_time15.getText().toString().equals("添加")) {
					iv_holiday_delete15.setVisibility(View.VISIBLE);
				}

				// Row 1 and its delete icon are always shown in edit mode. Rows 2 and 3 follow the
				// same one-past-each-filled-row rule as the slots.
				tv_holder_huanxiu1.setVisibility(View.VISIBLE);
				iv_holder_delete1.setVisibility(View.VISIBLE);
				if (!tv_holder_huanxiu1.getText().toString().equals("添加")) {
					tv_holder_huanxiu2.setVisibility(View.VISIBLE);
					iv_holder_delete2.setVisibility(View.VISIBLE);
				}
				if (!tv_holder_huanxiu2.getText().toString().equals("添加")) {
					tv_holder_huanxiu3.setVisibility(View.VISIBLE);
					iv_holder_delete3.setVisibility(View.VISIBLE);
				}

				// Enabling the slots lets their taps reach setDate. onClick() disabled them, and
				// the save branch disables them again.
				tv_holiday_time1.setEnabled(true);
				tv_holiday_time2.setEnabled(true);
				tv_holiday_time3.setEnabled(true);
				tv_holiday_time4.setEnabled(true);
				tv_holiday_time5.setEnabled(true);
				tv_holiday_time6.setEnabled(true);
				tv_holiday_time7.setEnabled(true);
				tv_holiday_time8.setEnabled(true);
				tv_holiday_time9.setEnabled(true);
				tv_holiday_time10.setEnabled(true);
				tv_holiday_time11.setEnabled(true);
				tv_holiday_time12.setEnabled(true);
				tv_holiday_time13.setEnabled(true);
				tv_holiday_time14.setEnabled(true);
				tv_holiday_time15.setEnabled(true);
			} else {
				
				// Save branch. The button label is reset first, but holidaysw stays false, so a
				// rejected row that breaks out below leaves the next press in this branch as well.
				btn_guan.setText("管理");
			
				try {
					tv_holiday_time1.setVisibility(View.VISIBLE);
					tv_holder_huanxiu1.setVisibility(View.VISIBLE);
					// buffers collects slot dates and buffers2 collects rows. Every entry is
					// closed by its separator, and the trailing separator is trimmed after all the
					// checks.
					StringBuffer buffers = new StringBuffer();
					StringBuffer buffers2 = new StringBuffer();
					tv_holiday_time1.setEnabled(false);
					tv_holiday_time2.setEnabled(false);
					tv_holiday_time3.setEnabled(false);
					tv_holiday_time4.setEnabled(false);
					tv_holiday_time5.setEnabled(false);
					tv_holiday_time6.setEnabled(false);
					tv_holiday_time7.setEnabled(false);
					tv_holiday_time8.setEnabled(false);
					tv_holiday_time9.setEnabled(false);
					tv_holiday_time10.setEnabled(false);
					tv_holiday_time11.setEnabled(false);
					tv_holiday_time12.setEnabled(false);
					tv_holiday_time13.setEnabled(false);
					tv_holiday_time14.setEnabled(false);
					tv_holiday_time15.setEnabled(false);
					// A filled slot holds yyyy-MM-dd text, and characters 5-6 and 8-9 give MMDD.
					// So "2016-05-01" appends "0501:" and the year is dropped. A non-placeholder
					// label shorter than ten characters throws inside substring and lands in the
					// catch below.
					if (!tv_holiday_time1.getText().toString().trim()
							.equals("添加")) {
						buffers.append(tv_holiday_time1.getText().toString()
								.trim().substring(5, 7));
						buffers.append(tv_holiday_time1.getText().toString()
								.trim().substring(8, 10));
						buffers.append(":");
					}
					if (!tv_holiday_time2.getText().toString().trim()
							.equals("添加")) {
						buffers.append(tv_holiday_time2.getText().toString()
								.trim().substring(5, 7));
						buffers.append(tv_holiday_time2.getText().toString()
								.trim().substring(8, 10));
						buffers.append(":");
					}
					if (!tv_holiday_time3.getText().toString().trim()
							.equals("添加")) {
						buffers.append(tv_holiday_time3.getText().toString()
								.trim().substring(5, 7));
						buffers.append(tv_holiday_time3.getText().toString()
								.trim().substring(8, 10));
						buffers.append(":");
					}
					if (!tv_holiday_time4.getText().toString().trim()
							.equals("添加")) {
						buffers.append(tv_holiday_time4.getText().toString()
								.trim().substring(5, 7));
						buffers.append(tv_holiday_time4.getText().toString()
								.trim().substring(8, 10));
						buffers.append(":");
					}
					if (!tv_holiday_time5.getText().toString().trim()
							.equals("添加")) {
						buffers.append(tv_holiday_time5.getText().toString()
								.trim().substring(5, 7));
						buffers.append(tv_holiday_time5.getText().toString()
								.trim().substring(8, 10));
						buffers.append(":");
					}
					if (!tv_holiday_time6.getText().toString().trim()
							.equals("添加")) {
						buffers.append(tv_holiday_time6.getText().toString()
								.trim().substring(5, 7));
						buffers.append(tv_holiday_time6.getText().toString()
								.trim().substring(8, 10));
						buffers.append(":");
					}
					if (!tv_holiday_time7.getText().toString().trim()
							.equals("添加")) {
						buffers.append(tv_holiday_time7.getText().toString()
								.trim().substring(5, 7));
						buffers.append(tv_holiday_time7.getText().toString()
								.trim().substring(8, 10));
						buffers.append(":");
					}
					if (!tv_holiday_time8.getText().toString().trim()
							.equals("添加")) {
						buffers.append(tv_holiday_time8.getText().toString()
								.trim().substring(5, 7));
						buffers.append(tv_holiday_time8.getText().toString()
								.trim().substring(8, 10));
						buffers.append(":");
					}
					if (!tv_holiday_time9.getText().toString().trim()
							.equals("添加")) {
						buffers.append(tv_holiday_time9.getText().toString()
								.trim().substring(5, 7));
						buffers.append(tv_holiday_time9.getText().toString()
								.trim().substring(8, 10));
						buffers.append(":");
					}
					if (!tv_holiday_time10.getText().toString().trim()
							.equals("添加")) {
						buffers.append(tv_holiday_time10.getText().toString()
								.trim().substring(5, 7));
						buffers.append(tv_holiday_time10.getText().toString()
								.trim().substring(8, 10));
						buffers.append(":");
					}
					if (!tv_holiday_time11.getText().toString().trim()
							.equals("添加")) {
						buffers.append(tv_holiday_time11.getText().toString()
								.trim().substring(5, 7));
						buffers.append(tv_holiday_time11.getText().toString()
								.trim().substring(8, 10));
						buffers.append(":");
					}
					if (!tv_holiday_time12.getText().toString().trim()
							.equals("添加")) {
						buffers.append(tv_holiday_time12.getText().toString()
								.trim().substring(5, 7));
						buffers.append(tv_holiday_time12.getText().toString()
								.trim().substring(8, 10));
						buffers.append(":");
					}
					if (!tv_holiday_time13.getText().toString().trim()
							.equals("添加")) {
						buffers.append(tv_holiday_time13.getText().toString()
								.trim().substring(5, 7));
						buffers.append(tv_holiday_time13.getText().toString()
								.trim().substring(8, 10));
						buffers.append(":");
					}
					if (!tv_holiday_time14.getText().toString().trim()
							.equals("添加")) {
						buffers.append(tv_holiday_time14.getText().toString()
								.trim().substring(5, 7));
						buffers.append(tv_holiday_time14.getText().toString()
								.trim().substring(8, 10));
						buffers.append(":");
					}
					if (!tv_holiday_time15.getText().toString().trim()
							.equals("添加")) {
						buffers.append(tv_holiday_time15.getText().toString()
								.trim().substring(5, 7));
						buffers.append(tv_holiday_time15.getText().toString()
								.trim().substring(8, 10));
						buffers.append(":");
					}

					// A filled row is written as MMDD, a dot, morning start, "-", morning end,
					// ";", afternoon start, "-", afternoon end and ",". This is the same
					// 28-character layout that onClick() parses, for example
					// "0501.09:00-12:00;13:30-18:00,".
					if (!tv_holder_huanxiu1.getText().toString().trim()
							.equals("添加")) {
						buffers2.append(tv_holder_huanxiu1.getText().toString()
								.trim().substring(5, 7));
						buffers2.append(tv_holder_huanxiu1.getText().toString()
								.trim().substring(8, 10));
						buffers2.append(".");
						// A time label holding the placeholder makes the row invalid;
						// setStartAmTime and setStartPmTime leave the placeholder after a rejected
						// pick. The row is reset to its placeholder and break leaves the switch,
						// which skips setResult and both finish calls. The activity then stays
						// open and returns nothing.
						if (tv_holder_huanxiu1_1.getText().toString().trim()
								.equals("添加")) {
							TelmeRexToastUtils.showShortText(
									HolidayActivity.this, "时间选取错误,请重新选择时间");
							tv_holder_huanxiu1.setText("添加");
							tv_holder_huanxiu1_1.setVisibility(View.GONE);
							tv_holder_huanxiu1__1.setVisibility(View.GONE);
							tv_holder_huanxiu1_2.setVisibility(View.GONE);
							tv_holder_huanxiu1_3.setVisibility(View.GONE);
							tv_holder_huanxiu1__2.setVisibility(View.GONE);
							tv_holder_huanxiu1_4.setVisibility(View.GONE);
							break;
						} else {
							buffers2.append(tv_holder_huanxiu1_1.getText()
									.toString().trim());
							buffers2.append("-");
							if (tv_holder_huanxiu1_2
									.getText().toString().trim().equals("添加")) {
								TelmeRexToastUtils.showShortText(
										HolidayActivity.this, "时间选取错误,请重新选择时间");
								tv_holder_huanxiu1.setText("添加");
								tv_holder_huanxiu1_1.setVisibility(View.GONE);
								tv_holder_huanxiu1__1.setVisibility(View.GONE);
								tv_holder_huanxiu1_2.setVisibility(View.GONE);
								tv_holder_huanxiu1_3.setVisibility(View.GONE);
								tv_holder_huanxiu1__2.setVisibility(View.GONE);
								tv_holder_huanxiu1_4.setVisibility(View.GONE);
								break;
							} else {
								buffers2.append(tv_holder_huanxiu1_2.getText()
										.toString().trim());
								buffers2.append(";");
								if (tv_holder_huanxiu1_3.getText().toString()
										.trim().equals("添加")) {
									TelmeRexToastUtils.showShortText(
											HolidayActivity.this, "时间选取错误,请重新选择时间");
									tv_holder_huanxiu1.setText("添加");
									tv_holder_huanxiu1_1
											.setVisibility(View.GONE);
									tv_holder_huanxiu1__1
											.setVisibility(View.GONE);
									tv_holder_huanxiu1_2
											.setVisibility(View.GONE);
									tv_holder_huanxiu1_3
											.setVisibility(View.GONE);
									tv_holder_huanxiu1__2
											.setVisibility(View.GONE);
									tv_holder_huanxiu1_4
											.setVisibility(View.GONE);
									break;
								} else {
									buffers2.append(tv_holder_huanxiu1_3
											.getText().toString().trim());
									buffers2.append("-");
									if (tv_holder_huanxiu1_4
											.getText().toString().trim()
											.equals("添加")) {
										TelmeRexToastUtils.showShortText(
												HolidayActivity.this,
												"时间选取错误,请重新选择时间");
										tv_holder_huanxiu1.setText("添加");
										tv_holder_huanxiu1_1
												.setVisibility(View.GONE);
										tv_holder_huanxiu1__1
												.setVisibility(View.GONE);
										tv_holder_huanxiu1_2
												.setVisibility(View.GONE);
										tv_holder_huanxiu1_3
												.setVisibility(View.GONE);
										tv_holder_huanxiu1__2
												.setVisibility(View.GONE);
										tv_holder_huanxiu1_4
												.setVisibility(View.GONE);
										break;
									} else {
										buffers2.append(tv_holder_huanxiu1_4
												.getText().toString().trim());
										buffers2.append(",");
									}
								}
							}
						}
					}
					// Row 2 is checked and written exactly like row 1. On a rejection here, the
					// text already appended for row 1 is discarded along with buffers2, because
					// break skips everything that uses it.
					if (!tv_holder_huanxiu2.getText().toString().trim()
							.equals("添加")) {
						buffers2.append(tv_holder_huanxiu2.getText().toString()
								.trim().substring(5, 7));
						buffers2.append(tv_holder_huanxiu2.getText().toString()
								.trim().substring(8, 10));
						buffers2.append(".");
						if (tv_holder_huanxiu2_1.getText().toString().trim()
								.equals("添加")) {
							TelmeRexToastUtils.showShortText(
									HolidayActivity.this, "时间选取错误,请重新选择时间");
							tv_holder_huanxiu2.setText("添加");
							tv_holder_huanxiu2_1.setVisibility(View.GONE);
							tv_holder_huanxiu2__1.setVisibility(View.GONE);
							tv_holder_huanxiu2_2.setVisibility(View.GONE);
							tv_holder_huanxiu2_3.setVisibility(View.GONE);
							tv_holder_huanxiu2__2.setVisibility(View.GONE);
							tv_holder_huanxiu2_4.setVisibility(View.GONE);
							break;
						} else {
							buffers2.append(tv_holder_huanxiu2_1.getText()
									.toString().trim());
							buffers2.append("-");
							if (tv_holder_huanxiu2_2
									.getText().toString().trim().equals("添加")) {
								TelmeRexToastUtils.showShortText(
										HolidayActivity.this, "时间选取错误,请重新选择时间");
								tv_holder_huanxiu2.setText("添加");
								tv_holder_huanxiu2_1.setVisibility(View.GONE);
								tv_holder_huanxiu2__1.setVisibility(View.GONE);
								tv_holder_huanxiu2_2.setVisibility(View.GONE);
								tv_holder_huanxiu2_3.setVisibility(View.GONE);
								tv_holder_huanxiu2__2.setVisibility(View.GONE);
								tv_holder_huanxiu2_4.setVisibility(View.GONE);
								break;
							} else {
								buffers2.append(tv_holder_huanxiu2_2.getText()
										.toString().trim());
								buffers2.append(";");
								if (tv_holder_huanxiu2_3.getText().toString()
										.trim().equals("添加")) {
									TelmeRexToastUtils.showShortText(
											HolidayActivity.this, "时间选取错误,请重新选择时间");
									tv_holder_huanxiu2.setText("添加");
									tv_holder_huanxiu2_1
											.setVisibility(View.GONE);
									tv_holder_huanxiu2__1
											.setVisibility(View.GONE);
									tv_holder_huanxiu2_2
											.setVisibility(View.GONE);
									tv_holder_huanxiu2_3
											.setVisibility(View.GONE);
									tv_holder_huanxiu2__2
											.setVisibility(View.GONE);
									tv_holder_huanxiu2_4
											.setVisibility(View.GONE);
									break;
								} else {
									buffers2.append(tv_holder_huanxiu2_3
											.getText().toString().trim());
									buffers2.append("-");
									if (tv_holder_huanxiu2_4
											.getText().toString().trim()
											.equals("添加")) {
										TelmeRexToastUtils.showShortText(
												HolidayActivity.this,
												"时间选取错误,请重新选择时间");
										tv_holder_huanxiu2.setText("添加");
										tv_holder_huanxiu2_1
												.setVisibility(View.GONE);
										tv_holder_huanxiu2__1
												.setVisibility(View.GONE);
										tv_holder_huanxiu2_2
												.setVisibility(View.GONE);
										tv_holder_huanxiu2_3
												.setVisibility(View.GONE);
										tv_holder_huanxiu2__2
												.setVisibility(View.GONE);
										tv_holder_huanxiu2_4
												.setVisibility(View.GONE);
										break;
									} else {
										buffers2.append(tv_holder_huanxiu2_4
												.getText().toString().trim());
										buffers2.append(",");
									}
								}
							}
						}
					}
					// Row 3 follows the same rules and the same rejection path as rows 1 and 2.
					if (!tv_holder_huanxiu3.getText().toString().trim()
							.equals("添加")) {
						buffers2.append(tv_holder_huanxiu3.getText().toString()
								.trim().substring(5, 7));
						buffers2.append(tv_holder_huanxiu3.getText().toString()
								.trim().substring(8, 10));
						buffers2.append(".");
						if (tv_holder_huanxiu3_1.getText().toString().trim()
								.equals("添加")) {
							TelmeRexToastUtils.showShortText(
									HolidayActivity.this, "时间选取错误,请重新选择时间");
							tv_holder_huanxiu3.setText("添加");
							tv_holder_huanxiu3_1.setVisibility(View.GONE);
							tv_holder_huanxiu3__1.setVisibility(View.GONE);
							tv_holder_huanxiu3_2.setVisibility(View.GONE);
							tv_holder_huanxiu3_3.setVisibility(View.GONE);
							tv_holder_huanxiu3__2.setVisibility(View.GONE);
							tv_holder_huanxiu3_4.setVisibility(View.GONE);
							break;
						} else {
							buffers2.append(tv_holder_huanxiu3_1.getText()
									.toString().trim());
							buffers2.append("-");
							if (tv_holder_huanxiu3_2
									.getText().toString().trim().equals("添加")) {
								TelmeRexToastUtils.showShortText(
										HolidayActivity.this, "时间选取错误,请重新选择时间");
								tv_holder_huanxiu3.setText("添加");
								tv_holder_huanxiu3_1.setVisibility(View.GONE);
								tv_holder_huanxiu3__1.setVisibility(View.GONE);
								tv_holder_huanxiu3_2.setVisibility(View.GONE);
								tv_holder_huanxiu3_3.setVisibility(View.GONE);
								tv_holder_huanxiu3__2.setVisibility(View.GONE);
								tv_holder_huanxiu3_4.setVisibility(View.GONE);
								break;
							} else {
								buffers2.append(tv_holder_huanxiu3_2.getText()
										.toString().trim());
								buffers2.append(";");
								if (tv_holder_huanxiu3_3.getText().toString()
										.trim().equals("添加")) {
									TelmeRexToastUtils.showShortText(
											HolidayActivity.this, "时间选取错误,请重新选择时间");
									tv_holder_huanxiu3.setText("添加");
									tv_holder_huanxiu3_1
											.setVisibility(View.GONE);
									tv_holder_huanxiu3__1
											.setVisibility(View.GONE);
									tv_holder_huanxiu3_2
											.setVisibility(View.GONE);
									tv_holder_huanxiu3_3
											.setVisibility(View.GONE);
									tv_holder_huanxiu3__2
											.setVisibility(View.GONE);
									tv_holder_huanxiu3_4
											.setVisibility(View.GONE);
									break;
								} else {
									buffers2.append(tv_holder_huanxiu3_3
											.getText().toString().trim());
									buffers2.append("-");
									if (tv_holder_huanxiu3_4
											.getText().toString().trim()
											.equals("添加")) {
										TelmeRexToastUtils.showShortText(
												HolidayActivity.this,
												"时间选取错误,请重新选择时间");
										tv_holder_huanxiu3.setText("添加");
										tv_holder_huanxiu3_1
												.setVisibility(View.GONE);
										tv_holder_huanxiu3__1
												.setVisibility(View.GONE);
										tv_holder_huanxiu3_2
												.setVisibility(View.GONE);
										tv_holder_huanxiu3_3
												.setVisibility(View.GONE);
										tv_holder_huanxiu3__2
												.setVisibility(View.GONE);
										tv_holder_huanxiu3_4
												.setVisibility(View.GONE);
										break;
									} else {
										buffers2.append(tv_holder_huanxiu3_4
												.getText().toString().trim());
										buffers2.append(",");
									}
								}
							}
						}
					}
					// Drops the trailing colon, so "0501:0502:" becomes "0501:0502". With no
					// filled slot, the "string" extra is sent as null.
					String buffer = buffers.toString();
					if (null != buffer && !buffer.equals(""))
						strings = buffer.substring(0,
								buffer.length() - 1);
					else
						strings = null;
					String buffer2 = buffers2.toString();

					// With no valid row, buffers2 is empty and strings2 is not assigned here, so
					// it keeps its field value, which starts as null. Otherwise the trailing comma
					// is dropped.
					if (buffer2.length() > 0) {
						if (null != buffer2 && !buffer2.equals(""))
							strings2 = buffer2.substring(0,
									buffer2.length() - 1);
						else
							strings2 = null;
					}
					// Both strings use the same separators and layouts as the date and txdate
					// extras read in onCreate, so the returned values can be fed back through
					// those extras. setResult has to come before finish for the caller to receive
					// RESULT_OK.
					Intent intent = new Intent();
					intent.putExtra("string", strings);
					intent.putExtra("string2", strings2);
					this.setResult(RESULT_OK, intent);
					finish();

				} catch (Exception e) {
					// Any exception while building the strings shows a toast and falls through to
					// finish() below without calling setResult. The result then stays at the
					// platform default, RESULT_CANCELED.
					e.printStackTrace();
					TelmeRexToastUtils.showShortText(this, "数据转换出错");
				}
				// Runs after the success path and after the catch. A break from a rejected row
				// skips it.
				finish();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Opens the date dialog for a row, starting on today's date. Confirming writes the date and
	 * immediately opens setStartAmTime for that row's first time label, which begins the rest of
	 * the chain.
	 */
	private void setDates(final TextView textView) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.date_time_dialog3, null);
		final DatePicker datePicker = (DatePicker) view
				.findViewById(R.id.date_picker3);
		builder.setView(view);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH), null);
		builder.setTitle("选取起始时间");
		// The dialog has only a positive button. Dismissing it any other way leaves the label
		// unchanged and opens none of the later dialogs.
		builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				StringBuffer sb = new StringBuffer();
				// DatePicker months are zero-based, hence the +1. 1 May 2016 is written
				// "2016-05-01", the layout the save branch slices at 5-7 and 8-10.
				sb.append(String.format("%d-%02d-%02d", datePicker.getYear(),
						datePicker.getMonth() + 1, datePicker.getDayOfMonth()
						));
				textView.setText(sb);
				textView.requestFocus();
				// STAMPS picks the row. Rows 1 and 2 also reveal the next row's date label so
				// another row can be added, and every row swaps iv_holiday_3 for iv_holiday_4.
				if (STAMPS == 1) {
					tv_holder_huanxiu2.setVisibility(View.VISIBLE);
					iv_holiday_4.setVisibility(View.VISIBLE);
					iv_holiday_3.setVisibility(View.GONE);
					tv_holder_huanxiu1_1.setVisibility(View.VISIBLE);
					setStartAmTime(tv_holder_huanxiu1_1);
				}
				if (STAMPS == 2) {
					iv_holiday_4.setVisibility(View.VISIBLE);
					iv_holiday_3.setVisibility(View.GONE);
					tv_holder_huanxiu3.setVisibility(View.VISIBLE);
					tv_holder_huanxiu2_1.setVisibility(View.VISIBLE);
					setStartAmTime(tv_holder_huanxiu2_1);
				}
				if (STAMPS == 3) {
					iv_holiday_4.setVisibility(View.VISIBLE);
					iv_holiday_3.setVisibility(View.GONE);
					tv_holder_huanxiu3_1.setVisibility(View.VISIBLE);
					setStartAmTime(tv_holder_huanxiu3_1);
				}

				dialog.cancel();
			}
		});
		final AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Date dialog for one of the fifteen slots, starting on today's date. Confirming writes
	 * yyyy-MM-dd into the tapped label and reveals the neighbours chosen by STAMP.
	 */
	public void setDate(final TextView textView) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.date_time_dialog3, null);
		final DatePicker datePicker = (DatePicker) view
				.findViewById(R.id.date_picker3);
		builder.setView(view);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH), null);
		builder.setTitle("选取放假时间");
		builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				StringBuffer sb = new StringBuffer();
				sb.append(String.format("%d-%02d-%02d", datePicker.getYear(),
						datePicker.getMonth() + 1, datePicker.getDayOfMonth()
						));
				textView.setText(sb);
				textView.requestFocus();
				// STAMP n reveals slot n+1 and delete icon n, so filling slot 4 shows slot 5 and
				// delete icon 4. Slot 15 has no successor, so only its delete icon appears.
				switch (STAMP) {
				case 1:
					tv_holiday_time2.setVisibility(View.VISIBLE);
					iv_holiday_delete1.setVisibility(View.VISIBLE);
					break;
				case 2:
					tv_holiday_time3.setVisibility(View.VISIBLE);
					iv_holiday_delete2.setVisibility(View.VISIBLE);
					break;
				case 3:
					tv_holiday_time4.setVisibility(View.VISIBLE);
					iv_holiday_delete3.setVisibility(View.VISIBLE);
					break;
				case 4:
					tv_holiday_time5.setVisibility(View.VISIBLE);
					iv_holiday_delete4.setVisibility(View.VISIBLE);
					break;
				case 5:
					tv_holiday_time6.setVisibility(View.VISIBLE);
					iv_holiday_delete5.setVisibility(View.VISIBLE);
					break;
				case 6:
					tv_holiday_time7.setVisibility(View.VISIBLE);
					iv_holiday_delete6.setVisibility(View.VISIBLE);
					break;
				case 7:
					tv_holiday_time8.setVisibility(View.VISIBLE);
					iv_holiday_delete7.setVisibility(View.VISIBLE);
					break;
				case 8:
					tv_holiday_time9.setVisibility(View.VISIBLE);
					iv_holiday_delete8.setVisibility(View.VISIBLE);
					break;
				case 9:
					tv_holiday_time10.setVisibility(View.VISIBLE);
					iv_holiday_delete9.setVisibility(View.VISIBLE);
					break;
				case 10:
					tv_holiday_time11.setVisibility(View.VISIBLE);
					iv_holiday_delete10.setVisibility(View.VISIBLE);
					break;
				case 11:
					tv_holiday_time12.setVisibility(View.VISIBLE);
					iv_holiday_delete11.setVisibility(View.VISIBLE);
					break;
				case 12:
					tv_holiday_time13.setVisibility(View.VISIBLE);
					iv_holiday_delete12.setVisibility(View.VISIBLE);
					break;
				case 13:
					tv_holiday_time14.setVisibility(View.VISIBLE);
					iv_holiday_delete13.setVisibility(View.VISIBLE);
					break;
				case 14:
					tv_holiday_time15.setVisibility(View.VISIBLE);
					iv_holiday_delete14.setVisibility(View.VISIBLE);
					break;
				case 15:
					iv_holiday_delete15.setVisibility(View.VISIBLE);
					break;

				default:
					break;
				}
				dialog.cancel();
			}
		});
		Dialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * 上午的结束时间
	 * 
	 * @param textView
	 */
	private void setEndAmTime(final TextView textView) {
		// Third dialog of a row chain, opened by setStartAmTime. The picker starts at the current
		// time in 24-hour form.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.date_time_dialog2, null);
		final TimePicker timePicker = (TimePicker) view
				.findViewById(R.id.time_picker2);
		builder.setView(view);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
		builder.setTitle("选取上午下班时间");
		builder.setPositiveButton("确  定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						StringBuffer sb = new StringBuffer();
						// Pads hour and minute to two digits, so 9:05 becomes "09:05" and 14:30
						// stays "14:30". Every time is then five characters, which the
						// 28-character row layout needs. No range check is made on this time.
						if (timePicker.getCurrentHour() < 10) {
							String h = "0" + timePicker.getCurrentHour();
							if (timePicker.getCurrentMinute() < 10) {
								String f = "0" + timePicker.getCurrentMinute();
								sb.append(h).append(":").append(f);
							} else {
								sb.append(h).append(":")
										.append(timePicker.getCurrentMinute());

							}
						} else {
							if (timePicker.getCurrentMinute() < 10) {
								String f = "0" + timePicker.getCurrentMinute();
								sb.append(timePicker.getCurrentHour()).append(
										":").append(f);
							} else {
								sb.append(timePicker.getCurrentHour()).append(
										":")
										.append(timePicker.getCurrentMinute());

							}
						}
						textView.setText(sb);
						textView.requestFocus();
						// Reveals the afternoon start label and the row's two separator labels for
						// the row in STAMPS, then opens setStartPmTime.
						if (STAMPS == 1) {
							tv_holder_huanxiu1_3.setVisibility(View.VISIBLE);
							tv_holder_huanxiu1__1.setVisibility(View.VISIBLE);
							tv_holder_huanxiu1__2.setVisibility(View.VISIBLE);
							setStartPmTime(tv_holder_huanxiu1_3);
						}
						if (STAMPS == 2) {
							tv_holder_huanxiu2_3.setVisibility(View.VISIBLE);
							tv_holder_huanxiu2__1.setVisibility(View.VISIBLE);
							tv_holder_huanxiu2__2.setVisibility(View.VISIBLE);
							setStartPmTime(tv_holder_huanxiu2_3);
						}
						if (STAMPS == 3) {
							tv_holder_huanxiu3_3.setVisibility(View.VISIBLE);
							tv_holder_huanxiu3__1.setVisibility(View.VISIBLE);
							tv_holder_huanxiu3__2.setVisibility(View.VISIBLE);
							setStartPmTime(tv_holder_huanxiu3_3);
						}
						dialog.cancel();
					}
				});
		Dialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * 开始的时间上班时间
	 * 
	 * @param textView
	 */
	private void setStartAmTime(final TextView textView) {
		// Second dialog of a row chain, opened by setDates.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.date_time_dialog2, null);
		final TimePicker timePicker = (TimePicker) view
				.findViewById(R.id.time_picker2);
		builder.setView(view);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		// The 24-hour view makes the hour the user picks the same value that is compared against
		// 12 below.
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
		builder.setTitle("选取上午上班时间");
		builder.setPositiveButton("确  定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						StringBuffer sb = new StringBuffer();
						// A pick is accepted only with an hour below 12 and is padded the same way
						// as in setEndAmTime; every hour under 10 passes. An hour of 12 or later
						// stores the placeholder and shows a toast. When the minute is also below
						// 10, the dialog is reopened for the same label.
						if (timePicker.getCurrentHour() < 10) {
							String h = "0" + timePicker.getCurrentHour();
							if (timePicker.getCurrentMinute() < 10) {
								String f = "0" + timePicker.getCurrentMinute();
								if (timePicker.getCurrentHour() < 12) {
								sb.append(h).append(":").append(f);
								}else {
									TelmeRexToastUtils.showShortText(HolidayActivity.this, "上午上班时间不得在十二点后");
									setStartAmTime(textView);
									sb.append("添加");
								}
							} else {
								if (timePicker.getCurrentHour() < 12) {
								sb.append(h).append(":")
										.append(timePicker.getCurrentMinute());
								}else {
									TelmeRexToastUtils.showShortText(HolidayActivity.this, "上午上班时间不得在十二点后");
									sb.append("添加");
								}

							}
						} else {
							if (timePicker.getCurrentMinute() < 10) {
								String f = "0" + timePicker.getCurrentMinute();
								if (timePicker.getCurrentHour() < 12) {
								sb.append(timePicker.getCurrentHour()).append(
										":").append(f);
								}else {
									TelmeRexToastUtils.showShortText(HolidayActivity.this, "上午上班时间不得在十二点后");
									setStartAmTime(textView);
									sb.append("添加");
								}
							} else {
								
								if (timePicker.getCurrentHour() < 12) {
								sb.append(timePicker.getCurrentHour()).append(
										":")
										.append(timePicker.getCurrentMinute());
								}else {
									TelmeRexToastUtils.showShortText(HolidayActivity.this, "上午上班时间不得在十二点后");
									sb.append("添加");
								}
							}
						}
						// setEndAmTime is opened before this label's text is set and whether or
						// not the pick was rejected. After a reopen, both the retry and the next
						// dialog are showing. A rejected pick leaves the placeholder, which the
						// save branch later refuses.
						if (STAMPS == 1) {
							tv_holder_huanxiu1_2.setVisibility(View.VISIBLE);
							setEndAmTime(tv_holder_huanxiu1_2);
						}
						if (STAMPS == 2) {
							tv_holder_huanxiu2_2.setVisibility(View.VISIBLE);
							setEndAmTime(tv_holder_huanxiu2_2);
						}
						if (STAMPS == 3) {
							tv_holder_huanxiu3_2.setVisibility(View.VISIBLE);
							setEndAmTime(tv_holder_huanxiu3_2);
						}
						textView.setText(sb);
						textView.requestFocus();
						dialog.cancel();
					}
				});
		Dialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Last dialog of a row chain, opened by setStartPmTime. It pads and writes the time like
	 * setEndAmTime but opens no further dialog.
	 */
	private void setEndPmTime(final TextView textView) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.date_time_dialog2, null);
		final TimePicker timePicker = (TimePicker) view
				.findViewById(R.id.time_picker2);
		builder.setView(view);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
		builder.setTitle("选取下午下班时间");
		builder.setPositiveButton("确  定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						StringBuffer sb = new StringBuffer();
						// Any hour is accepted here, so an afternoon end such as 08:00 passes
						// without a toast.
						if (timePicker.getCurrentHour() < 10) {
							String h = "0" + timePicker.getCurrentHour();
							if (timePicker.getCurrentMinute() < 10) {
								String f = "0" + timePicker.getCurrentMinute();
								sb.append(h).append(":").append(f);
							} else {
								sb.append(h).append(":")
										.append(timePicker.getCurrentMinute());

							}
						} else {
							if (timePicker.getCurrentMinute() < 10) {
								String f = "0" + timePicker.getCurrentMinute();
								sb.append(timePicker.getCurrentHour()).append(
										":").append(f);
							} else {
								sb.append(timePicker.getCurrentHour()).append(
										":")
										.append(timePicker.getCurrentMinute());

							}
						}
						textView.setText(sb);
						textView.requestFocus();
						dialog.cancel();
					}
				});
		Dialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Fourth dialog of a row chain, opened by setEndAmTime.
	 */
	private void setStartPmTime(final TextView textView) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.date_time_dialog2, null);
		final TimePicker timePicker = (TimePicker) view
				.findViewById(R.id.time_picker2);
		builder.setView(view);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
		builder.setTitle("选取下午上班时间");
		builder.setPositiveButton("确  定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						StringBuffer sb = new StringBuffer();
						// A pick is accepted only with an hour of 12 or later. Hours 0 to 11 store
						// the placeholder and show a toast; hours 12 to 23 are padded and kept, so
						// 13:05 becomes "13:05".
						if (timePicker.getCurrentHour() < 10) {
							String h = "0" + timePicker.getCurrentHour();
							if (timePicker.getCurrentMinute() < 10) {
								String f = "0" + timePicker.getCurrentMinute();
								if (timePicker.getCurrentHour() >= 12) {
								sb.append(h).append(":").append(f);
								}else {
									TelmeRexToastUtils.showShortText(HolidayActivity.this, "下午上班时间不得在十二点之前");
									sb.append("添加");
								}
							} else {
								if (timePicker.getCurrentHour() >= 12) {
								sb.append(h).append(":")
										.append(timePicker.getCurrentMinute());
								}else {
									TelmeRexToastUtils.showShortText(HolidayActivity.this, "下午上班时间不得在十二点之前");
									sb.append("添加");
								}
							}
						} else {
							if (timePicker.getCurrentMinute() < 10) {
								String f = "0" + timePicker.getCurrentMinute();
								if (timePicker.getCurrentHour() >= 12) {
								sb.append(timePicker.getCurrentHour()).append(
										":").append(f);
								}else {
									TelmeRexToastUtils.showShortText(HolidayActivity.this, "下午上班时间不得在十二点之前");
									sb.append("添加");
								}
							} else {
							
								if (timePicker.getCurrentHour() >= 12) {
								sb.append(timePicker.getCurrentHour()).append(
										":")
										.append(timePicker.getCurrentMinute());
								}else {
									TelmeRexToastUtils.showShortText(HolidayActivity.this, "下午上班时间不得在十二点之前");
									sb.append("添加");
								}
							}
						}
						
						textView.setText(sb);
						textView.requestFocus();
						// setEndPmTime follows whether or not the pick was accepted. A rejected
						// afternoon start is caught only by the save branch.
						if (STAMPS == 1) {
							tv_holder_huanxiu1_4.setVisibility(View.VISIBLE);
							setEndPmTime(tv_holder_huanxiu1_4);
						}
						if (STAMPS == 2) {
							tv_holder_huanxiu2_4.setVisibility(View.VISIBLE);
							setEndPmTime(tv_holder_huanxiu2_4);
						}
						if (STAMPS == 3) {
							tv_holder_huanxiu3_4.setVisibility(View.VISIBLE);
							setEndPmTime(tv_holder_huanxiu3_4);
						}

						dialog.cancel();
					}
				});
		Dialog dialog = builder.create();
		dialog.show();
	}

}
