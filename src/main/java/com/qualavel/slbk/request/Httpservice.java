/*
 * Sends the column and news requests through AsyncHttpClient and feeds their replies into the
 * caches. A news reply is parsed and merged into its column's list in Constants.allNews. For each
 * column, the smallest and largest NewsNo received are kept in Constants and sent back as the
 * newsNo parameter. The listener gets requestStart before the request goes out and later gets
 * requestSuccess or requestFail.
 */
package com.qualavel.slbk.request;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.qualavel.slbk.Utility.AppNews;
import com.qualavel.slbk.Utility.Constants;
import com.qualavel.slbk.Utility.HttpRequestListener;
import com.qualavel.slbk.Utility.SharedPreferencesUtility;
import com.qualavel.slbk.app.CacheData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class Httpservice {

	/**
	 * The raw response is saved under Constants.KEY_COLUMNJSON. Parsing happens later, in CacheData.
	 */
	public static void retriveColumnData(String AppNo, final boolean isUpdateMemory) {

		AsyncHttpClient client = new AsyncHttpClient();

		RequestParams requestParams=new RequestParams();
		requestParams.put("AppNo", AppNo);
		client.get(Constants.COLUMNLIST_URL, requestParams, new AsyncHttpResponseHandler() {
			//成功进入onSuccess
			@Override
			public void onSuccess(int statusCode, Header[] headers,	byte[] responseBody) {
				SharedPreferencesUtility.saveValue(
						Constants.applicationContext,
						Constants.KEY_COLUMNJSON, new String(responseBody));
				
				// The held list is dropped so that getCacheColumnList parses the saved response.
				if (isUpdateMemory) {
					CacheData.cachedColumnList = null;
					CacheData.getCacheColumnList();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,	byte[] responseBody, Throwable error) {
				error.printStackTrace();
			}
		});
	}

	public static void retriveNewsData( final int appColumnNo,int pageSize,final boolean isGetLatest, final HttpRequestListener listener) {
		
		AsyncHttpClient client = new AsyncHttpClient();

		RequestParams param = new RequestParams();
		param.add("appColumnNo", "" + appColumnNo);
		
		// Newer items are requested with state 1 and the largest known NewsNo; older ones with
		// state -1 and the smallest.
		if (isGetLatest) {
			param.add("state", "1");
			param.add("newsNo", "" + Constants.getLastMaxIndex(String.valueOf(appColumnNo)));
		} else {
			param.add("state", "-1");
			param.add("newsNo", "" + Constants.getLastMinIndex(String.valueOf(appColumnNo)));
		}

		param.add("pageSize", "" + pageSize);

		listener.requestStart();
		client.get(Constants.NEWSINFOLIST_URL, param, new AsyncHttpResponseHandler() {
			//成功进入onSuccess
			@Override
			public void onSuccess(int statusCode, Header[] headers,	byte[] responseBody) {
			List<AppNews> existNews = Constants.allNews.get(String.valueOf(appColumnNo));
			
			List<AppNews> newGetNews = ParseData.parseNewsList(new String(responseBody));
			// A parse that gives null reports failure and leaves the stored list and indexes
			// unchanged.
			if (newGetNews == null) {
				listener.requestFail();
				return;
			}
			
			// update lastIndex
			String appColumnNoString = String.valueOf(appColumnNo);

			if (existNews == null) {
				existNews = new ArrayList<AppNews>();
			}
			
			// Newer items go to the front and older ones to the end. With 105,104 stored, a latest
			// fetch of 107,106 gives 107,106,105,104. An existing stored list object is extended
			// in place.
			if (isGetLatest) {
				existNews.addAll(0, newGetNews);
			} else {
				existNews.addAll(newGetNews);
			}

			setLastMinOrMaxIndex(newGetNews, appColumnNoString);

			// save newsList to memory
			Constants.allNews.put(appColumnNoString, existNews);

			listener.requestSuccess();
			}

		@Override
		public void onFailure(int statusCode, Header[] headers,	byte[] responseBody, Throwable error) {
			error.printStackTrace();
			listener.requestFail();
		}
	});
}


	/**
	 * A stored minimum of -1 means the column has no cursor yet, so the first id sets both bounds.
	 * From -1 with ids 12, 15, 9: 12 sets both, 15 raises the max and 9 lowers the min. Each
	 * NewsNo is parsed with Integer.valueOf.
	 */
	private static void setLastMinOrMaxIndex(List<AppNews> newGetNews,
			String appColumnNoString) {
		
			int lastMaxId = Constants.getLastMaxIndex(appColumnNoString);
			int lastMinId = Constants.getLastMinIndex(appColumnNoString);

			for (AppNews appNews : newGetNews) {
				int newsId = Integer.valueOf(appNews.NewsNo);
				if (lastMinId == -1) {
					lastMinId = newsId;
					lastMaxId = newsId;
					Constants.setMinIndex(appColumnNoString, newsId);
					Constants.setMaxIndex(appColumnNoString, newsId);
				} else {
					if (newsId < lastMinId) {
						lastMinId = newsId;
						Constants.setMinIndex(appColumnNoString, newsId);

					} else if (newsId > lastMaxId) {
						lastMaxId = newsId;
						Constants.setMaxIndex(appColumnNoString, newsId);
					}
				}
			}

}
}
