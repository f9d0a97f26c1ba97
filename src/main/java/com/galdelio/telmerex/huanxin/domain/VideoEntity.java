/*
 * Plain holder for one video's id, title, duration, size and file path.
 */
package com.galdelio.telmerex.huanxin.domain;

public class VideoEntity {

	public int ID;
	public String title;// 视频标题
	public int duration;// 时间
	public int size;// 大小
	public String filePath;// 路径

}
