/*
 * Shows a paged list of sign-in records for one user, with that user's name and avatar at the top.
 * initView takes the user from the USER_ID intent extra or, when that extra is absent, from the
 * logged-in user in Constants, then requests page 1 through SignFindAll. Each reply reaches
 * handleMessage under message code 2010. There its records are appended to list1 and a new adapter
 * is built over the whole list. The footer button raises current and requests the next page, and
 * an empty page hides that button. onScroll records the visible range, which the footer uses to
 * keep the scroll position after loading.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdelio.telmerex.adapter.Sign_In_Record_Adapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到记录
 */
public class Sign_In_Record_Act extends TelmeRexBaseActivity implements AbsListView.OnScrollListener {
    private LinearLayout sign_in_record_back;
    /**
     * Records of the most recent page only, replaced on each non-empty reply.
     */
    private List<NewsView> list = new ArrayList<>();
    /**
     * Every record received so far, in page order. Adapter positions and item-click positions both
     * index into this list.
     */
    private List<NewsView> list1 = new ArrayList<>();
    private Sign_In_Record_Adapter sign_in_adapter;
    private ListView sign_in_record_listView;
    private DisplayImageOptions options;

    private ImageView sign_in_record_imageView; //头像
    private TextView sign_in_record_extView1;  //姓名

    private ImageLoader imageloader = ImageLoader.getInstance();

    private String user_ID;
    /**
     * Page number sent as current. It starts at 1 and only the footer button increments it, so
     * with pageSize 20, page 2 asks for records 21 to 40.
     */
    private int current = 1;
    /**
     * Written by onScroll as firstVisibleItem + visibleItemCount - 1. With items 3 to 10 on screen
     * it is 3 + 8 - 1 = 10.
     */
    private int visibleLastIndex = 0;   //最后的可视项索引
    private int visibleItemCount;       // 当前窗口可见项总数

