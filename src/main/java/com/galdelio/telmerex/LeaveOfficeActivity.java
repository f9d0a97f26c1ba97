/*
 * Lists the departed employees of the current corporation and opens a three-choice dialog for a
 * tapped row. onCreate prepares the image loader and views, then gainLeaveOfficeRecord posts a
 * request whose reply reaches handleMessage under code 3028. That reply fills leaveList, builds
 * the avatar options and attaches MyAdapter and a row-click listener. A row click copies that
 * row's fields into the activity and calls ShowDialog, whose three entries route back to onClick,
 * which starts the customer, opportunity or visit screen with the copied IDs and name.
 */
package com.galdelio.telmerex;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.myview.CircleImageView;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telmerex.response.BackUserIDResponse;
import com.telmerex.response.LogResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.List;

public class LeaveOfficeActivity extends TelmeRexBaseActivity {
	private LinearLayout ll_leave_office_back;
	private ListView lv_leave_office;
	/**
	 * Process-wide loader; onCreate configures it before the adapter exists, so it is ready when
	 * getView first calls displayImage.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater inflater;
	private List<LogResponse> leaveList;
	private DisplayImageOptions options;
	/**
	 * These five are overwritten by each row click; onClick reads corporation_ID, user_ID and
	 * user_NAME, so a dialog entry always acts on the most recently tapped row.
	 */
	private String user_FACE;
	private String user_NAME;
	private String tel;
	private String corporation_ID;
	private String user_ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_leave_office);
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// Kept for MyAdapter, which inflates every row through it.
		inflater = LayoutInflater.from(LeaveOfficeActivity.this);
		initView();
		gainLeaveOfficeRecord();
	}

	// 获取离职记录
	private void gainLeaveOfficeRecord() {
		// The corporation ID from Constants is the only parameter; the reply comes back to
		// handleMessage with what 3028.
		String leaveOfficeUrl = TelmeRexUrl.httpurl
				+ "EmployeeManageAction_findDimissionUser.action";
		RequestParams params = new RequestParams();
		params.add("CORPORATION_ID", Constants.CORPORATION_ID);
		new TelmeRexBaseHandler(leaveOfficeUrl, 0, 3028, handler,
				LeaveOfficeActivity.this, params).submit();
	}

	@Override
	public void initView() {
		super.initView();
		ll_leave_office_back = (LinearLayout) findViewById(R.id.ll_leave_office_back);
		lv_leave_office = (ListView) findViewById(R.id.lv_leave_office);
		ll_leave_office_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dialog entries share this listener with the back row; each launch passes the same three
		// extras under identical keys.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_leave_office_back:
			finish();
			break;

		// These IDs exist only in the dialog layout, so the cases below fire only after ShowDialog
		// has registered this listener on them.
		case R.id.lxgl_leave_office_imageView1:
			TelmeRexToastUtils.showShortText(LeaveOfficeActivity.this,
					"点击了客户资料");
			Intent intent1 = new Intent(LeaveOfficeActivity.this,
					CustomerInformationActivity.class);
			intent1.putExtra("CORPORATION_ID", corporation_ID);
			intent1.putExtra("USER_ID", user_ID);
			intent1.putExtra("USER_NAME", user_NAME);
			startActivity(intent1);
			break;
		case R.id.lxgl_leave_office_imageView2:
			TelmeRexToastUtils.showShortText(LeaveOfficeActivity.this,
					"点击了商机管理");
			Intent intent2 = new Intent(LeaveOfficeActivity.this,
					AllOpportunityActivity.class);
			intent2.putExtra("CORPORATION_ID", corporation_ID);
			intent2.putExtra("USER_ID", user_ID);
			intent2.putExtra("USER_NAME", user_NAME);
			startActivity(intent2);
			break;
		case R.id.lxgl_leave_office_imageView3:
			TelmeRexToastUtils.showShortText(LeaveOfficeActivity.this,
					"点击了拜访记录");
			Intent intent3 = new Intent(LeaveOfficeActivity.this,
					VisitCustomersActivity.class);
			intent3.putExtra("CORPORATION_ID", corporation_ID);
			intent3.putExtra("USER_ID", user_ID);
			intent3.putExtra("USER_NAME", user_NAME);
			startActivity(intent3);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		String leaveInfo = null;
		BackUserIDResponse leaveJson = null;
		switch (msg.what) {
		// Matches the code passed to TelmeRexBaseHandler in gainLeaveOfficeRecord.
		case 3028:
			leaveInfo = (String) msg.obj;
			// Only a stat of 0 fills the list; any other value leaves the list view as it was.
			leaveJson = gson.fromJson(leaveInfo, BackUserIDResponse.class);
			// Built before the adapter is set so getView never sees null options; one placeholder
			// covers loading, an empty URI and failure, and images are cached in memory only.
			options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.lxgl_tongxunlu_touxiang)
					.showImageForEmptyUri(R.drawable.lxgl_tongxunlu_touxiang)
					.showImageOnFail(R.drawable.lxgl_tongxunlu_touxiang)
					.cacheInMemory(true).cacheOnDisc(false)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			if (leaveJson.getStat() == 0) {
				leaveList = leaveJson.getKey();
				MyAdapter adapter = new MyAdapter();
				lv_leave_office.setAdapter(adapter);

				lv_leave_office.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Captured before ShowDialog so the dialog's buttons act on this employee.
						user_FACE = leaveList.get(position).getUSER_FACE();
						user_NAME = leaveList.get(position).getUSER_NAME();
						tel = leaveList.get(position).getTEL();
						corporation_ID = leaveList.get(position)
								.getCORPORATION_ID();
						user_ID = leaveList.get(position).getUSER_ID();
						ShowDialog();
					}

				});
			}
			break;

		default:
			break;
		}
		// Returning false reports the message as not consumed.
		return false;
	}

	/**
	 * Inflates a fresh dialog on each call and registers the activity as click listener for its
	 * three rows.
	 */
	protected void ShowDialog() {
		View v = getLayoutInflater().inflate(R.layout.lxgl_leave_office_dialog,
				null);
		LinearLayout layout = (LinearLayout) v
				.findViewById(R.id.lxgl_leave_office_layout);
		LinearLayout lxgl_manage_per_dialog_imageView1 = (LinearLayout) v
				.findViewById(R.id.lxgl_leave_office_imageView1);
		LinearLayout lxgl_manage_per_dialog_imageView2 = (LinearLayout) v
				.findViewById(R.id.lxgl_leave_office_imageView2);
		LinearLayout lxgl_manage_per_dialog_imageView3 = (LinearLayout) v
				.findViewById(R.id.lxgl_leave_office_imageView3);
		lxgl_manage_per_dialog_imageView1.setOnClickListener(this);
		lxgl_manage_per_dialog_imageView2.setOnClickListener(this);
		lxgl_manage_per_dialog_imageView3.setOnClickListener(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(v);
		builder.show();
	}

	/**
	 * Reads leaveList directly, so it needs the list assigned before setAdapter, as handleMessage
	 * does.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return leaveList.size();
		}

		@Override
		public Object getItem(int position) {
			return leaveList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse the ViewHolder stored in their tag, skipping the three
			// findViewById lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.lxgl_manage_per_list,
						null);
				holder.lxgl_manage_per_list_Image = (CircleImageView) convertView
						.findViewById(R.id.lxgl_manage_per_list_Image);
				holder.lxgl_manage_per_list_name = (TextView) convertView
						.findViewById(R.id.lxgl_manage_per_list_name);
				holder.lxgl_manage_per_list_tel = (TextView) convertView
						.findViewById(R.id.lxgl_manage_per_list_tel);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.lxgl_manage_per_list_name.setText(leaveList.get(position)
					.getUSER_NAME());
			holder.lxgl_manage_per_list_tel.setText(leaveList.get(position)
					.getTEL());
			// A face value of "0" is appended to the base URL unchanged; any other value has
			// backslashes turned into forward slashes first, so a stored img\a.png loads from
			// httpurl followed by img/a.png.
			if (leaveList.get(position).getUSER_FACE().equals("0")) {
				imageLoader.displayImage(TelmeRexUrl.httpurl
						+ leaveList.get(position).getUSER_FACE(),
						holder.lxgl_manage_per_list_Image, options);
			} else {
				imageLoader.displayImage(TelmeRexUrl.httpurl
						+ leaveList.get(position).getUSER_FACE()
								.replace("\\", "/"),
						holder.lxgl_manage_per_list_Image, options);
			}
			return convertView;
		}

	}

	/**
	 * Holds the three row views looked up once per inflated row.
	 */
	class ViewHolder {
		public TextView lxgl_manage_per_list_name;
		public TextView lxgl_manage_per_list_tel;
		public CircleImageView lxgl_manage_per_list_Image;
	}

}
