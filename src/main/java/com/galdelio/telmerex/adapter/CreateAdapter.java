/*
 * Feeds a grid with one cell per image path and loads each path into the cell's picture through
 * the supplied ImageLoader. It also attaches a click listener to the cell's delete icon. getView
 * reuses cells through a ViewHolder stored as the view tag and creates a new MyListener on each
 * bind to remember the position. getCount and getItem treat a null path list as empty.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.galdelio.telmerex.R;
import com.galdelio.telmerex.context.Constants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tandong.sa.loopj.RequestParams;

import java.util.List;

public class CreateAdapter extends BaseAdapter {
	private List<String> mBitmaps;
	private ImageLoader imageloader = null;
	private Context context;
	/**
	 * Shared across calls and reassigned on each getView, so it refers only to the cell bound most
	 * recently.
	 */
	private ViewHolder mViewHolder;
	private LayoutInflater inflater;
	private Handler handler;


	public CreateAdapter(List<String> imagepaths,
			ImageLoader imageloader, Context context,
			Handler mhandler) {
		this.mBitmaps = imagepaths;
		this.imageloader = imageloader;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}


	@Override
	public int getCount() {
		return mBitmaps != null ? mBitmaps.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mBitmaps != null ? mBitmaps.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new listener per bind means a recycled cell's delete icon carries the current
		// position, not the one it was created for.
		MyListener myListener = new MyListener(position);

		if (convertView == null) {// 新建convertView对象
			convertView = LayoutInflater.from(context).inflate(
					R.layout.create_gridview_item, parent, false);// 填充内容项布局
			mViewHolder = new ViewHolder();
			mViewHolder.mImageView = (ImageView) convertView
					.findViewById(R.id.create_girdview_tupian1);
			mViewHolder.mImageview1 = (ImageView) convertView
					.findViewById(R.id.create_image_delete1);

			convertView.setTag(mViewHolder);// 给converView设置标签以重用
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		
		// There is no null check here, because getView is only called for positions below
		// getCount, which is 0 when the list is null.
		Log.e("Tag", "path222222="+ mBitmaps.get(position));
		imageloader.displayImage(mBitmaps.get(position), mViewHolder.mImageView,
				null,null);

		mViewHolder.mImageview1.setOnClickListener(myListener);// 设置单击事件监听器myListener


		return convertView;// 返回内容视图
	}

	private class MyListener implements View.OnClickListener {
		int mPosition;

		public MyListener(int inPosition) {
			mPosition = inPosition;
		}

		@Override
		public void onClick(View v) {
			RequestParams params = new RequestParams();
			params.add("id", "123456");
			params.add("USER_ID", Constants.User_ID);
			Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
			System.out.println();
		}
	}

	public class ViewHolder {
		public ImageView mImageView;
		public ImageView mImageview1;
	}

}
