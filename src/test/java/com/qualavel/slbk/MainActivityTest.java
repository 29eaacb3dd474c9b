/*
 * Starts a new NewsServer on stubs/news.tsv before each test and stops it afterwards. The test
 * launches MainActivity and checks two things. First, the pager has two titled column pages, and
 * the first page holds a full page of rows with the expected first title. Second, the update
 * dialog's positive button starts an ACTION_VIEW intent for Constants.DOWNLOAD_URL.
 */
package com.qualavel.slbk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.qualavel.slbk.Utility.Constants;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private NewsServer server;

    @Before
    public void startServer() throws Exception {
        // StandIn.start also clears the app's static column and news state and points the column
        // and news URLs at this server, so it must run before launch.
        server = StandIn.start(Paths.get("stubs/news.tsv"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsOnePageAColumnWithTheFirstColumnsNewsAndTheUpdateDialog() throws Exception {
        MainActivity activity = StandIn.launch();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Headlines", pager.getAdapter().getPageTitle(0));
        assertEquals("Technology", pager.getAdapter().getPageTitle(1));

        ListView list = StandIn.newsList(activity, 0).getRefreshableView();
        // rowCount counts the wrapped adapter, leaving out the header and footer, so a full first
        // page equals Constants.PAGESIZE.
        assertEquals(Constants.PAGESIZE, StandIn.rowCount(list));
        // Position 1 is used because position 0 of the list's adapter is the pull-to-refresh
        // header.
        TextView firstTitle = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.item_abstract);
        assertEquals("Ferry fares to fall from January", firstTitle.getText().toString());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.update_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog delivers button clicks as a message on the main looper, so the looper is
        // idled before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Constants.DOWNLOAD_URL, browser.getDataString());
    }
}
