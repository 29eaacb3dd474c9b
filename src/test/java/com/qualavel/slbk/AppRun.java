/*
 * Uses StandIn to start a NewsServer on stubs/news.tsv and to launch MainActivity, waiting until
 * the first column's rows are laid out. It then prints the latest dialog's message and every
 * column title, marking the current page. Last, it prints one line per laid-out news row, naming
 * the row's layout.
 */
package com.qualavel.slbk;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.NewsServer;

/**
 * The start command (mvn test -Dtest=AppRun): launches MainActivity against the news API
 * stand-in and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        NewsServer server = StandIn.start(Paths.get("stubs/news.tsv"));
        System.out.println("News API stand-in at " + server.url());
        MainActivity activity = StandIn.launch();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Only the first page's list is read; StandIn.launch has already run the looper until that
        // list has rows and more than one child view.
        ListView list = StandIn.newsList(activity, 0).getRefreshableView();

        System.out.println("Dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println("Column " + (i == pager.getCurrentItem() ? "(shown) " : "") + pager.getAdapter().getPageTitle(i));
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Children with no item_title view are not news rows, so they are skipped.
            if (row.findViewById(R.id.item_title) != null) {
                System.out.println("Row: " + style(row));
            }
        }
        server.stop();
    }

    /**
     * Checks the left, title and three-picture containers in that order, and the first one shown
     * decides the label. A row with none of them shown counts as the large-picture layout.
     */
    private static String style(View row) {
        if (shown(row, R.id.lin_left)) {
            return text(row, R.id.item_title_left) + " [left picture and title]";
        } else if (shown(row, R.id.title_layout)) {
            return text(row, R.id.item_title) + " [title and right picture]";
        } else if (shown(row, R.id.item_image_layout)) {
            return text(row, R.id.item_abstract) + " [three pictures]";
        }
        return text(row, R.id.item_abstract) + " [large picture]";
    }

    private static boolean shown(View row, int id) {
        // isShown is true only when the view and every ancestor are visible, so a visible child
        // inside a hidden container reads as hidden. An id missing from the row throws a
        // NullPointerException.
        return row.findViewById(id).isShown();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
