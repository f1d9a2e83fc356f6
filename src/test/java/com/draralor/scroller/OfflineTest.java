/*
 * Checks the strip's fallback when its feed list holds only deadUrl(). setUp serializes two
 * headlines through CheckFeedsBean, and the test expects the strip to open showing those. It then
 * deletes the saved file, refreshes, and expects only the default headline.
 */
package com.draralor.scroller;

import static com.draralor.TestSupport.*;
import static org.junit.Assert.*;

import com.draralor.beans.CheckFeedsBean;
import com.draralor.scroller.forms.ScrollerDocked;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

public class OfflineTest {

    @BeforeClass
    public static void setUp() throws Exception {
        freshWorkingDirectory();
        setLive(deadUrl());
        CheckFeedsBean saved = CheckFeedsBean.getInstance();
        saved.setTitles(new String[]{"Cached one", "Cached two"});
        saved.setUrls(new String[]{"https://news.example/1", "https://news.example/2"});
        // serialize() has to run before ScrollerDocked is first built, because the strip's first
        // build must already show these two saved titles.
        saved.serialize();
    }

    @Test
    public void withNoFeedReachableTheStripShowsTheSavedHeadlinesThenTheDefault() throws Exception {
        onEdt(() -> ScrollerDocked.getInstance());
        assertEquals(Arrays.asList("Cached one", "Cached two"), stripTitles());

        // delete() returns true only if the file existed, so this also confirms the headlines were
        // saved at ser/scrollerData.ser; after the delete, the refresh has nothing saved to fall
        // back on.
        assertTrue(new File("ser/scrollerData.ser").delete());
        ScrollerDocked.setScrollerText();
        waitFor("the default headline", () -> stripTitles().equals(Collections.singletonList("CANNOT REACH SELECTED RSS FEED")), 10000);
    }
}
