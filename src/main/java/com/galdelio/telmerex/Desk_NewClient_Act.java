/*
 * Form screen for creating a new client. onCreate first requests the company's client types and
 * then sets up the form. The 2006 reply in handleMessage fills the type spinner and builds a
 * matching list of type IDs. Submitting validates in onClick, confirms in DialogSubmit, and posts
 * the fields through Submit. The 2010 reply decides whether to move on to ApplicationView2_1_Act.
 * CLIENT_TYPE_ID is the only state shared between the spinner listener and Submit.
 */
package com.galdelio.telmerex;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.galdelio.telmerex.utils.Utils;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

// 创建新客户

@SuppressLint("ResourceAsColor")
public class Desk_NewClient_Act extends TelmeRexBaseActivity {

    private LinearLayout newclient_back;

    private Button newclient_submit;

    /**
     * Bound to the view with id newclient_textView4. It offers the client types, and its adapter
     * is set only once the 2006 reply brings a non-empty list.
     */
    private Spinner spinner;

    private EditText newclient_textView1;

    private TextView newclient_textView2;

    private TextView newclient_textView3;

    private EditText newclient_textView5;

    private EditText newclient_textView6;

    /**
     * Set by the type spinner's listener from the IDs in the 2006 reply; Submit sends it
     * unchanged.
     */
    private String CLIENT_TYPE_ID; // 客户类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lxgl_newclient);
        // The type request goes out before initView, but its 2006 reply is handled in
        // handleMessage, which uses spinner as assigned by initView.
        GetClient_Type();
        initView();
    }

    /**
     * Function 初始化界面
     */
    @Override
    public void initView() {

        newclient_textView1 = (EditText) findViewById(R.id.newclient_textView1);
        newclient_textView2 = (TextView) findViewById(R.id.newclient_textView2);
        newclient_textView3 = (TextView) findViewById(R.id.newclient_textView3);
        // Prefilled with the logged-in user name; this is the text that the recorder check in
        // onClick reads.
        newclient_textView3.setText(Constants.USER_NAME);
        spinner = (Spinner) findViewById(R.id.newclient_textView4);
        newclient_textView5 = (EditText) findViewById(R.id.newclient_textView5);
        newclient_textView6 = (EditText) findViewById(R.id.newclient_textView6);

        // Tapping one of these three inputs clears its hint; see onClick.
        newclient_textView1.setOnClickListener(this);
        newclient_textView5.setOnClickListener(this);
        newclient_textView6.setOnClickListener(this);

        newclient_back = (LinearLayout) findViewById(R.id.newclient_back);
        newclient_submit = (Button) findViewById(R.id.newclient_submit);
        newclient_back.setOnClickListener(this);
        newclient_submit.setOnClickListener(this);

        // 获得当前时间
        newclient_textView2.setText(Utils.getDayDate() + "     ");

    }

    /**
     * Function 点击事件
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.newclient_back:
                hintKbTwo();
                finish();
                break;
            case R.id.newclient_textView1:
                newclient_textView1.setHint(null);
                break;
            case R.id.newclient_textView5:
                newclient_textView5.setHint(null);
                break;
            case R.id.newclient_textView6:
                newclient_textView6.setHint(null);
                break;
            case R.id.newclient_submit:
                // Only the client name and the recorder are checked, in that order, where isString
                // returning true counts as missing. The address, notes and type are sent as they
                // are.
                if (TelmeRexStringUtils.isString(newclient_textView1.getText()
                        .toString()) == true) {
                    Toast.makeText(this, "客户名称不能为空", Toast.LENGTH_SHORT).show();
                } else if (TelmeRexStringUtils
                        .isString(newclient_textView3.getText().toString()) == true) {
                    Toast.makeText(this, "记录人不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Nothing is sent yet; Submit runs only from the dialog's confirm button.
                    DialogSubmit();
                    hintKbTwo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Function 提交数据
     */
    @Override
    public void Submit() {
        RequestParams params = new RequestParams();
        params.add("USER_ID", Constants.User_ID);
        params.add("CLIENT_NAME", newclient_textView1.getText().toString()); // 客户名称
        // Whatever the type spinner last reported, or null if it never reported a selection.
        params.add("CLIENT_TYPE_ID", CLIENT_TYPE_ID); // 客户类型
        params.add("CLIENT_ADDRESS", newclient_textView5.getText().toString()); // 客户地址
        params.add("PARTICULAR_INFO", newclient_textView6.getText().toString()); // 备注
        params.add("CORPORATION_ID", Constants.CORPORATION_ID); // 公司ID
        String purl = TelmeRexUrl.httpurl
                + "ClientDatumAction_clientDatumInsert.action";
        // 2010 is the code that handleMessage switches on to read the result of this insert.
        new TelmeRexBaseHandler(purl, 0, 2010, handler, this, params).submit();
    }

    /**
     * Function 处理回调信息
     *
     * @param msg
     */
    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2006:
                String alllabelstr = (String) msg.obj;
                NewsViewResponse response = gson.fromJson(alllabelstr,
                        NewsViewResponse.class);
                // Fresh lists are built for each reply. The ID list is final so that the listener
                // below can capture it, and index i in both lists refers to the same type.
                List<String> CLIENT_TYPE_NAMEs = new ArrayList<String>();
                final List<String> CLIENT_TYPE_IDs = new ArrayList<String>();
                // An empty list prints as [], so when there are no types the spinner gets no
                // adapter and CLIENT_TYPE_ID stays null.
                if (!response.getKey().toString().equals("[]")) {
                    List<NewsView> list = response.getKey();

                    for (int i = 0; i < list.size(); i++) {
                        String CLIENT_TYPE_NAME = list.get(i).getCLIENT_TYPE_NAME();
                        CLIENT_TYPE_NAMEs.add(CLIENT_TYPE_NAME);
                        CLIENT_TYPE_IDs.add(list.get(i).getCLIENT_TYPE_ID());
                    }

                    String[] statusNames = CLIENT_TYPE_NAMEs.toArray(new String[CLIENT_TYPE_NAMEs.size()]);
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                            this, R.layout.simple_spinner_item, statusNames);
                    adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapter);
                    spinner.setVisibility(View.VISIBLE);
                    // Android spinners also report their initial selection, so CLIENT_TYPE_ID
                    // normally takes the first type's ID without any user action.
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            // Example: with types returned as A, B and C, choosing B (position 1)
                            // stores CLIENT_TYPE_IDs.get(1), the ID that came with B.
                            CLIENT_TYPE_ID = CLIENT_TYPE_IDs.get(position);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
                break;
            case 2010:
                String alllabelstr1 = (String) msg.obj;
                NewsViewResponse response1 = gson.fromJson(alllabelstr1,
                        NewsViewResponse.class);
                // A message is shown. Only "添加成功" exactly opens ApplicationView2_1_Act and closes
                // the screen; any other keeps the form open.
                if (response1.getMsg() != null) {
                    String list = response1.getMsg();
                    Toast.makeText(this, list, Toast.LENGTH_SHORT).show();
                    if (list.equals("添加成功")) {
                        startActivity(new Intent(this,
                                ApplicationView2_1_Act.class));
                        finish();
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Function 是否确定提交
     */
    @Override
    public void DialogSubmit() {
        // Only the positive button calls Submit. The negative button's listener is empty, so that
        // button just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("确认提交？")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Submit();
                            }
                        })
                .setNegativeButton("返回",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        }).show();
    }

    /**
     * Requests the client types with 1 and no parameters, unlike the other requests in these
     * screens. Passing 2006 routes the reply to the branch that fills the type spinner.
     */
    private void GetClient_Type() {
        String url1 = TelmeRexUrl.httpurl + "ClientDatumAction_getClientType.action";
        new TelmeRexBaseHandler(url1, 1, 2006, handler, this, null).submit();
    }

}
