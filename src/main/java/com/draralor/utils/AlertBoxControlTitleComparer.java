package com.draralor.utils;

import com.draralor.beans.CheckFeedsBean;
import com.draralor.beans.FeedParamsBean;
import com.draralor.beans.LiveFeedsBean;
import com.draralor.config.forms.AlertBox;
import com.draralor.scroller.forms.ScrollerDocked;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <html>
 * <p/>
 * <div style="background-color:#E3E6EE; border:ridge 1px #565656;
 * border-bottom:ridge 2px #565656; padding:8px; font-family:Verdana, Myriad
 * Pro, Myriad Web, Syntax, sans-serif !important; font-size:10px !important;">
 * Performs a comparison of the CheckFeedBean and the LiveFeedBean values, then
 * repopulates the CheckFeedBeans anew with the values of the LiveFeeds
 * Beans. If there are new headlines in the comparisson, loads the alert form
 * and animates it.
 * </div>
 * </html>
 */
public class AlertBoxControlTitleComparer implements Runnable {

    CheckFeedsBean chfb;
    LiveFeedsBean lfb;
    FeedParamsBean fpb;
    private int delay = 15000;   // 15 second delay before timer starts
    private int period = 15000;  // timer runs every 15 seconds
    /**
     * Ticks run one at a time on this Timer's thread, so the two comparisons of a tick never
     * overlap.
     */
    private Timer timer = new Timer();
    private AlertBox ab;
    /**
     * Milliseconds slept per one-pixel step. With 200 steps each way, the box takes about 800 ms
     * to rise and 800 ms to sink.
     */
    private static int alertGrowSpeed = 4;
    /**
     * Static and overwritten from FeedParamsBean before every animation, so 5000 only holds until
     * the first alert.
     */
    private static int alertDuration = 5000;
    /**
     * Read once at construction, so later screen size changes do not move the alert.
     */
    private Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    private boolean newAlert = false;
    private CompareStringArrays csa;
    /**
     * Shared by both comparisons and replaced by every compairOldWithNew that gets a result, so an
     * alert always shows the titles of the comparison just made.
     */
    private String[] difTits = {"Draralor"};  // placeholder data until the first comparison
    private String[] difUrls = {"default.htm"};
    /**
     * Static. When set, the next comparison that finds a filled check bean skips its alert, then
     * clears the flag.
     */
    private static boolean isJustAdded = false;

    public static void setIsJustAdded(boolean added) {
        isJustAdded = added;
    }

    public AlertBoxControlTitleComparer() {
        System.out.println("------------AlertBoxControlTitleComparer()-----------");
    }

    public void run() {
        process();
    }

    public void process() {
        System.out.println("Delay: " + delay + "Period: " + period);
        timer.scheduleAtFixedRate(new TimerTask() {

            int i = 0;

            @Override
            public void run() {
                System.out.println("Run in bean comparisson timer:" + i);
                // The user comparison runs first and clears isJustAdded whenever the check bean
                // holds user titles, so the flag then holds back only the user alert of this tick.
                compareCheckWithLiveUserData();
                compareCheckWithLiveDraralorData();
                i++;
            }
        }, delay, period);
    }

    /**
     * <html>
     * <p/>
     * <div style="background-color:#E3E6EE; border:ridge 1px #565656;
     * border-bottom:ridge 2px #565656; padding:8px; font-family:Verdana, Myriad
     * Pro, Myriad Web, Syntax, sans-serif !important; font-size:10px
     * !important;">
     * Refreshes the scroller text.
     * </div>
     * </html>
     */
    private void refreshScrollerText() {
        ScrollerDocked.setScrollerText();
    }

