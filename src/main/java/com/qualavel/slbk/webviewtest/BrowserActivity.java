package com.qualavel.slbk.webviewtest;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.qualavel.slbk.Utility.NewsInfo;
import com.qualavel.slbk.sql.SQLCreate;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows a news page: its URL comes under "NewsDetailUrl", its NewsNo under "NewsNo", which is
 * stored as read.
 */
public class BrowserActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("NewsDetailUrl"));

		NewsInfo newsInfo = new NewsInfo();
		newsInfo.NewsNo = Integer.parseInt(getIntent().getStringExtra("NewsNo"));
		newsInfo.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		new SQLCreate(this).insertNewsInfo(newsInfo);
	}
}
