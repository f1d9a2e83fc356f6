/*
 * Checks how the master feed list is read from conf/feedlist.properties. A three-row file with
 * mixed-case categories is expected to give three rows, categories upper-cased, merged, sorted and
 * led by a line break, and a tree with each url under its category in file order.
 */
package com.draralor.config;

import static com.draralor.TestSupport.*;
import static org.junit.Assert.*;

import com.draralor.beans.FeedParamsBean;
import com.draralor.utils.io.reading.ParseReadRSS;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

public class FeedListTest {

    @BeforeClass
    public static void setUp() throws Exception {
        freshWorkingDirectory();
        // sport and SPORT should merge into one category, with their feeds in file order.
        write("conf/feedlist.properties", "sport; #;http://news.test/a;\nNews; #;http://news.test/b;\nSPORT; #;http://news.test/c;");
    }

    @Test
    public void theListIsReadInRowsOfThreeWithCategoriesUpperCasedUniqueAndSorted() {
        ParseReadRSS list = new ParseReadRSS();
        assertEquals(3, list.getNoOfRows());
        assertArrayEquals(new String[]{"\nNEWS", "\nSPORT"}, list.getCatagories());
        assertArrayEquals(list.getCatagories(), FeedParamsBean.getInstance().getUniqueCatagories());
        // Rows keep the original case, the line break and the space before the #, so splitting
        // happens on ";" alone.
        assertArrayEquals(new String[]{"\nNews", " #", "http://news.test/b"}, (String[]) list.getRowData().get(1));
    }

    @Test
    public void theMasterTreeHoldsEachFeedUnderItsCategory() {
        DefaultMutableTreeNode top = new SetupMasterJTree().getTree();
        assertEquals(2, top.getChildCount());
        DefaultMutableTreeNode news = (DefaultMutableTreeNode) top.getChildAt(0);
        DefaultMutableTreeNode sport = (DefaultMutableTreeNode) top.getChildAt(1);
        assertEquals("NEWS", news.toString().trim());
        assertEquals(1, news.getChildCount());
        assertEquals("http://news.test/b", news.getChildAt(0).toString());
        assertEquals("SPORT", sport.toString().trim());
        assertEquals("http://news.test/a", sport.getChildAt(0).toString());
        assertEquals("http://news.test/c", sport.getChildAt(1).toString());
    }

    @Test
    public void aNewFeedsCategoryMatchesAKnownOneWhateverItsCaseAndSpaces() {
        // Reads the list so that FeedParamsBean holds the categories the lookup compares against.
        new ParseReadRSS();
        // Spaces and mixed case around a known category still match SPORT.
        AddToJTree known = new AddToJTree(" Sport ", "http://news.test/d");
        known.processForCatagory(" Sport ");
        assertFalse(known.isNew());
        AddToJTree unknown = new AddToJTree("Weather", "http://news.test/e");
        unknown.processForCatagory("Weather");
        assertTrue(unknown.isNew());
    }
}