    /**
     * <html>
     * <p/>
     * <div style="background-color:#E3E6EE; border:ridge 1px #565656;
     * border-bottom:ridge 2px #565656; padding:8px; font-family:Verdana, Myriad
     * Pro, Myriad Web, Syntax, sans-serif !important; font-size:10px
     * !important;">
     * Compares the check and live default feed data and shows an alert for new
     * titles.
     * </div>
     * </html>
     */
    private void compareCheckWithLiveDraralorData() {

        System.out.println("Comparing the current Draralor feed data with the newly read data");
        chfb = CheckFeedsBean.getInstance();
        lfb = LiveFeedsBean.getInstance();

        String[] oldDraralorTitles = chfb.getCurrentDraralorTitles();
        String[] oldDraralorHypers = chfb.getCurrentDraralorUrls();
        String[] liveDraralorHypers = lfb.getCurrentDraralorUrls();
        String[] liveDraralorTitles = lfb.getCurrentDraralorTitles();


        try {
            // A null check bean means nothing has been seen yet. It is seeded from the live bean
            // without any alert, so startup does not report every title as new.
            if (chfb.getCurrentDraralorTitles() != null) {
                // A null live title array makes CompareStringArrays throw from its constructor.
                // The outer catch logs it, and the check bean keeps its old data.
                System.out.println("Compairing old feed titles with new feed titles");
                // compair current titles with new ones
                compairOldWithNew(oldDraralorTitles, liveDraralorTitles, oldDraralorHypers, liveDraralorHypers);

                // show the alert box if there is a new alert and it's not just been added
                if (newAlert && (isJustAdded == false) && !difUrls[0].equalsIgnoreCase("default.htm") && (!difTits[0].equalsIgnoreCase("")) && (!difTits[0].equalsIgnoreCase(" "))) {
                    // newAlert is true only when difTits has at least one element, so the
                    // difTits[0] and difUrls[0] tests above stay in bounds.
                    System.out.println("newAlert = true");
                    ab = new AlertBox();
                    ab.populateLabels(difTits, difUrls);
                    ab.setVisible(true);
                    // Returns at once, and the slide runs on its own thread while this tick
                    // carries on.
                    animateAlert();
                    refreshScrollerText();
                }
                // The check bean takes the live data whether or not an alert was shown, so each
                // new title is reported once.
                System.out.println("Setting check feed Draralor data to be equal to live feed Draralor data");
                // reset old titles with new ones in the check feeds bean
                chfb.setCurrentDraralorTitles(lfb.getCurrentDraralorTitles());
                chfb.setCurrentDraralorUrls(lfb.getCurrentDraralorUrls());
                newAlert = false;  // reset
                isJustAdded = false; // reset
            } else {     // if bean is clean, populate it
                System.out.println("Current Draralor titles is null. Populate check bean with cureent bean");
                // A failure here is only logged. The check bean stays null and the next tick tries
                // again.
                try {
                    // copy current titles and hypers in check beans
                    chfb.setCurrentDraralorTitles(lfb.getCurrentDraralorTitles());
                    chfb.setCurrentDraralorUrls(lfb.getCurrentDraralorUrls());
                } catch (Exception e) {
                    System.out.println("Live feeds bean is null.");
                }
            }
        } catch (Exception e) {
            System.out.println("Nothing to compair with yet: " + e.getMessage());
        }
    }

    /**
     * <html>
     * <p/>
     * <div style="background-color:#E3E6EE; border:ridge 1px #565656;
     * border-bottom:ridge 2px #565656; padding:8px; font-family:Verdana, Myriad
     * Pro, Myriad Web, Syntax, sans-serif !important; font-size:10px
     * !important;">
     * Compares user data and populates fields anew.
     * </div>
     * </html>
     */
    private void compareCheckWithLiveUserData() {

        System.out.println("Compairing the current feed data with the newly read data");
        chfb = CheckFeedsBean.getInstance();
        lfb = LiveFeedsBean.getInstance();

        String[] oldTitles = chfb.getCurrentTitles();
        String[] oldHypers = chfb.getCurrentUrls();
        String[] liveHypers = lfb.getCurrentUrls();
        String[] liveTitles = lfb.getCurrentTitles();


        try {
            if (chfb.getCurrentTitles() != null) {
                System.out.println("Compairing old feed titles with new feed titles");
                // compair current titles with new ones
                compairOldWithNew(oldTitles, liveTitles, oldHypers, liveHypers);

                // show the alert box if there is a new alert and it's not just been added
                if (newAlert && (isJustAdded == false)) {
                    System.out.println("newAlert = true");
                    ab = new AlertBox();
                    ab.populateLabels(difTits, difUrls);
                    ab.setVisible(true);
                    animateAlert();
                    refreshScrollerText();
                }
                System.out.println("Setting check feed data to be equal to live feed data");
                // reset old titles with new ones in the check feeds bean
                chfb.setTitles(lfb.getCurrentTitles());
                chfb.setUrls(lfb.getCurrentUrls());
                newAlert = false;  // reset
                isJustAdded = false; // reset
            } else {     // if bean is clean, populate it
                System.out.println("Current titles is null. Populate check bean with cureent bean");
                try {
                    // copy current titles in check bean
                    chfb.setTitles(lfb.getCurrentTitles());
                    chfb.setUrls(lfb.getCurrentUrls());
                } catch (Exception e) {
                    System.out.println("Live feeds bean is null.");
                }
            }
        } catch (Exception e) {
            System.out.println("Nothing to compair with yet: " + e.getMessage());
        }
    }

