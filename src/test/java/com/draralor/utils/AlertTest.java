/*
 * Checks the alert path end to end and checks CompareStringArrays on its own. The live test waits
 * for the strip's timers to seed CheckFeedsBean with the served titles. It then serves a feed with
 * one extra headline on top and expects an AlertBox whose headline opens its link, plus a strip
 * that now lists that headline. The unit tests show that getDifferences puts the new titles in
 * element 0 and their links in element 1.
 */
package com.draralor.utils;

import static com.draralor.TestSupport.*;
import static org.junit.Assert.*;

import com.draralor.beans.CheckFeedsBean;
import com.draralor.config.forms.AlertBox;
import com.draralor.scroller.forms.ScrollerDocked;

import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

public class AlertTest {

    @BeforeClass
    public static void setUp() throws Exception {
        freshWorkingDirectory();
        setLive(serve("/news.xml", rss("Channel", "Old one", "Old two")));
    }

    @Test
    public void aFeedThatGainsAHeadlineBringsTheAlertBoxAndRefreshesTheStrip() throws Exception {
        // the strip starts the populater (every 8 s) and the comparer (every 15 s)
        onEdt(() -> ScrollerDocked.getInstance());
        final CheckFeedsBean check = CheckFeedsBean.getInstance();
        // 40000 ms covers the 8 s and 15 s timer periods several times over.
        waitFor("the first comparison", () -> check.getCurrentTitles() != null, 40000);
        // the first pass only seeds the check bean
        assertArrayEquals(new String[]{"Old one", "Old two"}, check.getCurrentTitles());
        assertNull(showing(AlertBox.class));

        // The same path now serves new content; "Fresh news" is the only title missing from the
        // seeded list, so it is what the next comparison must report.
        serve("/news.xml", rss("Channel", "Fresh news", "Old one", "Old two"));
        waitFor("the alert", () -> showing(AlertBox.class) != null, 40000);
        AlertBox box = showing(AlertBox.class);
        JLabel headline = find(box, JLabel.class, l -> l.getText() != null && l.getText().contains("Fresh news"));
        assertNotNull(headline);
        click(headline);
        waitForBrowser(linkOf("Fresh news"));
        waitFor("the strip to show the new headline", () -> stripTitles().contains("Fresh news"), 10000);
    }

    @Test
    public void theComparisonFindsTheNewTitlesWithTheirLinksAndNoneWhenNothingChanged() {
        String[] old = {"A", "B"};
        String[] oldLinks = {"a", "b"};
        // Comparing old A,B with new C,A,B leaves only C missing from the old titles, so difs[0]
        // is {"C"} and difs[1] holds its link {"c"}.
        Object[] difs = new CompareStringArrays(old, new String[]{"C", "A", "B"}, oldLinks, new String[]{"c", "a", "b"}).getDifferences();
        assertArrayEquals(new String[]{"C"}, (String[]) difs[0]);
        assertArrayEquals(new String[]{"c"}, (String[]) difs[1]);

        // Identical inputs give an empty title array, not null.
        difs = new CompareStringArrays(old, old, oldLinks, oldLinks).getDifferences();
        assertEquals(0, ((String[]) difs[0]).length);
    }

    @Test
    public void theComparisonLeavesItsResultNullWhenAnInputIsNull() {
        // A null new-links array leaves both result slots null instead of throwing.
        Object[] difs = new CompareStringArrays(new String[]{"A"}, new String[]{"B"}, new String[]{"a"}, null).getDifferences();
        assertNull(difs[0]);
        assertNull(difs[1]);
    }
}
