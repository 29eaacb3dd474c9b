/*
 * Parses both replies with org.json. Each String overload builds a JSONObject and passes it to the
 * JSONObject overload. Each array element becomes one model object, kept in array order. Each
 * field is read in its own try, so a missing key leaves only that field unset by this method and
 * the other fields still fill.
 */
package com.qualavel.slbk.request;

import com.qualavel.slbk.Utility.AppNews;
import com.qualavel.slbk.Utility.NewsColumn;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns server JSON into model lists. Both lists are read from a top-level "Data" array; a reply
 * without it gives null.
 */
public class ParseData {

	/**
	 * Only a missing or non-array "Data" gives null here; an empty array gives an empty list.
	 */
	public static List<NewsColumn> parseColumnList(JSONObject jobject) {
	 JSONArray dataArray=null;
	  try{
			  dataArray = jobject.getJSONArray("Data");
		} catch (JSONException e) {
		 	e.printStackTrace();
		 	return null;
		 }
		 
		 
		List<NewsColumn> newsColumnlist=new ArrayList<NewsColumn>();
		 
		for (int i = 0; i < dataArray.length(); i++) {
			
				JSONObject obj=null;
				try {
					obj=(JSONObject) dataArray.get(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// An element lacking both keys still adds a NewsColumn, so the list gets one entry
				// for each array element.
				NewsColumn newsColumn =new NewsColumn();
				try {
					newsColumn.AppColumnName=obj.getString("AppColumnName");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					newsColumn.AppColumnNo=obj.getString("AppColumnNo");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				newsColumnlist.add(newsColumn);
		 }
		 
		 
		return newsColumnlist;
	}
	/**
	 * Returns null when the text is not a valid JSON object or has no "Data" array.
	 */
	public static List<NewsColumn> parseColumnList(String jsonColumnList) {
		
		List<NewsColumn> newsColumnList=null;
		JSONObject jobject;
		try {
			jobject = new JSONObject(jsonColumnList);
			newsColumnList=parseColumnList(jobject);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return newsColumnList;
	}

	/**
	 * Httpservice treats a null result as a failed request, so malformed text and a reply without
	 * "Data" both reach requestFail.
	 */
	public static List<AppNews> parseNewsList(String responseString) {
		List<AppNews> listNewsInfo = null;
		try {
			JSONObject jobject = new JSONObject(responseString);
			listNewsInfo = parseNewsList(jobject);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listNewsInfo;

	}

	/**
	 * Follows the same rule as the column parser: null only without "Data", and an empty list for
	 * an empty array.
	 */
	public static List<AppNews> parseNewsList(JSONObject jobject) {
		
		JSONArray dataArray=null;
		try {
			dataArray = jobject.getJSONArray("Data");
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		

		List<AppNews> listNewsInfo = new ArrayList<AppNews>() ;

		for (int i = 0; i < dataArray.length(); i++) {
		 
			JSONObject obj=null;
			try {
				obj=(JSONObject) dataArray.get(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			AppNews appNews =new AppNews();
			try {
				// NewsNo stays text here; Httpservice and NewsAdapter parse it as an integer when
				// tracking indexes or matching read entries.
				appNews.NewsNo=obj.getString("NewsNo");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appNews.NewsTitle=obj.getString("NewsTitle");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appNews.NewsFromNo=obj.getString("NewsFromNo");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appNews.FromName=obj.getString("FromName");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				// Icon1 to Icon3 feed the adapter's image views.
				appNews.Icon1=obj.getString("Icon1");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appNews.Icon2=obj.getString("Icon2");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appNews.Icon3=obj.getString("Icon3");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appNews.Icon4=obj.getString("Icon4");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				// NewsAdapter compares this text with "0" to "3" to choose the row layout.
				appNews.ListShowType=obj.getString("ListShowType");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			try {
				appNews.NewsDetailUrl=obj.getString("NewsDetailUrl");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				appNews.PublishDT=obj.getString("PublishDT");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			listNewsInfo.add(appNews);
	 }
	
			
		return listNewsInfo;
	}


}
