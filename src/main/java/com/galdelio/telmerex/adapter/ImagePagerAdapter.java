/*
 * Shows one swipeable page per MyFriends entry, each with a remotely loaded image, like, stamp and
 * comment counts, and a row of action buttons. instantiateItem inflates the page, fills the
 * counts, starts the image load with a spinner, and attaches a MyOnclick bound to that page's
 * position; destroyItem removes the view again. Clicks either send an HTTP request through
 * TelmeRexBaseHandler, which reports to the handler passed in, or open a comment preview dialog
 * whose publish button leads to a text input dialog that posts the comment. The count views and
 * the dialog are fields overwritten on every instantiateItem, so they refer to the most recently
 * built page.
 */
package com.galdelio.telmerex.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galdelio.telmerex.R;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.telmerex.response.MyFriends;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

	private List<MyFriends> friends_list;
	private LayoutInflater inflater;
	private DisplayImageOptions options;
	/**
	 * Rebound on each instantiateItem call, so after that they point at the last page built, which
	 * need not be the page on screen.
	 */
	private TextView nearbaskdetail_like_count, nearbaskdetail_stamp_count, nearbaskdetail_comment_count,nearbaskdetail_discussnr;
	private LinearLayout nearbaskdetail_like, nearbaskdetail_stamp, nearbaskdetail_report, nearbaskdetail_collect, nearbaskdetail_comment;
	private Activity context;
	private Handler handler;
	/**
	 * Created anew in each instantiateItem; showdialog fills and shows whichever one was created
	 * last, and the dialog cases in MyOnclick dismiss that same one.
	 */
	private Dialog dialog;
	private ImageLoader imageLoader;

	/**
	 * The list is held by reference, not copied; pages read their entry from it by position when
	 * they are built.
	 */
	public ImagePagerAdapter(Activity context, List<MyFriends> friends_list, ImageLoader imageLoader, DisplayImageOptions options, Handler handler) {
		this.inflater = context.getLayoutInflater();
		this.imageLoader = imageLoader;
		this.options = options;
		this.context = context;
		this.handler = handler;
		this.friends_list = friends_list;
	}

	@Override
	public int getCount() {
		// One page per list entry; an empty list gives a pager with no pages.
		return friends_list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so a view matches its key only
		// when they are the same view.
		return view.equals(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	/*
	 * 顾名思义就是实例化item
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// A fresh dialog replaces the field here, before any click on this page can use it.
		dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
		View imageLayout = inflater.inflate(R.layout.lxgl_item_pager_image, container, false);
		ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
		nearbaskdetail_like_count = (TextView) imageLayout.findViewById(R.id.nearbaskdetail_like_count);
		nearbaskdetail_stamp_count = (TextView) imageLayout.findViewById(R.id.nearbaskdetail_stamp_count);
		nearbaskdetail_comment_count = (TextView) imageLayout.findViewById(R.id.nearbaskdetail_comment_count);
		nearbaskdetail_like = (LinearLayout) imageLayout.findViewById(R.id.nearbaskdetail_like);
		nearbaskdetail_stamp = (LinearLayout) imageLayout.findViewById(R.id.nearbaskdetail_stamp);
		nearbaskdetail_report = (LinearLayout) imageLayout.findViewById(R.id.nearbaskdetail_report);
		nearbaskdetail_collect = (LinearLayout) imageLayout.findViewById(R.id.nearbaskdetail_collect);
		nearbaskdetail_comment = (LinearLayout) imageLayout.findViewById(R.id.nearbaskdetail_comment);
		// One listener serves all five buttons and keeps this page's position, so each click acts
		// on the right list entry even after the view fields move on to another page.
		MyOnclick myclick = new MyOnclick(position);
		nearbaskdetail_like.setOnClickListener(myclick);
		nearbaskdetail_stamp.setOnClickListener(myclick);
		nearbaskdetail_report.setOnClickListener(myclick);
		nearbaskdetail_collect.setOnClickListener(myclick);
		nearbaskdetail_comment.setOnClickListener(myclick);
		// Each label shows its count in parentheses after a fixed word; a count of 3 ends in
		// "(3)".
		nearbaskdetail_like_count.setText("赞(" + friends_list.get(position).getDOTPRASE_COUNT() + ")");
		nearbaskdetail_stamp_count.setText("踩(" + friends_list.get(position).getDOTSTEP_COUNT() + ")");
		nearbaskdetail_comment_count.setText("评论(" + friends_list.get(position).getCOMMENT_COUNT() + ")");
		// Final so the loading listener below can reach it.
		final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

		// The server file path is appended to the base URL with backslashes turned into slashes,
		// so img\a.jpg becomes img/a.jpg; the listener shows the spinner while loading and hides
		// it on failure or completion.
		imageLoader.displayImage(TelmeRexUrl.httpurl + friends_list.get(position).getFILEPATH().replace("\\", "/"), imageView, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				super.onLoadingStarted(imageUri, view);
				spinner.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				super.onLoadingFailed(imageUri, view, failReason);
				// Only the five listed failure types get a message; for any other type message is
				// still null when handed to the toast.
				String message = null;
				switch (failReason.getType()) {
				case IO_ERROR:
					message = "Input/Output error";
					break;
				case DECODING_ERROR:
					message = "Image can't be decoded";
					break;
				case NETWORK_DENIED:
					message = "Downloads are denied";
					break;
				case OUT_OF_MEMORY:
					message = "Out Of Memory error";
					break;
				case UNKNOWN:
					message = "Unknown error";
					break;
				}
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

				spinner.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				spinner.setVisibility(View.GONE);
			}
		});

		((ViewPager) container).addView(imageLayout, 0);
		// The view is added to the container before returning so the pager can show it, and the
		// same view is the key that isViewFromObject compares against.
		return imageLayout;
	}

	/**
	 * Routes clicks from the page's buttons and from the comment dialog's cancel and publish texts
	 * by view id; ids not listed do nothing.
	 */
	public class MyOnclick implements View.OnClickListener {
		private int position;

		public MyOnclick(int position) {

			this.position = position;

		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.nearbaskdetail_like:// 赞
				NearBaskLike(position);
				break;

			case R.id.nearbaskdetail_stamp:// 踩
				NearBaskStamp(position);
				break;

			case R.id.nearbaskdetail_report:// 举报
				NearBaskReport(position);
				break;

			case R.id.nearbaskdetail_collect:// 收藏
				NearBaskCollect(position);
				break;

			case R.id.nearbaskdetail_comment:// 评论

				NearBaskComment(position);
				break;

			case R.id.friendsbask_dialog2:
				dialog.dismiss();
				break;

			case R.id.friendsbask_dialog3:
				dialog.dismiss();

				// The preview dialog is dismissed first, then the text input dialog opens for the
				// same position.
				showDialog_Layout(context, position);
				break;

			default:
				break;
			}

		}

	}

	private void NearBaskLike(int position) {

		// Like and stamp send the same action and differ only in DOTPRASE_TYPE, 0 here and 1 in
		// NearBaskStamp; all four requests in this class pass the same arguments to
		// TelmeRexBaseHandler apart from the path.
		String requestPath = TelmeRexUrl.httpurl + "DotPraseAction_dotPraseAdd.action?" + "USER_ID=" + LzUseConstant.FRIENDS_ID + "&USER_SAIBAO_ID=" + LzUseConstant.FRIENDS_USER_SAIBAO_ID + "&ACCESSORY_ID=" + friends_list.get(position).getACCESSORY_ID() + "&DOTPRASE_TYPE=" + "0";
		TelmeRexBaseHandler request = new TelmeRexBaseHandler(requestPath, 1, 2006, handler, context, null);
		request.submit();

	}

	private void NearBaskStamp(int position) {

		String requestPath = TelmeRexUrl.httpurl + "DotPraseAction_dotPraseAdd.action?" + "USER_ID=" + LzUseConstant.FRIENDS_ID + "&USER_SAIBAO_ID=" + LzUseConstant.FRIENDS_USER_SAIBAO_ID + "&ACCESSORY_ID=" + friends_list.get(position).getACCESSORY_ID() + "&DOTPRASE_TYPE=" + "1";
		TelmeRexBaseHandler request = new TelmeRexBaseHandler(requestPath, 1, 2006, handler, context, null);
		request.submit();
	}

	private void NearBaskReport(int position) {

		// User and nickname come from shared constants rather than the list entry; the nickname is
		// URL-encoded so spaces or non-ASCII text stay one query value.
		String requestPath = TelmeRexUrl.httpurl + "DynamicAction_dynamicCaseLawAdd.action?" + "USER_ID=" + Constants.User_ID + "&DYNAMIC_ID=" + LzUseConstant.FRIENDS_USER_SAIBAO_ID + "&USER_NAME=" + Uri.encode(LzUseConstant.FRIENDS_NICK_NAME) + "&CASE_LAW_VISCERA=" + "你妹";
		TelmeRexBaseHandler request = new TelmeRexBaseHandler(requestPath, 1, 2006, handler, context, null);
		request.submit();
	}

	private void NearBaskCollect(int position) {

	}

	private void NearBaskComment(int position) {

		showdialog(position);
	}

	private void showdialog(int position) {
		LayoutInflater inflater = context.getLayoutInflater();

		View dialogView = inflater.inflate(R.layout.lxgl_baskfamily_dialog1, null);

		// Reuses the dialog created in the latest instantiateItem and replaces its content with
		// the comment preview.
		dialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// 设置点击窗口外获取消
		dialog.setCanceledOnTouchOutside(true);

		TextView pinglun = (TextView) dialogView.findViewById(R.id.friendsbask_dialog1);
		TextView quxiao = (TextView) dialogView.findViewById(R.id.friendsbask_dialog2);
		TextView fabiao = (TextView) dialogView.findViewById(R.id.friendsbask_dialog3);
		// New listeners for cancel and publish carry the position, so publish opens the input
		// dialog for the same entry.
		quxiao.setOnClickListener(new MyOnclick(position));
		fabiao.setOnClickListener(new MyOnclick(position));
		pinglun.setText(TelmeRexStringUtils.aString2(friends_list.get(position).getCOMMENT_STR()));
		dialog.show();
		WindowManager windowManager = context.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// The width is set after show() by reading, changing and writing back the window
		// attributes; with integer math a 1080-pixel display gives 1080 * 2 / 3 = 720.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = (int) (display.getWidth() * 2 / 3);
		dialog.getWindow().setAttributes(lp);
	}

	private void showDialog_Layout(Context context, final int position) {
		// Final so the publish listener can read the typed text when it is clicked.
		final EditText inputServer = new EditText(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("评论").setIcon(android.R.drawable.ic_dialog_info).setView(inputServer).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				hintKbTwo();
			}
		});
		builder.setPositiveButton("发表", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// The typed text is URL-encoded, so a comment such as a&b stays one value instead
				// of starting a new parameter.
				String requestPath = TelmeRexUrl.httpurl + "CommentAction_commentAdd.action?" + "USER_ID=" + Constants.User_ID + "&ACCESSORY_ID=" + friends_list.get(position).getACCESSORY_ID() + "&COMMENT_CONTEXT=" + Uri.encode(inputServer.getText().toString());
				// The outer field is named explicitly because the method's context parameter hides
				// it; the only caller passes that same field.
				TelmeRexBaseHandler request = new TelmeRexBaseHandler(requestPath, 1, 2006, handler, ImagePagerAdapter.this.context, null);
				request.submit();

				hintKbTwo();
			}
		});
		builder.show();
	}

	private void hintKbTwo() {
		// Both input dialog buttons call this after their work, setting the activity window to
		// resize with the soft keyboard.
		context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * Replaces the list reference that getCount and instantiateItem read; the passed list is not
	 * copied.
	 */
	public void getDataList(List<MyFriends> list) {
		this.friends_list = list;
	}
}
