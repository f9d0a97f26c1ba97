package com.galdelio.telmerex.map;

import android.content.Context;
import android.os.Handler;

//地图调用接口
public interface MapInterface {
	//获取地图坐标    
	public String getLocation(Context context,Handler handler,int handlerflag);
	
}
