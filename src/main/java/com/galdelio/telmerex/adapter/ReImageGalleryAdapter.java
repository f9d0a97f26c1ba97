/*
 * Backs an image grid built from a URL array, where each cell shows an image loaded through
 * Universal Image Loader plus a delete icon. The delete icon is visible only when accessory IDs
 * are present. Tapping it opens a confirmation dialog. On confirm, a single-file delete request
 * goes out with code 2006, and its reply is routed to handler. Right after the request is
 * submitted, a "del" message goes to the ReviseActivty handler. imageurls and accessoryall are
 * read in parallel by cell position.
 */
package com.galdelio.telmerex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galdelio.telmerex.R;
import com.galdelio.telmerex.ReviseActivty;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ReImageGalleryAdapter extends BaseAdapter {
	

    private Context context;
    /**
     * One URL per cell; its length alone sets the item count.
     */
    private String[] imageurls;
    /**
     * Accessory IDs read at the same index as imageurls when deleting, so entry i of both arrays
     * must describe the same file.
     */
    private String[] accessoryall;
    /**
     * Layout resource inflated for each cell; it must contain create_girdview_tupian1 and
     * create_image_delete1.
     */
    private int gallreyItem;
    private ImageLoader imageloader;
    private DisplayImageOptions options;
    private LayoutInflater layoutInflater;
    /**
     * Receives the server reply of the delete request, tagged with code 2006.
     */
    private Handler handler;
    /**
     * Gets a message whose obj is "del" as soon as a delete is confirmed, without waiting for the
     * server reply.
     */
    private ReviseActivty.MyHandler myHandlerAA;
    public ReImageGalleryAdapter(Context context, String[] imageurls, String[] accessoryall, int gallreyItem, DisplayImageOptions options, ImageLoader imageloader,Handler handler,ReviseActivty.MyHandler myHandleraa) {
        this.handler=handler;
        this.context = context;
        this.imageurls = imageurls;
        this.accessoryall=accessoryall;
        this.gallreyItem = gallreyItem;
        this.options = options;
        this.imageloader = imageloader;
        this.myHandlerAA=myHandleraa;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageurls.length;
    }

    /**
     * Returns the position itself, not the URL at that position.
     */
    @Override
    public Object getItem(int index) {
        return index;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(final int index, View view, ViewGroup group) {
        Holder holder = null;
        if (view == null) {
            holder = new Holder();

            // Inflated without a parent; each recycled cell keeps its Holder in the view tag.
            view = layoutInflater.inflate(gallreyItem, null, false);
            holder.imageView = (ImageView) view.findViewById(R.id.create_girdview_tupian1);
            holder.imageView1 = (ImageView) view.findViewById(R.id.create_image_delete1);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Runs on every bind, so a recycled cell gets the image for its new position rather than
        // its old one.
        imageloader.displayImage(imageurls[index], holder.imageView, options, null);
        if(holder.imageView1!=null){
        // Visibility depends only on whether any accessory IDs exist, so it is the same for every
        // cell.
        if(accessoryall!=null&&accessoryall.length>0){
        	holder.imageView1.setVisibility(View.VISIBLE);
        }else{
        	holder.imageView1.setVisibility(View.INVISIBLE);
        }
        }
        // The listener is replaced on each bind so the captured index matches the cell's current
        // position.
        holder.imageView1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			   onBackPressed(index);
			}
		});

        return view;
    }
    
    /**
     * Despite its name, this only opens the delete confirmation dialog. Parameters travel in the
     * query string appended to the URL, and the accessory ID comes from accessoryall at the same
     * index as the cell.
     */
    public void onBackPressed(final int index) {
        new AlertDialog.Builder(context).setTitle("确认删除？").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              new TelmeRexBaseHandler(TelmeRexUrl.httpurl+"UserSaibaoAction_singleFileDel.action?"
    		        		  +"USER_ID="+Constants.User_ID+"&USER_SAIBAO_ID="+LzUseConstant.USER_SAIBAO_ID1+"&ACCESSORY_ID="+accessoryall[index],1,2006,handler,context,null).submit();
            	// Sent straight after submit(), so the activity reacts before the server has
            	// answered.
            	Message msg=new Message();
				msg.obj="del";
				myHandlerAA.sendMessage(msg);
            }
        }).setNegativeButton("返回", new DialogInterface.OnClickListener() {//设置取消按钮
            // Cancel does nothing beyond the dialog's default dismissal.
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    class Holder {
        ImageView imageView = null;
        ImageView imageView1 = null;
    }
}