    /**
     * <html>
     * <p/>
     * <div style="background-color:#E3E6EE; border:ridge 1px #565656;
     * border-bottom:ridge 2px #565656; padding:8px; font-family:Verdana, Myriad
     * Pro, Myriad Web, Syntax, sans-serif !important; font-size:10px
     * !important;">
     * Compares old titles and hyperlinks with new ones and sets the new alert
     * flag when there are differences.
     * </div>
     * </html>
     */
    private void compairOldWithNew(String[] oldTit, String[] newTit, String[] oldHypers, String[] newHypers) {

        csa = new CompareStringArrays(oldTit, newTit, oldHypers, newHypers);
        Object[] difs = csa.getDifferences();
        try {
            // Reset before reading. If the comparison could not run, difs holds nulls, difTits
            // becomes null and the length test throws, and the catch leaves newAlert false.
            newAlert = false;  // reset

            // get the differences
            difTits = (String[]) difs[0];
            difUrls = (String[]) difs[1];

            // if no differences
            if (difTits.length == 0) {
                System.out.println("No differences detected, so no new alert");
                newAlert = false;
            } else {
                System.out.println("Setting new alert to true because differences detected");
                newAlert = true;
            }
        } catch (Exception e) {
            System.out.println("difTits null: " + e.getMessage());
        }
    }

    /**
     * <html>
     * <p/>
     * <div style="background-color:#E3E6EE; border:ridge 1px #565656;
     * border-bottom:ridge 2px #565656; padding:8px; font-family:Verdana, Myriad
     * Pro, Myriad Web, Syntax, sans-serif !important; font-size:10px
     * !important;">
     * Animates the {@link com.draralor.config.forms.AlertBox
     * alert box} when the a new feed is detected.
     * </div>
     * </html>
     */
    private void animateAlert() {

        final ScrollerDocked sd = ScrollerDocked.getInstance();
        // Each slide keeps the box it was started for, even when the next comparison of the same
        // tick makes a new one.
        final AlertBox box = ab;
        // Loads the current duration before the thread starts, so it applies to this alert.
        doAlertDuration();

        new Thread(new Runnable() {

            public void run() {


                // The overlay stays off for the whole slide and is switched back on only after the
                // box is hidden.
                sd.changeOverlay(false);

                // The box is 156 by 231 at x = width - 160, and y runs from height - 65 up to
                // height - 264, one pixel per step. On a 1080-pixel-high screen that is 1015 to
                // 816.
                for (int i = 0; i < 200; i++) {

                    box.setBounds((screenSize.width - 160), (screenSize.height - 65 - i), 156, 231);
                    pauseAnimatingAlertBox(alertGrowSpeed);

                }
                pauseAnimatingAlertBox(alertDuration);
                // Mirror of the rise: y goes from height - 265 back to height - 66.
                for (int i = 0; i < 200; i++) {

                    box.setBounds((screenSize.width - 160), (screenSize.height - 265 + i), 156, 231);
                    pauseAnimatingAlertBox(alertGrowSpeed);

                }
                box.setVisible(false);  // hide box when at base
                sd.changeOverlay(true);
            }
        }).start();
    }

    private void doAlertDuration() {

        fpb = FeedParamsBean.getInstance();
        alertDuration = fpb.getAlertDuration();

    }

    /**
     * <html>
     * <p/>
     * <div style="background-color:#E3E6EE; border:ridge 1px #565656;
     * border-bottom:ridge 2px #565656; padding:8px; font-family:Verdana, Myriad
     * Pro, Myriad Web, Syntax, sans-serif !important; font-size:10px
     * !important;">
     * Pause an time of animating alert box
     * </div>
     * </html>
     */
    private void pauseAnimatingAlertBox(int time) {
        // An interrupt only cuts this one pause short. The animation goes on, and the interrupt
        // status is not restored.
        try {
            Thread.sleep(time);
        } catch (InterruptedException exception) {
            System.out.println(exception.getMessage());
        }
    }
}
