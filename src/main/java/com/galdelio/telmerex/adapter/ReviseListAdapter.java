/*
 * Lists NewLabel entries, each as a label "FILEDS_NAME ：" beside an editable field prefilled with
 * SAIBAO_VALUE. Every bind passes the row's EditText to myHandler as msg.obj, which lets the
 * receiver collect the input fields.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.galdelio.telmerex.R;
import com.telmerex.response.NewLabel;

import java.util.Date;
import java.util.List;

public class ReviseListAdapter extends BaseAdapter {
	Date date=new Date();
	Date date1=null;
	private List<NewLabel> newlist;
	private LayoutInflater mInflater;
	public Context context;
	private Handler myHandler=null;
	/**
	 * newlist and myH are used without null checks in getCount and getView, so both must be
	 * non-null.
	 */
	public ReviseListAdapter(Context context,List<NewLabel> newlist,Handler myH) {
		this.newlist = newlist;
		mInflater = LayoutInflater.from(context);
		this.context=context;
		this.myHandler=myH;
	}

	@Override
	public int getCount() {
		return newlist.size();
	}

	@Override
	public Object getItem(int arg0) {
		return newlist.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup viewGroup) {
		final Holder holder;
		if(convertView==null){
			holder=new Holder();
			convertView=mInflater.inflate(R.layout.baskbaskview_label,null);
			holder.newlabelname=(TextView)convertView.findViewById(R.id.baskbask_listitem);
			holder.newedtitext=(EditText)convertView.findViewById(R.id.baskbask_listedit);
			convertView.setTag(holder);
		}else{
			holder=(Holder)convertView.getTag();
		}
		holder.newlabelname.setText(newlist.get(position).getFILEDS_NAME()+" ：");
		// Overwrites whatever was typed into a recycled row with the stored value for the new
		// position.
		holder.newedtitext.setText(newlist.get(position).getSAIBAO_VALUE());
		// A message is sent on every getView call, including rebinds of recycled rows. The handler
		// can therefore receive the same EditText more than once and must tolerate duplicates.
		Message msg=new Message();
		msg.obj=holder.newedtitext;
		myHandler.sendMessage(msg);
		return convertView;
	}
	class Holder{
		public TextView newlabelname;
		public EditText newedtitext;
	}
}
