/*
 * Shows ApplicationView users as rows with a name, a round avatar and two buttons. The first
 * button is shown only to users whose Constants.LEVER is "999" or "50", or whose Constants.User_ID
 * equals Constants.CREATE_USER, and it opens ApplicationView1_4_Update_Act for the row's user. The
 * second button opens PersonalInstallActivity with the company ID, the row's user ID and sign "1".
 * Avatars are loaded through the ImageLoader the caller supplies, using a URL built from
 * TelmeRexUrl.httpurl.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galdelio.telmerex.ApplicationView1_4_Update_Act;
import com.galdelio.telmerex.PersonalInstallActivity;
import com.galdelio.telmerex.R;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.myview.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmerex.response.ApplicationView;

import java.util.List;

public class ApplicationView1_4_Adapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ImageLoader imageloader;
	private Context context;
	private Handler handler;
	private List<ApplicationView> list;

	public ApplicationView1_4_Adapter(Context context, Handler handler,
			List<ApplicationView> list, ImageLoader imageloader) {
		this.context = context;
		this.handler = handler;
		this.list = list;
		this.imageloader = imageloader;
		this.inflater = LayoutInflater.from(context);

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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is not tagged here; the tag is set once near the end of the method, on both
		// paths.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.lxgl_applicationview1_4_see_listitem, null);

			holder.see_listitem_text = (TextView) convertView
					.findViewById(R.id.see_listitem_text);

			holder.see_listitem_button1 = (Button) convertView
					.findViewById(R.id.see_listitem_button1);
			holder.see_listitem_button2 = (Button) convertView
					.findViewById(R.id.see_listitem_button2);
			holder.see_listitem_Image = (CircleImageView) convertView
					.findViewById(R.id.see_listitem_Image);

		
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.see_listitem_text.setText(list.get(position).getUSER_NAME());
		// The three checks run in order and any match shows the button. For example, LEVER "10"
		// with User_ID equal to CREATE_USER still shows it. GONE must be set in the last branch
		// because a recycled row may still be visible from an earlier item.
		if(Constants.LEVER.equals("999")){
			holder.see_listitem_button1.setVisibility(View.VISIBLE);
		} else if(Constants.LEVER.equals("50")){
			holder.see_listitem_button1.setVisibility(View.VISIBLE);
		} else if(Constants.User_ID.equals(Constants.CREATE_USER)){
			holder.see_listitem_button1.setVisibility(View.VISIBLE);
		}else{
			holder.see_listitem_button1.setVisibility(View.GONE);
		}


		// The listeners are assigned again on every bind and capture this call's final position,
		// so a recycled row's buttons act on the item it now shows.
		holder.see_listitem_button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context,
						PersonalInstallActivity.class);
				intent.putExtra("CORPORATION_ID", Constants.CORPORATION_ID);
				intent.putExtra("USER_ID", list.get(position).getUSER_ID());
				intent.putExtra("sign", "1");
				context.startActivity(intent);

			}
		});

		holder.see_listitem_button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context, ApplicationView1_4_Update_Act.class);
				intent.putExtra("USER_ID", list.get(position).getUSER_ID());
				context.startActivity(intent);

			}
		});

		// The options are rebuilt on every bind. One placeholder covers loading, an empty URI and
		// a failure. Images are cached in memory only, and RGB_565 uses 2 bytes per pixel instead
		// of 4.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.lxgl_tongxunlu_touxiang) // 加载图片过程中显示图片
		.showImageForEmptyUri(R.drawable.lxgl_tongxunlu_touxiang) // 加载地址为空显示的默认图片
		.showImageOnFail(R.drawable.lxgl_tongxunlu_touxiang)// 加载失败显示图片
		.cacheInMemory(true) // 是否缓存图片到内存中
		.cacheOnDisc(false) // 是否缓存图片至sdcard中
		.bitmapConfig(Bitmap.Config.RGB_565) // 图片质量
		.build();

		// Backslashes in the stored path become slashes. A face path of face\1.jpg loads httpurl +
		// "face/1.jpg". A null USER_FACE throws.
		imageloader.displayImage(TelmeRexUrl.httpurl
				+ list.get(position).getUSER_FACE().replace("\\", "/"),
				holder.see_listitem_Image, options);
				
		
		// The tag is set on every bind. This is needed for newly inflated rows, and for reused
		// rows it stores the same Holder again.
		convertView.setTag(holder);

		return convertView;
	}

	class ViewHolder {
		public TextView see_listitem_text;
		public Button see_listitem_button1;
		public Button see_listitem_button2;
		public CircleImageView see_listitem_Image;
	}

}
