/*
 * Drives one ScrollerDocked, built in setUp against a served two-headline RSS feed, through its
 * clickable parts: a headline link, the dock, minimise, close and logo icons, and back-to-back
 * refreshes. All tests share that strip, so each test that changes its window state restores it on
 * the EDT before returning.
 */
package com.draralor.scroller;

import static com.draralor.TestSupport.*;
import static org.junit.Assert.*;

import com.draralor.beans.FeedParamsBean;
import com.draralor.config.forms.ConfigureApp;
import com.draralor.scroller.forms.ScrollerDocked;

import java.awt.Frame;
import java.awt.Toolkit;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScrollerTest {

    /**
     * Built once on the EDT in setUp and shared by every test, so all of them act on the same
     * window.
     */
    private static ScrollerDocked strip;

    @BeforeClass
    public static void setUp() throws Exception {
        freshWorkingDirectory();
        setLive(serve("/news.xml", rss("Channel", "First headline", "Second headline")));
        strip = onEdt(() -> ScrollerDocked.getInstance());
    }

    @Test
    public void clickingAHeadlineOpensItsLink() throws Exception {
        click(stripLabel("Second headline"));
        waitForBrowser(linkOf("Second headline"));
    }

    @Test
    public void twoQuickRefreshesFadeOutEachOlderStripAndKeepOnlyTheNewest() throws Exception {
        onEdt(() -> {
            ScrollerDocked.setScrollerText();
            ScrollerDocked.setScrollerText();
        });
        final ScrollingPanel sp = scrollingPanel();
        // The label inside the child panel at index 1 must lose alpha within 1000 ms, showing that
        // a strip replaced by a newer refresh starts to fade.
        final JLabel second = (JLabel) ((JPanel) sp.getComponent(1)).getComponent(0);
        waitFor("the second strip to fade", () -> second.getForeground().getAlpha() < 255, 1000);
        // Faded strips are removed until a single child panel is left, and that panel must still
        // carry the feed's two headlines.
        waitFor("the older strips to go", () -> sp.getComponentCount() == 1, 10000);
        assertEquals(Arrays.asList("First headline", "Second headline"), stripTitles());
    }

    @Test
    public void theDockButtonMovesTheStripBetweenTopAndBottom() throws Exception {
        int screenHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
        // The strip starts docked at the top, at y 0.
        assertEquals(0, strip.getY());
        click(labelWithIcon(strip, "dockDown.png"));
        // On a 1080-pixel-high screen the strip moves to y 1016; clicking the same icon a second
        // time brings it back to 0.
        assertEquals(screenHeight - 64, strip.getY());
        click(labelWithIcon(strip, "dockDown.png"));
        assertEquals(0, strip.getY());
    }

    @Test
    public void minimiseIconifiesTheStrip() throws Exception {
        click(labelWithIcon(strip, "minUp.png"));
        assertEquals(Frame.ICONIFIED, strip.getState());
        // The state is set back to normal so later tests act on a de-iconified strip.
        onEdt(() -> strip.setState(Frame.NORMAL));
    }

    @Test
    public void closeHidesTheStrip() throws Exception {
        // The flag is set to open first, so the test can see the close click turn it back to
        // false.
        FeedParamsBean.getInstance().setOpenOrNot(true);
        // the disconnect notice can't reach the vendor's server: it is logged and the strip hides
        click(labelWithIcon(strip, "xUp.png"));
        assertFalse(strip.isVisible());
        assertFalse(FeedParamsBean.getInstance().getOpenOrNot());
        // The strip is shown again because the other tests use the same window.
        onEdt(() -> strip.setVisible(true));
    }

    @Test
    public void theLogoOpensTheConfigurationWindow() throws Exception {
        click(labelWithIcon(strip, "logoUp.png"));
        assertTrue(ConfigureApp.getInstance().isShowing());
        onEdt(() -> ConfigureApp.getInstance().setVisible(false));
    }
}
