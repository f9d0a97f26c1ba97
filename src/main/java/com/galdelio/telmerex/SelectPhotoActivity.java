/*
 * Groups every picture in the external media store by its parent folder and shows one grid cell
 * per folder, with its first picture, the folder name and the count. Tapping a cell starts
 * ShowImageActivity with that folder's paths, passes IS_UPDATE through, then closes the album.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册: the folders of the device's pictures. A folder opens its pictures in ShowImageActivity
 * (extras data and IS_UPDATE) for choosing.
 */
public class SelectPhotoActivity extends TelmeRexBaseActivity {

	/**
	 * Insertion-ordered, so folders keep the order in which they were first seen, and grid
	 * position i is the i-th entry of values().
	 */
	private final Map<String, ArrayList<String>> folders = new LinkedHashMap<String, ArrayList<String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_selectphoto_layout);
		findViewById(R.id.fanhu_photo_btn).setOnClickListener(this);
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		while (cursor != null && cursor.moveToNext()) {
			String path = cursor.getString(0);
			// Example: "/sdcard/DCIM/Camera/a.jpg" falls in folder "/sdcard/DCIM/Camera", titled
			// "Camera".
			String folder = new File(path).getParent();
			if (!folders.containsKey(folder)) {
				folders.put(folder, new ArrayList<String>());
			}
			folders.get(folder).add(path);
		}
		List<Map<String, String>> cells = new ArrayList<Map<String, String>>();
		for (String folder : folders.keySet()) {
			Map<String, String> cell = new HashMap<String, String>();
			// A folder exists only once a path has been added to it, so get(0) always finds a
			// cover picture.
			cell.put("image", folders.get(folder).get(0));
			cell.put("title", new File(folder).getName());
			// Example: a folder with three pictures shows "3张".
			cell.put("count", folders.get(folder).size() + "张");
			cells.add(cell);
		}
		GridView grid = (GridView) findViewById(R.id.gird_photo_list);
		grid.setAdapter(new SimpleAdapter(this, cells, R.layout.lxgl_grid_group_item, new String[] { "image", "title", "count" },
				new int[] { R.id.group_image, R.id.group_title, R.id.group_count }));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// values() is copied into a list so the cell position indexes the same folder
				// order the cells were built in.
				startActivity(new Intent(SelectPhotoActivity.this, ShowImageActivity.class)
						.putStringArrayListExtra("data", new ArrayList<ArrayList<String>>(folders.values()).get(position))
						.putExtra("IS_UPDATE", getIntent().getStringExtra("IS_UPDATE")));
				// The album closes, so going back from the pictures returns to the screen that
				// opened the album.
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
