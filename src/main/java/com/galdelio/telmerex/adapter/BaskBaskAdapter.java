/*
 * Builds a row per NewLabel, each with a label and an edit field. The label text is the field name
 * plus " ：". The type ID picks the raw input type set on the label view. On each bind the row's
 * EditText is posted to the handler the caller supplies, so the owner collects the input fields as
 * rows are shown.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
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

public class BaskBaskAdapter extends BaseAdapter {
	private List<NewLabel> newlist;
	private LayoutInflater mInflater;
	Date date = new Date();
	Date date1 = null;
	private Handler myHandler = null;
	public BaskBaskAdapter(Context context,List<NewLabel> list,Handler handler) {
		this.newlist=list;
		this.mInflater = LayoutInflater.from(context);
		this.context=context;
		this.myHandler=handler;
	}

	 public Context context;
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
		Holder holder = null;
	
		// A recycled row is tagged with the Holder built in the else branch below.
		if (convertView != null) {
			holder = (Holder)convertView.getTag();
		} else {
			holder = new Holder();
			convertView = mInflater.inflate(
					R.layout.baskbaskview_label, null);
			holder.newlabelname = (TextView) convertView
					.findViewById(R.id.baskbask_listitem);
			holder.newedtitext =(EditText)convertView
					.findViewById(R.id.baskbask_listedit);
      			convertView.setTag(holder);
		}

		   holder.newlabelname.setText(newlist.get(position).getFILEDS_NAME()+" ："); 
		   // Type ID "100004" selects the URI text variation and every other ID selects the phone
		   // class. A null type ID throws, because equals is called on it.
		   if(newlist.get(position).getFILEDS_TYPE_ID().equals("100004")){
			   holder.newlabelname.setRawInputType(InputType.TYPE_TEXT_VARIATION_URI);
		   }else{
			   holder.newlabelname.setRawInputType(InputType.TYPE_CLASS_PHONE);
		   }
	
		   // hand the row's EditText to the owner
		   Message mes=new Message();
		   // A new Message is created on every bind, so the handler receives the same EditText
		   // again whenever a row is rebound, including after scrolling.
		   mes.obj=holder.newedtitext;
		   myHandler.sendMessage(mes);
		return convertView;
	}

	class Holder {
		public TextView newlabelname;//标签名称
		public EditText newedtitext;
	}


}
