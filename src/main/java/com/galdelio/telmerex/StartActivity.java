/*
 * Launch screen that shows one of four guide images at random and then routes the user onward. On
 * the first start, as read from the first_start_config preferences, it opens NavigationActivity at
 * once. Otherwise, after two seconds, it opens LogActivity when SaveFile returns saved data and
 * MainActivity when SaveFile returns null. Each route finishes this activity.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.galdelio.telmerex.utils.Blowfish;
import com.galdelio.telmerex.utils.SaveFile;

import java.util.Map;

/**
 *   描述：启动页面，进入主页面口
 */

public class StartActivity extends TelmeRexBaseActivity {

    private ImageView iv_icon;
    /**
     * Defaults to true and is overwritten from preferences in init. A missing isFirstStartTime
     * entry also reads as true.
     */
    private boolean isFirstStartTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        String ketString = "BLOWFISH_KEY_PLACEHOLDER";
        byte[] key = ketString.getBytes();
        Blowfish blowfish1 = new Blowfish();
        blowfish1.init(false,key);
        byte[] encrypt = blowfish1.encrypt("sdfs::sdf::ds::!:|晒宝网");
        new String(encrypt);
        Blowfish blowfish12 = new Blowfish();
        blowfish12.init(true, "BLOWFISH_KEY_PLACEHOLDER".getBytes());


        iv_icon = (ImageView) this.findViewById(R.id.iv_icon);
        // randomScope(0, 3) yields an index from 0 to 3 inclusive, one for each drawable in the
        // array.
        iv_icon.setImageResource(new int[] { R.drawable.guide_1,
                R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4 }[randomScope(
                0, 3)]);

        init();
    }

    /**
     * Math.random() returns a value in [0, 1), so scaling by max - min + 1 and truncating gives an
     * int from min to max inclusive. For 0 and 3, 0.99 * 4 = 3.96 becomes 3.
     */
    public static int randomScope(int min, int max) {
        return (int) (Math.random()* (max - min + 1)) + min;
    }

    private void init(){
        SharedPreferences config = getSharedPreferences("first_start_config", MODE_PRIVATE);
        isFirstStartTime = config.getBoolean("isFirstStartTime", true);

        if (isFirstStartTime){
            startActivity(new Intent(this, NavigationActivity.class));
            finish();
        }else {
            Map<String,String> map = SaveFile.getSaveFiles(this);
            if (map != null){
                // Both branches post the chosen Runnable on a Handler created during onCreate, so
                // it runs on the main thread after two seconds while the guide image stays on
                // screen.
                Handler handler = new Handler();
                handler.postDelayed(new MyHandler1(), 2000);
            }else {
                Handler handler = new Handler();
                handler.postDelayed(new MyHandler(), 2000);
            }

        }
    }

    /**
     * Runs after the delay when SaveFile returned null. It opens MainActivity and closes this
     * screen.
     */
    class MyHandler implements Runnable{
        @Override
        public void run() {
            //进入主页
            startActivity(new Intent(StartActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * Runs after the delay when SaveFile returned a map. It opens LogActivity and closes this
     * screen.
     */
    class MyHandler1 implements Runnable{
        @Override
        public void run() {
            //进入登录页
            startActivity(new Intent(StartActivity.this, LogActivity.class));
            finish();
        }
    }

    
}
