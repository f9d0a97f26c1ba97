/*
 * Binds MyFriends posts to list rows, each showing name, relative post time, a sex-and-age tag,
 * label type, avatar, text content, an image grid, like and dislike counts and a comment summary.
 * Most fields are written only when TelmeRexStringUtils.isString returns false for the source
 * value, so otherwise a recycled row keeps its old content. Tapping a row's discuss view, through
 * MyOnClick, opens one PopupWindow shared by all rows. Its buttons send "like", "stamp" or
 * "comment" Message objects to the activity's MyHandler, after the post id and comment text are
 * stored in static LzUseConstant fields. The context must be a FriendsBaskActivity, since
 * hintKbTwo casts it.
 */
package com.galdelio.telmerex.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdelio.telmerex.FriendsBaskActivity;
import com.galdelio.telmerex.FriendsImagePagerActivity_Act;
import com.galdelio.telmerex.R;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.myview.CircleImageView;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telmerex.response.MyFriends;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 数据适配器
 */

@SuppressLint("SimpleDateFormat")
public class FriendsBaskAdapter extends BaseAdapter implements View.OnClickListener {
	private List<MyFriends> friends_list;
	public Context context;
	private LayoutInflater mInflater;
	/**
	 * Rebuilt on every avatar bind rather than once.
	 */
	private DisplayImageOptions options;
	/** 时间差(毫秒) **/
	private long l = 0l;
	private long year = 0l;
	private ImageLoader imageloader = null;
	private FriendsBaskActivity.MyHandler myHandler;
	/**
	 * Created lazily by showMore and shared by every row. MyOnClick sets it back to null so the
	 * next opening builds it anew.
	 */
	private PopupWindow mMorePopupWindow;
	/**
	 * Measured size of the popup content, used in showMore to offset the popup from the tapped
	 * view.
	 */
	private int mShowMorePopupWindowWidth;
	private int mShowMorePopupWindowHeight;

	public FriendsBaskAdapter(Context context, List<MyFriends> friends_list,
			ImageLoader imageloader, Handler handler, FriendsBaskActivity.MyHandler myHandler) {
		this.friends_list = friends_list;
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.imageloader = imageloader;
		this.myHandler = myHandler;
	}

	@Override
	public int getCount() {
		return friends_list.size();
	}

