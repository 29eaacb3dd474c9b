/*
 * Keeps news and column data in memory. News lists are stored by column number in
 * Constants.allNews. The column list is parsed on first use from JSON saved in shared preferences
 * and then held in a static field.
 */
package com.qualavel.slbk.app;

import com.qualavel.slbk.Utility.AppNews;
import com.qualavel.slbk.Utility.Constants;
import com.qualavel.slbk.Utility.NewsColumn;
import com.qualavel.slbk.Utility.SharedPreferencesUtility;
import com.qualavel.slbk.request.ParseData;

import java.util.List;

public class CacheData {

	/**
	 * Once parsed, this list is returned as is until Httpservice drops it for a newer response.
	 */
	public static List<NewsColumn> cachedColumnList = null;

	public static List<AppNews> getNewsByColumn(String AppColumnNo) {
		List<AppNews> allNews = null;
		try {
			// Any exception while reading the map gives null, and so does a column with no stored
			// list.
			allNews = Constants.allNews.get(AppColumnNo);
		} catch (Exception e) {
		}
		return allNews;
	}

	public static void setColumnNews(String AppColumnNo, List<AppNews> allNews) {
		Constants.allNews.put(AppColumnNo, allNews);
	}

	public static List<NewsColumn> getCacheColumnList() {
		if (cachedColumnList != null) {
			return cachedColumnList;
		}

		String jsonColumnList = SharedPreferencesUtility.getValue(
				Constants.applicationContext, Constants.KEY_COLUMNJSON);
		// Blank saved text returns null without parsing. A parse that gives null also leaves the
		// field null, so the next call reads and parses again.
		if (jsonColumnList.trim().length() > 0) {
			cachedColumnList = ParseData.parseColumnList(jsonColumnList);

			return cachedColumnList;
		}

		return null;
	}

}
