/*
 * Binds a list of MyFriends records to grid cells, each showing an image fetched through the
 * supplied ImageLoader, a "[user]的label" caption and a distance. getCount follows the list size,
 * and getView builds each cell from scratch. For every call it rebuilds an image URL for the whole
 * list and then uses only the entry at the requested position. Distances arrive as strings and are
 * shown in 米 below 1000 and in 千米 from 1000 up.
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
import com.telmerex.response.MyFriends;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FriendsBaskGridViewAdapter extends BaseAdapter {
	private Context context;
	private List<MyFriends> friends_list;
	private LayoutInflater layoutInflater;
	private int layouritem;
	private ImageView imageView = null;
	private String[] imageurls;
	private DisplayImageOptions options;
	private ImageLoader imageloader;
	private TextView nearbask_gridview_nane=null;
	private TextView nearbask_gridview_distance=null;
	public FriendsBaskGridViewAdapter(Context context,
			List<MyFriends> friends_list, int friendsbaskGridviewItem,
			ImageLoader imageloader) {
		this.context = context;
		this.friends_list = friends_list;
		this.layouritem = friendsbaskGridviewItem;
		this.imageloader = imageloader;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return friends_list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the MyFriends entry, so callers must index
		// friends_list on their own.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates a new cell and the view fields only ever
		// point at the most recently built cell.
		View view = layoutInflater.inflate(layouritem, null, false);
		imageView = (ImageView) view
				.findViewById(R.id.nearbask_gridview_image);
		nearbask_gridview_nane=(TextView) view.findViewById(R.id.nearbask_gridview_nane);
		nearbask_gridview_distance=(TextView) view.findViewById(R.id.nearbask_gridview_distance);
		// Options are rebuilt on each call. nearbask_1 is shown while loading, for an empty URI
		// and on failure, and RGB_565 uses 2 bytes per pixel instead of 4.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.nearbask_1)
				.showImageForEmptyUri(R.drawable.nearbask_1)
				.showImageOnFail(R.drawable.nearbask_1).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		List<String> paths = new ArrayList<String>();
		if (friends_list != null) {
			// Backslashes become forward slashes so stored paths form URL paths, e.g.
			// "upload\a.jpg" gives httpurl + "upload/a.jpg". The loop covers every friend, so each
			// getView call costs time in proportion to the list size.
			for (MyFriends myNearBask : friends_list) {
				String ss;
				if (TelmeRexStringUtils.isEmpty(myNearBask.getFILEPATH())) {
					String[] strings = {""};
					ss = strings.toString();
				} else {
					ss = myNearBask.getFILEPATH().replace("\\", "/");
				}
				paths.add(TelmeRexUrl.httpurl + ss);
			}
			imageurls = paths.toArray(new String[paths.size()]);
			imageloader.displayImage(imageurls[position], imageView, options,
					null);
			// The caption is set only when both the user name and the label are non-empty;
			// otherwise the text keeps the layout's default.
			if(!TelmeRexStringUtils.isEmpty(friends_list.get(position).getLABEL_TYPE_NAME())&&!TelmeRexStringUtils.isEmpty(friends_list.get(position).getUSER_NAME())){
				nearbask_gridview_nane.setText("["+friends_list.get(position).getUSER_NAME()+"]的"+friends_list.get(position).getLABEL_TYPE_NAME());
			}
			if(!TelmeRexStringUtils.isEmpty(friends_list.get(position).getDistance())){
				// Example: "850" shows "850米", while "2345" becomes 2.345f and formats as "2.3千米".
				// A non-integer string such as "12.5" makes parseInt throw NumberFormatException
				// out of getView.
				if(Integer.parseInt(friends_list.get(position).getDistance())<1000){
					nearbask_gridview_distance.setText(friends_list.get(position).getDistance()+"米");
				}else{
					float num=Integer.parseInt(friends_list.get(position).getDistance()) / 1000f;
					DecimalFormat df=new DecimalFormat("0.0");
					String s=df.format(num);
					nearbask_gridview_distance.setText(s+"千米");
				}
				
			}
			
		}
		return view;
	}

}
