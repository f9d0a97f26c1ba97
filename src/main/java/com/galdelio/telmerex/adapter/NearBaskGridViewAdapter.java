/*
 * Fills a grid of nearby posts, each cell showing an image, a "[user]的label" caption and a
 * distance. On each call getView inflates a fresh cell and rebuilds the display options. It then
 * recomputes image URLs for the whole list before loading only the one at its position through the
 * ImageLoader supplied by the caller.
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
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmerex.response.NearBask;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NearBaskGridViewAdapter extends BaseAdapter{
	private Context context=null;
	private List<NearBask> nearbask=null;
	private int layouritem=0;
	private LayoutInflater layoutInflater=null;
	/**
	 * Rebuilt from all items on every getView and index-aligned with nearbask.
	 */
	private String[] imageurls=null;
	private ImageLoader imageloader=null;
	private DisplayImageOptions options=null;
	/**
	 * Cell views, reassigned on every getView call.
	 */
	private ImageView imageView=null;
	private TextView nearbask_gridview_nane=null;
	private TextView nearbask_gridview_distance=null;

	/**
	 * 
	 * @param context 上下文环境
	 * @param nearbask  填充的集合
	 * @param friendsbaskGridviewItem  GridView的单项布局
	 * @param imageloader  多线程异步加载器，即universalimageloader中的第三方框架
	 */
	public NearBaskGridViewAdapter(Context context, List<NearBask> nearbask,
			int friendsbaskGridviewItem, ImageLoader imageloader) {
		super();
		this.context = context;
		this.nearbask = nearbask;
		this.layouritem = friendsbaskGridviewItem;
		this.imageloader=imageloader;
		this.layoutInflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return nearbask.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the NearBask at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused; a new cell is inflated on every call.
		convertView=layoutInflater.inflate(layouritem, null, false);
		imageView=(ImageView) convertView.findViewById(R.id.nearbask_gridview_image);
		nearbask_gridview_nane=(TextView) convertView.findViewById(R.id.nearbask_gridview_nane);
		nearbask_gridview_distance=(TextView) convertView.findViewById(R.id.nearbask_gridview_distance);
		// Built anew for each cell, always with the same settings.
		options = new DisplayImageOptions.Builder()
					// 在加载URL中图片时显示
					.showStubImage(R.drawable.nearbask_1)   
					// 当url是空时需要显示的图片
					.showImageForEmptyUri(R.drawable.nearbask_1)
					// 加载图片失败时显示
					.showImageOnFail(R.drawable.nearbask_1)
					// 设置为true开启内存缓存
					.cacheInMemory(true)
					// 设置为true开启硬盘缓存，该种缓存的图片将写入到硬盘
					.cacheOnDisc(true)
					// 抵消ARGB8888引起图片加载而导致的OOM问题
					.bitmapConfig(Bitmap.Config.RGB_565)
					// 构建完成
					.build();
		
		List<String> paths = new ArrayList<String>();
		if(nearbask!=null){
			String string=null;
			// Backslashes in stored paths become forward slashes and the server base URL is
			// prefixed, so a stored "a\b.jpg" becomes httpurl + "a/b.jpg".
			for (NearBask myNearBask : nearbask) {
				// An empty path still adds an entry, which keeps the URL indexes aligned with
				// nearbask.
				if(TelmeRexStringUtils.isEmpty(myNearBask.getFILEPATH())){
					String[] path={""};
					string=path.toString();
				}
				else{
					string=myNearBask.getFILEPATH().replace("\\", "/");
				}
				paths.add(TelmeRexUrl.httpurl+string);
			}
			imageurls=paths.toArray(new String[paths.size()]);
			imageloader.displayImage(imageurls[position], imageView, options, null);
			// The caption is set only when both label name and user name are non-empty; otherwise
			// the freshly inflated layout's text stays.
			if(!TelmeRexStringUtils.isEmpty(nearbask.get(position).getLABEL_TYPE_NAME())&&!TelmeRexStringUtils.isEmpty(nearbask.get(position).getUSER_NAME())){
				nearbask_gridview_nane.setText("["+nearbask.get(position).getUSER_NAME()+"]"+"的"+nearbask.get(position).getLABEL_TYPE_NAME());		
			}
			// Distance is a string of whole metres and must parse as an int. Below 1000 it is
			// shown in metres; otherwise it is divided by 1000 and formatted to one decimal, e.g.
			// "1540" → 1.54f → "1.5千米".
			if(!TelmeRexStringUtils.isEmpty(nearbask.get(position).getDistance())){
				if(Integer.parseInt(nearbask.get(position).getDistance())<1000){
					nearbask_gridview_distance.setText(nearbask.get(position).getDistance()+"米"+"  ");		
				}else{
					   /*保留一位小数*/
			        float num = Integer.parseInt(nearbask.get(position).getDistance())/1000f;
			        DecimalFormat df=new DecimalFormat("0.0");
			        String s=df.format(num);
			        nearbask_gridview_distance.setText(s+"千米");
				}
		        		
			}
		}
		
		return convertView;
	}

}
