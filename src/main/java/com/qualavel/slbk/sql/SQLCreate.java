/*
 * Keeps news records in a local SQLite database called App_Column, one table row per record. The
 * constructor opens the database into a shared field that the read, insert and delete methods all
 * use, so it must run first. Each method prints its own caught errors instead of throwing them.
 */
package com.qualavel.slbk.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.qualavel.slbk.Utility.Constants;
import com.qualavel.slbk.Utility.NewsInfo;

import java.util.ArrayList;
import java.util.List;

public class SQLCreate {
    public SQLiteDatabase db;
    public SQLiteOpenHelper helper;
    final String TABLENAME_COLUMN = "";
    final String TABLENAME_NEWSINFO = "NewsInfo";
    public List<NewsInfo> list_newsInfo;

    /**
     * onCreate runs only when the database file does not exist yet. If opening throws, db stays
     * null.
     */
    public SQLCreate(Context context) {
        try {
            helper = new SQLiteOpenHelper(context, "App_Column", null, 1) {

                public void onUpgrade(SQLiteDatabase db, int oldVersion,
                                      int newVersion) {

                }

                public void onCreate(SQLiteDatabase db) {
                    String sql = "create table " + TABLENAME_NEWSINFO + "(NewsNo integer primary key autoincrement,Appid integer,ColumnNo integer,time varchar)";
                    db.execSQL(sql);
                }
            };
            db = helper.getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Returns a new list that is also stored in list_newsInfo. An empty table gives an empty list,
     * and any exception gives null.
     */
    public List<NewsInfo> getNewsInfo() {
        List<NewsInfo> list = null;
        try {
            list_newsInfo = new ArrayList<NewsInfo>();
            String sql = "select * from " + TABLENAME_NEWSINFO;
            Cursor c = db.rawQuery(sql, null);

            if (c.moveToNext()) {
                for (int i = 0; i < c.getCount(); i++) {
                    c.moveToPosition(i);
                    NewsInfo bean = new NewsInfo();
                    // Indexes 0 to 3 follow the column order declared in onCreate, because the
                    // query selects every column.
                    bean.NewsNo = c.getInt(0);
                    bean.Appid = c.getInt(1);
                    bean.ColumnNo = c.getInt(2);
                    bean.time = c.getString(3);
                    list_newsInfo.add(bean);
                    Log.i(Constants.DEBUGTAG, list_newsInfo.size() + "");

                }
            }
            c.close();
            list = list_newsInfo;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return list;
    }

    public void insertNewsInfo(NewsInfo c) {
        try {
            String sql = "insert into " + TABLENAME_NEWSINFO + " (NewsNo,Appid,ColumnNo,time) values(?,?,?,?)";
            // NewsNo is supplied explicitly, so a number already in the table breaks the primary
            // key. The SQLException is caught and the row is not added.
            db.execSQL(sql, new Object[]{c.NewsNo, c.Appid,
                    c.ColumnNo,c.time});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    public void deleteNewsInfo(String newsNo) {
        try {
            String sql = "delete from " + TABLENAME_NEWSINFO + " where NewsNo=?";
            // If no row has this number, nothing is deleted and no error is reported.
            db.execSQL(sql, new String[]{newsNo});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