    //底部显示
    private View loadMoreView;
    private Button loadMoreButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lxgl_sign_in_record);

        initView();
    }

    @Override
    public void initView() {
        // The shared ImageLoader has to be initialised before either displayImage call below uses
        // it.
        imageloader.init(ImageLoaderConfiguration.createDefault(this));
        sign_in_record_imageView = (ImageView) findViewById(R.id.sign_in_record_imageView);
        sign_in_record_extView1 = (TextView) findViewById(R.id.sign_in_record_extView1);
        sign_in_record_listView = (ListView) findViewById(R.id.sign_in_record_listView);
        sign_in_record_back = (LinearLayout) findViewById(R.id.sign_in_record_back);
        sign_in_record_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.lxgl_tongxunlu_touxiang)
                .showImageForEmptyUri(R.drawable.lxgl_tongxunlu_touxiang)            //uri为空
                .showImageOnFail(R.drawable.lxgl_tongxunlu_touxiang)                 //加载图片出现问题
                .cacheInMemory(true).cacheOnDisc(false)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // With a USER_ID extra, the name and avatar come from the USER_NAME and USER_FACE extras;
        // otherwise the logged-in user's values in Constants are used.
        Intent intent = this.getIntent();
        if (intent.hasExtra("USER_ID")) {
            user_ID = intent.getStringExtra("USER_ID");
            SignFindAll();
            sign_in_record_extView1.setText(intent.getStringExtra("USER_NAME") + "·");

            String use = null;
            // A face value of "0" gives no picture path. Any other value has its backslashes
            // replaced with forward slashes so it can be appended to TelmeRexUrl.httpurl.
            if (!intent.getStringExtra("USER_FACE").equals("0")) {
                use = intent.getStringExtra("USER_FACE").replace("\\", "/");
            }
            imageloader.displayImage(TelmeRexUrl.httpurl + use, sign_in_record_imageView, options);

        } else {
            user_ID = Constants.User_ID;
            SignFindAll();
            sign_in_record_extView1.setText(Constants.USER_NAME + "·");

            // In this branch a "0" face skips the image request entirely.
            if (!Constants.USER_FACE.equals("0")){
                String use = Constants.USER_FACE.replace("\\", "/");
                imageloader.displayImage(TelmeRexUrl.httpurl + use, sign_in_record_imageView, options);
            }
        }

        //底部显示
        loadMoreView = getLayoutInflater().inflate(R.layout.lxgl_load_more, null);
        loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
        loadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMoreButton.setText("正在加载...");
                // After a one-second delay the page counter is raised and the next page is
                // requested. The new records appear when the 2010 reply rebuilds the adapter in
                // handleMessage.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        current += 1;
                        SignFindAll();
                        sign_in_adapter.notifyDataSetChanged();
                        // visibleLastIndex - visibleItemCount + 1 is the first visible position
                        // recorded by onScroll. For example, 10 - 8 + 1 = 3, so the list stays
                        // where the user was.
                        sign_in_record_listView.setSelection(visibleLastIndex - visibleItemCount + 1);
                        loadMoreButton.setText("加载更多");
                    }
                }, 1000);
            }
        });
        // The footer takes the position right after the last record, which is the index
        // onScrollStateChanged compares against.
        sign_in_record_listView.addFooterView(loadMoreView);//设置列表底部视图
    }

    //查询所有签到记录
    public void SignFindAll() {
        // Requests page current, holding 20 records, for user_ID. The reply is handled in
        // handleMessage under 2010, the code passed as the third argument below.
        RequestParams params = new RequestParams();
        params.add("USER_ID", user_ID);
        params.add("current", String.valueOf(current));
        params.add("pageSize", "20");

        String locationUrl = TelmeRexUrl.httpurl + "SignAction_signFindAll.action";
        new TelmeRexBaseHandler(locationUrl, 0, 2010,
                handler, this, params).submit();
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2010:
                String SignFindAllJson = (String) msg.obj;
                NewsViewResponse newsViewResponse = gson.fromJson(SignFindAllJson, NewsViewResponse.class);
                // An empty key list, whose string form is "[]", means there are no more records.
                // In that case the footer button is hidden and a toast is shown, and the adapter
                // is left as it is.
                if (!newsViewResponse.getKey().toString().equals("[]")) {
                    list = newsViewResponse.getKey();
                    // Appending keeps earlier pages. The adapter is then recreated over list1, and
                    // the first visible position saved just before is restored so that replacing
                    // the adapter does not leave the list at the top.
                    list1.addAll(list);
                    int firstVisible = sign_in_record_listView.getFirstVisiblePosition();
                    sign_in_adapter = new Sign_In_Record_Adapter(this, list1);
                    sign_in_record_listView.setAdapter(sign_in_adapter);
                    sign_in_record_listView.setSelection(firstVisible);
                    // The listeners are set again on every page, and each new one replaces the
                    // previous one.
                    sign_in_record_listView.setOnScrollListener(this);
                    sign_in_record_listView
                            .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                public void onItemClick(AdapterView<?> parent,
                                                        View view, int position, long id) {
                                    Intent intentL = new Intent(Sign_In_Record_Act.this,
                                            Sign_In_Record1_Act.class);
                                    // position indexes list1 directly, which matches the rows
                                    // because no header views are added to this list.
                                    intentL.putExtra("USER_ID", list1.get(position).getUSER_ID());
                                    intentL.putExtra("SIGN_IN_TIME", list1.get(position).getSIGN_IN_TIME());
                                    intentL.putExtra("SIGN_IN_MSG", list1.get(position).getSIGN_IN_MSG());
                                    intentL.putExtra("LOCALITY_ADDRESS", list1.get(position).getLOCALITY_ADDRESS());
                                    intentL.putExtra("PIC_PASH", list1.get(position).getPIC_PASH());
                                    intentL.putExtra("SIGN_IN_ID", list1.get(position).getSIGN_IN_ID());
                                    startActivity(intentL);
                                }
                            });
                } else {
                    //list是空
                    loadMoreButton.setVisibility(View.GONE);
                    Toast.makeText(this, "对不起没有更多数据！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.visibleItemCount = visibleItemCount;
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The footer sits one past the last record, so with 20 records itemsLastIndex is 19 and
        // lastIndex is 20. Reaching it while idle only logs a message; loading is still done
        // through the button.
        int itemsLastIndex = sign_in_adapter.getCount() - 1;    //数据集最后一项的索引
        int lastIndex = itemsLastIndex + 1;                     //加上底部的loadMoreView项

        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && visibleLastIndex == lastIndex) {
            //如果是自动加载,可以在这里放置异步加载数据的代码
            Log.i("LOADMORE", "loading...");
        }
    }

}
