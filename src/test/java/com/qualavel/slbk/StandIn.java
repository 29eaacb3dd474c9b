package com.qualavel.slbk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualavel.slbk.Utility.Constants;
import com.qualavel.slbk.app.CacheData;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import stubs.NewsServer;

/**
 * The host's part in runs and tests: the news API stand-in on a free loopback port, with the
 * app's URLs pointed at it, and the main looper run as a device runs it.
 */
public class StandIn {

    public static NewsServer start(Path data) throws Exception {
        newProcess();
        NewsServer server = new NewsServer(0, data);
        Constants.COLUMNLIST_URL = server.url() + "/news/getcolumnlist";
        Constants.NEWSINFOLIST_URL = server.url() + "/news/GetNewsInfoList";
        return server;
    }

    /**
     * The app keeps its columns and news in static memory, which a device clears with the
     * process; the tests share one process, so each begins by clearing it.
     */
    public static void newProcess() throws Exception {
        Constants.allNews.clear();
        for (String name : new String[] {"LastMaxIndexCollection", "lastNewsMinIndexCollection"}) {
            Field field = Constants.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
        CacheData.cachedColumnList = null;
    }

    /** Launches MainActivity and runs it until the first column's rows are laid out. */
    public static MainActivity launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        loopUntil(() -> pager.getAdapter() != null);
        final ListView list = newsList(activity, 0).getRefreshableView();
        loopUntil(() -> rowCount(list) > 0 && list.getChildCount() > 1);
        return activity;
    }

    /** The view of a page of MainActivity's pager. */
    public static View page(MainActivity activity, int page) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView();
    }

    public static PullToRefreshListView newsList(MainActivity activity, int page) {
        return (PullToRefreshListView) page(activity, page).findViewById(R.id.mListView);
    }

    /** The rows of a news list, without the pull-to-refresh header and footer. */
    public static int rowCount(ListView list) {
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Runs the main looper, its clock going with the wall clock, until the condition holds. */
    public static void loopUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
