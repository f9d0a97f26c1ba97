/*
 * Shows attachment images in a grid, with a delete icon on each cell. imageurls and accessoryall
 * are parallel arrays: index i holds the image URL and the accessory ID of the same attachment,
 * and getCount follows imageurls. Tapping a delete icon opens a confirmation dialog, and
 * confirming submits a TelmeRexBaseHandler request to the server's single-file delete action,
 * passing handler and context along. getDatelist swaps both arrays together so the indexes stay
 * aligned.
 */
package com.galdelio.telmerex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galdelio.telmerex.CreateActivty;
import com.galdelio.telmerex.R;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageGalleryAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater layoutInflater;
	private int gallreyItem;
	private String[] imageurls;
	private String[] accessoryall;
	private DisplayImageOptions options;
	private ImageLoader imageloader;
	/**
	 * Caches a cell's image view and delete icon through setTag, so recycled cells skip
	 * findViewById.
	 */
	class Holder {
		ImageView imageView = null;
		ImageView imageView1=null;
	}

	private Handler handler;

	private CreateActivty.MyHandler myHandlerAA;

	public ImageGalleryAdapter(Context context, final String[] imageurls,
			final String[] accessoryall, int gallreyItem,
			DisplayImageOptions options, ImageLoader imageloader,
			Handler handler, CreateActivty.MyHandler myHandlerAA) {
		this.handler = handler;
		this.context = context;
		this.imageurls = imageurls;
		this.accessoryall = accessoryall;
		this.gallreyItem = gallreyItem;
		this.options = options;
		this.imageloader = imageloader;
		this.myHandlerAA = myHandlerAA;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return imageurls.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = layoutInflater.inflate(gallreyItem, null, false);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.create_girdview_tupian1);
			holder.imageView1 = (ImageView) convertView
					.findViewById(R.id.create_image_delete1);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// The image is loaded again on every bind, because a recycled cell may still show another
		// position's picture.
		imageloader.displayImage(imageurls[position], holder.imageView,
				options, null);
        if (holder.imageView1!=null) {
			// The delete icon shows on every cell whenever any accessory ID exists, and is hidden
			// when accessoryall is null or empty.
			if (accessoryall!=null&&accessoryall.length > 0) {
				holder.imageView1.setVisibility(View.VISIBLE);
			}else{
				holder.imageView1.setVisibility(View.INVISIBLE);
			}
		}
        // The listener is set again on every bind so it captures the current position. A recycled
        // cell would otherwise delete the accessory of the position it showed before.
        holder.imageView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed(position);
			}
		});
		return convertView;
	}
	// Asks for confirmation, then deletes the attachment at this position on the server
	public void onBackPressed(final int position) {
		new AlertDialog.Builder(context)
				.setTitle("确认删除？")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The position indexes accessoryall, so that array needs at least
								// as many entries as imageurls for every visible cell. The user ID
								// and saibao ID are read from shared constants at the moment the
								// user confirms.
								new TelmeRexBaseHandler(TelmeRexUrl.httpurl
										+ "UserSaibaoAction_singleFileDel.action?USER_ID="
										+ Constants.User_ID+"&USER_SAIBAO_ID="+LzUseConstant.USER_SAIBAO_ID+"&ACCESSORY_ID="+accessoryall[position], 1,
										2004, handler, context, null).submit();
							}
						})
				.setNegativeButton("返回",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
	}
	/**
	 * Replaces both arrays without calling notifyDataSetChanged, so the grid shows the new data
	 * only after the caller triggers a refresh.
	 */
	public void getDatelist(String[] imageurls1,
			String[] accessoryall2) {
			this.imageurls=imageurls1;
			this.accessoryall=accessoryall2;
	}

}
