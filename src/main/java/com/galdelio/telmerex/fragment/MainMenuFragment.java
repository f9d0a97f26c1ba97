/*
 * Drives the navigation side menu, showing login state, nickname, signature, avatar and a list of
 * labels, and handling log-off. onCreateView wires the views, picks the offline or logged-in look
 * from Constants.TEL and requests the labels, while onResume requests the user profile each time
 * the screen returns. Clicks made while logged out all open the login screen; otherwise log-off
 * asks for confirmation, sends the nullify request and, on its reply, signs out of the chat SDK,
 * clears the global user fields and saved login, and resets the views. Two static helpers
 * downscale image files by a power-free sample factor computed from the decoded bounds.
 */
package com.galdelio.telmerex.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.galdelio.telmerex.LogActivity;
import com.galdelio.telmerex.PersonalInstallActivity;
import com.galdelio.telmerex.PersonalSettingActivity;
import com.galdelio.telmerex.R;
import com.galdelio.telmerex.adapter.BaskMenuAdapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.huanxin.DemoHXSDKHelper;
import com.galdelio.telmerex.utils.SaveFile;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telmerex.response.BackUserIDResponse;
import com.telmerex.response.LogResponse;
import com.telmerex.response.NewLabel;
import com.telmerex.response.NewLableResponse;
import com.telmerex.response.TelmeRexBaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航栏的页面 包括 退出登录 设置和个人信息
 */
public class MainMenuFragment extends TelmeRexBaseFragment {

	/**
	 * Nickname label and log-off button, bound to tx_Nickname and btn_Log_off.
	 */
	private TextView mtxView, mTextView;
	private EditText tv_des;
	private ListView mlistView;
	private ImageView mImageView1, mImageView, mImageView2;
	/**
	 * Shared ImageLoader singleton; it is initialised in onCreateView before any avatar reply can
	 * call displayImage.
	 */
	private ImageLoader imageloader = ImageLoader.getInstance();
	/**
	 * Replaced whole by each label reply with a non-null key; the adapter is rebuilt around the
	 * new list.
	 */
	public List<NewLabel> newlabel_list = new ArrayList<NewLabel>();
	public BaskMenuAdapter baskMenuAdapter;
	public String alllabelstr;
	public String imageurls;
	private View currentView;

