/*
 * Builds the main screen: a ViewPager of four inflated pages kept in step with four tab buttons,
 * plus a side menu fragment toggled from the action bar. One onClick serves every view. Tabs move
 * the pager, entries open their screens, and the remaining ids drive the bask tabs, the
 * performance dialogs and two overlays laid on slidingpane_content. Server replies reach
 * handleMessage by their what code: 2011 and 2012 fill the bask grids, 2013 fills the phone
 * contacts list, and 2005, sent from that list's rows, refreshes it. Choices are handed to the
 * next screens through static LzUseConstant fields.
 */
package com.galdelio.telmerex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.galdelio.telmerex.adapter.FriendsBaskGridViewAdapter;
import com.galdelio.telmerex.adapter.MyLianXiRenAdapter;
import com.galdelio.telmerex.adapter.NavigationViewPagerAdapter;
import com.galdelio.telmerex.adapter.NearBaskGridViewAdapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.fragment.MainMenuFragment;
import com.galdelio.telmerex.fragment.NewsView_WorkMate_Fra;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.galdelio.telmerex.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telmerex.response.MyFriends;
import com.telmerex.response.MyFriendsResponse;
import com.telmerex.response.NearBask;
import com.telmerex.response.NearBaskResponse;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.telmerex.response.TelmeRexBaseResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main page: desk, news, application and bask family, switched by the tab buttons. The
 * action bar's home button opens and closes the side menu.
 */
public class MainActivity extends TelmeRexBaseActivity {

