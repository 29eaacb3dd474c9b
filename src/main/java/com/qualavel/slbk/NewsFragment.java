/*
 * Shows one news column as a pull-to-refresh list, with CacheData as the shared store that
 * requests fill and every display path reads. Each time the fragment resumes or becomes visible,
 * showNewsList checks the cache for the column. If the cache is empty, it asks Httpservice to
 * fetch the news; otherwise it goes straight to showData. Either way, showData waits 200 ms on a
 * worker thread and messages the handler, which builds a NewsAdapter from the cache, turns on the
 * pull listeners and hides the loading views. Pull-down and pull-up each request again and
 * schedule refreshListView, which rebuilds the adapter from the cache one second later. Tapping a
 * row greys its text and opens BrowserActivity for that item.
 */
package com.qualavel.slbk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualavel.slbk.Utility.AppNews;
import com.qualavel.slbk.Utility.Constants;
import com.qualavel.slbk.Utility.HttpRequestListener;
import com.qualavel.slbk.Utility.NetworkUtility;
import com.qualavel.slbk.adapter.NewsAdapter;
import com.qualavel.slbk.app.CacheData;
import com.qualavel.slbk.request.Httpservice;
import com.qualavel.slbk.webviewtest.BrowserActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsFragment extends Fragment {

    private Activity activity;
    private TextView item_textview;
    private PullToRefreshListView mListView;
    /**
     * Static, so all NewsFragment instances share it; it holds whichever adapter was built last,
     * by any column.
     */
    public static NewsAdapter mAdapter;
    /**
     * Used as the CacheData key and, through Integer.valueOf, as the request column number, so it
     * must hold decimal digits before any load; it stays empty when no arguments were given.
     */
    private String columnNo="";
    private String columnName="";

    private TextView loading_text;
    private ProgressBar loading_circle;
    private RelativeLayout loadinglayout;
    private ImageView loading_img;

    /**
     * The only message code the handler acts on; showData sends it once the cache can be
     * displayed.
     */
    public static final int SET_NEWSLIST = 0;
    /**
     * Written by the scroll listener that pull-up installs, with the number of rows currently on
     * screen.
     */
    private int visibleItemCounts;
    private RelativeLayout relat_fragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate; a null bundle leaves columnNo and columnName
        // empty.
        Bundle bundle=this.getArguments();
        if(bundle!=null){
            try {
                columnNo=bundle.getString("columnNo");
                columnName=bundle.getString("columnName");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        // Kept because the adapter and the BrowserActivity intent are built later, inside
        // callbacks.
        this.activity=activity;
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning to the fragment repeats the cache check and
        // redisplays the list.
        showNewsList();
        super.onResume();
    }

    private void showData(){
        // Waits 200 ms off the UI thread, then posts SET_NEWSLIST to handler, which is bound to
        // the looper of the thread that constructed the fragment and so makes its view changes
        // there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                    handler.obtainMessage(SET_NEWSLIST).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible starts a load; this can run before onCreateView sets the views,
        // and the catch keeps a failure there from escaping.
        if (isVisibleToUser) {
            try{
                showNewsList();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void showNewsList(){

        Log.d(Constants.DEBUGTAG,"栏目显示： "+columnNo +"|"+ columnName);

        showLoading();

        //当前栏目getNewsByColumn 的新闻列表为空，才进行联网
        List<AppNews> news= CacheData.getNewsByColumn(columnNo);
        // A null list and an empty list both start a network fetch; any cached item skips the
        // request entirely.
        if(news==null || news.size()==0){
            Log.d(Constants.DEBUGTAG,"无数据，发起请求");
            HttpRequestListener listener = new HttpRequestListener(){
                @Override
                public void requestStart() {
                    showLoading();
                }

                @Override
                public void requestSuccess() {
                    Log.d(Constants.DEBUGTAG,"请求成功");
                    // No data is passed here; showData leads to the handler, which reads the
                    // result back out of CacheData.
                    showData();
                }

                @Override
                public void requestFail() {

                }
            };
            // Passes Constants.PAGESIZE and the same true flag that pull-down passes (pull-up
            // passes false); Integer.valueOf throws NumberFormatException for a non-numeric
            // columnNo such as the empty default.
            Httpservice.retriveNewsData(Integer.valueOf(columnNo), Constants.PAGESIZE, true, listener);
        }else{
            Log.d(Constants.DEBUGTAG,"有数据，直接展示");
            showData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root element's layout parameters from the XML are not
        // applied.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.news_fragment, null);

        try {
            mListView = (PullToRefreshListView) view.findViewById(R.id.mListView);
            item_textview = (TextView) view.findViewById(R.id.item_textview);
            loadinglayout=(RelativeLayout)view.findViewById(R.id.loadinglayout);
            loading_circle=(ProgressBar)view.findViewById(R.id.loading_circle);
            loading_text=(TextView)view.findViewById(R.id.loading_text);
            loading_img=(ImageView)view.findViewById(R.id.loading_img);

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Greys the tapped row's title, left title and abstract to mark it as opened.
                    TextView item_title = (TextView) view.findViewById(R.id.item_title);
                    TextView item_title_left = (TextView) view.findViewById(R.id.item_title_left);
                    TextView item_abstract = (TextView) view.findViewById(R.id.item_abstract);
                    item_title.setTextColor(Color.parseColor("#999999"));
                    item_title_left.setTextColor(Color.parseColor("#999999"));
                    item_abstract.setTextColor(Color.parseColor("#999999"));

                    // Positions count the pull-to-refresh header as row 0, so position - 1 indexes
                    // the cached list: tapping the first news row gives position 1 and reads
                    // news.get(0); the list is re-read from the cache at tap time.
                    Intent intent = new Intent(NewsFragment.this.activity, BrowserActivity.class);
                    //获取栏目的新闻
                    List<AppNews> news= CacheData.getNewsByColumn(NewsFragment.this.columnNo);
                    // BrowserActivity gets the detail URL under "NewsDetailUrl" and NewsNo under
                    // "NewsNo". Keep both keys in step with that activity.
                    intent.putExtra("NewsDetailUrl", news.get(position - 1).NewsDetailUrl);
                    intent.putExtra("NewsNo", news.get(position - 1).NewsNo);
                    NewsFragment.this.activity.startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
    /*
    * 下拉刷新*/
    public void listPull(final PullToRefreshListView list) {
        try {
            // BOTH turns on pull-down and pull-up; the handler calls listPull after each
            // successful fill, so these listeners are replaced each time.
            list.setMode(PullToRefreshBase.Mode.BOTH);
            list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    //下拉上一页刷新
                    try {
                        // The last-updated label is the current time, with hyphens between hours,
                        // minutes and seconds.
                        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
                        String label = sp.format(new Date());
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                        refreshView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.Drop_more));
                        refreshView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.Loading_data));
                        refreshView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.please_let_go));

                        //视图刷新
                        Httpservice.retriveNewsData(Integer.valueOf(columnNo),Constants.PAGESIZE,true,
                                new HttpRequestListener() {
                                    @Override
                                    public void requestStart() {
                                        showLoading();
                                    }
                                    @Override
                                    public void requestSuccess() {
                                        dismissLoading();
                                        refreshListView();
                                    }
                                    @Override
                                    public void requestFail() {

                                    }
                                });
                        // Runs right after the request starts, so the list is rebuilt from the
                        // cache and the pull animation ends after one second, whether or not the
                        // request has finished; requestSuccess schedules a second rebuild.
                        refreshListView();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    //上拉刷新
                    try {
                        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
                        String label = sp.format(new Date());
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                        refreshView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.Pull_load_more));
                        refreshView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.Loading_data));
                        refreshView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.please_let_go));


                        //视图刷新
                        Httpservice.retriveNewsData(Integer.valueOf(columnNo),Constants.PAGESIZE,false,
                                new HttpRequestListener() {
                            @Override
                            public void requestStart() {
                                showLoading();
                            }

                            @Override
                            public void requestSuccess() {
                                dismissLoading();
                                refreshListView();
                            }

                            @Override
                            public void requestFail() {
                            }
                        });

                        //获取当前显示ListView中的行数（页面中的行数）
                        ListView listView = list.getRefreshableView();
                        // Each pull-up installs a new scroll listener in place of the last one; it
                        // only records the visible row count.
                        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {

                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                visibleItemCounts = visibleItemCount;
                            }
                        });
                        // Same one-second rebuild as pull-down, independent of when the request
                        // completes.
                        refreshListView();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    * 刷新ListView*/
    private void refreshListView() {
        // After 1000 ms on the UI thread, rebuilds mAdapter from the current cache, hands it to
        // the list and ends the refresh animation.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cache is read when the delayed task runs, not when it was posted, so data
                // stored by a request that finished within that second is shown.
                List<AppNews> appNews= CacheData.getNewsByColumn(columnNo);
                // Builds a new adapter, which replaces the static one each time rather than
                // changing the old one's list.
                mAdapter =new NewsAdapter(activity,appNews);
                mListView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                // Ends the refresh animation that the pull gesture started.
                mListView.onRefreshComplete();
            }
        }, 1000);
    }
    private void showNoNetwork() {
        // The same image the handler shows when no network is available.
        loading_img.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        loading_text.setVisibility(View.VISIBLE);
        loading_circle.setVisibility(View.VISIBLE);
        // The loading text shows the app name rather than a loading message.
        loading_text.setText(R.string.app_name);
    }
    private void showNoData() {
        // INVISIBLE keeps the spinner's space in the layout, so the no-data text does not shift.
        loading_circle.setVisibility(View.INVISIBLE);
        loading_text.setText(R.string.noMoreData);
        loading_text.setVisibility(View.VISIBLE);
    }
    private void dismissLoading() {
        loading_circle.setVisibility(View.INVISIBLE);
        loading_text.setVisibility(View.INVISIBLE);
    }
    /*
    * 刷新新闻列表*/
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case SET_NEWSLIST:
                    try{
                        // The list is made visible in both branches; only the offline case also
                        // shows loading_img.
                        if(!NetworkUtility.isNetworkAvailable(Constants.applicationContext)){
                            loading_img.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.VISIBLE);
                        }else {
                            mListView.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    try{
                        //根据栏目，设置新闻列表内容
                        List<AppNews> appNews=CacheData.getNewsByColumn(columnNo);
                        // Only a non-empty cache builds the adapter, turns on pulling and hides
                        // the spinner; otherwise the no-data text is shown and the spinner is
                        // hidden.
                        if(appNews!=null && appNews.size()>0){
                            mAdapter=new NewsAdapter(activity, CacheData.getNewsByColumn(columnNo));
                            mListView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                            listPull(mListView);
                            dismissLoading();
                        }else{
                            showNoData();
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
