/*
 * Lists NewsView entries as rows of name and avatar, reusing row views through a ViewHolder kept
 * as the view tag. The row layout comes from the res id passed in, which must contain the two ids
 * looked up in getView.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdelio.telmerex.R;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmerex.response.NewsView;

import java.util.List;

public class NewContactAdapter extends BaseAdapter {
	private Context context;
	private List<NewsView> list;
	private LayoutInflater layoutInflater;
	private int res;
	private ImageLoader imageloader;
	
	public NewContactAdapter(Context context,int res, List<NewsView> list,ImageLoader imageLoader) {
		super();
		this.context = context;
		this.res = res;
		this.list=list;
		this.imageloader=imageLoader;
		layoutInflater=LayoutInflater.from(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
		 holder=new ViewHolder();
		// Inflated without a parent, so the row takes no layout params from the list.
		convertView=layoutInflater.inflate(res, null);
		holder.lxgl_newcontact_item_imageView1=(ImageView) convertView.findViewById(R.id.lxgl_newcontact_item_imageView1);
		holder.lxgl_newcontact_item_textView1=(TextView) convertView.findViewById(R.id.lxgl_newcontact_item_textView1);
		convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Options are rebuilt on every bind. The default avatar covers loading, empty and failed
		// images, and bitmaps are cached in memory only and decoded as RGB_565.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_avatar)
		.showImageForEmptyUri(R.drawable.default_avatar)
		.showImageOnFail(R.drawable.default_avatar)
		.cacheInMemory(true).cacheOnDisc(false)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		holder.lxgl_newcontact_item_textView1.setText(list.get(position).getUSER_NAME());
		// A face value of exactly 0 is appended unchanged; any other path has backslashes turned
		// into slashes, so img\a.png loads as img/a.png.
		if(list.get(position).getUSER_FACE().equals("0"))
		{
			imageloader.displayImage(TelmeRexUrl.httpurl+list.get(position).getUSER_FACE(),
					holder.lxgl_newcontact_item_imageView1,options);
		}
		else
		{
			imageloader.displayImage(TelmeRexUrl.httpurl+list.get(position).getUSER_FACE().replace("\\", "/"),
					holder.lxgl_newcontact_item_imageView1,options);
		}
		convertView.setTag(holder);
		return convertView;
	}
	private static class ViewHolder {
		ImageView lxgl_newcontact_item_imageView1;
		TextView lxgl_newcontact_item_textView1;
	}
	

}
