/*
 * Lists NewsView entries as two-line rows showing the business chance name and the entry time.
 * Rows are recycled through a Holder stored in the view tag. The biaoShi string from the
 * constructor is kept in BiaoShi, and getDataList replaces the backing list.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galdelio.telmerex.R;
import com.telmerex.response.NewsView;

import java.util.List;

public class ApplicationView_Adapter extends BaseAdapter {

   private List<NewsView> list;
   private LayoutInflater mInflater;


   public ApplicationView_Adapter(Context context, List<NewsView> list, Handler handler, String biaoShi) {
	 this.list = list;	 
     this.context = context;     
     this.BiaoShi=biaoShi;
     this.mInflater = LayoutInflater.from(context);
     
    }
   
  /**
   * getDataList only swaps the list reference. The rows change the next time the list view rebinds
   * them.
   */
  public void getDataList(List<NewsView> list){
	  this.list=list;
  }

  public Context context;
  private String BiaoShi;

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
   Holder holder = null;

   // A recycled row already carries the Holder tagged in the else branch, so only new rows inflate
   // and look up their views.
   if (convertView != null) {
    holder = (Holder) convertView.getTag();
   } else {
    holder=new Holder();
    convertView = mInflater.inflate(R.layout.applicationview_listview, null);
    holder.applicationview_listview_textview1 = (TextView) convertView.findViewById(R.id.applicationview_listview_textview1);
    holder.applicationview_listview_textview2 = (TextView) convertView.findViewById(R.id.applicationview_listview_textview2);
    
    convertView.setTag(holder);}
  
   // Both texts are written on every bind so recycled rows show the current item.
   holder.applicationview_listview_textview1.setText(list.get(position).getBIZ_CHANCE_NAME());
  
   holder.applicationview_listview_textview2.setText(list.get(position).getINTIME());
  
   return convertView;
  }

  /**
   * Only the two TextViews are filled in getView.
   */
  class Holder
  {	public TextView applicationview_listview_textview1;
    public Button applicationview_listview_item_check_che;
    public Button applicationview_listview_item_check_upd;
    public TextView applicationview_listview_textview2;
    }
}
