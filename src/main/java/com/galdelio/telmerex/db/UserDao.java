/*
 * Stores chat contacts in table uers of hx_contacts.db, schema version 1. saveContactList replaces
 * the whole table with the given list, so contacts missing from the list are dropped.
 */
package com.galdelio.telmerex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galdelio.telmerex.huanxin.domain.User;

import java.util.List;

/**
 * The chat contacts, saved in the app's database.
 */
public class UserDao extends SQLiteOpenHelper {

	public static final String TABLE_NAME = "uers";

	public UserDao(Context context) {
		super(context, "hx_contacts.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// username is the primary key, so the table holds one row per contact.
		db.execSQL("CREATE TABLE " + TABLE_NAME + " (username TEXT PRIMARY KEY, nick TEXT, header TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**保存好友list*/
	public void saveContactList(List<User> contactList) {
		SQLiteDatabase db = getWritableDatabase();
		// Deleting first makes the save a full replacement. replace then also absorbs duplicate
		// usernames within the list, with the last one winning.
		db.delete(TABLE_NAME, null, null);
		for (User user : contactList) {
			ContentValues values = new ContentValues();
			values.put("username", user.getUsername());
			values.put("nick", user.getNick());
			values.put("header", user.getHeader());
			db.replace(TABLE_NAME, null, values);
		}
		// The database is closed after each save, so every call opens it again.
		db.close();
	}
}
