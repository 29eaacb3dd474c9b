/*
 * Each call builds a new Universal Image Loader option set, which is passed when list pictures are
 * displayed.
 */
package com.qualavel.slbk.Utility;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Options {
	/*
	* 新闻列表图片的显示选项：内存和磁盘缓存
	* */
	public static DisplayImageOptions getListOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}
}
