/*
 * Starts the app through Loading.main and checks that the splash closes once the strip window
 * appears. The strip must show the served feed's two headlines, docked at y 0, with the title,
 * colours and font from the working directory's conf file. The test ends by recording a headline
 * panel's x position and waiting for it to change, which shows that the strip scrolls.
 */
package com.draralor.scroller;

import static com.draralor.TestSupport.*;
import static org.junit.Assert.*;

import com.draralor.scroller.forms.Loading;
import com.draralor.scroller.forms.ScrollerDocked;
import com.draralor.skinning.ScrollerPanel;

import java.awt.Color;
import java.awt.Font;
import java.util.Arrays;

import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {

    @BeforeClass
    public static void setUp() throws Exception {
        freshWorkingDirectory();
        setLive(serve("/news.xml", rss("Channel title", "First headline", "Second headline")));
    }

    @Test
    public void theSplashGivesWayToTheStripScrollingTheFeedsHeadlinesInTheSavedSettings() throws Exception {
        Loading.main(new String[0]);
        // The strip window is awaited before the splash check, since the splash is only required
        // to be gone once the strip exists.
        final ScrollerDocked strip = waitForWindow(ScrollerDocked.class);
        waitFor("the splash to go", () -> !Loading.getInstance().isVisible(), 10000);

        // The channel title must not appear among the strip titles; only item headlines do.
        assertEquals(Arrays.asList("First headline", "Second headline"), stripTitles());
        assertEquals(0, strip.getY());
        assertEquals("DRARALOR Desktop Newsreader", strip.getTitle());
        // conf/conf.properties: bgColor 20,40,70, fontColor white, SansSerif bold 12
        assertEquals(new Color(20, 40, 70), find(strip, ScrollerPanel.class, p -> true).getParent().getBackground());
        JLabel headline = stripLabel("First headline");
        assertEquals(Color.WHITE, headline.getForeground());
        assertEquals(new Font("SansSerif", Font.BOLD, 12), headline.getFont());

        // it scrolls
        final int x = headline.getParent().getX();
        // x is read once, but the label is looked up again on each poll, so a rebuilt strip still
        // counts as moving.
        waitFor("the strip to move", () -> stripLabel("First headline").getParent().getX() != x, 5000);
    }
}
