/*
 * Binds a list of LogResponse leave records to list rows for review, one row per record showing
 * avatar, name, department, leave type, time and review status. getCount, getItem and getItemId
 * index straight into the list given to the constructor. getView inflates a row once, keeps its
 * child views in a Holder stored as the view tag, and on every bind rewrites each field, treating
 * the server value "0" as empty. Avatars load through the shared ImageLoader singleton, which
 * getView configures before asking it to display anything.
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

/**
 * 请假审核适配器
 */
public class LeaveExamineAdapter extends BaseAdapter{
	private LayoutInflater inflater ;		
	private Context context = null; // 上下文
	private List<LogResponse> list = null; // 数据的列表
	private int listviewItemLatyout = 0; // item布局样式
	private Handler handler = null; // 信息通知处理器
	private ImageLoader imageloader = ImageLoader.getInstance(); 
	private String leave_STATE;
	/**
	 * The list is held by reference, not copied, so changes the caller makes to it are what
	 * getView reads on the next bind.
	 */
	public LeaveExamineAdapter(Context context, List<LogResponse> list,
			int listviewItemLatyout,Handler handler) {
		
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.list = list;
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
		// Ids are plain positions, so they shift when records are inserted or removed and do not
		// identify a record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int arg0=position;
		Holder holder ;
		if(convertView == null)
		{
			holder = new Holder();
			// Inflating with a null parent means the root element's layout_ parameters from the
			// XML are not applied to the row.
			convertView = inflater.inflate(R.layout.lxgl_ask_of_leave_examines, null);
			holder.iv_leave1=(ImageView) convertView.findViewById(R.id.iv_leave1_examine);
			holder.tv_leave1=(TextView) convertView.findViewById(R.id.tv_leave1_examine);
			holder.tv_leave2=(TextView) convertView.findViewById(R.id.tv_leave2_examine);
			holder.tv_leave3=(TextView) convertView.findViewById(R.id.tv_leave3_examine);
			holder.tv_leave4=(TextView) convertView.findViewById(R.id.tv_leave4_examine);
			holder.ll_leave1=(LinearLayout) convertView.findViewById(R.id.ll_leave1_examine);
			holder.tv_leave_state=(TextView) convertView.findViewById(R.id.tv_leave_state_examine);
			// Storing the holder as the tag lets a recycled row skip all the findViewById lookups.
			convertView.setTag(holder);
		}
		else
		{
			holder = (Holder) convertView.getTag();
		}
		// The server uses "0" for a missing value. When USER_FACE is "0" the image view is reset
		// to the default avatar, so a recycled row never keeps the previous row's image.
		if(!list.get(arg0).getUSER_FACE().equals("0"))
		{
			// The singleton must be configured before displayImage can run, so init is called here
			// with the default configuration on each bind that has an avatar.
			imageloader.init(ImageLoaderConfiguration.createDefault(context));
			//设置图片加载显示
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.lxgl_tongxunlu_touxiang)
			.showImageForEmptyUri(R.drawable.lxgl_tongxunlu_touxiang)
			.showImageOnFail(R.drawable.lxgl_tongxunlu_touxiang)
			.cacheInMemory(true)
			.cacheOnDisc(false)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
			// Backslashes in the stored path become forward slashes before it is appended to
			// TelmeRexUrl.httpurl; for example, "up\a.jpg" becomes httpurl + "up/a.jpg".
			String pp=TelmeRexUrl.httpurl+list.get(arg0).getUSER_FACE().replace("\\", "/");/*取出头像url*/
			// The load is asynchronous and shows the stub avatar until it finishes; images are
			// cached in memory only, not on disk, and decoded as RGB_565 to use two bytes per
			// pixel.
			imageloader.displayImage(pp, holder.iv_leave1, options);
			System.out.println(list.get(arg0).getUSER_FACE().replace("\\", "/")+"list.get(arg0).getUSER_FACE()");
		}
		else
		{
			// cancelDisplayTask is only called on a configured loader; cancelling stops a
			// still-pending load for the row's previous record from later replacing the default
			// avatar.
			if (imageloader.isInited())
			{
				imageloader.cancelDisplayTask(holder.iv_leave1);
			}
			holder.iv_leave1.setImageResource(R.drawable.lxgl_tongxunlu_touxiang);
		}
			// Every text field is overwritten on each bind, with "" when the value is "0", so a
			// recycled row shows no text from its previous record; each getter must return
			// non-null or equals throws.
			if(!list.get(arg0).getUSER_NAME().equals("0"))
			{
				holder.tv_leave1.setText(list.get(arg0).getUSER_NAME());
			}
			else
			{
				holder.tv_leave1.setText("");
			}
			if(!list.get(arg0).getDEPARTMENT_NAME().equals("0"))
			{
				holder.tv_leave2.setText(list.get(arg0).getDEPARTMENT_NAME());
			}
			else
			{
				holder.tv_leave2.setText("");
			}
			if(!list.get(arg0).getLEAVE_TYPE_NAME().equals("0"))
			{
				holder.tv_leave3.setText(list.get(arg0).getLEAVE_TYPE_NAME());
			}
			else
			{
				holder.tv_leave3.setText("");
			}
			if(!list.get(arg0).getINTIME().equals("0"))
			{
				holder.tv_leave4.setText(list.get(arg0).getINTIME());
			}
			else
			{
				holder.tv_leave4.setText("");
			}
			// Status codes map to display text: "0" waiting for review, "1" approved, "2" sent
			// back.
			if(list.get(arg0).getLEAVE_STATE().equals("0"))
			{
				holder.tv_leave_state.setText("等待审核");
			}else if(list.get(arg0).getLEAVE_STATE().equals("1"))
			{
				holder.tv_leave_state.setText("审核通过");
			}else if(list.get(arg0).getLEAVE_STATE().equals("2"))
			{
				holder.tv_leave_state.setText("打回");
			}else
			{
				// Any other code leaves the status text unchanged and shows a toast, and this
				// repeats each time the row is bound while scrolling.
				TelmeRexToastUtils.showShortText(context, "审核状态获取有误");
			}
				
		
		return convertView;
	}
	/**
	 * Holds the row's child views so getView can reach them through the tag without searching the
	 * view tree again.
	 */
	class Holder
	{
		//控件定义
		ImageView iv_leave1;
		TextView tv_leave1;
		TextView tv_leave2;
		TextView tv_leave3;
		TextView tv_leave4;
		LinearLayout ll_leave1;
		TextView tv_leave_state;
			
	}
	
}
