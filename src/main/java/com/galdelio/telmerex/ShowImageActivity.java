/*
 * Shows the image paths passed in the launching Intent in a grid and uploads the ones the user
 * selects as a single Base64 text field. The submit button reads the selection from the grid
 * adapter, encodes it through upLoadPicture and posts it to one of two server actions picked by
 * the IS_UPDATE extra. Both requests answer with what-code 2006, which handleMessage turns into a
 * toast before closing the screen.
 */
package com.galdelio.telmerex;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.galdelio.telmerex.adapter.New_ChildAdapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.fragment.MainMenuFragment;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.Base64Coder;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.telmerex.response.NewLableResponse;
import com.tandong.sa.loopj.RequestParams;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class ShowImageActivity extends TelmeRexBaseActivity {
	// 适配器
	private New_ChildAdapter adapter;
	// 存放传来的图片的路径
	private List<String> list;
	// 声明控件
	private GridView mGridView;
	private Button lxgl_show_image_back, lxgl_show_image_submit;
	// 更新标示
	private String IS_UPDATE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_show_image_activity);
		mGridView = (GridView) findViewById(R.id.child_grid);
		lxgl_show_image_back = (Button) findViewById(R.id.lxgl_show_image_back);
		lxgl_show_image_back.setOnClickListener(this);
		lxgl_show_image_submit = (Button) findViewById(R.id.lxgl_show_image_submit);
		lxgl_show_image_submit.setOnClickListener(this);
		// 从Intent中获得图片路径数据
		list = this.getIntent().getStringArrayListExtra("data");
		IS_UPDATE = this.getIntent().getStringExtra("IS_UPDATE");

		// The adapter keeps the selection state, which onClick reads back through getSelectItems.
		adapter = new New_ChildAdapter(ShowImageActivity.this, list, mGridView);
		mGridView.setAdapter(adapter);
	}

	// 转换图片为Base64字符串，以"@@@@@"分隔
	public String upLoadPicture(List<String> list) {
		// Paths whose bitmap comes back null are skipped, so the result can hold fewer images than
		// the list has paths.
		String imagepath = "";
		for (int i = 0; i < list.size(); i++) {
			Log.e("TAG", "picturePath=" + list.get(i));
			Bitmap bm = MainMenuFragment.getSmallBitmap(list.get(i));
			ByteArrayOutputStream stream = null;
			if (bm != null) {
				stream = new ByteArrayOutputStream();
				// JPEG quality 60 of 100 keeps the encoded string shorter.
				bm.compress(Bitmap.CompressFormat.JPEG, 60, stream);
				byte[] pictureStby = stream.toByteArray();
				String pictureStbyStr = new String(
						Base64Coder.encodeLines(pictureStby));
				imagepath = imagepath + pictureStbyStr + "@@@@@";
			}
		}
		// Drops the separator after the last image: encoded images A and B give "A@@@@@B@@@@@",
		// and cutting 5 characters leaves "A@@@@@B". An empty result is returned as is.
		if (imagepath.length() > 10) {
			imagepath = imagepath.substring(0, imagepath.length() - 5);
		}
		return imagepath;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.lxgl_show_image_back:
			// 点击跳转上一页
			ShowImageActivity.this.finish();
			break;
		case R.id.lxgl_show_image_submit:
			// 获得选取的图片集合
			if (!TelmeRexStringUtils.isEmptyString(adapter.getSelectItems())) {
				// Selections of up to four images are uploaded; five or more show the limit toast
				// instead.
				if (adapter.getSelectItems().size() < 5) {
					RequestParams params = new RequestParams();
					// 文件转换string集合
					params.add("file", upLoadPicture(adapter.getSelectItems()));
					params.add("id", "123456");
					params.add("IS_UPDATE", "nihao");
					params.add("USER_ID", Constants.User_ID);
					// Picks the server action and the stored ID sent as USER_SAIBAO_ID; both share
					// what-code 2006, so one handleMessage case covers either reply.
					if (IS_UPDATE.equals("1")) {
						params.add("USER_SAIBAO_ID",
								LzUseConstant.USER_SAIBAO_ID);
						new TelmeRexBaseHandler(TelmeRexUrl.httpurl
								+ "UserSaibaoAction_singleFileAdd.action",
								0, 2006, handler, this,
								params).submit();
					} else {
						params.add("USER_SAIBAO_ID",
								LzUseConstant.USER_SAIBAO_ID1);
						new TelmeRexBaseHandler(
								TelmeRexUrl.httpurl
										+ "UserSaibaoAction_singleFileUpdate.action",
								0, 2006, handler, this,
								params).submit();
					}
				} else {
					Toast.makeText(ShowImageActivity.this, "一次最多选择5张照片！",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(ShowImageActivity.this, "对不起您未选择照片！",
						Toast.LENGTH_LONG).show();
			}
			break;

		default:
			break;
		}

	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		NewLableResponse newLabelResponse;
		String newlabelstr;
		switch (msg.what) {
		// Shows the server message and closes the screen whatever status the reply carries.
		case 2006:
			newlabelstr = (String) msg.obj;
			newLabelResponse = gson.fromJson(newlabelstr,
					NewLableResponse.class);
			Toast.makeText(ShowImageActivity.this,
					newLabelResponse.getMsg() + "!", Toast.LENGTH_LONG).show();
			finish();
			break;
		}
		return false;
	}

}
