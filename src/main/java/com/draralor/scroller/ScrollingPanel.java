package com.draralor.scroller;

import com.draralor.beans.FeedParamsBean;
import com.draralor.utils.internet.BrowserLaunch;
import com.draralor.utils.io.reading.ReadLive;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * The scrolling text layer of the ticker strip. Each child is a strip: a JPanel holding one JLabel
 * per headline. The panel places and moves its newest strip itself.
 */
public class ScrollingPanel extends JPanel {

    private FeedParamsBean fpb = FeedParamsBean.getInstance();
    private JPanel strip;
    private Timer timer;
    private boolean restart;

    /**
     * Builds the first strip from the titles and links read at start, and sets it scrolling.
     */
    public ScrollingPanel() {
        System.out.println("com.draralor.scroller\n-----------ScrollingPanel()-------------");
        setOpaque(false);
        setupScroller(false);
        updateScroller();
    }

    /**
     * Builds a strip and adds it after the current one. With true the activated feeds are read
     * again, otherwise the strip shows the titles the bean read at start.
     */
    public void setupScroller(boolean readAgain) {
        String[] titles = fpb.getTitles();
        String[] links = fpb.getLinks();
        if (readAgain) {
            ReadLive rl = new ReadLive();
            titles = rl.getHeadlines();
            links = rl.getLinks();
        }
        JPanel newStrip = new JPanel(new FlowLayout(FlowLayout.LEFT, 30, 0));
        newStrip.setOpaque(false);
        for (int i = 0; i < titles.length; i++) {
            newStrip.add(makeHeadline(titles[i], links[i]));
        }
        add(newStrip);
    }

    private JLabel makeHeadline(String title, final String link) {
        final JLabel headline = new JLabel(title.trim());
        headline.setFont(fpb.getFont());
        headline.setForeground(fpb.getFgColor());
        headline.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                BrowserLaunch.openURL(link);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                headline.setForeground(fpb.getFgOverColor());
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                headline.setForeground(fpb.getFgColor());
            }
        });
        return headline;
    }

    /**
     * Sets the newest strip going from the right edge, one pixel a step. The step delay is the
     * bean's speed, read at each step so a new speed acts at once.
     */
    public void updateScroller() {
        strip = (JPanel) getComponent(getComponentCount() - 1);
        restart = true;
        if (timer == null) {
            timer = new Timer(fpb.getSpeed(), new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    step();
                }
            });
            timer.start();
        }
    }

    private void step() {
        // A new font changes the labels' sizes, so the strip takes its preferred size again.
        strip.setSize(strip.getPreferredSize());
        strip.validate();
        int x = strip.getX() - 1;
        // Once the strip has left the panel it starts again at the right edge.
        if (restart || x + strip.getWidth() < 0) {
            x = getWidth();
            restart = false;
        }
        strip.setLocation(x, (getHeight() - strip.getHeight()) / 2);
        timer.setDelay(fpb.getSpeed());
    }
}
