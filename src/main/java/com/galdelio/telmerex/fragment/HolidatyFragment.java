/*
 * Shows a company's holiday list, lets the user edit one holiday's dates in another screen, and
 * sends the edited set back to the server. On view creation, setDate requests the default
 * holidays, and the reply comes back to handleMessage as message 3022. That reply fills the list
 * adapter and up to sixteen per-slot date fields. When an edit screen returns, onActivityResult
 * updates one slot and calls setlist. setlist rebuilds the upload list from all slots and, because
 * switcode is then non-zero, calls setHttpDate, whose reply arrives as message 3025 and triggers a
 * fresh setDate.
 */
package com.galdelio.telmerex.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.telmerex.HolidayActivity;
import com.galdelio.telmerex.R;
import com.galdelio.telmerex.adapter.HolidayAdapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.telmerex.response.BackUserIDResponse;
import com.telmerex.response.LogResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HolidatyFragment extends TelmeRexBaseFragment {

	/**
	 * Root view inflated in onCreateView; initView looks up the list view inside it, so it must be
	 * set before initView runs.
	 */
	private View inflate;
	private ListView lv_holiday_list;
	private Button btn_holiday_gl;
	private Button holidayButton;
	 /**
	  * Used only by MyAdapter.getView to inflate rows; it is assigned at the end of onViewCreated,
	  * after setDate has been called.
	  */
	 private LayoutInflater inflater;
	/**
	 * Per-slot DATE values: stringN holds the DATE of server entry N-1 or the "string" extra
	 * returned for request code N; entries past index 15 have no slot.
	 */
	private String string1,string2,string3,string4,string5,string6,string7,string8,string9,string10,string11,string12,string13,string14,string15,string16;
	/**
	 * Per-slot TXDATE values, filled in parallel with stringN from the server reply or from the
	 * "string2" extra of an edit result.
	 */
	private String working1,working2,working3,working4,working5,working6,working7,working8,working9,working10,working11,working12,working13,working14,working15,working16;
	/**
	 * Per-slot combined value "DATE|TXDATE"; setlist prefers it over stringN when it is non-null
	 * and non-empty.
	 */
	private String holidays1,holidays2,holidays3,holidays4,holidays5,holidays6,holidays7,holidays8,holidays9,holidays10,holidays11,holidays12,holidays13,holidays14,holidays15,holidays16;
	private int i =0;
	/**
	 * Strings that setHttpDate joins and uploads; setlist appends to it, and onActivityResult
	 * clears it before each rebuild.
	 */
	private ArrayList<String> list=new ArrayList<String>();
    private ArrayList<String> list2=new ArrayList<String>();
    private LayoutInflater layoutInflaters;
	private View layoutInflate;
	private HolidayAdapter adapter;
	/**
	 * Server entries from the last 3022 reply; the adapter's row count, getItem and click handling
	 * all index into it.
	 */
	private List<LogResponse> playdayKey;
	/**
	 * Position of the most recently clicked row.
	 */
	private int position;
	private String[] timesses;
	private String[] playsses;
	/**
	 * Zero means setlist only builds the list; any other value is the request code that caused the
	 * rebuild and makes setlist upload via setHttpDate.
	 */
	private int switcode=0;
	private String[] txdatesses;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment's container attaches the returned view
		// itself.
		inflate = inflater.inflate(R.layout.lxgl_holiday_fragment, container,false);
		return inflate;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters: initView must find the list view before setDate's reply is handled, since
		// that reply sets the adapter on lv_holiday_list.
		layoutInflaters = getActivity().getLayoutInflater();
		initView();
		setDate();
		inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public void initView() {
		super.initView();
		lv_holiday_list = (ListView) inflate.findViewById(R.id.lv_holiday_list);
	}
	
	private void setDate() {
		// Corporation id travels as a query parameter; the 3022 passed below routes the reply into
		// handleMessage's 3022 case.
		String playdayUrl=TelmeRexUrl.httpurl+"WorkTimeAction_getDefaultFestivalDate.action?CORPORATION_ID="+Constants.CORPORATION_ID;
		TelmeRexBaseHandler telmerexBase = new TelmeRexBaseHandler(playdayUrl, 1, 3022, handler, getActivity(),null);
			telmerexBase.submit();
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		String whatInfo=null;
		BackUserIDResponse fromJson;
		// Each case handles one request's reply, matched by the code given to TelmeRexBaseHandler:
		// 3022 from setDate, 3025 from setHttpDate.
		switch(msg.what){
		case 3022://获取假日名字，假日日期
			String playdayJson=(String) msg.obj;
			System.out.println(playdayJson+"playdayJson");
			BackUserIDResponse playdayInfo= gson.fromJson(playdayJson,BackUserIDResponse.class);
			// Only stat 0 is handled as success; any other stat shows an error toast and leaves
			// the list and slot fields as they were.
			if (playdayInfo.getStat()==0) {
				List<LogResponse> key=playdayInfo.getKey();
				if (key!=null) {
					playdayKey=key;
					StringBuffer sb = new StringBuffer();
					// Arrays are sized to the entry count so toArray fills them in place; playsses
					// stays parallel to playdayKey for the adapter.
					String[] plays=new String[playdayKey.size()];
					String[] times=new String[playdayKey.size()];
					String[] txdates=new String[playdayKey.size()];
					List<String> playlist = new ArrayList<String>();
					List<String> timelist = new ArrayList<String>();
					List<String> txdatelist = new ArrayList<String>();
					for (int i=0;i<playdayKey.size();i++) {
						String festival_NAME = playdayKey.get(i).getFESTIVAL_NAME();
						playlist.add(festival_NAME);
						String date=playdayKey.get(i).getDATE();
						String txdate=playdayKey.get(i).getTXDATE();
						timelist.add(date);
						txdatelist.add(txdate);
					}
					timesses=timelist.toArray(times);
					playsses=playlist.toArray(plays);
					txdatesses=txdatelist.toArray(txdates);
					
					// Copies only the first sixteen DATE values into string1..string16; with 20
					// entries, indexes 16 to 19 reach no slot but still appear as list rows.
					for (int j = 0; j < timesses.length; j++) {
						 if (j==0){
							string1=timesses[j];
						}
						 if (j==1) {
							string2=timesses[j];
						}
						 if (j==2) {
							string3=timesses[j];
						}
						 if (j==3) {
							string4=timesses[j];
						}
						 if (j==4) {
							string5=timesses[j];
						}
						 if (j==5) {
							string6=timesses[j];
						}
						 if (j==6) {
							string7=timesses[j];
						}
						 if (j==7) {
							string8=timesses[j];
						}
						 if (j==8) {
							string9=timesses[j];
						}
						 if (j==9) {
							string10=timesses[j];
						}
						 if (j==10) {
							string11=timesses[j];
						}
						 if (j==11) {
							string12=timesses[j];
						}
						 if (j==12) {
							string13=timesses[j];
						}if (j==13) {
							string14=timesses[j];
						}
						 if (j==14) {
							string15=timesses[j];
						}
						 if (j==15) {
							string16=timesses[j];
						}
					}
					// Same slot copy for TXDATE values into working1..working16.
					for (int i = 0; i < txdatesses.length; i++) {
						 if (i==0){
							 working1=txdatesses[i];
						}
						 if (i==1) {
							 working2=txdatesses[i];
						}
						 if (i==2) {
							 working3=txdatesses[i];
						}
						 if (i==3) {
							 working4=txdatesses[i];
						}
						 if (i==4) {
							 working5=txdatesses[i];
						}
						 if (i==5) {
							 working6=txdatesses[i];
						}
						 if (i==6) {
							 working7=txdatesses[i];
						}
						 if (i==7) {
							 working8=txdatesses[i];
						}
						 if (i==8) {
							 working9=txdatesses[i];
						}
						 if (i==9) {
							 working10=txdatesses[i];
						}
						 if (i==10) {
							 working11=txdatesses[i];
						}
						 if (i==11) {
							 working12=txdatesses[i];
						}
						 if (i==12) {
							 working13=txdatesses[i];
						}if (i==13) {
							 working14=txdatesses[i];
						}
						 if (i==14) {
							 working15=txdatesses[i];
						}
						 if (i==15) {
							 working16=txdatesses[i];
						}
					}
					// Builds holidaysN only when both parts exist and neither is "0"; for example
					// DATE "a" and TXDATE "b" give "a|b". With a "0" part, holidaysN keeps
					// whatever value it had, and setlist may then fall back to stringN, which can
					// add "0" once to list.
					if (string1!=null&&working1!=null) {
						// StringBuffer.delete clamps an end index past the length, so length+1
						// clears the whole buffer before reuse.
						sb.delete(0,sb.toString().length()+1);
						if (string1.equals("0")||working1.equals("0")) {
							
						}else {
							sb.append(string1).append("|").append(working1);
							holidays1 = sb.toString();
						}
					}
					if (string2!=null&&working2!=null) {
						sb.delete(0,sb.toString().length()+1);
						if (string2.equals("0")||working2.equals("0")) {
							
						}else {
							sb.append(string2).append("|").append(working2);
							holidays2 = sb.toString();
						}
					}
					if (string3!=null&&working3!=null) {
						sb.delete(0,sb.toString().length()+1);
						if (string3.equals("0")||working3.equals("0")) {
							
						}else {
							sb.append(string3).append("|").append(working3);
							holidays3 = sb.toString();
						}
					}
					if (string4!=null&&working4!=null) {
						sb.delete(0,sb.toString().length()+1);
						if (string4.equals("0")||working4.equals("0")) {
							
						}else {
							sb.append(string4).append("|").append(working4);
							holidays4 = sb.toString();
						}
					}
					if (string5!=null&&working5!=null) {
						sb.delete(0,sb.toString().length()+1);
						if (string5.equals("0")||working5.equals("0")) {
							
						}else {
							sb.append(string5).append("|").append(working5);
							holidays5 = sb.toString();
						}
					}
					if (string6!=null&&working6!=null) {
						sb.delete(0,sb.toString().length()+1);
						if (string6.equals("0")||working6.equals("0")) {
							
						}else {
							// Second clear is harmless: the buffer is already empty here.
							sb.delete(0,sb.toString().length()+1);
							sb.append(string6).append("|").append(working6);
							holidays6 = sb.toString();
						}
					}
					if (string7!=null&&working7!=null) {
						sb.delete(0,sb.toString().length()+1);
						if (string7.equals("0")||working7.equals("0")) {
							
						}else {
							sb.append(string7).append("|").append(working7);
							holidays7 = sb.toString();
						}
					}
					if (string8!=null&&working8!=null) {
						sb.delete(0,sb.toString().length()+1);
						if (string8.equals("0")||working8.equals("0")) {
							
						}else {
							sb.append(string8).append("|").append(working8);
							holidays8 = sb.toString();
						}
					}
					if (string9!=null&&working9!=null) {
						sb.delete(0,sb.toString().length()+1);
						if (string9.equals("0")||working9.equals("0")) {
							
						}else {
							sb.append(string9).append("|").append(working9);
							holidays9 = sb.toString();
						}
					}
					if (string10!=null&&working10!=null) {
						sb.delete(0,sb.toString().length()+1);
						if (string10.equals("0")||working10.equals("0")) {
							
						}else {
							sb.append(string10).append("|").append(working10);
							holidays10 = sb.toString();
						}
					}
					if (string11!=null&&working11!=null) {
						sb.delete(0,sb.toString().length()+1);
						if (string11.equals("0")||working11.equals("0")) {
							
						}else {
							sb.append(string11).append("|").append(working11);
							holidays11 = sb.toString();
						}
					}
					if (string12!=null&&working12!=null) {
						sb.delete(0,sb.toString().length()+1);
						if (string12.equals("0")||working12.equals("0")) {
							
						}else {
							sb.append(string12).append("|").append(working12);
							holidays12 = sb.toString();
						}
					}
					if (string13!=null&&working13!=null) {
						sb.delete(0,sb.toString().length()+1);
						if (string13.equals("0")||working13.equals("0")) {
							
						}else {
							sb.append(string13).append("|").append(working13);
							holidays13 = sb.toString();
						}
					}
					if (string14!=null&&working14!=null) {
						sb.delete(0,sb.toString().length()+1);
						if (string14.equals("0")||working14.equals("0")) {
							
						}else {
							sb.append(string14).append("|").append(working14);
							holidays14 = sb.toString();
						}
					}
					if (string15!=null&&working15!=null) {
						sb.delete(0,sb.toString().length()+1);
						if (string15.equals("0")||working15.equals("0")) {
							
						}else {
							sb.append(string15).append("|").append(working15);
							holidays15 = sb.toString();
						}
					}
					if (string16!=null&&working16!=null) {
						sb.delete(0,sb.toString().length()+1);
						if (string16.equals("0")||working16.equals("0")) {
							
						}else {
							sb.append(string16).append("|").append(working16);
							holidays16 = sb.toString();
						}
					}

					 // Reset to zero so this setlist call builds list from the fresh slots without
					 // uploading.
					 switcode=0;
					setlist();
					// A new adapter is created for each 3022 reply, so the rows always reflect the
					// latest playdayKey and playsses.
					MyAdapter myAdapter = new MyAdapter();
					lv_holiday_list.setAdapter(myAdapter);
					lv_holiday_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> arg0,
										View arg1, final int arg2, long arg3) {
									position = arg2;
									String date = null;
									try {
										// Date is read inside try so a failing getter shows a
										// toast; the name and TXDATE reads below have no such
										// guard.
										date = (String) playdayKey.get(arg2).getDATE();
										System.out.println(date+"date22222");
									} catch (Exception e) {
										e.printStackTrace();
										TelmeRexToastUtils.showShortText(getActivity(),"date值不存在");
									}
									String festival_NAMEs = (String) playdayKey.get(arg2).getFESTIVAL_NAME();
									String txdate = (String) playdayKey.get(arg2).getTXDATE();
									Intent intent = new Intent(getActivity(),HolidayActivity.class);
									intent.putExtra("date", date);
									intent.putExtra("festival_NAMEs", festival_NAMEs);
									intent.putExtra("txdate", txdate);
									// Request code is position plus one so row 0 maps to slot 1 in
									// onActivityResult; rows from position 16 on get codes that no
									// slot branch handles.
									startActivityForResult(intent, arg2+1);
								}
							});
					
				}else {
					TelmeRexToastUtils.showShortText(getActivity(),"获取到的数据为空");
				}
			}else {
				TelmeRexToastUtils.showShortText(getActivity(),"节假日获取错误");
			}
			break;
		// Reply to the upload from setHttpDate; on success the dialog's confirm button reloads the
		// holidays from the server.
		case 3025://设置节假日
			 whatInfo=(String) msg.obj;
			fromJson= gson.fromJson(whatInfo,BackUserIDResponse.class);
			if (fromJson.getStat()==0) {
				final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle(fromJson.getMsg());
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Re-fetching replaces playdayKey and the slots with what the server now
						// holds.
						setDate();
					}
				});
				builder.create().show();
			}else {
				TelmeRexToastUtils.showShortText(getActivity(),fromJson.getMsg());
			}
			break;
		}
		// Returns false for every message, including codes this switch does not handle.
		return false;
	}
	
	/**
	 * Adapter over playdayKey that shows each entry's festival name from playsses, reusing rows
	 * through Holder.
	 */
	class MyAdapter extends BaseAdapter  {

		@Override
		public int getCount() {
			// Row count comes from playdayKey, not from the sixteen slots, so every server entry
			// is shown and clickable.
			return playdayKey.size();
		}

		// 得到item的id
		@Override
		public long getItemId(int position) {
			return position;
		}

		// 得到view
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reads playsses by the same position, so playsses and playdayKey must come from the
			// same reply.
			Holder holder;
			// 当convertView == null时，则进行重新创建
			if (convertView == null) {
				holder=new Holder();
				// 将布局加载到convertView中
				convertView = inflater.inflate(R.layout.lxgl_holiday_names_item, null);
				// 初始化控件
				holder.tv_holiday_names = (TextView) convertView.findViewById(R.id.tv_holiday_names_item);
				// 将holder存储到convertView中
				convertView.setTag(holder);
			} else {
				// 获取convertView中的holder
				holder = (Holder) convertView.getTag();
			}
			// 对item的数据进行设定
			holder.tv_holiday_names.setText(playsses[position]);
			return convertView;
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the raw server entry; getItemId uses the position itself as the id.
			return playdayKey.get(arg0);
		}
	}
	
   /**
    * Cached row widget, stored in the row view's tag so recycled rows skip findViewById.
    */
   class Holder {
	 TextView tv_holiday_names;
  }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both lists are emptied for every result, including a null intent or a request code above
		// 16; list is rebuilt only inside a matching slot branch below.
		list.clear();
		list2.clear();
		// Slot 1 branch; branches 2 to 16 repeat it for their own fields. For example, extras "x"
		// and "y" give holidays1 "x|y"; "x" with no "string2" gives "x"; no "string" gives "".
		if (requestCode==1&& data != null) {
			string1 = data.getExtras().getString("string");
			working1= data.getExtras().getString("string2");
			StringBuffer sb = new StringBuffer();
			if (string1!=null){
				sb.append(string1);
				if (working1!=null) {
					sb.append("|").append(working1);
				}
			}
			// holidays1 is replaced even when it becomes empty, and setlist then falls back to
			// string1 when it is non-null.
			holidays1 = sb.toString();
			// A non-zero switcode makes this setlist call upload the rebuilt list through
			// setHttpDate.
			switcode=requestCode;
			setlist();
			// Clears only the local buffer; holidays1 already holds its own String from toString.
			sb.delete(0,holidays1.length()+1);
		}
		if (requestCode==2&& data != null) {
			string2 = data.getExtras().getString("string");
			working2= data.getExtras().getString("string2");
			StringBuffer sb = new StringBuffer();
			if (string2!=null){
				sb.append(string2);
				if (working2!=null) {
					sb.append("|").append(working2);
				}
			}
			holidays2 = sb.toString();
			switcode=requestCode;
			setlist();
			sb.delete(0,holidays2.length()+1);
		}
		if (requestCode==3&& data != null) {
			string3 = data.getExtras().getString("string");
			working3= data.getExtras().getString("string2");
			StringBuffer sb = new StringBuffer();
			if (string3!=null){
				sb.append(string3);
				if (working3!=null) {
					sb.append("|").append(working3);
				}
			}
			holidays3 = sb.toString();
			switcode=requestCode;
			setlist();
			sb.delete(0,holidays3.length()+1);
		}
		if (requestCode==4&& data != null) {
			string4 = data.getExtras().getString("string");
			working4= data.getExtras().getString("string2");
			StringBuffer sb = new StringBuffer();
			if (string4!=null){
				sb.append(string4);
				if (working4!=null) {
					sb.append("|").append(working4);
				}
			}
			holidays4 = sb.toString();
			switcode=requestCode;
			setlist();
			sb.delete(0,holidays4.length()+1);
		}
		if (requestCode==5&& data != null) {
			string5 = data.getExtras().getString("string");
			working5= data.getExtras().getString("string2");
			StringBuffer sb = new StringBuffer();
			if (string5!=null){
				sb.append(string5);
				if (working5!=null) {
					sb.append("|").append(working5);
				}
			}
			holidays5 = sb.toString();
			switcode=requestCode;
			setlist();
			sb.delete(0,holidays5.length()+1);
		}
		if (requestCode==6&& data != null) {
			string6 = data.getExtras().getString("string");
			working6= data.getExtras().getString("string2");
			StringBuffer sb = new StringBuffer();
			if (string6!=null){
				sb.append(string6);
				if (working6!=null) {
					sb.append("|").append(working6);
				}
			}
			holidays6 = sb.toString();
			switcode=requestCode;
			setlist();
			sb.delete(0,holidays6.length()+1);
		}
		if (requestCode==7&& data != null) {
			string7 = data.getExtras().getString("string");
			working7= data.getExtras().getString("string2");
			StringBuffer sb = new StringBuffer();
			if (string7!=null){
				sb.append(string7);
				if (working7!=null) {
					sb.append("|").append(working7);
				}
			}
			holidays7 = sb.toString();
			switcode=requestCode;
			setlist();
			sb.delete(0,holidays7.length()+1);
		}
		if (requestCode==8&& data != null) {
			string8 = data.getExtras().getString("string");
			working8= data.getExtras().getString("string2");
			StringBuffer sb = new StringBuffer();
			if (string8!=null){
				sb.append(string8);
				if (working8!=null) {
					sb.append("|").append(working8);
				}
			}
			holidays8 = sb.toString();
			switcode=requestCode;
			setlist();
			sb.delete(0,holidays8.length()+1);
		}
		if (requestCode==9&& data != null) {
			string9 = data.getExtras().getString("string");
			working9= data.getExtras().getString("string2");
			StringBuffer sb = new StringBuffer();
			if (string9!=null){
				sb.append(string9);
				if (working9!=null) {
					sb.append("|").append(working9);
				}
			}
			holidays9 = sb.toString();
			switcode=requestCode;
			setlist();
			sb.delete(0,holidays9.length()+1);
		}
		if (requestCode==10&& data != null) {
			string10 = data.getExtras().getString("string");
			working10= data.getExtras().getString("string2");
			StringBuffer sb = new StringBuffer();
			if (string10!=null){
				sb.append(string10);
				if (working10!=null) {
					sb.append("|").append(working10);
				}
			}
			holidays10 = sb.toString();
			switcode=requestCode;
			setlist();
			sb.delete(0,holidays10.length()+1);
		}
		if (requestCode==11&& data != null) {
			string11 = data.getExtras().getString("string");
			working11= data.getExtras().getString("string2");
			StringBuffer sb = new StringBuffer();
			if (string11!=null){
				sb.append(string11);
				if (working11!=null) {
					sb.append("|").append(working11);
				}
			}
			holidays11 = sb.toString();
			switcode=requestCode;
			setlist();
			sb.delete(0,holidays11.length()+1);
		}
		if (requestCode==12&& data != null) {
			string12 = data.getExtras().getString("string");
			working12= data.getExtras().getString("string2");
			StringBuffer sb = new StringBuffer();
			if (string12!=null){
				sb.append(string12);
				if (working12!=null) {
					sb.append("|").append(working12);
				}
			}
			holidays12 = sb.toString();
			switcode=requestCode;
			setlist();
			sb.delete(0,holidays12.length()+1);
		}
		if (requestCode==13&& data != null) {
			string13 = data.getExtras().getString("string");
			working13= data.getExtras().getString("string2");
			StringBuffer sb = new StringBuffer();
			if (string13!=null){
				sb.append(string13);
				if (working13!=null) {
					sb.append("|").append(working13);
				}
			}
			holidays13 = sb.toString();
			switcode=requestCode;
			setlist();
			sb.delete(0,holidays13.length()+1);
		}
		if (requestCode==14&& data != null) {
			string14 = data.getExtras().getString("string");
			working14= data.getExtras().getString("string2");
			StringBuffer sb = new StringBuffer();
			if (string14!=null){
				sb.append(string14);
				if (working14!=null) {
					sb.append("|").append(working14);
				}
			}
			holidays14 = sb.toString();
			switcode=requestCode;
			setlist();
			sb.delete(0,holidays14.length()+1);
		}
		if (requestCode==15&& data != null) {
			string15 = data.getExtras().getString("string");
			working15= data.getExtras().getString("string2");
			StringBuffer sb = new StringBuffer();
			if (string15!=null){
				sb.append(string15);
				if (working15!=null) {
					sb.append("|").append(working15);
				}
			}
			holidays15 = sb.toString();
			switcode=requestCode;
			setlist();
			sb.delete(0,holidays15.length()+1);
		}
		if (requestCode==16&& data != null) {
			string16 = data.getExtras().getString("string");
			working16= data.getExtras().getString("string2");
			StringBuffer sb = new StringBuffer();
			if (string16!=null){
				sb.append(string16);
				if (working16!=null) {
					sb.append("|").append(working16);
				}
			}
			holidays16 = sb.toString();
			switcode=requestCode;
			setlist();
			sb.delete(0,holidays16.length()+1);
		}
	}
	/**
	 * Walks slots 1 to 16 in order and appends at most one value per slot: holidaysN if non-empty,
	 * otherwise stringN if non-null. Values already in list are skipped, so equal values from two
	 * slots appear once. Example: holidays1 "a|b", holidays2 null and string2 "c" give ["a|b",
	 * "c"].
	 */
	public void setlist(){
		boolean contains1 = list.contains(holidays1);
		if (!contains1) {
			if (holidays1!=null&&!"".equals(holidays1)) {
				list.add(holidays1);
			}else if (!list.contains(string1)&&string1!=null) {
				list.add(string1);
			}
		}
		boolean contains2 = list.contains(holidays2);
		if (!contains2) {
			if (holidays2!=null&&!"".equals(holidays2)) {
				list.add(holidays2);
			}else if (!list.contains(string2)&&string2!=null) {
				list.add(string2);
			}
		}
		boolean contains3 = list.contains(holidays3);
		if (!contains3) {
			if (holidays3!=null&&!"".equals(holidays3)) {
				list.add(holidays3);
			}else if (!list.contains(string3)&&string3!=null) {
				list.add(string3);
			}
		}
		boolean contains4 = list.contains(holidays4);
		if (!contains4) {
			if (holidays4!=null&&!"".equals(holidays4)) {
				list.add(holidays4);
			}else if (!list.contains(string4)&&string4!=null) {
				list.add(string4);
			}
		}
		boolean contains5 = list.contains(holidays5);
		if (!contains5) {
			if (holidays5!=null&&!"".equals(holidays5)) {
				list.add(holidays5);
			}else if (!list.contains(string5)&&string5!=null) {
				list.add(string5);
			}
		}
		boolean contains6 = list.contains(holidays6);
		if (!contains6) {
			if (holidays6!=null&&!"".equals(holidays6)) {
				list.add(holidays6);
			}else if (!list.contains(string6)&&string6!=null) {
				list.add(string6);
			}
		}
		boolean contains7 = list.contains(holidays7);
		if (!contains7) {
			if (holidays7!=null&&!"".equals(holidays7)) {
				list.add(holidays7);
			}else if (!list.contains(string7)&&string7!=null) {
				list.add(string7);
			}
		}
		boolean contains8 = list.contains(holidays8);
		if (!contains8) {
			if (holidays8!=null&&!"".equals(holidays8)) {
				list.add(holidays8);
			}else if (!list.contains(string8)&&string8!=null) {
				list.add(string8);
			}
		}
		boolean contains9 = list.contains(holidays9);
		if (!contains9) {
			if (holidays9!=null&&!"".equals(holidays9)) {
				list.add(holidays9);
			}else if (!list.contains(string9)&&string9!=null) {
				list.add(string9);
			}
		}
		boolean contains10 = list.contains(holidays10);
		if (!contains10) {
			if (holidays10!=null&&!"".equals(holidays10)) {
				list.add(holidays10);
			}else if (!list.contains(string10)&&string10!=null) {
				list.add(string10);
			}
		}
		boolean contains11 = list.contains(holidays11);
		if (!contains11) {
			if (holidays11!=null&&!"".equals(holidays11)) {
				list.add(holidays11);
			}else if (!list.contains(string11)&&string11!=null) {
				list.add(string11);
			}
		}
		boolean contains12 = list.contains(holidays12);
		if (!contains12) {
			if (holidays12!=null&&!"".equals(holidays12)) {
				list.add(holidays12);
			}else if (!list.contains(string12)&&string12!=null) {
				list.add(string12);
			}
		}
		boolean contains13 = list.contains(holidays13);
		if (!contains13) {
			if (holidays13!=null&&!"".equals(holidays13)) {
				list.add(holidays13);
			}else if (!list.contains(string13)&&string13!=null) {
				list.add(string13);
			}
		}
		boolean contains14 = list.contains(holidays14);
		if (!contains14) {
			if (holidays14!=null&&!"".equals(holidays14)) {
				list.add(holidays14);
			}else if (!list.contains(string14)&&string14!=null) {
				list.add(string14);
			}
		}
		boolean contains15 = list.contains(holidays15);
		if (!contains15) {
			if (holidays15!=null&&!"".equals(holidays15)) {
				list.add(holidays15);
			}else if (!list.contains(string15)&&string15!=null) {
				list.add(string15);
			}
		}
		boolean contains16 = list.contains(holidays16);
		if (!contains16) {
			if (holidays16!=null&&!"".equals(holidays16)) {
				list.add(holidays16);
			}else if (!list.contains(string16)&&string16!=null) {
				list.add(string16);
			}
		}
		// Only an edit result sets switcode non-zero; the 3022 reply path resets it to zero and
		// only builds list.
		if (switcode!=0) {
			setHttpDate();
		}
	}
	
	/**
	 * Joins list with "、" and posts it with the corporation id, user id and current year; the
	 * reply comes back as message 3025.
	 */
	public void setHttpDate(){
		String holidaysubstring = null;
		StringBuffer sb = new StringBuffer();
		String[] holiday=new String[list.size()];
		String[] holidays = list.toArray(holiday);
		for (int i = 0; i < list.size(); i++) {
			sb.append(holidays[i]);
			// Reads the last character; an entry that already ends with "、" gets no second
			// separator.
			String substring = holidays[i].substring(holidays[i].length()-1,holidays[i].length());
			if (!substring.equals("、")) {
				sb.append("、");
			}
		}
		String holidayString = sb.toString();
		holidaysubstring = null;
		if (holidayString.length()>0) {
			// Drops the final character, which is always a trailing "、": ["a|b", "c"] becomes
			// "a|b、c、" and then "a|b、c".
			holidaysubstring = holidayString.substring(0, holidayString.length()-1);
		}
		System.out.println(holidaysubstring+"holidaysubstring");
		Calendar calendar = Calendar.getInstance();
		// Year comes from the device's current calendar, not from the holiday dates.
		int year = calendar.get(Calendar.YEAR);
		String holidayUrl=TelmeRexUrl.httpurl+"WorkTimeAction_setCorporationFestivalDate.action";
		RequestParams params = new RequestParams();
		params.add("CORPORATION_ID", Constants.CORPORATION_ID);
		params.add("USER_ID", Constants.User_ID);
		// An empty list leaves holidaysubstring null; the toast is shown and the request is still
		// sent without TAKE_A_HOLIDAY.
		if (holidaysubstring!=null) {
			params.add("TAKE_A_HOLIDAY", holidaysubstring);
		}else {
			TelmeRexToastUtils.showShortText(getActivity(),"数据获取有误");
		}
		params.add("YEAR", year+"");
		TelmeRexBaseHandler telmerexBase = new TelmeRexBaseHandler(holidayUrl, 0, 3025, handler, getActivity(),params);
		telmerexBase.submit();
		// Clears only the local buffer after submit; the joined string has already been copied
		// into params.
		sb.delete(0,sb.toString().length()+1);
	}
	
}
