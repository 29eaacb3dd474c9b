/*
 * Holds app-wide settings and shared static state: the request page size, the column-list key, the
 * mark codes, the application context, and each column's news list and index bounds. The three
 * per-column maps are keyed by column number and are Hashtables, so each call is synchronized and
 * a null key throws NullPointerException.
 */
package com.qualavel.slbk.Utility;

import android.content.Context;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 一些常量
 */
public class Constants {
	public static final String DEBUGTAG = "4lunbaike";

	/**
	 * Not final; NewsFragment passes it as the page size with every news request.
	 */
	public static int PAGESIZE = 10;
	public static int position1 = 0;
	public static final String KEY_COLUMNJSON = "ColumList";

	public static final int mark_recom = 0;
	public static final int mark_hot = 1;
	public static final int mark_frist = 2;
	public static final int mark_exclusive = 3;
	public static final int mark_favor = 4;

	/**
	 * Null until it is assigned elsewhere; NewsFragment's handler reads it for its network check.
	 */
	public static Context applicationContext;


	/*
	* key:对应columnno
	* value：对应栏目的新闻列表
	* */
	public static Map<String,List<AppNews>> allNews=new Hashtable<String,List<AppNews>>();

	/*
	* 每一个栏目都有一个maxindex
	* key:对应columnno
	* value:当前栏目的列表最大索引
	* */
	private static Map<String,Integer> LastMaxIndexCollection=new Hashtable<String,Integer>();
	/**
	 * Returns -1 for a column with no recorded maximum, for example a column never passed to
	 * setMaxIndex.
	 */
	public static int getLastMaxIndex(String appColumnNo){
		if(LastMaxIndexCollection.containsKey(appColumnNo))
			return LastMaxIndexCollection.get(appColumnNo);
		else
			return -1;
	}
	public static void  setMaxIndex(String appColumnNo,int maxIndex){
		LastMaxIndexCollection.put(appColumnNo,maxIndex);
	}

	public static int umber=8;

	/*
	* 每一个栏目的列表最小索引，key:对应columnno
	* */
	private static Map<String,Integer> lastNewsMinIndexCollection=new Hashtable<String,Integer>();
	public static void setMinIndex(String appColumnNo,int minIndex){
		lastNewsMinIndexCollection.put(appColumnNo,minIndex);
	}

	/**
	 * Same -1 default as getLastMaxIndex when no minimum has been stored for the column.
	 */
	public static int getLastMinIndex(String appColumnNo){
		if(lastNewsMinIndexCollection.containsKey(appColumnNo)){
			return lastNewsMinIndexCollection.get(appColumnNo);
		}else {
			return -1;
		}
	}


	public static  String COLUMNLIST_URL = "http://api.news.example/news/getcolumnlist";
	public static  String NEWSINFOLIST_URL = "http://api.news.example/news/GetNewsInfoList";
	public static  String DOWNLOAD_URL = "http://api.news.example/download/slbk.apk";

	/*本应用的编号，栏目列表按它请求*/
	public static final String APPNO = "1";

}
