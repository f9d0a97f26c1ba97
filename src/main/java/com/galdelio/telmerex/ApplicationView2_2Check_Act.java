/*
 * Shows the details of one business opportunity and can delete it. The ids and the BIAOSHI flag it
 * needs come from the starting Intent. FindBIZChanceType picks a lookup URL from BIAOSHI and
 * requests it with reply code 2006. handleMessage fills the text fields from the first record of
 * that reply. The delete button is shown only when BIAOSHI is "0"; it sends a delete request
 * tagged 3030, whose reply is only reported in a toast.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ApplicationView2_2Check_Act extends TelmeRexBaseActivity {
    /**
     * Holds the records of the latest 2006 reply; only the first element is ever displayed.
     */
    private List<NewsView> list=new ArrayList<NewsView>();
    private TextView lxgl_check_status_textView2;
    private TextView lxgl_check_status_textView1;
    private TextView lxgl_check_status_textView4;
    private TextView lxgl_check_status_textView5;
    private TextView lxgl_check_status_textView7;
    private TextView lxgl_check_status_textView9;
    private TextView lxgl_check_status_textView10;
    private TextView lxgl_check_status_textView11;
    private TextView lxgl_check_status_textView12;
    private LinearLayout lxgl_check_status_linearLayout;
    private LinearLayout lxgl_check_status_back;
    private TextView lxgl_check_status_textView3;
    private String BIZ_CHANCE_ID;//传过来的商机CODE
    private String BIAOSHI;//传过来的标识
    private String user_ID;//传过来的人员ID
    private String user_NAME;//传过来的负责人名字
    private String corporation_ID;//传过来的公司ID
    private Button btn_opportunity_deliver;//删除按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lxgl_check_status);
        // getStringExtra gives null for a missing extra. The "0".equals and "4".equals tests then
        // return false, so a missing BIAOSHI takes the last branch everywhere.
        Intent intent=getIntent();
        BIZ_CHANCE_ID=intent.getStringExtra("BIZ_CHANCE_ID");
        BIAOSHI=intent.getStringExtra("BIAOSHI");
        user_ID=intent.getStringExtra("USER_ID");
        user_NAME=intent.getStringExtra("USER_NAME");
        corporation_ID=intent.getStringExtra("CORPORATION_ID");
        initView();
        // Runs after initView because the 2006 handler writes into the views looked up there.
        FindBIZChanceType();
    }
    @Override
    public void initView() {
        lxgl_check_status_textView1=(TextView)findViewById(R.id.lxgl_check_status_textView1);
        lxgl_check_status_textView2=(TextView)findViewById(R.id.lxgl_check_status_textView2);
        lxgl_check_status_textView3=(TextView)findViewById(R.id.lxgl_check_status_textView3);
        lxgl_check_status_textView4=(TextView)findViewById(R.id.lxgl_check_status_textView4);
        lxgl_check_status_textView5=(TextView)findViewById(R.id.lxgl_check_status_textView5);
        lxgl_check_status_textView7=(TextView)findViewById(R.id.lxgl_check_status_textView7);
        lxgl_check_status_textView9=(TextView)findViewById(R.id.lxgl_check_status_textView9);
        lxgl_check_status_textView10=(TextView)findViewById(R.id.lxgl_check_status_textView10);
        lxgl_check_status_textView11=(TextView)findViewById(R.id.lxgl_check_status_textView11);
        lxgl_check_status_textView12=(TextView)findViewById(R.id.lxgl_check_status_textView12);
        btn_opportunity_deliver=(Button)findViewById(R.id.btn_opportunity_deliver);
        lxgl_check_status_linearLayout=(LinearLayout)findViewById(R.id.lxgl_check_status_linearLayout);
        lxgl_check_status_back=(LinearLayout)findViewById(R.id.lxgl_check_status_back);
        lxgl_check_status_back.setOnClickListener(this);
        btn_opportunity_deliver.setOnClickListener(this);
        // For BIAOSHI "0" the owner field shows the name passed in and the delete button is
        // visible. Any other value shows the logged-in user's name from Constants and hides the
        // button.
        if("0".equals(BIAOSHI)){
        lxgl_check_status_textView3.setText(this.user_NAME);}
        else {lxgl_check_status_textView3.setText(Constants.USER_NAME);}
        if ("0".equals(BIAOSHI)){
            btn_opportunity_deliver.setVisibility(View.VISIBLE);
        }else {
            btn_opportunity_deliver.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.lxgl_check_status_back:
                finish();
                break;
            case R.id.btn_opportunity_deliver:
                // The toast appears before the delete request is sent.
                TelmeRexToastUtils.showShortText(ApplicationView2_2Check_Act.this, "点击了删除");
                delete();
                // The screen is closed right after the request is submitted, without waiting for
                // the 3030 reply.
                finish();
                break;
        }

    }
    //删除事件
    private void delete(){
        // The opportunity id and corporation id travel as request parameters, unlike the lookup,
        // which puts its ids into the URL.
        String opporUrl= TelmeRexUrl.httpurl + "BIZChanceAction_BIZChanceByIdDelete.action";
        RequestParams params = new RequestParams();
        params.add("BIZ_CHANCE_ID", BIZ_CHANCE_ID);
        params.add("CORPORATION_ID", corporation_ID);
        System.out.println(corporation_ID+"corporation_ID");
        new TelmeRexBaseHandler(opporUrl, 0, 3030, handler,
                this, params).submit();
    }

    @Override
    public boolean handleMessage(Message arg0) {
        super.handleMessage(arg0);
        switch (arg0.what){
            case 2006:
                String allresponse=(String)arg0.obj;
                System.out.println(allresponse+"allresponse");
                NewsViewResponse newsviewresponse = gson.fromJson(allresponse,NewsViewResponse.class);
                // A stat of 0 fills the fields; any other stat shows the server's msg text
                // instead.
                if(newsviewresponse.getStat()==0){
                    if (newsviewresponse.getKey() != null) {
                        list = newsviewresponse.getKey();
                    }
                    // This needs at least one row. If the key is null on the first reply, list is
                    // still empty and the fields are left as they are.
                    if (list.isEmpty()) {
                        break;
                    }
                    // Only the first record is read, so a reply with several rows shows the first
                    // one alone.
                    lxgl_check_status_textView1.setText(list.get(0).getBIZ_CHANCE_NAME());
                    lxgl_check_status_textView2.setText(list.get(0).getINTIME());
                    lxgl_check_status_textView4.setText(list.get(0).getBIZ_CHANCE_TYPE_NAME());
                    lxgl_check_status_textView5.setText(list.get(0).getBIZ_CHANCE_INFO());
                    lxgl_check_status_textView7.setText(list.get(0).getCLIENT_NAME());
                    lxgl_check_status_textView9.setText(list.get(0).getINTENDING_MONEY());
                    // A FAIL_STATE of "0" shows the failure block with its label, fail time and
                    // reason. Any other value hides that block and sets the not-failed label.
                    if(list.get(0).getFAIL_STATE().equals("0")){
                        lxgl_check_status_linearLayout.setVisibility(View.VISIBLE);
                        lxgl_check_status_textView10.setText("失败");
                        lxgl_check_status_textView11.setText(list.get(0).getFAIL_TIME());
                        lxgl_check_status_textView12.setText(list.get(0).getFAIL_WHYS());

                    }else {
                        lxgl_check_status_linearLayout.setVisibility(View.GONE);
                        lxgl_check_status_textView10.setText("未失败");
                    }
                }else {
                    TelmeRexToastUtils.showShortText(ApplicationView2_2Check_Act.this, newsviewresponse.getMsg());
                }
                break;
            case 3030://删除回调
                String opporInfo=(String)arg0.obj;
                NewsViewResponse opporJson =gson.fromJson(opporInfo,NewsViewResponse.class);
                // Both branches show the server's msg, so success and failure differ only in the
                // text the server returns.
                if(opporJson.getStat()==0){
                    TelmeRexToastUtils.showShortText(ApplicationView2_2Check_Act.this, opporJson.getMsg());
                }else {
                    TelmeRexToastUtils.showShortText(ApplicationView2_2Check_Act.this, opporJson.getMsg());
                }
                break;

        }
        return false;
    }
    public void FindBIZChanceType(){
        String locationUrl="";
        // For example, BIAOSHI "4" queries the not-failed lookup with the logged-in user's id. "0"
        // queries the by-id lookup with the USER_ID passed in, and any other value uses the by-id
        // lookup with the logged-in user's id.
        if ("4".equals(BIAOSHI)){
            locationUrl=TelmeRexUrl.httpurl+"BIZChanceAction_findNotFoilBIZChanceById.action?"+"USER_ID="+Constants.User_ID+"&BIZ_CHANCE_ID="+BIZ_CHANCE_ID;
        }else if("0".equals(BIAOSHI)){
            locationUrl=TelmeRexUrl.httpurl+"BIZChanceAction_BIZChanceFindById.action?"+"USER_ID="+user_ID+"&BIZ_CHANCE_ID="+BIZ_CHANCE_ID;
        }else {
            locationUrl=TelmeRexUrl.httpurl+"BIZChanceAction_BIZChanceFindById.action?"+"USER_ID="+Constants.User_ID+"&BIZ_CHANCE_ID="+BIZ_CHANCE_ID;
        }
        // The parameter object is null because both ids are already in the query string; the reply
        // comes back as 2006.
        new TelmeRexBaseHandler(locationUrl, 0, 2006, handler,this, null).submit();

    }
}