	public View getCurrentView() {
		return currentView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		currentView = inflater.inflate(R.layout.fragment_mainmenu, container,
				false);
		mImageView1 = (ImageView) currentView.findViewById(R.id.iv_state);
		mtxView = (TextView) currentView.findViewById(R.id.tx_Nickname);
		mTextView = (TextView) currentView.findViewById(R.id.btn_Log_off);
		mImageView = (ImageView) currentView.findViewById(R.id.btn_set);
		tv_des = (EditText) currentView.findViewById(R.id.tv_des);
		// Disabled so the signature is display-only here.
		tv_des.setEnabled(false);
		mImageView2 = (ImageView) currentView.findViewById(R.id.iv_head_portrait);

		mImageView1.setOnClickListener(this);
		mImageView2.setOnClickListener(this);
		mtxView.setOnClickListener(this);
		mTextView.setOnClickListener(this);
		mImageView.setOnClickListener(this);
		// Universal Image Loader ignores a second init on an already initialised instance, so
		// recreating the view keeps the first configuration.
		imageloader.init(ImageLoaderConfiguration.createDefault(getActivity()));

		mlistView = (ListView) currentView.findViewById(R.id.lv_bask);
		// Bound to the empty list first, so the menu shows no labels until the 2006 reply arrives.
		baskMenuAdapter = new BaskMenuAdapter(getActivity(), newlabel_list);
		mlistView.setAdapter(baskMenuAdapter);
		mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int arg2,
					long arg3) {

			}
		});
		// An empty TEL means nobody is logged in; the log-off button is then left as the layout
		// declares it.
		if (Constants.TEL.equals("")) {
			mImageView1.setImageResource(R.drawable.bqxx_lixian);
		} else {
			mTextView.setVisibility(View.VISIBLE);
			mImageView1.setImageResource(R.drawable.lxgl_cehua_02);
			mtxView.setText(Constants.USER_NAME);
		}
		AllLabel();
		return currentView;
	}

	/**
	 * 获取所有标签
	 */
	private void AllLabel() {
		String logUrl = new StringBuilder().append(TelmeRexUrl.httpurl)

		.append("LabelAction_findTypeAll_.action?").toString();
		new TelmeRexBaseHandler(logUrl, 0, 2006, handler, getActivity(), null)
				.submit();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so profile changes made in other screens show up on return.
		UserInfoFind();
		System.out.println("121212121212");
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 2004:
				String alllabelstr = (String) msg.obj;
				TelmeRexBaseResponse response = gson.fromJson(alllabelstr,
						TelmeRexBaseResponse.class);
				int stat = response.getStat();
				// Only the toast depends on stat; the sign-out and clearing below run whatever the
				// server answered.
				if (stat == 0) {
					Toast.makeText(getActivity(), "已注销", Toast.LENGTH_SHORT).show();
				}
				logout();
				// 退出当前账号的消息内容
				Constants.TEL = "";
				Constants.User_ID = "";
				Constants.USER_FACE = "";
				Constants.NICK_NAME = "";
				// Writes empty values in place of the saved login.
				SaveFile.save(getActivity(), "", "");
				// 进行数据的跟新
				if (Constants.TEL.equals("")) {
					mImageView1.setImageResource(R.drawable.bqxx_lixian);
					mtxView.setText("请登录");
					mTextView.setVisibility(View.GONE);
					mImageView2.setImageResource(R.drawable.bqxx_tx);
				}
				break;
			case 2006:
				this.alllabelstr = (String) msg.obj;
				NewLableResponse allLabelResponse = gson.fromJson(this.alllabelstr,
						NewLableResponse.class);
				if (allLabelResponse.getKey() != null) {
					newlabel_list = allLabelResponse.getKey();
				}
				// The adapter is rebuilt rather than notified; nothing is bound while the fragment
				// is detached.
				if (getActivity() != null) {
					mlistView = (ListView) currentView.findViewById(R.id.lv_bask);
					baskMenuAdapter = new BaskMenuAdapter(getActivity(), newlabel_list);
					mlistView.setAdapter(baskMenuAdapter);
					mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View view, int arg2,
								long arg3) {

						}
					});
				}
				break;
			case 3007:
				String perInfo = (String) msg.obj;
				BackUserIDResponse perJson = gson.fromJson(perInfo,
						BackUserIDResponse.class);
				stat = perJson.getStat();
				if (stat == 0) {
					List<LogResponse> key = perJson.getKey();
					// 头像显示
					DisplayImageOptions options = new DisplayImageOptions.Builder()
							.showStubImage(R.drawable.lxgl_tongxunlu_touxiang)
							.showImageForEmptyUri(R.drawable.lxgl_tongxunlu_touxiang)
							.showImageOnFail(R.drawable.lxgl_tongxunlu_touxiang)
							.cacheInMemory(true).cacheOnDisc(false)
							.bitmapConfig(Bitmap.Config.RGB_565)
							.build();
					if (key != null) {
						// Only the first profile entry is used.
						String introduction = key.get(0).getINTRODUCTION();
						// "0" marks a missing signature, and the placeholder hint is shown
						// instead.
						if (!"0".equals(introduction)) {
							tv_des.setText(introduction);
						} else {
							if(introduction == null){
								tv_des.setText("“点击个人设置编辑签名...”");
							}else{
								tv_des.setText("“点击个人设置编辑签名...”");
							}
						}
						String user_FACE = key.get(0).getUSER_FACE();
						if (user_FACE != null && !"0".equals(user_FACE)) {
							// Backslashes become slashes before appending to the base URL; for
							// example "upload\a.jpg" becomes httpurl + "upload/a.jpg".
							String replace = user_FACE.replace("\\", "/");
							imageloader.displayImage(TelmeRexUrl.httpurl + replace,
									mImageView2, options);

						}
						// Stored globally so other screens can read the department name.
						Constants.DEPARTMENT_NAME = key.get(0).getDEPARTMENT_NAME();
					}

				} else {
					TelmeRexToastUtils.showShortText(getActivity(), perJson.getMsg());
				}
				break;
			default:
				break;
		}
		return false;
	}

	/**
	 * 获取个人信息
	 */
	public void UserInfoFind() {
		// No profile request is made while logged out, when the user id is empty.
		if (!TelmeRexStringUtils.isEmpty(Constants.User_ID)) {
			String personalUrl = new StringBuilder()
					.append(TelmeRexUrl.httpurl)
					.append("UserAction_userInfoFind.action?CORPORATION_ID=")
					.append(Constants.CORPORATION_ID)
					.append("&USER_ID=")
					.append(Constants.User_ID).toString();
			new TelmeRexBaseHandler(personalUrl, 1, 3007, handler, getActivity(), null)
					.submit();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Any click while logged out, on whichever view, opens the login screen instead.
		if (Constants.TEL.equals("")) {
			Intent intent = new Intent(getActivity(), LogActivity.class);
			getActivity().startActivity(intent);

		} else {
			switch (v.getId()) {
				//退出登录
				case R.id.btn_Log_off:
					// The signature is blanked before the confirmation, so even after choosing 否
					// it stays empty until the next profile reply.
					tv_des.setText("");
					dialog();
					break;
				case R.id.iv_head_portrait:
					Intent intent = new Intent(getActivity(), PersonalInstallActivity.class);
					intent.putExtra("CORPORATION_ID",
							Constants.CORPORATION_ID);
					intent.putExtra("USER_ID", Constants.User_ID);
					intent.putExtra("flag", 1);
					getActivity().startActivity(intent);
					break;
				case R.id.btn_set:
					getActivity().startActivity(new Intent(getActivity(), PersonalSettingActivity.class));
					break;
			}
		}
	}

	private void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("请确认是否注销");

		builder.setIcon(android.R.drawable.ic_dialog_info);
		// Not cancelable, so the user must answer yes or no.
		builder.setCancelable(false);

		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the server request is sent here; local cleanup waits for the 2004 reply.
				cancel(Constants.User_ID);
			}
		});

		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		builder.show();
	}

	public void cancel(String User_id) {
		String logUrl = new StringBuilder().append(TelmeRexUrl.httpurl)
				.append("UserAction_nullify.action?")
				.append("USER_ID=")
				.append(User_id).toString();
		new TelmeRexBaseHandler(logUrl, 1, 2004, handler,
				getActivity(), null).submit();
	}

	/**
	 * Picks the smaller rounded ratio so both sides stay at or above the target. Example: a
	 * 960×2400 image with target 480×800 gives widthRatio 2 and heightRatio 3, so the result is 2
	 * and the decoded image is 480×1200. If neither side exceeds its target, the result stays 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽高和目标宽高的比率
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
			// 一定都会大于等于目标的宽和高。
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * 根据计算的inSampleSize，得到压缩后图片
	 * @param pathName
	 * @return
	 */
	public static Bitmap getSmallBitmap(String pathName) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, the first decode allocates no pixels and only fills
		// outWidth and outHeight.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, 480, 800);
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(pathName, options);
	}

	/**
	 * logout
	 */
	void logout() {
		// Stays up until the sign-out callback dismisses it; touching outside does not close it.
		final ProgressDialog pd = new ProgressDialog(getActivity());
		String st = getResources().getString(R.string.Are_logged_out);
		pd.setMessage(st);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		DemoHXSDKHelper.getInstance().logout(true,new EMCallBack() {

			@Override
			public void onSuccess() {
				// The dialog is dismissed through runOnUiThread because Android views must be
				// touched on the main thread.
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {

						pd.dismiss();
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(int code, String message) {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pd.dismiss();
						// Only a toast is shown on failure; the local clearing in the 2004 branch
						// has already continued, because this method returns before the callback
						// runs.
						Toast.makeText(getActivity(), "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}
}