	public ViewPager viewpager;
	/**
	 * The four inflated pages in pageIds order: index 0 is the desk, 1 the news, 2 the application
	 * page and 3 the bask family, and initView reaches into them by these indexes.
	 */
	public List<View> list = new ArrayList<View>();
	/**
	 * In the same order as pageIds, so tab i and page i go together both ways: a tab click sets
	 * page i, and a page change checks tab i.
	 */
	private int[] tabIds = { R.id.desk, R.id.news, R.id.application, R.id.baskfamily };
	/** The page entries and the screens they open. */
	private Object[][] entries = { { R.id.applicationview1_1, ApplicationView1_1_Act.class },
			{ R.id.applicationview1_2, ApplicationView1_2_Act.class }, { R.id.applicationview1_3, EnterpriseActivity.class },
			{ R.id.applicationview1_4, ApplicationView1_4_Act.class }, { R.id.applicationview1_5, Sug_Act.class },
			{ R.id.applicationview1_6, LeaveOfficeActivity.class }, { R.id.applicationview1_7, PlayDayActivity.class },
			{ R.id.applicationview1_8, AskOfLeaveActivity.class }, { R.id.applicationview2_1, ApplicationView2_1_Act.class },
			{ R.id.applicationview2_2, ApplicationView2_2_Act.class }, { R.id.applicationview2_3, ApplicationView2_3_Act.class },
			{ R.id.deskview_newclient, Desk_NewClient_Act.class }, { R.id.deskview_newbusiness, Desk_NewBusiness_Act.class },
			{ R.id.deskview_customer_visit, Desk_Customer_Visit_Act.class }, { R.id.deskview_sign_in, Desk_Sign_In_Act.class },
			{ R.id.deskview_talk, Desk_Talk_Act.class }, { R.id.deskview_manage, Desk_Manage_Act.class },
			{ R.id.baskfamily_button_layout_left, MyWantBaskActivity.class }, { R.id.baskfamily_image_layout_right, FriendsBaskActivity.class },
			{ R.id.newsview_layout_tongzhi, NewFriendsMsgActivity.class } };
	/** The bask family page's near and friends tabs. */
	private ViewPager baskTabs;
	/**
	 * Page 0 is the near grid and page 1 the friends grid; handleMessage finds the grids by these
	 * indexes.
	 */
	List<View> baskLists = new ArrayList<View>();
	/** The phone book's names by number; the server is asked about the numbers only. */
	private Map<String, String> phoneBook = new HashMap<String, String>();
	/**
	 * Set each time the contacts overlay opens; a 2013 reply fills the most recently opened list.
	 */
	private ListView phoneContacts;
	/**
	 * Four page layouts, matched by position with tabIds.
	 */
	private int[] pageIds = { R.layout.lxgl_view_deskview_layout, R.layout.lxgl_view_newsview_layout,
			R.layout.lxgl_view_application_layout, R.layout.lxgl_view_baskfamily };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The pages and overlays are built anew, so no fragment is restored into a missing container.
		super.onCreate(null);
		setContentView(R.layout.activity_main);
		// Shows the home button, whose press onOptionsItemSelected turns into the menu toggle.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getFragmentManager().beginTransaction().replace(R.id.slidingpane_menu, new MainMenuFragment()).commit();
		// Initialised before initView, and so before handleMessage ever hands the loader to a grid
		// adapter.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		initView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, the home button included, flips the menu between shown and gone and
		// reports the event as handled.
		View menu = findViewById(R.id.slidingpane_menu);
		menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		return true;
	}

	@Override
	public void initView() {
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Each page is inflated without a parent, so the pager adapter decides where it is
		// attached.
		for (int i = 0; i < pageIds.length; i++) {
			list.add(inflater.inflate(pageIds[i], null));
			findViewById(tabIds[i]).setOnClickListener(this);
		}
		// An entry's id lives on one of the pages; every page is searched, a miss returns null,
		// and each entry is wired wherever it is found.
		for (Object[] entry : entries) {
			for (View page : list) {
				View v = page.findViewById((Integer) entry[0]);
				if (v != null) {
					v.setOnClickListener(this);
				}
			}
		}
		baskLists.add(inflater.inflate(R.layout.lxgl_nearbask_fra, null));
		baskLists.add(inflater.inflate(R.layout.lxgl_friendbask_fra, null));
		// The bask family page holds its own inner pager with the near and friends tabs.
		baskTabs = (ViewPager) list.get(3).findViewById(R.id.baskfamily_viewpager);
		baskTabs.setAdapter(new NavigationViewPagerAdapter(baskLists));
		list.get(3).findViewById(R.id.baskfamily_nerkbask).setOnClickListener(this);
		list.get(3).findViewById(R.id.baskfamily_friendbask).setOnClickListener(this);
		list.get(1).findViewById(R.id.newsview_layout_news).setOnClickListener(this);
		list.get(0).findViewById(R.id.deskview_gerenyeji).setOnClickListener(this);
		list.get(0).findViewById(R.id.deskview_tuanduiyeji).setOnClickListener(this);
		// The adapter is set after every page is wired, so clicks already work on the first page
		// shown.
		viewpager.setAdapter(new NavigationViewPagerAdapter(list));
		viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			// Swiping keeps the tab buttons in step; for example, selecting page 2 checks the
			// application tab.
			@Override
			public void onPageSelected(int position) {
				((RadioButton) findViewById(tabIds[position])).setChecked(true);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The bask family lists need a login; a guest's page stays empty.
		if (!Constants.TEL.equals("")) {
			// Both lists are requested again on every resume, so coming back from a post or a
			// friend screen shows fresh grids.
			new TelmeRexBaseHandler(TelmeRexUrl.httpurl + "NearbyAction_nearbyUserShaiList.action?USER_ID=" + Constants.User_ID
					+ "&XY=" + LzUseConstant.XY, 1, 2011, handler, this, null).submit();
			new TelmeRexBaseHandler(TelmeRexUrl.httpurl + "FriendAction_userFriendsShaiList.action?USER_ID=" + Constants.User_ID
					+ "&pageSize=20&sort=INFO_TIME&current=1&order=1", 1, 2012, handler, this, null).submit();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Error codes are toasted by the base class and match none of the branches below.
		super.handleMessage(msg);
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (msg.what == 2011) {
			// The list is final so the click listeners below keep using this reply's posts after
			// the method returns.
			final List<NearBask> near = gson.fromJson((String) msg.obj, NearBaskResponse.class).getKey();
			GridView grid = (GridView) baskLists.get(0).findViewById(R.id.nearsbask_gridview);
			grid.setAdapter(new NearBaskGridViewAdapter(this, near, R.layout.nearbask_gridview_item, imageLoader));
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// A tap opens the post pager, and a long press opens the picture grid.
					nearPost(near.get(position), NearBaskViewPager.class);
				}
			});
			grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					nearPost(near.get(position), NearBaskGridView_Act.class);
					// Returning true consumes the long press, so no tap is reported for it as
					// well.
					return true;
				}
			});
		} else if (msg.what == 2012) {
			final List<MyFriends> friends = gson.fromJson((String) msg.obj, MyFriendsResponse.class).getKey();
			GridView grid = (GridView) baskLists.get(1).findViewById(R.id.lxgl_friendsbask_gridview);
			grid.setAdapter(new FriendsBaskGridViewAdapter(this, friends, R.layout.nearbask_gridview_item, imageLoader));
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The friend screen reads the chosen friend from these four statics, so they
					// are set before it starts.
					LzUseConstant.FRIENDS_ID = friends.get(position).getUSER_ID();
					LzUseConstant.FRIENDS_USER_SAIBAO_ID = friends.get(position).getUSER_SAIBAO_ID();
					LzUseConstant.FRIENDS_NICK_NAME = friends.get(position).getUSER_NAME();
					LzUseConstant.FRIENDS_LABEL_TYPE_NAME = friends.get(position).getLABEL_TYPE_NAME();
					startActivity(new Intent(MainActivity.this, FriendsGridView_Act.class));
				}
			});
		} else if (msg.what == 2005) {
			// The answer to a friend request from a phone contact's row: its message, then the rows again.
			TelmeRexToastUtils.showShortText(this, gson.fromJson((String) msg.obj, TelmeRexBaseResponse.class).getMsg());
			askPhoneContacts();
		} else if (msg.what == 2013) {
			// 2013 answers askPhoneContacts with the entries the server knows for those numbers.
			List<NewsView> contacts = gson.fromJson((String) msg.obj, NewsViewResponse.class).getKey();
			for (NewsView contact : contacts) {
				// The server's rows carry only numbers; the name comes back from the phone book by
				// the same number, and a number not found there gives a null name.
				contact.setNAMES(phoneBook.get(contact.getADDRESSLIST_VALUE()));
			}
			// The handler is passed along, so a row's friend request replies here as 2005.
			phoneContacts.setAdapter(new MyLianXiRenAdapter(this, contacts, R.layout.listview_item_latyout, handler));
		}
		return false;
	}

	/** Shows a layout over the main page until its back button is pressed. */
	private View overlay(int layout, int back) {
		// Inflated without a parent and added to the content area, so the overlay covers the pages
		// until it is removed.
		View view = LayoutInflater.from(this).inflate(layout, null);
		((ViewGroup) findViewById(R.id.slidingpane_content)).addView(view);
		// The back id is wired to onClick, which removes the back button's parent; the button must
		// therefore sit directly in the layout's root.
		view.findViewById(back).setOnClickListener(this);
		return view;
	}

	/** Opens a nearby post's detail or pictures, which read the post from LzUseConstant.NEAR_*. */
	private void nearPost(NearBask post, Class<?> screen) {
		LzUseConstant.NEAR_USER_ID = post.getUSER_ID();
		LzUseConstant.NEAR_USER_SAIBAO_ID = post.getUSER_SAIBAO_ID();
		LzUseConstant.NEAR_NICK_NAME = post.getUSER_NAME();
		LzUseConstant.NEAR_LABEL_TYPE_NAME = post.getLABEL_TYPE_NAME();
		startActivity(new Intent(this, screen));
	}

	@Override
	public void onClick(View v) {
		// Click ids are distinct, so at most one tab, entry or branch below matches; the loops do
		// not stop early.
		for (int i = 0; i < tabIds.length; i++) {
			if (v.getId() == tabIds[i]) {
				viewpager.setCurrentItem(i);
			}
		}
		for (Object[] entry : entries) {
			// Example: a click on deskview_sign_in matches its entry and starts Desk_Sign_In_Act.
			if (v.getId() == (Integer) entry[0]) {
				startActivity(new Intent(this, (Class<?>) entry[1]));
			}
		}
		if (v.getId() == R.id.baskfamily_nerkbask || v.getId() == R.id.baskfamily_friendbask) {
			// Near is tab 0 and friends tab 1, as in baskLists.
			baskTabs.setCurrentItem(v.getId() == R.id.baskfamily_nerkbask ? 0 : 1);
		}
		if (v.getId() == R.id.deskview_gerenyeji || v.getId() == R.id.deskview_tuanduiyeji) {
			// 个人业绩 and 团队业绩: the statistics of the logged-in user, and of their company, by the
			// titles that Desk_Personal knows; the dated ones are built as it builds them.
			LzUseConstant.YEJI_USER_ID = Constants.User_ID;
			String month = Utils.getDayDate2() + "月", year = Utils.getDayDate1() + "年";
			final String[] titles = v.getId() == R.id.deskview_gerenyeji ? new String[] { "新增数据总览表", "失败数据总览表", "延期数据总览表",
					"拜访信息总览表", month + "新增数据表", month + "延期数据表", month + "失败数据表", month + "月度优秀员工", month + "月度勤劳员工",
					year + "新增数据表", year + "延期数据表", year + "失败数据表", year + "年度优秀员工", year + "年度勤劳员工" }
					: new String[] { "新增待开发数据对比", "新增有意向数据对比", "新增已签单数据对比", "新增已收款数据对比", "失败数据总览对比", "待开发失败数据对比",
							"有意向失败数据对比", "已签单失败数据对比", "待开发延期数据对比", "有意向延期数据对比", "已签单延期数据对比" };
			// titles is final so the item listener can pick titles[which]; choosing the third item
			// of the personal list sends "延期数据总览表" as YEJI.
			new AlertDialog.Builder(this).setItems(titles, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					startActivity(new Intent(MainActivity.this, Desk_Personal.class).putExtra("YEJI", titles[which]));
				}
			}).show();
		}
		// Either back button removes the whole overlay it sits in, leaving the pages below.
		if (v.getId() == R.id.lxgl_newview_friends_back || v.getId() == R.id.lxgl_phone_contact_add_back) {
			((ViewGroup) findViewById(R.id.slidingpane_content)).removeView((View) v.getParent());
		}
		if (v.getId() == R.id.newsview_layout_news) {
			// 工作伙伴: the friends screen over the main page, showing the workmates.
			overlay(R.layout.lxgl_newview_friends, R.id.lxgl_newview_friends_back).findViewById(R.id.lxgl_newview_friends_query)
					.setOnClickListener(this);
			// The workmate fragment goes into a container inside the overlay just added, so the
			// overlay must be attached first.
			getFragmentManager().beginTransaction().replace(R.id.lxgl_newview_friends_fra, new NewsView_WorkMate_Fra()).commit();
		}
		if (v.getId() == R.id.lxgl_newview_friends_query) {
			// The phone book's contacts, each with its state on the server as a friend.
			// The list is kept, so a reply that comes after the back button finds it.
			phoneContacts = (ListView) overlay(R.layout.lxgl_phone_contact_add, R.id.lxgl_phone_contact_add_back)
					.findViewById(R.id.lxgl_phone_contact_addlistView1);
			askPhoneContacts();
		}
	}

	/** Asks the server about the phone book's numbers. */
	private void askPhoneContacts() {
		RequestParams params = new RequestParams();
		params.add("USER_ID", Constants.User_ID);
		// Only the display name and the number are read: column 0 is the name and column 1 the
		// number.
		Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, null);
		while (cursor != null && cursor.moveToNext()) {
			// Keyed by number, so a number listed under two names keeps the last name read.
			phoneBook.put(cursor.getString(1), cursor.getString(0));
			// Every number is added under the same key, so the request carries them all as a
			// repeated ADDRESSLIST_VALUE.
			params.add("ADDRESSLIST_VALUE", cursor.getString(1));
		}
		// An empty phone book still sends the request, carrying only USER_ID.
		if (cursor != null) {
			cursor.close();
		}
		// The reply comes back as 2013 and fills phoneContacts.
		new TelmeRexBaseHandler(TelmeRexUrl.httpurl + "FriendAction_addressListFind.action", 0, 2013, handler, this, params).submit();
	}
}
