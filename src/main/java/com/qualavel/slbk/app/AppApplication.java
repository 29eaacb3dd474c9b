/*
 * Sets up process-wide state when the app starts. It publishes the application context through
 * Constants, which CacheData and Httpservice read because they have no Context of their own. It
 * then configures the shared image loader that the list adapter uses.
 */
package com.qualavel.slbk.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.qualavel.slbk.Utility.Constants;

import java.io.File;

public class AppApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		Constants.applicationContext = this.getApplicationContext();

		initImageLoader(getApplicationContext());
	}

	@Override
	public void onTerminate() {
		super.onTerminate();

	}
	/*
	 * 初始化ImageLoader
	 */
	public ImageLoader initImageLoader(Context context) {
		try {
			
			// Images are cached on disk with no size limit in a "topnews/Cache" directory, and
			// each file is named by the MD5 of its image URI.
			File cacheDir = StorageUtils.getOwnCacheDirectory(context,
					"topnews/Cache");
			Log.d("cacheDir", cacheDir.getPath());
			
			ImageLoader imageLoader = ImageLoader.getInstance();
			// Three loader threads run below normal priority, and LIFO order loads the most
			// recently requested images first. On failure this returns null and the loader stays
			// unconfigured.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
					context).threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2)
					.denyCacheImageMultipleSizesInMemory()
					.discCacheFileNameGenerator(new Md5FileNameGenerator())
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.discCache(new UnlimitedDiscCache(cacheDir))
					.writeDebugLogs().build();

			imageLoader.init(config);
			return imageLoader;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
