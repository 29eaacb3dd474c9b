package com.qualavel.slbk.Utility;

/**
 * Plain holder; toString labels its output "Cooks" rather than the class name.
 */
public class NewsInfo {
	public int Appid;
	public int ColumnNo;
	public int NewsNo;
	public String time;
	@Override
	public String toString() {
		return "Cooks [Appid=" + Appid + ", ColumnNo=" + ColumnNo + ", NewsNo="
				+ NewsNo + ", time=" + time + "]";
	}
	
	
}
