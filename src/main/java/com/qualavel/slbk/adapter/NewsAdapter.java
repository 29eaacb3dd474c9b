/*
 * Binds a list of news entries to rows that all share one row layout. getView reuses recycled rows
 * through a ViewHolder kept as the row tag, fills every title and image view, then shows or hides
 * sections by the entry's ListShowType. After binding, it greys the text if the entry's number is
 * in the list that SQLCreate returns. The inflater, image options and database helper exist only
 * when the Activity constructor runs; the no-argument constructor leaves the list null, which
 * counts as empty.
 */
package com.qualavel.slbk.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qualavel.slbk.R;
import com.qualavel.slbk.Utility.AppNews;
import com.qualavel.slbk.Utility.NewsInfo;
import com.qualavel.slbk.Utility.Options;
import com.qualavel.slbk.sql.SQLCreate;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
	private Activity activity;
	private List<AppNews> listNewsInfoList;
	private LayoutInflater inflater = null;
	/**
	 * Shared singleton, configured once in AppApplication.onCreate, which runs before any activity
	 * binds rows.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private static boolean img_left;
	private DisplayImageOptions options;
	private int number;
	public  NewsAdapter() {
		
	}

	public NewsAdapter(Activity activity,List<AppNews> listNewsInfoList) {
		// Any exception here is logged and swallowed, so the fields after the failing step stay
		// null.
		try{
			this.activity=activity;
			this.listNewsInfoList=listNewsInfoList;
			inflater=LayoutInflater.from(this.activity);
			options=Options.getListOptions();
			sql = new SQLCreate(this.activity);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public int getCount() {
		return listNewsInfoList == null ? 0 : listNewsInfoList.size();

	}

	@Override
	public AppNews getItem(int position) {
	
		try{
			
		// A null or empty list gives null, and so does an out-of-range position, because the index
		// exception is caught below.
		if (listNewsInfoList == null || listNewsInfoList.size() == 0) {
			
		} else {

			return listNewsInfoList.get(position);
		}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an entry's id shifts whenever entries are added
		// before it.
		return position;
	}

	/**
	 * Holds the row's child views after one findViewById pass, so a recycled row is rebound
	 * without searching the view tree again.
	 */
	static class ViewHolder {
		RelativeLayout item_layout;
		LinearLayout article_layout;
		
		RelativeLayout article_top_layout;
		RelativeLayout title_layout;
		LinearLayout lin_left;
		LinearLayout Vertical_lin;
		ImageView right_image;
		TextView item_title;
		
		ImageView ic_video_left;
		TextView item_title_left;
		TextView item_abstract;
		LinearLayout item_image_layout;
		ImageView item_image_0;
		ImageView item_image_1;
		ImageView item_image_2;
		ImageView large_image;		
		ImageView videoView;
		
		LinearLayout Videoview_lin;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		final ViewHolder mHolder;
		try{
			// A new row is inflated without a parent and tagged with its holder; a recycled row
			// already carries its holder as its tag.
			if (convertView == null) {
				view = inflater.inflate(R.layout.list_item, null);
				mHolder= new ViewHolder();
				mHolder.item_layout = (RelativeLayout) view.findViewById(R.id.item_layout);
				mHolder.article_layout = (LinearLayout) view.findViewById(R.id.article_layout);
				
				mHolder.article_top_layout =(RelativeLayout) view.findViewById(R.id.article_top_layout);
				mHolder.title_layout =(RelativeLayout)view.findViewById(R.id.title_layout);
				
				mHolder.lin_left =(LinearLayout)view.findViewById(R.id.lin_left);
				mHolder.Vertical_lin =(LinearLayout)view.findViewById(R.id.Vertical_lin);
				mHolder.right_image =(ImageView)view.findViewById(R.id.right_image);
				mHolder.item_title =(TextView)view.findViewById(R.id.item_title);
				
			
				mHolder.ic_video_left =(ImageView)view.findViewById(R.id.ic_video_left);
				
				mHolder.item_title_left =(TextView)view.findViewById(R.id.item_title_left);
				mHolder.item_abstract=(TextView)view.findViewById(R.id.item_abstract);
				mHolder.item_abstract.setVisibility(View.VISIBLE);
				mHolder.item_image_layout =(LinearLayout)view.findViewById(R.id.item_image_layout);
				mHolder.item_image_0 =(ImageView)view.findViewById(R.id.item_image_0);
				mHolder.item_image_1 =(ImageView)view.findViewById(R.id.item_image_1);
				mHolder.item_image_2 =(ImageView)view.findViewById(R.id.item_image_2);
		
				
				mHolder.large_image =(ImageView)view.findViewById(R.id.large_image);		
				mHolder.Videoview_lin =(LinearLayout)view.findViewById(R.id.Videoview_lin);
				mHolder.videoView = (ImageView)view.findViewById(R.id.videoView);
				
				view.setTag(mHolder);

			} else {
				view = convertView;
				mHolder=(ViewHolder) view.getTag();
			}
			// A null entry or a null ListShowType throws here or below; the outer catch logs it
			// and returns the row as far as it was bound.
			AppNews listData=getItem(position);
			mHolder.item_title.setText(listData.NewsTitle);
			mHolder.item_title_left.setText(listData.NewsTitle);
			mHolder.item_abstract.setText(listData.NewsTitle);
			// Colours are reset to dark before the read check, because a recycled row may still
			// carry the grey from the entry it showed before.
			mHolder.item_title.setTextColor(Color.parseColor("#232323"));
			mHolder.item_title_left.setTextColor(Color.parseColor("#232323"));
			mHolder.item_abstract.setTextColor(Color.parseColor("#232323"));
			// Every image view is loaded whatever the display type, so hidden views still get
			// their image. Icon1 is shared by the large, right, video and left-video views, and
			// the three icons fill the strip.
			imageLoader.displayImage(listData.Icon1, mHolder.large_image,options);
			imageLoader.displayImage(listData.Icon1, mHolder.right_image,options);
			
			imageLoader.displayImage(listData.Icon1, mHolder.videoView,options);
			imageLoader.displayImage(listData.Icon1, mHolder.ic_video_left,options);
			imageLoader.displayImage(listData.Icon1, mHolder.item_image_0,options);
			imageLoader.displayImage(listData.Icon2, mHolder.item_image_1,options);
			imageLoader.displayImage(listData.Icon3, mHolder.item_image_2,options);
		
				// Type "3" shows the vertical block with the three-image strip and the abstract,
				// and hides the top, title, left, video and large-image parts.
				if(listData.ListShowType.equals("3")){//设置界面样式
					mHolder.item_layout.setVisibility(View.VISIBLE);
					mHolder.article_layout.setVisibility(View.VISIBLE);
					
					mHolder.article_top_layout.setVisibility(View.GONE);
					mHolder.title_layout.setVisibility(View.GONE);
					
					mHolder.lin_left.setVisibility(View.GONE);
					mHolder.Vertical_lin.setVisibility(View.VISIBLE);
					
					mHolder.item_image_layout.setVisibility(View.VISIBLE);
					mHolder.Videoview_lin.setVisibility(View.GONE);
					mHolder.large_image.setVisibility(View.GONE);
					mHolder.item_abstract.setVisibility(View.VISIBLE);
				}
				else if (listData.ListShowType.equals("1")) {
					// Type "1" shows the top and title parts and hides the left, vertical, strip,
					// video and abstract parts.
					mHolder.item_layout.setVisibility(View.VISIBLE);
					mHolder.article_layout.setVisibility(View.VISIBLE);
					
					mHolder.article_top_layout.setVisibility(View.VISIBLE);
					mHolder.title_layout.setVisibility(View.VISIBLE);
					
					mHolder.lin_left.setVisibility(View.GONE);
					mHolder.Vertical_lin.setVisibility(View.GONE);
					
					mHolder.item_image_layout.setVisibility(View.GONE);
					mHolder.Videoview_lin.setVisibility(View.GONE);
					mHolder.item_abstract.setVisibility(View.GONE);
				} 
				else if (listData.ListShowType.equals("2")) {
					// Type "2" shows the top part and the vertical block with the large image and
					// abstract, and hides the title, left, strip and video parts.
					mHolder.item_layout.setVisibility(View.VISIBLE);
					mHolder.article_layout.setVisibility(View.VISIBLE);
					
					mHolder.article_top_layout.setVisibility(View.VISIBLE);
					mHolder.title_layout.setVisibility(View.GONE);
					
					mHolder.lin_left.setVisibility(View.GONE);
					mHolder.Vertical_lin.setVisibility(View.VISIBLE);
					
					mHolder.item_image_layout.setVisibility(View.GONE);
					mHolder.Videoview_lin.setVisibility(View.GONE);
					mHolder.large_image.setVisibility(View.VISIBLE);
					mHolder.item_abstract.setVisibility(View.VISIBLE);
				} 
				else if ( listData.ListShowType.equals("0")) {
					// Type "0" shows the top part and the left block only. Any other type matches
					// no branch and changes no visibility.
					mHolder.item_layout.setVisibility(View.VISIBLE);
					mHolder.article_layout.setVisibility(View.VISIBLE);
					
					mHolder.article_top_layout.setVisibility(View.VISIBLE);
					mHolder.title_layout.setVisibility(View.GONE);
					
					mHolder.lin_left.setVisibility(View.VISIBLE);
					mHolder.Vertical_lin.setVisibility(View.GONE);
					
					mHolder.item_image_layout.setVisibility(View.GONE);
					mHolder.Videoview_lin.setVisibility(View.GONE);
					mHolder.item_abstract.setVisibility(View.GONE);
				} 			
			try {
				// The stored list is queried once for each bound row. A non-numeric NewsNo throws
				// in parseInt and is caught below, so the dark colours stay.
				List<NewsInfo> list = sql.getNewsInfo();

				for (NewsInfo newsInfo : list) {
					
					// A match greys all three texts; for example, a stored 42 and an entry "42"
					// give 42 - 42 == 0.
					if(newsInfo.NewsNo-Integer.parseInt(listData.NewsNo)==0){
						
						mHolder.item_title.setTextColor(Color.parseColor("#999999"));
						mHolder.item_title_left.setTextColor(Color.parseColor("#999999"));
						mHolder.item_abstract.setTextColor(Color.parseColor("#999999"));
						
						
						
					}
			}
				} catch (Exception e) {
						e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		return view;
	}

	private SQLCreate sql;
	private PopupWindow popupWindow;
	
	
}
