/*
 * Tests the news pages against a NewsServer that reads a per-test copy of stubs/news.tsv, so a
 * test can append records that the server sees on its next request. The tests cover the first
 * page's order and row layouts, a cached column shown offline and an empty column's message. They
 * also cover pulling down for newer news and up for older news, checking the per-column max and
 * min NewsNo that Constants keeps. Helpers drive the list with scrolling and made-up touch drags,
 * and read rows back through the adapter or the laid-out child views.
 */
package com.qualavel.slbk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualavel.slbk.Utility.AppNews;
import com.qualavel.slbk.Utility.Constants;
import com.qualavel.slbk.app.CacheData;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Path data;
    private NewsServer server;

    @Before
    public void startServer() throws Exception {
        // The copy lives in the TemporaryFolder rule's root, which JUnit creates before this
        // method and deletes after each test, so appends never touch stubs/news.tsv.
        data = folder.getRoot().toPath().resolve("news.tsv");
        Files.copy(Paths.get("stubs/news.tsv"), data);
        server = StandIn.start(data);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstPageShowsTheNewestNewsEachInItsStyleWithItsPictures() throws Exception {
        MainActivity activity = StandIn.launch();
        ListView list = StandIn.newsList(activity, 0).getRefreshableView();
        // NewsServer returns a column's records newest first and cuts them at pageSize, so the
        // first page is expected to hold the ten highest NewsNo, 14 down to 5.
        assertEquals(Arrays.asList("14", "13", "12", "11", "10", "9", "8", "7", "6", "5"), shownNewsNos(list));

        // Positions 1 to 4 are the first four news rows after the header, each expected to use a
        // different layout.
        View large = list.getAdapter().getView(1, null, list);
        View right = list.getAdapter().getView(2, null, list);
        View left = list.getAdapter().getView(3, null, list);
        View three = list.getAdapter().getView(4, null, list);
        assertShown(large, R.id.large_image, R.id.item_abstract);
        assertShown(right, R.id.right_image, R.id.item_title);
        assertShown(left, R.id.ic_video_left, R.id.item_title_left);
        assertShown(three, R.id.item_image_0, R.id.item_image_1, R.id.item_image_2, R.id.item_abstract);
        assertEquals(View.GONE, three.findViewById(R.id.large_image).getVisibility());
        assertEquals(View.GONE, left.findViewById(R.id.Vertical_lin).getVisibility());
        assertEquals("Hospital opens a children's wing", text(left, R.id.item_title_left));

        // Child 1 is the first laid-out row after the header. The loop waits until its large
        // picture gets a drawable, which needs the image request to the server's icon URL to
        // finish, and fails after StandIn.loopUntil's 20 seconds.
        final ImageView picture = (ImageView) list.getChildAt(1).findViewById(R.id.large_image);
        StandIn.loopUntil(() -> picture.getDrawable() != null);
    }

    @Test
    public void aCachedColumnShowsWithNoRequestAnEmptyOneSaysSoAndNoNetworkShowsItsPicture() throws Exception {
        // Adds column 3, Weather, to app 1 with no news records, so that page has nothing to show.
        Files.write(data, "column\t1\t3\tWeather\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        AppNews cached = new AppNews();
        cached.NewsNo = "99";
        cached.NewsTitle = "Kept from before";
        cached.ListShowType = "1";
        // Fills column 1's in-memory news before launch. This runs after StandIn.start because
        // start clears that cache.
        CacheData.setColumnNews("1", new ArrayList<AppNews>(Arrays.asList(cached)));
        // With no active network, NetworkUtility.isNetworkAvailable gives false to the app.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        MainActivity activity = StandIn.launch();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        // Page 2 is the added Weather column. Making it current makes the pager build its
        // fragment, which StandIn.page finds by the FragmentPagerAdapter's android:switcher tag.
        // The loop then waits for the footer text to read noMoreData.
        StandIn.loopUntil(() -> activity.getString(R.string.noMoreData).equals(text(StandIn.page(activity, 2), R.id.loading_text)));

        assertEquals(Arrays.asList("99"), shownNewsNos(StandIn.newsList(activity, 0).getRefreshableView()));
        // -1 is expected because nothing was fetched for column 1; NewsServer also reads newsNo -1
        // with state 1 as a request for the newest items.
        assertEquals(-1, Constants.getLastMaxIndex("1"));
        // Without a network, the page is expected to show its loading_img picture.
        assertEquals(View.VISIBLE, StandIn.page(activity, 0).findViewById(R.id.loading_img).getVisibility());
    }

    @Test
    public void pullingDownShowsNewerNewsOnTop() throws Exception {
        MainActivity activity = StandIn.launch();
        // These are appended after launch, so the first page still ends at 14, and only the pull
        // can see 26 and 27. The fields follow NewsServer's order: kind, column, NewsNo,
        // ListShowType, PublishDT, FromName, NewsFromNo, icon names, title.
        Files.write(data, ("news\t1\t26\t0\t2026-12-14 08:00\tDaily Post\t11\tred\tBridge reopens early\n"
                + "news\t1\t27\t1\t2026-12-14 09:00\tCity Radio\t12\tgreen\tTram line extended\n")
                .getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);

        final PullToRefreshListView pull = StandIn.newsList(activity, 0);
        drag(pull, 1);
        // 12 rows: the ten already shown plus the two newer ones.
        StandIn.loopUntil(() -> !pull.isRefreshing() && StandIn.rowCount(pull.getRefreshableView()) == 12);
        // Newest first: 27, then 26, then the old top row.
        assertEquals(Arrays.asList("Tram line extended", "Bridge reopens early", "Ferry fares to fall from January"),
                shownTitles(pull.getRefreshableView()).subList(0, 3));
        // The max becomes the newest NewsNo, 27, while the min stays at 5, the oldest item of the
        // first page.
        assertEquals(27, Constants.getLastMaxIndex("1"));
        assertEquals(5, Constants.getLastMinIndex("1"));
    }

    @Test
    public void pullingUpShowsOlderNewsBelow() throws Exception {
        MainActivity activity = StandIn.launch();
        final PullToRefreshListView pull = StandIn.newsList(activity, 0);
        final ListView list = pull.getRefreshableView();
        // The library starts a pull from the end only when the list is scrolled to its last item,
        // so the bottom is brought into view first.
        scrollToBottom(list);

        drag(pull, -1);
        // Items older than the min of 5 are added below it; four are expected, so the ten rows
        // become 14.
        StandIn.loopUntil(() -> StandIn.rowCount(list) == 14 && !pull.isRefreshing());
        // subList(9, 14) holds rows 10 to 14: 5, the old last row, then the four older items.
        assertEquals(Arrays.asList("5", "4", "3", "2", "1"), shownNewsNos(list).subList(9, 14));
        scrollToBottom(list);
        List<String> titles = shownTitles(list);
        assertEquals("City council approves new riverside park", titles.get(titles.size() - 1));
        assertEquals(1, Constants.getLastMinIndex("1"));
        assertEquals(14, Constants.getLastMaxIndex("1"));
        // When loading ends, the footer's circle and text are expected to be INVISIBLE.
        assertEquals(View.INVISIBLE, StandIn.page(activity, 0).findViewById(R.id.loading_circle).getVisibility());
        assertEquals(View.INVISIBLE, StandIn.page(activity, 0).findViewById(R.id.loading_text).getVisibility());
    }

    /** NewsNo of each row of a list, top to bottom. */
    private static List<String> shownNewsNos(ListView list) {
        List<String> newsNos = new ArrayList<>();
        for (int i = 0; i < StandIn.rowCount(list); i++) {
            // i + 1 skips the header at adapter position 0.
            newsNos.add(((AppNews) list.getAdapter().getItem(i + 1)).NewsNo);
        }
        return newsNos;
    }

    /** The titles of the rows laid out on the screen, top to bottom. */
    private static List<String> shownTitles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children with no item_abstract view are left out, so only news rows give titles.
            if (list.getChildAt(i).findViewById(R.id.item_abstract) != null) {
                titles.add(text(list.getChildAt(i), R.id.item_abstract));
            }
        }
        return titles;
    }

    private static void scrollToBottom(final ListView list) throws Exception {
        // The last position is the footer, so getCount() - 2 is the last news row; with 10 rows
        // the count is 12 and the selection is 10.
        list.setSelection(list.getAdapter().getCount() - 2);
        StandIn.loopUntil(() -> list.getLastVisiblePosition() >= list.getAdapter().getCount() - 2);
    }

    /** A finger put on the list and moved along it: direction 1 pulls down, -1 pulls up. */
    private static void drag(PullToRefreshListView list, int direction) throws Exception {
        // All events share one downTime. The 20 moves are 10 ms apart, and the up comes at 250 ms,
        // 50 ms after the last move.
        long down = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // The drag starts 20 px from the edge it pulls away from and moves 30 px a step, 600 px in
        // all; pulling down goes from y 20 to 620.
        float y = direction > 0 ? 20 : list.getHeight() - 20;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 20; step++) {
            y += direction * 30;
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 250, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Each view and the views around it in the row are visible. */
    private static void assertShown(View row, int... ids) {
        for (int id : ids) {
            // Walks from the view up to the row but not including it, so a hidden wrapper fails
            // even if the view itself is VISIBLE. An id missing from the row throws a
            // NullPointerException.
            for (View view = row.findViewById(id); view != row; view = (View) view.getParent()) {
                assertEquals(View.VISIBLE, view.getVisibility());
            }
        }
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
