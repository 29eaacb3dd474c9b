/*
 * Checks what happens when a news item is read. Tapping a first-column row greys its title and
 * starts BrowserActivity with that item's detail URL and NewsNo. BrowserActivity then loads that
 * URL and stores the NewsNo through SQLCreate, after which a rebuilt row stays grey and another
 * stays dark. A second test checks that SQLCreate keeps a NewsNo once however often it is
 * inserted, and deletes it by its number given as text.
 */
package com.qualavel.slbk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.qualavel.slbk.Utility.NewsInfo;
import com.qualavel.slbk.sql.SQLCreate;
import com.qualavel.slbk.webviewtest.BrowserActivity;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class ReadNewsTest {
    /**
     * The read and unread title colours, compared as packed ARGB ints from getCurrentTextColor.
     */
    private static final int READ = Color.parseColor("#999999");
    private static final int UNREAD = Color.parseColor("#232323");

    @Test
    public void aTappedRowOpensItsPageIsMarkedReadAndStaysGrey() throws Exception {
        NewsServer server = StandIn.start(Paths.get("stubs/news.tsv"));
        MainActivity activity = StandIn.launch();
        ListView list = StandIn.newsList(activity, 0).getRefreshableView();
        // Child 2 is the second news row after the header, which the first page orders as NewsNo
        // 13.
        View row = list.getChildAt(2);
        // performItemClick calls the list's item click listener directly, with no touch events.
        list.performItemClick(row, 2, list.getItemIdAtPosition(2));
        assertEquals(READ, titleColor(row));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(activity, BrowserActivity.class), intent.getComponent());
        // NewsServer builds every NewsDetailUrl from its own url() plus /news/detail?newsNo=, so
        // the expected text is built the same way.
        assertEquals(server.url() + "/news/detail?newsNo=13", intent.getStringExtra("NewsDetailUrl"));
        assertEquals("13", intent.getStringExtra("NewsNo"));

        // setup() runs create, start and resume, so onCreate has loaded the page and written the
        // read record before get() returns.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // The WebView was passed to setContentView, so it is the content frame's first child.
        WebView page = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(server.url() + "/news/detail?newsNo=13", shadowOf(page).getLastLoadedUrl());
        assertEquals(13, new SQLCreate(browser).getNewsInfo().get(0).NewsNo);

        // getView with a null convertView builds a new row, so the grey must come from how the
        // adapter builds rows, not from the view the click changed.
        assertEquals(READ, titleColor(list.getAdapter().getView(2, null, list)));
        assertEquals(UNREAD, titleColor(list.getAdapter().getView(1, null, list)));
        server.stop();
    }

    @Test
    public void aNewsNoIsStoredOnceAndDeletedByItsText() {
        SQLCreate sql = new SQLCreate(RuntimeEnvironment.getApplication());
        NewsInfo read = new NewsInfo();
        read.NewsNo = 7;
        sql.insertNewsInfo(read);
        // The second insert of the same NewsNo must not add a row.
        sql.insertNewsInfo(read);
        assertEquals(1, sql.getNewsInfo().size());

        // The delete takes the number as the text "7", while the insert took the int 7.
        sql.deleteNewsInfo("7");
        assertEquals(0, sql.getNewsInfo().size());
    }

    private static int titleColor(View row) {
        return ((TextView) row.findViewById(R.id.item_title)).getCurrentTextColor();
    }
}
