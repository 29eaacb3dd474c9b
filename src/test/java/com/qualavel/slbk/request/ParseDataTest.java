/*
 * Checks ParseData and the cached column list on odd input. Blank stored column text gives no
 * list. An object missing a key leaves only that field null, and a numeric NewsNo such as 42 comes
 * back as the text "42". Text that is not JSON, or that has no Data array, gives null from both
 * parsers.
 */
package com.qualavel.slbk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.qualavel.slbk.StandIn;
import com.qualavel.slbk.Utility.AppNews;
import com.qualavel.slbk.Utility.Constants;
import com.qualavel.slbk.Utility.NewsColumn;
import com.qualavel.slbk.Utility.SharedPreferencesUtility;
import com.qualavel.slbk.app.CacheData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParseDataTest {

    @Test
    public void blankStoredColumnsGiveNoList() throws Exception {
        // Clears the static column cache first; a list left by another test in the same process
        // could otherwise be returned instead of the stored text.
        StandIn.newProcess();
        // Two spaces rather than empty text, so whitespace alone must still count as no columns.
        SharedPreferencesUtility.saveValue(Constants.applicationContext, Constants.KEY_COLUMNJSON, "  ");
        assertNull(CacheData.getCacheColumnList());
    }

    @Test
    public void aMissingKeyLeavesOnlyItsFieldUnset() {
        List<NewsColumn> columns = ParseData.parseColumnList("{\"Data\":[{\"AppColumnName\":\"Sport\"}]}");
        assertEquals(1, columns.size());
        assertEquals("Sport", columns.get(0).AppColumnName);
        assertNull(columns.get(0).AppColumnNo);

        List<AppNews> news = ParseData.parseNewsList("{\"Data\":[{\"NewsNo\":42,\"NewsTitle\":\"Rain\"}]}");
        assertEquals("42", news.get(0).NewsNo);
        assertEquals("Rain", news.get(0).NewsTitle);
        assertNull(news.get(0).ListShowType);
    }

    @Test
    public void textThatIsNotJsonOrHasNoDataGivesNull() {
        assertNull(ParseData.parseColumnList("<html>busy</html>"));
        assertNull(ParseData.parseNewsList("<html>busy</html>"));
        assertNull(ParseData.parseColumnList("{\"Msg\":\"busy\"}"));
        assertNull(ParseData.parseNewsList("{\"Msg\":\"busy\"}"));
    }
}
