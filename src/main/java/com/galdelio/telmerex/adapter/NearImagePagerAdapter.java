/*
 * Builds each pager page from one MyFriends entry and turns taps on its controls into server
 * requests. instantiateItem inflates the page, rebinds the shared view fields and dialog, loads
 * the image and gives each page one MyOnclick. MyOnclick sends taps to the request methods or, for
 * comments, to a preview dialog. That dialog's buttons reuse MyOnclick and may open a text-input
 * dialog. Every request is a URL with a query string, passed to TelmeRexBaseHandler with the
 * handler given to the constructor.
 */
package com.galdelio.telmerex.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Pager with one page per MyFriends entry: the image plus like, stamp, report, collect and comment
 * controls. Clicks post requests through TelmeRexBaseHandler with the shared handler.
 */
public class NearImagePagerAdapter extends PagerAdapter {

	/**
	 * Indexed directly by page position, so positions stored in click listeners must stay within
	 * its size; getDataList replaces it.
	 */
	private List<MyFriends> friends_list;
	private LayoutInflater inflater;
	private Activity context;
	private Handler handler;
	/**
	 * Recreated on every instantiateItem, so it always refers to the dialog made for the most
	 * recently instantiated page, whichever page later opens it.
	 */
	private Dialog dialog;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * These view fields are overwritten on every instantiateItem and so hold the views of the last
	 * page built, not the visible one; the click paths work from positions instead of these
	 * fields.
	 */
	private TextView nearbaskdetail_like_count;
	private TextView nearbaskdetail_stamp_count;
	private TextView nearbaskdetail_comment_count;
	private LinearLayout nearbaskdetail_like;
	private LinearLayout nearbaskdetail_stamp;
	private LinearLayout nearbaskdetail_report;
	private LinearLayout nearbaskdetail_collect;
	private LinearLayout nearbaskdetail_comment;
	private  TextView nearbaskdetail_discussnr;

	/**
	 * The inflater comes from the activity; the same image loader and display options are used for
	 * every page.
	 */
	public NearImagePagerAdapter(Activity context,
			List<MyFriends> friends_list, ImageLoader imageLoader,
			DisplayImageOptions options, Handler handler) {
		inflater = context.getLayoutInflater();
		this.imageLoader = imageLoader;
		this.options = options;
		this.context = context;
		this.handler = handler;
		this.friends_list = friends_list;
	}

	@Override
	public int getCount() {
		return friends_list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are keyed by their root view, which instantiateItem returns, so comparing the view
		// with the key object is enough.
		return view.equals(object);
	}

