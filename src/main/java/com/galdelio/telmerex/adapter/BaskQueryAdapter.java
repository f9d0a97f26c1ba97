/*
 * Binds a list of NewLabel entries to list rows, each showing the entry's SAIBAO_VALUE text, a
 * visibility icon picked from its VISIBLE_ID and a delete icon. Tapping the visibility icon opens
 * a single-choice dialog, and on confirm showClickMessage sends the chosen visibility code.
 * Tapping the delete icon opens a confirm dialog in onBackPressed, and on confirm it sends a
 * delete request. Both request URLs are built from TelmeRexUrl.httpurl, Constants.User_ID and the
 * row's USER_SAIBAO_ID, and are submitted through TelmeRexBaseHandler with the handler given to
 * the constructor.
 */
package com.galdelio.telmerex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdelio.telmerex.R;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.telmerex.response.NewLabel;

import java.util.Date;
import java.util.List;

public class BaskQueryAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	Date date = new Date();
	Date date1 = null;
public Context context;
	private List<NewLabel> newlist;
	/**
	 * Overwritten on every getView call, so it holds the text of whichever row was bound last, not
	 * of any fixed row.
	 */
	private String SAIBAO_VALUE;
	public String VISIBLE_ID;
	public Handler handler;
	/**
	 * Index tapped in the visibility dialog; -1 means no item has been tapped since the dialog was
	 * opened.
	 */
	int yourChose = -1;
	public BaskQueryAdapter(Context context, List<NewLabel> newlist, Handler handler) {
		this.newlist = newlist;
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.handler = handler;
	}
	@Override
	public int getCount() {
		return newlist.size();
	}
	@Override
	public Object getItem(int position) {
		return newlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.baskbask_visible_listitem, null);
			holder.newlabelname = (TextView) convertView.findViewById(R.id.baskbask_visible_item);
			holder.visible_item = (ImageView) convertView.findViewById(R.id.visible_item);
			holder.visible_item_del = (ImageView) convertView.findViewById(R.id.visible_item_del);
			// Each setTag call replaces the previous tag, so after these three lines only the
			// holder stays attached, which the recycled-view branch casts back.
			convertView.setTag(holder.newlabelname);
			convertView.setTag(holder.visible_item);
			convertView.setTag(holder);
		}else{
			if(convertView.getTag().equals(null)){
				holder = (ViewHolder) convertView.getTag();
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
		}
		
	
					// Both branches set the same text; concatenating with "" turns a null
					// SAIBAO_VALUE into the text "null".
					if (newlist.get(position).getSAIBAO_VALUE() != null
								&& !newlist.get(position).getSAIBAO_VALUE().equals("")) {
						SAIBAO_VALUE = newlist.get(position).getSAIBAO_VALUE();
						holder.newlabelname.setText(SAIBAO_VALUE + "");
						convertView.setTag(holder);
				}  else {
						SAIBAO_VALUE = newlist.get(position).getSAIBAO_VALUE();
						holder.newlabelname.setText(SAIBAO_VALUE + "");
						convertView.setTag(holder);
				}
 					// "00002" maps to lxgl_baskvisible2 and "00003" to lxgl_baskvisible5; any
 					// other code, or a null one, shows lxgl_baskvisible4.
 					if (( newlist.get(position).getVISIBLE_ID())!=null) {
 						VISIBLE_ID=newlist.get(position).getVISIBLE_ID();
 						if (VISIBLE_ID.equals("00002")) {
 							   holder.visible_item.setImageResource(R.drawable.lxgl_baskvisible2);
						}else if (VISIBLE_ID.equals("00003")) {
							   holder.visible_item.setImageResource(R.drawable.lxgl_baskvisible5);
						}else {
							holder.visible_item.setImageResource(R.drawable.lxgl_baskvisible4);
						}
 						
					}else {
						holder.visible_item.setImageResource(R.drawable.lxgl_baskvisible4);
					}

		// Listeners are reattached on every bind so a recycled row captures the current position
		// instead of the one it was created for.
		holder.visible_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(context, "修改可见范围", Toast.LENGTH_SHORT).show();
				showSinChosDia(position);
			}
		});
		     holder.visible_item_del.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onBackPressed(position);
				}
			});
		return convertView;
	}

	public class ViewHolder {
		public TextView newlabelname;
		public ImageView visible_item_add;
		public ImageView visible_item;
		public ImageView visible_item_del;
	}


	/**删除标签**/
	public void onBackPressed(final int position) {
		new AlertDialog.Builder(context).setTitle("确认删除？")
		.setIcon(android.R.drawable.ic_dialog_info)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Runs only on the positive button; the row's USER_SAIBAO_ID is read from newlist
				// at click time, using the position captured when the dialog opened.
				String logUrl = new StringBuilder(String.valueOf(TelmeRexUrl.httpurl)).append("WoShaiAction_woShaiDel.action?USER_ID="+Constants.User_ID).append("&LABEL_TYPE_ID="+LzUseConstant.LABEL_TYPE_ID).append("&USER_SAIBAO_ID="+newlist.get(position).getUSER_SAIBAO_ID()).toString();
				new TelmeRexBaseHandler(logUrl, 0, 2005, handler, context, null).submit();

			}
		})
		.setNegativeButton("返回", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}

    //设置可见的单选对话框：
    public void showSinChosDia(final int position){
    	// Labels (all, friends, members visible) line up by index with the codes in mList1: index
    	// 0 sends "00004", 1 sends "00003", 2 sends "00002".
    	final String[] mList = {"所有可见","好友可见","会员可见"};
    	final String[] mList1 = {"00004","00003","00002"};
    	// Reset on each opening so a choice from an earlier dialog is not reused.
    	yourChose = -1;
    	AlertDialog.Builder sinChosDia = new AlertDialog.Builder(context);
    	sinChosDia.setTitle("请修改可见范围：");
    	sinChosDia.setSingleChoiceItems(mList, 0, new DialogInterface.OnClickListener() {

    	@Override
    	public void onClick(DialogInterface dialog, int which) {
    	yourChose = which;//记录你选中的是第几个
    	}
    	});
    	sinChosDia.setPositiveButton("确定", new DialogInterface.OnClickListener() {

    	@Override
    	public void onClick(DialogInterface dialog, int which) {
    		// Item 0 is pre-checked, so confirming without tapping anything sends "00004", the
    		// same as choosing item 0.
    		if (yourChose != -1) {
	    		showClickMessage(mList1[yourChose],position);
			}else{
				showClickMessage(mList1[0],position);
			}
    	}
    	});
    	sinChosDia.create().show();
    	}

   //设置可见范围
    protected void showClickMessage(String yourChose,int position){
    	Log.e("Tag", yourChose);
    	// For example, choosing item 1 ends the URL with &VISIBLE_ID=00003.
    	String logUrl = new StringBuilder(String.valueOf(TelmeRexUrl.httpurl))//WoShaiAction_saibaoVisible
				.append("WoShaiAction_saibaoVisible.action?USER_ID=" + Constants.User_ID)
				.append("&USER_SAIBAO_ID=" + newlist.get(position).getUSER_SAIBAO_ID())
				.append("&VISIBLE_ID=" + yourChose).toString();
		new TelmeRexBaseHandler(logUrl, 0, 2005,
				handler, context, null).submit();
    }
    /**
     * Only swaps the list reference; the ListView redraws only after the caller invokes
     * notifyDataSetChanged.
     */
    public void getDataList(final List<NewLabel> newList){
    	this.newlist = newList;
    	
    }
}
