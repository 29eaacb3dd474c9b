/*
 * Starts the app by calling UpdateUtility.UpdateVerCode and asking Httpservice for the columns of
 * Constants.APPNO, then builds the pager once CacheData holds a column list. showColumns reads the
 * cache, and while it is still null it re-posts itself on the main thread every 200 ms. When a
 * list is there, a FragmentPagerAdapter over that list gives each column a NewsFragment and a
 * title.
 */
package com.qualavel.slbk;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.qualavel.slbk.Utility.Constants;
import com.qualavel.slbk.Utility.NewsColumn;
import com.qualavel.slbk.Utility.UpdateUtility;
import com.qualavel.slbk.app.CacheData;
import com.qualavel.slbk.request.Httpservice;

import java.util.List;

/**
 * Launcher: checks for an update, fetches the app's columns and shows one NewsFragment a column.
 */
public class MainActivity extends FragmentActivity {
    /**
     * Created during construction on the main thread, so the delayed retries in showColumns run
     * there too and may touch views.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        UpdateUtility.UpdateVerCode(this);
        Httpservice.retriveColumnData(Constants.APPNO, true);
        showColumns();
    }

    /*
    * 栏目列表到达后显示，未到达则稍后再看*/
    private void showColumns() {
        final List<NewsColumn> columns = CacheData.getCacheColumnList();
        // Null means the list has not arrived yet, so the check is re-posted 200 ms later with no
        // retry limit. Any non-null list stops the loop, and an empty list gives a pager with no
        // pages.
        if (columns == null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showColumns();
                }
            }, 200);
            return;
        }
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                // The column number and name go in as fragment arguments, which lets the
                // FragmentManager rebuild the page later with the same column.
                bundle.putString("columnNo", columns.get(position).AppColumnNo);
                bundle.putString("columnName", columns.get(position).AppColumnName);
                NewsFragment fragment = new NewsFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // The count and the titles come from the same captured list as getItem, so
                // position i always names the column whose fragment it builds.
                return columns.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return columns.get(position).AppColumnName;
            }
        });
    }
}
