/*
 * Downloads the file attached to a chat file message, passed in as the "msgbody" extra, and opens
 * it when done. The download goes to the body's local path, with the secret sent as a
 * "share-secret" header when there is one. Each callback posts its work through runOnUiThread:
 * progress moves the bar, success opens the file, and failure deletes the partial file and shows
 * an error; both of the last two end the activity.
 */
package com.galdelio.telmerex;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.FileMessageBody;
import com.easemob.util.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ShowNormalFileActivity extends TelmeRexBaseActivity {

	private File file;
	private ProgressBar progressBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_file);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		
		FileMessageBody messageBody = (FileMessageBody) getIntent().getParcelableExtra("msgbody");
		file = new File(messageBody.getLocalUrl());
		Map<String, String> maps = new HashMap<String, String>();
		// A null or empty secret leaves the header map empty.
		if(!TextUtils.isEmpty(messageBody.getSecret())){
			maps.put("share-secret", messageBody.getSecret());
		}
		EMChatManager.getInstance().downloadFile(messageBody.getRemoteUrl(), messageBody.getLocalUrl(), maps, new EMCallBack() {
			
			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						FileUtils.openFile(file, ShowNormalFileActivity.this);
						finish();
					}
				});
			}
			
			@Override
			public void onProgress(final int progress, String status) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						progressBar.setProgress(progress);
					}
				});
			}
			
			@Override
			public void onError(int error, final String msg) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// Removes any partly written file at the local path before reporting the
						// error.
						if (file != null && file.exists() && file.isFile()) {
							file.delete();
						}
						String st3 = getResources().getString(R.string.Failed_to_download_file);
						Toast.makeText(ShowNormalFileActivity.this, st3 + msg, Toast.LENGTH_SHORT).show();
						finish();
					}
				});
			}
		});
	}
	
}
