/*
 * Plain record of app, column and news numbers plus a time string; toString prints all four
 * fields.
 */
package com.qualavel.slbk.Utility;

/**
 * One row of the read-news table.
 */
public class NewsInfo {
	public int Appid;
	public int ColumnNo;
	public int NewsNo;
	public String time;
	@Override
	public String toString() {
		return "NewsInfo [Appid=" + Appid + ", ColumnNo=" + ColumnNo + ", NewsNo="
				+ NewsNo + ", time=" + time + "]";
	}
	
	
}
