/*
 * Plain data holder for one news column and the app it belongs to.
 */
package com.qualavel.slbk.Utility;

public class NewsColumn {
	public String AppNo;
	public String AppColumnNo;
	/*栏目名称*/
	public String AppColumnName;

	public String AppName;
}
