/*
 * Switches between a weekday page and a holiday page, each hosted in its own container view.
 * initView builds both fragments once and attaches only the weekday one. Each button click
 * re-attaches its fragment into its container, shows that container, hides the other and swaps the
 * two buttons' text colors. The back area closes the activity.
 */
package com.galdelio.telmerex;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galdelio.telmerex.fragment.HolidatyFragment;
import com.galdelio.telmerex.fragment.PlaydayFragment;

/**
 * 玩乐Activity
 * 
 * */
public class PlayDayActivity extends TelmeRexBaseActivity {

	/**
	 * 平日按钮
	 * */
	private Button btn_playday1;

	/**
	 * 节假日按钮
	 * */
	private Button btn_playday2;

	/**
	 * 返回按钮
	 * */
	private LinearLayout playday_back;

	/**
	 * 平日页面
	 * */
	private PlaydayFragment fm_playday1;

	/**
	 * 节假日页面
	 * */
	private HolidatyFragment fm_playday2;

	/**
	 * 平日页面容器
	 * */
	private View fm_playday_1;

	/**
	 * 节假日页面容器
	 * */
	private View fm_playday_2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_playday);
		initView();
	}

	@Override
	public void initView() {

		super.initView();
		playday_back = (LinearLayout) findViewById(R.id.ll_playday_back);
		fm_playday_1 = findViewById(R.id.fm_playday1);
		fm_playday_2 = findViewById(R.id.fm_playday2);

		// Both fragments are created once here and reused on every switch.
		fm_playday1 = new PlaydayFragment();
		fm_playday2 = new HolidatyFragment();

		btn_playday1 = (Button) findViewById(R.id.btn_playday1);
		btn_playday2 = (Button) findViewById(R.id.btn_playday2);

		playday_back.setOnClickListener(this);
		btn_playday1.setOnClickListener(this);
		btn_playday2.setOnClickListener(this);

		// Only the weekday fragment is attached at start; the holiday container gets its fragment
		// on the first tap of btn_playday2.
		transaction1 = getFragmentManager().beginTransaction();
		transaction1.replace(R.id.fm_playday1, fm_playday1);
		transaction1.commit();
	}

	/**
	 * A FragmentTransaction can be committed only once, so each click begins a fresh one and
	 * stores it in these fields.
	 */
	private FragmentTransaction transaction1;
	private FragmentTransaction transaction2;

	@Override
	public void onClick(View v) {
		
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_playday_back:
			finish();
			break;

		case R.id.btn_playday1:
			transaction1 = getFragmentManager().beginTransaction();
			transaction1.replace(R.id.fm_playday1, fm_playday1);
			// Visibility of the two containers decides which page shows; the other fragment stays
			// attached in its hidden container.
			fm_playday_2.setVisibility(View.GONE);
			fm_playday_1.setVisibility(View.VISIBLE);
			// The selected tab is drawn in black, the other in lxgl_text_color.
			btn_playday1.setTextColor(getResources().getColor(R.color.black));
			btn_playday2.setTextColor(getResources().getColor(
					R.color.lxgl_text_color));
			transaction1.commit();
			break;

		case R.id.btn_playday2:
			transaction2 = getFragmentManager().beginTransaction();
			transaction2.replace(R.id.fm_playday2, fm_playday2);
			fm_playday_2.setVisibility(View.VISIBLE);
			fm_playday_1.setVisibility(View.GONE);
			btn_playday1.setTextColor(getResources().getColor(
					R.color.lxgl_text_color));
			btn_playday2.setTextColor(getResources().getColor(R.color.black));
			transaction2.commit();
			break;
		}
	}

}
