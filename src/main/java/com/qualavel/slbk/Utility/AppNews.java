/*
 * Public-field record for one news item; NewsFragment reads NewsDetailUrl and NewsNo when an item
 * is opened.
 */
package com.qualavel.slbk.Utility;

/**
 * 新闻明细
 */
public class AppNews {
	public String NewsNo;
	public String ListShowType;
	public String NewsTitle;

	public String NewsFromNo;
	public String FromName;
	
	public String PublishDT;
	public String Icon1;
	public String Icon2;
	public String Icon3;
	public String Icon4;
	public String NewsDetailUrl;
}