	@Override
	public Object getItem(int position) {
		return friends_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			// The Holder is filled only on first inflation and is then reached through the view
			// tag.
			convertView = mInflater.inflate(R.layout.friendsbask_list_item,
					null);

			holder.friendsbask_headsculpture = (CircleImageView) convertView
					.findViewById(R.id.friendsbask_headsculpture);
			holder.friendsbask_name = (TextView) convertView
					.findViewById(R.id.friendsbask_name);
			holder.friendsbask_type = (TextView) convertView
					.findViewById(R.id.friendsbask_type);
			holder.friendsbask_time = (TextView) convertView
					.findViewById(R.id.friendsbask_time);
			holder.friendsbask_sex = (TextView) convertView
					.findViewById(R.id.friendsbask_sex);
			holder.friendsbask_shuoming = (TextView) convertView
					.findViewById(R.id.friendsbask_shuoming);
			holder.friendsbask_discuss = (TextView) convertView
					.findViewById(R.id.friendsbask_discuss);

			holder.friendsbask_gridview = (GridView) convertView
					.findViewById(R.id.friendsbask_gridview);

			holder.friendsbask_stamp_count = (TextView) convertView
					.findViewById(R.id.friendsbask_stamp_count);
			holder.friendsbask_praise_count = (TextView) convertView
					.findViewById(R.id.friendsbask_praise_count);

			holder.friendsbask_discussnr = (TextView) convertView
					.findViewById(R.id.friendsbask_discussnr);
			holder.friendsbask_gone1 = (TextView) convertView
					.findViewById(R.id.friendsbask_gone1);
			holder.friendsbask_gone2 = (RelativeLayout) convertView
					.findViewById(R.id.friendsbask_gone2);
			holder.friendsbask_gone3 = convertView
					.findViewById(R.id.friendsbask_gone3);
			holder.friendsbask_gone4 = (LinearLayout) convertView
					.findViewById(R.id.friendsbask_gone4);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		/* 用户昵称 */
		if (!TelmeRexStringUtils.isString(friends_list.get(position)
				.getUSER_NAME())) {
			holder.friendsbask_name.setText(friends_list.get(position)
					.getUSER_NAME());
		}
		/* 发表时间处理 */
		if (!TelmeRexStringUtils.isString(friends_list.get(position)
				.getINFO_TIME())) {
			// Writes a relative time such as "5分钟前" into friendsbask_time.
			AcquisitionTime(position, holder);
		}
		/* 年龄 */
		if (!TelmeRexStringUtils.isString(friends_list.get(position).getSEX())
				&& !TelmeRexStringUtils.isString(friends_list.get(position)
						.getBIRTH_DATE())) {
			// The age is the difference of calendar years, so a birthday later in the year is not
			// subtracted. For example, born 1990-12-31 and viewed on 2020-01-01 shows ♂30 for SEX
			// "1" and ♀30 otherwise.
			Date date = new Date();
			Date date1 = null;
			Date date2 = null;
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				date1 = df.parse(df.format(date));
				date2 = df.parse(friends_list.get(position).getBIRTH_DATE());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// A birth date that fails to parse leaves date2 null, and the tag is then cleared.
			long year = date2 == null ? 0 : date1.getYear() - date2.getYear();
			if (date2 == null) {
				holder.friendsbask_sex.setText("");
			} else if (friends_list.get(position).getSEX().equals("1")) {
				holder.friendsbask_sex.setText("♂" + year);
			} else {
				holder.friendsbask_sex.setText("♀" + year);
			}

		}
		/* 类型 */
		if (!TelmeRexStringUtils.isString(friends_list.get(position)
				.getLABEL_TYPE_NAME())) {
			holder.friendsbask_type.setText(friends_list.get(position)
					.getLABEL_TYPE_NAME());
		}

		/* 头像 */
		if (!TelmeRexStringUtils.isString(friends_list.get(position)
				.getUSER_FACE())) {
			// The stub, empty-URI and failure images are all the same drawable. Images are cached
			// in memory only and decoded as RGB_565.
			options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.friendsbask_5)
					.showImageForEmptyUri(R.drawable.friendsbask_5)
					.showImageOnFail(R.drawable.friendsbask_5)
					.cacheInMemory(true).cacheOnDisc(false)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			String userface = friends_list.get(position).getUSER_FACE();
			// Backslashes become forward slashes, so "upload\a.jpg" becomes "upload/a.jpg" before
			// it is appended to the base URL.
			userface = userface.replace("\\", "/");
			imageloader.displayImage(TelmeRexUrl.httpurl + userface,
					holder.friendsbask_headsculpture, options);

		}
		if (!TelmeRexStringUtils.isString(friends_list.get(position)
				.getINFO_CONTENT())) {
			// Text is cut at the first '[', so "Nice day[a.jpg]" shows "Nice day". With no '['
			// present, substring(0, length) keeps the whole string.
			if (friends_list.get(position).getINFO_CONTENT().contains("[")) {
				Log.e("Tag", "liangzhao==" + position);
				holder.friendsbask_shuoming
						.setText(friends_list
								.get(position)
								.getINFO_CONTENT()
								.substring(
										0,
										friends_list.get(position)
												.getINFO_CONTENT()
												.indexOf("[")));
			} else {
				holder.friendsbask_shuoming.setText(friends_list.get(position)
						.getINFO_CONTENT()
						.substring(
								0,
								friends_list.get(position).getINFO_CONTENT()
										.length()));
			}

			// Image URLs are extracted from the same content. When the result is null, the grid
			// adapter and click listener are cleared.
			final int row = position;
			final String[] imageurls = TelmeRexStringUtils
					.aString(friends_list.get(position).getINFO_CONTENT());
			if (imageurls != null) {
				// The grid uses the global ImageLoader singleton, initialised with a default
				// configuration here on every bind that has images, not the loader passed to the
				// constructor.
				ImageLoader imageLoader = ImageLoader.getInstance();
				imageLoader
						.init(ImageLoaderConfiguration.createDefault(context));

				holder.friendsbask_gridview.setAdapter(new FriendGridViewAdapter(
						context, imageurls, R.layout.friendsbask_gridview_item,
						imageLoader));
				holder.friendsbask_gridview
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// The poster's identity is copied into static fields before the
								// image viewer starts.
								LzUseConstant.FRIENDS_ID = friends_list.get(row).getUSER_ID();
								LzUseConstant.FRIENDS_USER_SAIBAO_ID = friends_list.get(row).getUSER_SAIBAO_ID();
								LzUseConstant.FRIENDS_NICK_NAME = friends_list.get(row).getUSER_NAME();
								LzUseConstant.FRIENDS_LABEL_TYPE_NAME = friends_list.get(row).getLABEL_TYPE_NAME();
								Intent intent = new Intent(context,
										FriendsImagePagerActivity_Act.class);
								// The viewer receives all of the post's image URLs plus the index
								// of the tapped cell.
								intent.putExtra("imagesArray", imageurls);
								intent.putExtra("position", position);
								context.startActivity(intent);
							}
						});
			} else {
				holder.friendsbask_gridview.setAdapter(null);
				holder.friendsbask_gridview.setOnItemClickListener(null);
			}
			// All four sections are hidden first so a recycled row never keeps the previous row's
			// visibility. With zero likes and dislikes only a comment shows gone1 and gone4; with
			// votes and no comment gone1 and gone2 show; with votes and comments all four show.
			holder.friendsbask_gone1.setVisibility(View.GONE);
			holder.friendsbask_gone2.setVisibility(View.GONE);
			holder.friendsbask_gone3.setVisibility(View.GONE);
			holder.friendsbask_gone4.setVisibility(View.GONE);
			// Counts are strings compared with "0", so they must be non-null.
			if (friends_list.get(position).getDOTPRASE_COUNT().equals("0")
					&& friends_list.get(position).getDOTSTEP_COUNT()
							.equals("0")) { // 当点赞和点踩的数量都为0时
				if (TelmeRexStringUtils.isEmpty(friends_list.get(position)
						.getCOMMENT_STR())) {
					holder.friendsbask_gone1.setVisibility(View.GONE);
				} else {
					holder.friendsbask_gone1.setVisibility(View.VISIBLE);
					holder.friendsbask_gone4.setVisibility(View.VISIBLE);
				}
			} else {
				if (TelmeRexStringUtils.isEmpty(friends_list.get(position)
						.getCOMMENT_STR())) { // 有点赞或点踩但没有评论时
					holder.friendsbask_gone1.setVisibility(View.VISIBLE);
					holder.friendsbask_gone2.setVisibility(View.VISIBLE);
				} else {
					holder.friendsbask_gone3.setVisibility(View.VISIBLE);
					holder.friendsbask_gone1.setVisibility(View.VISIBLE);
					holder.friendsbask_gone2.setVisibility(View.VISIBLE);
					holder.friendsbask_gone4.setVisibility(View.VISIBLE);
				}
			}

			// A count of "5" shows as "(5)", while "0" clears the text.
			if (!friends_list.get(position).getDOTPRASE_COUNT().equals("0")) { // 当点赞人数为0时不显示数量
				holder.friendsbask_praise_count.setText("("
						+ friends_list.get(position).getDOTPRASE_COUNT() + ")");
			} else {
				holder.friendsbask_praise_count.setText("");
			}
			if (!friends_list.get(position).getDOTSTEP_COUNT().equals("0")) {
				holder.friendsbask_stamp_count.setText("("
						+ friends_list.get(position).getDOTSTEP_COUNT() + ")");
			} else {
				holder.friendsbask_stamp_count.setText("");
			}
			if (!TelmeRexStringUtils.isString(friends_list.get(position)
					.getCOMMENT_STR())) {
				// The comment summary shown is the output of aString2, not the raw COMMENT_STR.
				holder.friendsbask_discussnr.setText(TelmeRexStringUtils
						.aString2(friends_list.get(position).getCOMMENT_STR()));
			}
			// A new listener is bound to this position on every bind, so a recycled view opens the
			// popup for its current post.
			MyOnClick myclick = new MyOnClick(position);
			holder.friendsbask_discuss.setOnClickListener(myclick);

		}

		return convertView;

	}

	/**
	 * Caches the row's child views, including the four optional sections toggled in getView.
	 */
	class Holder {

		public CircleImageView friendsbask_headsculpture;
		public TextView friendsbask_name;
		public TextView friendsbask_type;
		public TextView friendsbask_time;
		public TextView friendsbask_sex;

		public TextView friendsbask_shuoming;
		public TextView friendsbask_discuss;

		public GridView friendsbask_gridview;

		public TextView friendsbask_stamp_count;
		public TextView friendsbask_praise_count;

		public TextView friendsbask_discussnr;

		public TextView friendsbask_gone1;
		public RelativeLayout friendsbask_gone2;
		public View friendsbask_gone3;
		public LinearLayout friendsbask_gone4;

	}


	/**
	 * 更多
	 * 
	 * @param moreBtnView
	 */
	private void showMore(View moreBtnView,String dynamic_id) {
		// The popup and its button listeners are built only here. MyOnClick calls this method only
		// while the field is null, so each opening stores the tapped post's id in
		// LzUseConstant.dynamic_id.
		if (mMorePopupWindow == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View contentView = inflater.inflate(
					R.layout.friendsbask_discuss, null,
					false);

			mMorePopupWindow = new PopupWindow(contentView,
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mMorePopupWindow.setOutsideTouchable(true);
			mMorePopupWindow.setTouchable(true);

			// Measured with UNSPECIFIED specs so the content's natural size is known before the
			// popup is first shown.
			contentView.measure(View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);

			mShowMorePopupWindowWidth = contentView.getMeasuredWidth();
			mShowMorePopupWindowHeight = contentView.getMeasuredHeight();

			View popview = mMorePopupWindow.getContentView();
			LinearLayout friendsbask_discuss_like = (LinearLayout) popview
					.findViewById(R.id.friendsbask_discuss_like);
			LinearLayout friendsbask_discuss_stamp = (LinearLayout) popview
					.findViewById(R.id.friendsbask_discuss_stamp);
			LinearLayout friendsbask_discuss_comment = (LinearLayout) popview
					.findViewById(R.id.friendsbask_discuss_comment);
			LzUseConstant.dynamic_id = dynamic_id;				// 按参数传来的值进行赋值
			// 点击喜欢时
			friendsbask_discuss_like.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Message msg = new Message();
					msg.obj = "like";
					myHandler.sendMessage(msg); // 向Handler发送消息,
					mMorePopupWindow.dismiss(); // 点击后隐藏弹出窗口;
				}
			});
			// 点击点踩时
			friendsbask_discuss_stamp.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Message msg = new Message();
					msg.obj = "stamp";
					myHandler.sendMessage(msg); // 向Handler发送消息,
					mMorePopupWindow.dismiss(); // 点击后隐藏弹出窗口;
				}
			});
			// 点击评论时
			friendsbask_discuss_comment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDialog_Layout(context);
					mMorePopupWindow.dismiss(); // 点击后隐藏弹出窗口;
				}
			});
		}

		// Toggles: an open popup is closed, otherwise it is shown beside the anchor.
		if (mMorePopupWindow.isShowing()) { // 如果弹出了就关闭掉
			mMorePopupWindow.dismiss();
		} else {
			int heightMoreBtnView = moreBtnView.getHeight();
			// An x offset of minus the popup width puts it left of the anchor. The y offset
			// centers it on the anchor: with popup height 100 and anchor height 40 it is -70, so
			// the popup's top is 30 above the anchor's top and both centers line up.
			mMorePopupWindow.showAsDropDown(moreBtnView,
					-mShowMorePopupWindowWidth, -(mShowMorePopupWindowHeight
							+ heightMoreBtnView) / 2);
		}
	}

	/** 弹出输入评论框 **/
	private void showDialog_Layout(Context context) {
		// The EditText is the whole dialog body; its text is read only when the post button is
		// pressed.
		final EditText inputServer = new EditText(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("评论")
				.setIcon(android.R.drawable.ic_dialog_info).setView(inputServer)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						hintKbTwo();
					}
				});
		builder.setPositiveButton("发表", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The text is stored in a static field before the message is sent, so the
				// handler's "comment" case can read it.
				LzUseConstant.COMMENT_CONTEXT = inputServer.getText().toString();		// 评论内容
				Message msg = new Message();
				msg.obj = "comment";
				myHandler.sendMessage(msg); // 向Handler发送消息
				hintKbTwo();
			}
		});
		builder.show();
	}
	// 设置软键盘模式为调整窗口大小
	private void hintKbTwo() {
		((FriendsBaskActivity) context).getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	/** 获取时间 **/
	@SuppressLint("SimpleDateFormat")
	public void AcquisitionTime(int position, Holder holder) {
		// 获取系统当前时间
		Date date = new Date();
		Date date1 = null;
		Date date2 = null;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// The current time is formatted and parsed again, which drops milliseconds so it
			// matches the precision of INFO_TIME.
			date1 = df.parse(df.format(date));
			date2 = df.parse(friends_list.get(position).getINFO_TIME());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// 获取两个时间的毫秒时间差异
		l = date1.getTime() - date2.getTime();
		// Only the largest nonzero unit is shown. A difference of 90061000 ms gives day 1, hour
		// 25-24=1 and min 1501-1440-60=1, so the text is "1天前". A post time in the future gives
		// negative values and shows "刚刚".
		long day = l / (24 * 60 * 60 * 1000);
		long hour = l / (60 * 60 * 1000) - day * 24;
		long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
		if (day <= 0) {
			if (hour <= 0) {
				if (min <= 0) {
					holder.friendsbask_time.setText("刚刚");
				} else {
					holder.friendsbask_time.setText(min + "分钟前");
				}
			} else {
				holder.friendsbask_time.setText(hour + "小时前");
			}
		} else {
			holder.friendsbask_time.setText(day + "天前");
		}
	}

	/**
	 * 把数据给list
	 * 
	 * @param friends_list2
	 */
	public void getDataList(List<MyFriends> friends_list2) {
		// Only the reference is replaced; the ListView shows the new data after the caller
		// refreshes the adapter.
		this.friends_list = friends_list2;
	}
	
	/**
	 * One instance per bound row, remembering that row's position so the popup acts on the right
	 * post.
	 */
	public class MyOnClick implements View.OnClickListener {
		private int position = 0;

		public MyOnClick(int position) {
			this.position = position;
		}
		
		@Override
		public void onClick(View arg0) {
			// 判断是否有弹出窗口存在
			if (mMorePopupWindow == null) {
				// The first tap builds and shows the popup. The next tap closes it and clears the
				// field. A popup closed by an outside touch stays non-null, so after one the next
				// tap only clears the field and a further tap opens the popup again.
				showMore((View) arg0,friends_list.get(this.position).getDYNAMIC_ID());
				Log.e("Tag", "arg0==" + this.position);
			} else {
				// 有就隐藏并置空弹出窗口
				mMorePopupWindow.dismiss();
				mMorePopupWindow = null;
			}
		}

	}

	/**
	 * Does nothing; rows get their click handling from MyOnClick instances.
	 */
	@Override
	public void onClick(View arg0) {
		
		
	}

}
