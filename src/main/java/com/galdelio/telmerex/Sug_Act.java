/*
 * Screen for a company's authorisation. It shows the company name from Constants and asks the
 * server for two counts, which it displays in the second and third text views. Using a card is a
 * three-step chain. First, the card dialog sends the card ID and password to FindUpgradecard. A
 * reply that contains a card stores it in list1 and opens a confirmation dialog, and confirming
 * calls UseUpgradecard, which submits that card's values from list1. Each request carries a
 * message code (2004, 2006 or 2005) that selects the matching case in handleMessage, where gson
 * parses the JSON reply. The update row opens Purchase_History_Act.
 */
package com.galdelio.telmerex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.telmerex.response.BackUserIDResponse;
import com.telmerex.response.LogResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：授权管理
 */
public class Sug_Act extends TelmeRexBaseActivity {
    private LinearLayout lxgl_sug_act_back;
    private TextView lxgl_sug_act_textView1, lxgl_sug_act_textView2, lxgl_sug_act_textView3;
    private EditText lxgl_sug_act_textView4, lxgl_sug_act_textView5, lxgl_sug_act_textView6;
    private Button lxgl_sug_act_button1, lxgl_sug_act_button2;
    private LinearLayout lxgl_sug_act_update;

    /**
     * Holds the reply to the counts request, of which only the first entry is read.
     */
    private List<LogResponse> list = new ArrayList<>();
    /**
     * The card found by the last FindUpgradecard reply. UseUpgradecard reads its first entry, so
     * it must run only after a non-empty 2006 reply has filled this list.
     */
    private List<LogResponse> list1 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lxgl_sug_act);

        initView();
        GetAccredit();
    }

    @Override
    public void initView() {
        lxgl_sug_act_textView1 = (TextView) findViewById(R.id.lxgl_sug_act_textView1);
        // The company name replaces the layout's text only when Constants has one.
        if (!TelmeRexStringUtils.isEmpty(Constants.CORPORATION_NAME)){
            lxgl_sug_act_textView1.setText(Constants.CORPORATION_NAME);
        }
        lxgl_sug_act_textView2 = (TextView) findViewById(R.id.lxgl_sug_act_textView2);
        lxgl_sug_act_textView3 = (TextView) findViewById(R.id.lxgl_sug_act_textView3);
        lxgl_sug_act_textView4 = (EditText) findViewById(R.id.lxgl_sug_act_textView4);
        lxgl_sug_act_textView5 = (EditText) findViewById(R.id.lxgl_sug_act_textView5);
        lxgl_sug_act_textView6 = (EditText) findViewById(R.id.lxgl_sug_act_textView6);

        lxgl_sug_act_update = (LinearLayout) findViewById(R.id.lxgl_sug_act_update);
        lxgl_sug_act_button1 = (Button) findViewById(R.id.lxgl_sug_act_button1);
        lxgl_sug_act_button2 = (Button) findViewById(R.id.lxgl_sug_act_button2);
        lxgl_sug_act_back = (LinearLayout) findViewById(R.id.lxgl_sug_act_back);

        // All four views share this activity as their click listener. onClick calls the base class
        // first and then dispatches on the view ID.
        lxgl_sug_act_update.setOnClickListener(this);
        lxgl_sug_act_button1.setOnClickListener(this);
        lxgl_sug_act_button2.setOnClickListener(this);
        lxgl_sug_act_back.setOnClickListener(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2004:
                String GetAccreditJson = (String) msg.obj;
                BackUserIDResponse GetAccreditR = gson.fromJson(GetAccreditJson, BackUserIDResponse.class);
                // Only a non-null key list updates the counts: ALLNUMBER goes to the second text
                // view and EMPLOYEE_COUNT to the third.
                if (GetAccreditR.getKey() != null) {
                    list = GetAccreditR.getKey();
                    lxgl_sug_act_textView2.setText(list.get(0).getALLNUMBER());
                    lxgl_sug_act_textView3.setText(list.get(0).getEMPLOYEE_COUNT());
                }
                break;
            case 2005:
                String UseUpgradecardJson = (String) msg.obj;
                BackUserIDResponse UseUpgradecard = gson.fromJson(UseUpgradecardJson, BackUserIDResponse.class);
                // After the card is used, the server's message is shown and the screen closes,
                // whatever that message says.
                Toast.makeText(this, UseUpgradecard.getMsg(), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case 2006:
                String FindUpgradecardJson = (String) msg.obj;
                BackUserIDResponse FindUpgradecard = gson.fromJson(FindUpgradecardJson, BackUserIDResponse.class);
                // A key list whose string form is "[]" means no matching card was found, so the
                // server's message is shown instead of the confirmation dialog.
                if (!FindUpgradecard.getKey().toString().equals("[]")) {
                    list1 = FindUpgradecard.getKey();
                    showDialog();
                } else {
                    //list是空
                    Toast.makeText(this, FindUpgradecard.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lxgl_sug_act_back:
                finish();
                break;
            case R.id.lxgl_sug_act_update:
                startActivity(new Intent(this, Purchase_History_Act.class));
                break;
            case R.id.lxgl_sug_act_button2:
                showDialog_Layout();
                break;
        }
    }

    //显示授权公司的数据
    private void GetAccredit() {
        // Sends the current company ID. The reply arrives in handleMessage as message 2004.
        String TELLOGURL = TelmeRexUrl.httpurl +"CorporationAction_getAccreditCountAndEmpCount.action";
        RequestParams mParams = new RequestParams();
        mParams.put("CORPORATION_ID", Constants.CORPORATION_ID);
        new TelmeRexBaseHandler(TELLOGURL, 0, 2004,
                handler, this, mParams).submit();
    }

    //使用授权卡
    private void showDialog_Layout() {
        // When the positive button is pressed, the dialog's two fields are passed as the card ID
        // and the password, in that order. Both buttons then call hintKbTwo.
        View dialog = getLayoutInflater().inflate(R.layout.lxgl_sug_dialog, null);
        final EditText lxgl_dialog_editText1 = (EditText) dialog.findViewById(R.id.lxgl_sug_dialog_editText1);
        final EditText lxgl_dialog_editText2 = (EditText) dialog.findViewById(R.id.lxgl_sug_dialog_editText2);

        AlertDialog.Builder dialog_Layout = new AlertDialog.Builder(this);

        dialog_Layout.setView(dialog)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        hintKbTwo();
                    }
                });
        dialog_Layout.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FindUpgradecard(lxgl_dialog_editText1.getText().toString(), lxgl_dialog_editText2.getText().toString());
                hintKbTwo();
            }
        });
        dialog_Layout.show();
    }

    private void showDialog() {
        View dialog = getLayoutInflater().inflate(R.layout.lxgl_sug_xianshi_dialog, null);
        TextView lxgl_sug_xianshi_dialog_text1 = (TextView) dialog.findViewById(R.id.lxgl_sug_xianshi_dialog_text1);
        TextView lxgl_sug_xianshi_dialog_text2 = (TextView) dialog.findViewById(R.id.lxgl_sug_xianshi_dialog_text2);
        TextView lxgl_sug_xianshi_dialog_text3 = (TextView) dialog.findViewById(R.id.lxgl_sug_xianshi_dialog_text3);
        // The card ID, the number of people and the number of years all come from the first entry
        // of list1, which the 2006 reply filled.
        lxgl_sug_xianshi_dialog_text1.setText("卡号：" + list1.get(0).getCARD_ID());
        lxgl_sug_xianshi_dialog_text2.setText("授权人数：" + list1.get(0).getUPGRADE_NUM() + "人");
        lxgl_sug_xianshi_dialog_text3.setText("授权年限：" + list1.get(0).getVALID_DATE() + "年");

        AlertDialog.Builder dialog_Layout = new AlertDialog.Builder(this);
        dialog_Layout.setView(dialog)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UseUpgradecard();
                    }
                });
        dialog_Layout.show();
    }

    //查询授权卡信息
    private void FindUpgradecard(String cardid, String cardpwd) {
        // The card ID and password are sent exactly as typed, and the reply is message 2006.
        String TELLOGURL = TelmeRexUrl.httpurl +"CorporationAction_findUpgradecard.action";
        RequestParams mParams = new RequestParams();
        mParams.put("CARD_ID", cardid);
        mParams.put("CARD_PWD", cardpwd);
        new TelmeRexBaseHandler(TELLOGURL, 0, 2006,
                handler, this, mParams).submit();
    }

    //使用授权卡
    private void UseUpgradecard() {
        String TELLOGURL = TelmeRexUrl.httpurl +"CorporationAction_useUpgradecard.action";
        RequestParams mParams = new RequestParams();
        // Combines the current company and user from Constants with the card, number and validity
        // taken from the checked card in list1. The reply is message 2005.
        mParams.put("CORPORATION_ID", Constants.CORPORATION_ID);
        mParams.put("USE_USER", Constants.User_ID);
        mParams.put("CARD_ID", list1.get(0).getCARD_ID());
        mParams.put("UPGRADE_NUM", list1.get(0).getUPGRADE_NUM());
        mParams.put("VALID_DATE", list1.get(0).getVALID_DATE());
        mParams.put("BUY_MODE", "1");
        new TelmeRexBaseHandler(TELLOGURL, 0, 2005,
                handler, this, mParams).submit();
    }
}
