/*
 * Binds a list of NewsView contacts to rows showing an avatar, name and phone number. The caller
 * supplies the ImageLoader and DisplayImageOptions, so loader setup, caching and placeholder
 * images are decided outside this adapter. getView reuses a row and its ViewHolder when one is
 * passed in, writes the name and phone, and hands the avatar URL built from TelmeRexUrl.httpurl to
 * the loader.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdelio.telmerex.R;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.myview.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmerex.response.NewsView;

import java.util.List;

//通讯录适配器
public class Manage_Per_Adapter extends BaseAdapter{
	private Context context; //运行上下文
	private List<NewsView>  list ;   //信息集合
	private LayoutInflater  inflater;  //视图容器 
	private ImageLoader imageLoader; //加载图片管理者
	private DisplayImageOptions options; //加载图片配置
	
	/**
	 * The list is kept by reference and read on every getView call, so the caller owns it.
	 */
	public Manage_Per_Adapter(Context context, List<NewsView> list,ImageLoader imageLoader, DisplayImageOptions options){
		this.context = context;
		this.list = list;
		this.imageLoader = imageLoader;  //加载网络图片管理者
		this.options = options;  //配置信息
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {//数据集合的个数
		return list.size();
	}

	@Override
	public Object getItem(int position) {//数据集合根据index所对应的数据项对象
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {//getItemId(int index)：根据数据集合的索引获取列表项ID，这里一般直接返回索引
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		View view = null;
		// A new row's holder is only attached as the tag near the end of getView; a recycled row
		// reads back the holder attached on that earlier call.
		if(convertView == null){//首先运用索引机制，根据传入的convertView参数是否为空初始化convertView
			viewHolder = new ViewHolder();
			view = inflater.inflate(R.layout.lxgl_manage_per_list, null);  //绑定视图布局
			//通过视图绑定控件
			viewHolder.lxgl_manage_per_list_Image = (CircleImageView) view.findViewById(R.id.lxgl_manage_per_list_Image);  //头像
			viewHolder.lxgl_manage_per_list_name = (TextView) view.findViewById(R.id.lxgl_manage_per_list_name);  //人物姓名
			viewHolder.lxgl_manage_per_list_tel = (TextView) view.findViewById(R.id.lxgl_manage_per_list_tel);  //人物手机号码
		}else{//如果convertView不为空，则重新利用convertView，并从存放在convertView中的ViewHolder对象取得视图绑定id
			view = convertView;
				viewHolder = (ViewHolder) view.getTag();
		}
		viewHolder.lxgl_manage_per_list_name.setText(list.get(position).getUSER_NAME());
		viewHolder.lxgl_manage_per_list_tel.setText(list.get(position).getTEL());
		// Both branches load httpurl plus USER_FACE; only the non-"0" branch turns backslashes
		// into forward slashes, so "img\p.png" becomes httpurl + "img/p.png" while "0" is appended
		// unchanged.
		if(list.get(position).getUSER_FACE().equals("0")){
			imageLoader.displayImage(TelmeRexUrl.httpurl + list.get(position).getUSER_FACE(), viewHolder.lxgl_manage_per_list_Image,options);
		}else{
			imageLoader.displayImage(TelmeRexUrl.httpurl + list.get(position).getUSER_FACE().replace("\\","/"), viewHolder.lxgl_manage_per_list_Image,options);
		}
		// This runs on every call, so a recycled row simply has the same holder set again.
		view.setTag(viewHolder);
		return view;
	}

	/**
	 * Caches the three child views of a contact row so rebinding avoids findViewById.
	 */
	class ViewHolder{//通过ViewHolder对象将视图中的控件对象存放在其中以便查找
		public CircleImageView lxgl_manage_per_list_Image;
		public TextView  lxgl_manage_per_list_name;
		public TextView  lxgl_manage_per_list_tel;
	}
}