	/**
	 * Removes exactly the root view that instantiateItem returned for this position.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
		View imageLayout = inflater.inflate(R.layout.lxgl_item_pager_image,
				container, false);
		ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
		nearbaskdetail_like_count = (TextView) imageLayout
				.findViewById(R.id.nearbaskdetail_like_count);
		nearbaskdetail_stamp_count = (TextView) imageLayout
				.findViewById(R.id.nearbaskdetail_stamp_count);
		nearbaskdetail_comment_count = (TextView) imageLayout
				.findViewById(R.id.nearbaskdetail_comment_count);
		nearbaskdetail_like = (LinearLayout) imageLayout
				.findViewById(R.id.nearbaskdetail_like);
		nearbaskdetail_stamp = (LinearLayout) imageLayout
				.findViewById(R.id.nearbaskdetail_stamp);
		nearbaskdetail_report = (LinearLayout) imageLayout
				.findViewById(R.id.nearbaskdetail_report);
		nearbaskdetail_collect = (LinearLayout) imageLayout
				.findViewById(R.id.nearbaskdetail_collect);
		
		nearbaskdetail_comment = (LinearLayout) imageLayout
				.findViewById(R.id.nearbaskdetail_comment);
		
		// One listener instance serves all five controls of this page and carries its position, so
		// onClick only has to switch on the view id.
		MyOnclick myclick = new MyOnclick(position);
		nearbaskdetail_like.setOnClickListener(myclick);
		nearbaskdetail_stamp.setOnClickListener(myclick);
		nearbaskdetail_report.setOnClickListener(myclick);
		nearbaskdetail_collect.setOnClickListener(myclick);

		nearbaskdetail_comment.setOnClickListener(myclick);

		// Each label is a fixed prefix plus the count in parentheses; a count of 5 shows as the
		// prefix followed by (5).
		nearbaskdetail_like_count.setText("赞("
				+ friends_list.get(position).getDOTPRASE_COUNT() + ")");
		nearbaskdetail_stamp_count.setText("踩("
				+ friends_list.get(position).getDOTSTEP_COUNT() + ")");
		nearbaskdetail_comment_count.setText("评论("
				+ friends_list.get(position).getCOMMENT_COUNT() + ")");

		final ProgressBar spinner = (ProgressBar) imageLayout
				.findViewById(R.id.loading);
		// Backslashes in the stored path become slashes before it is appended to the server base,
		// so a path like img\a.jpg is requested as img/a.jpg.
		imageLoader.displayImage(TelmeRexUrl.httpurl
				+ friends_list.get(position).getFILEPATH().replace("\\", "/"),
				imageView, options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						super.onLoadingStarted(imageUri, view);
						// The spinner is shown while loading and hidden again on both completion
						// and failure.
						spinner.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						super.onLoadingFailed(imageUri, view, failReason);
						String message = null;
						// Maps the library's failure type to a short toast text; the spinner is
						// hidden afterwards for every failure.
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
						Toast.makeText(context, message, Toast.LENGTH_SHORT)
								.show();
						spinner.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
						spinner.setVisibility(View.GONE);
					}
				});
		((ViewPager) container).addView(imageLayout, 0);
		// This root view is the key ViewPager later passes to isViewFromObject and destroyItem.
		return imageLayout;
	}

	/**
	 * Shared by the page controls and the comment dialog's cancel and publish buttons; the
	 * position captured at construction decides which list entry each action targets.
	 */
	public class MyOnclick implements View.OnClickListener {
		private int position;

