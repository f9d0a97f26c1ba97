/*
 * Fills a list view with leave requests, each row showing an avatar, name, department, leave type,
 * time and review state. getView reuses row views through a Holder kept in the view's tag and
 * reads every field fresh from the LogResponse at that position. A value of "0" in any text field
 * is treated as empty, and a face value of "0" shows the default avatar instead of loading one
 * from the server.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdelio.telmerex.R;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telmerex.response.LogResponse;

import java.util.List;

public class LeaveAdapter extends BaseAdapter {
	private Context context = null;
	private List<LogResponse> list = null;
	private int listviewItemLatyout = 0;
	/**
	 * Shared library instance; getView initialises it with a default configuration before each
	 * remote avatar load.
	 */
	private ImageLoader imageloader = ImageLoader.getInstance();
	private LayoutInflater inflater;
	private Handler handler;

	public LeaveAdapter(Context context, List<LogResponse> leaveList, int listviewItemLatyout, Handler handler) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.list = leaveList;
		this.listviewItemLatyout = listviewItemLatyout;
		this.handler = handler;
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
		// Positions double as item ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		// Only a fresh row is inflated and has its child views looked up; a recycled row gets its
		// Holder back from the tag set here.
		if (convertView == null) {
			holder = new Holder();

			convertView = inflater.inflate(R.layout.lxgl_ask_of_leavexml, null);

			holder.iv_leave1 = (ImageView) convertView.findViewById(R.id.iv_leave1);
			holder.tv_leave1 = (TextView) convertView.findViewById(R.id.tv_leave1);
			holder.tv_leave2 = (TextView) convertView.findViewById(R.id.tv_leave2);
			holder.tv_leave3 = (TextView) convertView.findViewById(R.id.tv_leave3);
			holder.tv_leave4 = (TextView) convertView.findViewById(R.id.tv_leave4);
			holder.ll_leave1 = (LinearLayout) convertView.findViewById(R.id.ll_leave1);
			holder.tv_leave_state = (TextView) convertView.findViewById(R.id.tv_leave_state);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// A face path other than "0" is loaded from the base URL with backslashes turned into
		// slashes; the stub, empty and failure cases all show the default avatar, and images are
		// cached in memory only.
		if (!list.get(position).getUSER_FACE().equals("0")) {
			imageloader.init(ImageLoaderConfiguration.createDefault(context));
			DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.lxgl_tongxunlu_touxiang).showImageForEmptyUri(R.drawable.lxgl_tongxunlu_touxiang).showImageOnFail(R.drawable.lxgl_tongxunlu_touxiang).cacheInMemory(true).cacheOnDisc(false).bitmapConfig(Bitmap.Config.RGB_565).build();

			String pp = TelmeRexUrl.httpurl + list.get(position).getUSER_FACE().replace("\\", "/");
			imageloader.displayImage(pp, holder.iv_leave1, options);
		} else {
			// Before the default avatar is set, any image still loading into this recycled view is
			// cancelled so it cannot replace the default later; the check skips the cancel when
			// the loader was never set up.
			if (imageloader.isInited()) {
				imageloader.cancelDisplayTask(holder.iv_leave1);
			}
			holder.iv_leave1.setImageResource(R.drawable.lxgl_tongxunlu_touxiang);
		}
		// Each text field shows its value unless it is "0", in which case the row is set to an
		// empty string, so a recycled row never keeps the previous entry's text.
		if (!list.get(position).getUSER_NAME().equals("0")) {
			holder.tv_leave1.setText(list.get(position).getUSER_NAME());
		} else {
			holder.tv_leave1.setText("");
		}
		if (!list.get(position).getDEPARTMENT_NAME().equals("0")) {
			holder.tv_leave2.setText(list.get(position).getDEPARTMENT_NAME());
		} else {
			holder.tv_leave2.setText("");
		}
		if (!list.get(position).getLEAVE_TYPE_NAME().equals("0")) {
			holder.tv_leave3.setText(list.get(position).getLEAVE_TYPE_NAME());
		} else {
			holder.tv_leave3.setText("");
		}
		if (!list.get(position).getINTIME().equals("0")) {
			holder.tv_leave4.setText(list.get(position).getINTIME());
		} else {
			holder.tv_leave4.setText("");
		}

		// State "0" reads as awaiting review, "1" as approved and "2" as rejected; any other value
		// shows a short toast about the failed state lookup instead of setting the label.
		if (list.get(position).getLEAVE_STATE().equals("0")) {
			holder.tv_leave_state.setText("等待审核");
		} else if (list.get(position).getLEAVE_STATE().equals("1")) {
			holder.tv_leave_state.setText("已同意");
		} else if (list.get(position).getLEAVE_STATE().equals("2")) {
			holder.tv_leave_state.setText("已拒绝");
		} else {
			TelmeRexToastUtils.showShortText(context, "审核状态获取有误");
		}
		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs once per inflated row.
	 */
	class Holder {
		ImageView iv_leave1;
		TextView tv_leave1, tv_leave2, tv_leave3, tv_leave4, tv_leave_state;
		LinearLayout ll_leave1;
	}

}