		public MyOnclick(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.nearbaskdetail_like:
				NearBaskLike(position);
				break;
			case R.id.nearbaskdetail_stamp:
				NearBaskStamp(position);
				break;
			case R.id.nearbaskdetail_report:
				NearBaskReport(position);
				break;
			case R.id.nearbaskdetail_collect:
				NearBaskCollect(position);
				break;
			case R.id.nearbaskdetail_comment:
				NearBaskComment(position);
				
				break;
			// Cancel in the comment preview dialog only closes it.
			case R.id.friendsbask_dialog2:
				dialog.dismiss();
				break;
			// Publish closes the preview dialog first, then opens the text-input dialog for the
			// same entry.
			case R.id.friendsbask_dialog3:
				dialog.dismiss();
				showDialog_Layout(context, position);
				
				break;

			default:
				break;
			}
		}
	}
	/**
	 * Like and stamp differ only in DOTPRASE_TYPE, 0 here and 1 in NearBaskStamp. Both send the
	 * nearby user ids and the entry's ACCESSORY_ID, and hand the shared handler to
	 * TelmeRexBaseHandler.
	 */
	private void NearBaskLike(int position) {
		String locationUrl = TelmeRexUrl.httpurl
				+ "DotPraseAction_dotPraseAdd.action?" + "USER_ID="
				+ LzUseConstant.NEAR_USER_ID + "&USER_SAIBAO_ID="
				+ LzUseConstant.NEAR_USER_SAIBAO_ID + "&ACCESSORY_ID="
				+ friends_list.get(position).getACCESSORY_ID()
				+ "&DOTPRASE_TYPE=" + "0";
		TelmeRexBaseHandler laHandler = new TelmeRexBaseHandler(locationUrl,
				1, 2006, handler,
				context, null);
		laHandler.submit();
	}

	private void NearBaskStamp(int position) {
		String locationUrl = TelmeRexUrl.httpurl
				+ "DotPraseAction_dotPraseAdd.action?" + "USER_ID="
				+ LzUseConstant.NEAR_USER_ID + "&USER_SAIBAO_ID="
				+ LzUseConstant.NEAR_USER_SAIBAO_ID + "&ACCESSORY_ID="
				+ friends_list.get(position).getACCESSORY_ID()
				+ "&DOTPRASE_TYPE=" + "1";
		TelmeRexBaseHandler laHandler = new TelmeRexBaseHandler(locationUrl,
				1, 2006, handler,
				context, null);
		laHandler.submit();
	}

	/**
	 * Only the nick name is URL-encoded; the ids and the fixed text are appended as they are.
	 * DYNAMIC_ID is filled from NEAR_USER_SAIBAO_ID.
	 */
	private void NearBaskReport(int position) {
		String locationUrl = TelmeRexUrl.httpurl
				+ "DynamicAction_dynamicCaseLawAdd.action?" + "USER_ID="
				+ Constants.User_ID + "&DYNAMIC_ID="
				+ LzUseConstant.NEAR_USER_SAIBAO_ID + "&USER_NAME="
				+ encodeParam(LzUseConstant.NEAR_NICK_NAME) + "&CASE_LAW_VISCERA="
				+ "你妹";
		TelmeRexBaseHandler laHandler = new TelmeRexBaseHandler(locationUrl,
				1, 2006, handler,
				context, null);
		laHandler.submit();
	}

	private void NearBaskCollect(int position) {

	}

	/**
	 * Nothing is sent here; the preview dialog's publish button leads to showDialog_Layout, which
	 * does the request.
	 */
	private void NearBaskComment(int position) {
		showdialog(position);
	}

	/**
	 * Fills the dialog most recently created by instantiateItem with the comment layout. Its
	 * cancel and publish buttons get fresh MyOnclick instances for this position, so onClick can
	 * tell them apart by id.
	 */
	private void showdialog(int position) {
		LayoutInflater inflater = context.getLayoutInflater();
		View v = inflater.inflate(R.layout.lxgl_baskfamily_dialog1, null);
		dialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		dialog.setCanceledOnTouchOutside(true);
		TextView pinglun = (TextView) v.findViewById(R.id.friendsbask_dialog1);
		TextView quxiao = (TextView) v.findViewById(R.id.friendsbask_dialog2);
		TextView fabiao = (TextView) v.findViewById(R.id.friendsbask_dialog3);

		quxiao.setOnClickListener(new MyOnclick(position));
		fabiao.setOnClickListener(new MyOnclick(position));
		// The entry's existing comment string goes through TelmeRexStringUtils.aString2 before
		// display.
		pinglun.setText(TelmeRexStringUtils.aString2(friends_list.get(position)
				.getCOMMENT_STR()));
		dialog.show();

		// Width is changed on the live window attributes after show(); with a 1080-pixel-wide
		// display the integer arithmetic gives 1080 * 2 / 3 = 720, and 1000 gives 666.
		WindowManager m = context.getWindowManager();

		// 获取屏幕的宽和高
		Display d = m.getDefaultDisplay();
		// 获取对话框当前的参数值
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// 设置宽度为屏幕的2/3
		lp.width = d.getWidth() * 2 / 3;
		dialog.getWindow().setAttributes(lp);
	}

	/**
	 * Builds a new input dialog on each call; the context parameter shadows the activity field,
	 * while the request still uses the constructor's handler.
	 */
	private void showDialog_Layout(final Context context, final int position) {
		final EditText inputServer = new EditText(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("评论")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setView(inputServer)
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								hintKbTwo();
							}
						});

		builder.setPositiveButton("发表", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The typed text is URL-encoded, so a space becomes + and non-ASCII characters
				// become UTF-8 percent escapes; an empty field still sends a request.
				String locationUrl = TelmeRexUrl.httpurl
						+ "CommentAction_commentAdd.action?" + "USER_ID="
						+ Constants.User_ID + "&ACCESSORY_ID="
						+ friends_list.get(position).getACCESSORY_ID()
						+ "&COMMENT_CONTEXT="
						+ encodeParam(inputServer.getText().toString());
				TelmeRexBaseHandler laHandler = new TelmeRexBaseHandler(
						locationUrl, 1,
						2006, handler, context, null);
				laHandler.submit();

				hintKbTwo();
			}
		});

		builder.show();

	}

	/**
	 * Both input-dialog buttons call this to switch the activity window to resize for the soft
	 * keyboard.
	 */
	private void hintKbTwo() {
		context.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * String.valueOf turns null into the text null before encoding. Every Java platform must
	 * support UTF-8, so the wrapped exception is not expected in practice.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Only swaps the list reference; the caller must call notifyDataSetChanged for ViewPager to
	 * pick up the new count and pages.
	 */
	public void getDataList(List<MyFriends> newFriendsList) {
		friends_list = newFriendsList;
	}
}
