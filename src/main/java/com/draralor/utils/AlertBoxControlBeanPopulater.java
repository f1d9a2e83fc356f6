package com.draralor.utils;

import com.draralor.beans.CheckFeedsBean;
import com.draralor.beans.Defaults;
import com.draralor.beans.LiveFeedsBean;
import com.draralor.utils.io.reading.ParseReadLive;
import com.draralor.utils.io.reading.ReadLive;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <html>
 * <p/>
 * <div style="background-color:#E3E6EE; border:ridge 1px #565656;
 * border-bottom:ridge 2px #565656; padding:8px; font-family:Verdana, Myriad
 * Pro, Myriad Web, Syntax, sans-serif !important; font-size:10px !important;">
 * Defines the feed timer that runs every 8 seconds. It repopulates the
 * LiveFeedsBean and, if the CheckFeedsBean data is blank/null, populates it.
 * </div>
 * </html>
 */
public class AlertBoxControlBeanPopulater implements Runnable {

    private ReadLive rl;
    private ParseReadLive prl;
    private Defaults def = Defaults.getInstance();
    private LiveFeedsBean lfb;
    private CheckFeedsBean chfb;
    private String[] rssHeadlineHyperlinks;
    private String[] rssHeadlines;
    private String[] draralorHeadlines;
    private String[] nestplorerHyperlinks;
    /**
     * Milliseconds: the first tick comes 8000 ms after process is called, then one every 8000 ms
     * at a fixed rate, so a late tick is followed by catch-up ticks.
     */
    private int delay = 8000;
    private int period = 8000;
    /**
     * The Timer runs every tick on one non-daemon background thread, so ticks never overlap each
     * other.
     */
    private Timer timer = new Timer();
    /**
     * Static, so it is shared by all instances. While true, the next check skips its copy, and
     * each check method sets it back to false.
     */
    private static boolean justLaunched = true;

    public AlertBoxControlBeanPopulater() {
        System.out.println("------------AlertBoxControlBeanPopulater()-----------");
    }

    public static void setJustLaunched(boolean jl) {
        justLaunched = jl;
    }

    public void run() {
        process();
    }

    public void process() {
        // Returns at once and all work runs on the timer thread. Calling process again schedules a
        // second task on the same timer.
        timer.scheduleAtFixedRate(new TimerTask() {

            int i = 0;

            @Override
            public void run() {
                // Must run before doCheckFeedsBean because it assigns lfb, which the check methods
                // copy from. An exception escaping this run method ends the Timer's thread, and no
                // later ticks run.
                repopulateLiveFeedsBean();
                doCheckFeedsBean();
                System.out.println("Live Feed iteration update # " + i);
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
     * Check if there is any user defined data present in the check feeds bean -
     * populate it with the live feeds bean data if not.
     * </div>
     * </html>
     */
    private void checkUserDefined() {
        try {
            chfb = CheckFeedsBean.getInstance();
            // if there is no user data and we are not coming just after launch
            if ((chfb.getCurrentTitles() == null) && (justLaunched == false)) {
                justLaunched = false;
                System.out.println("Check feeds bean is null. Copying into it.");
                try {
                    System.out.println("Check feeds bean is null. Copying live feed data into check feed data");
                    // lfb is the field set by repopulateUserDefined. If it is still null, the
                    // exception is caught below and the check bean stays empty until a later tick.
                    chfb.setTitles(lfb.getCurrentTitles());
                    chfb.setUrls(lfb.getCurrentUrls());
                } catch (Exception e) {
                    System.out.println("Issue copying contents of live data into check data: " + e.getMessage());
                }
            } else {
                // Also reached on the first tick after launch, which is how that tick's copy is
                // skipped.
                System.out.println("Check feeds bean is not null.");
                justLaunched = false;
            }
        } catch (Exception e) {
            System.out.println("Issue doing user data in check feeds bean: " + e.getMessage());
        }
    }

    private void checkDraralor() {
        try {
            chfb = CheckFeedsBean.getInstance();
            // if there is no default feed data and we are not coming just after launch
            if ((chfb.getCurrentDraralorTitles() == null) && (justLaunched == false)) {
                justLaunched = false;
                System.out.println("Check feeds bean draralor data is null. Copying into it.");
                try {
                    System.out.println("Check feeds bean is null. Copying live feed data into check feed data");
                    chfb.setCurrentDraralorTitles(lfb.getCurrentDraralorTitles());
                    chfb.setCurrentDraralorUrls(lfb.getCurrentDraralorUrls());
                } catch (Exception e) {
                    System.out.println("Issue copying contents of live data into check data: " + e.getMessage());
                }
            } else {
                System.out.println("Check feeds bean is not null.");
                justLaunched = false;
            }
        } catch (Exception de) {
            System.out.println("Issue doing default feed data in check feeds bean: " + de.getMessage());
        }
    }

    /**
     * <html>
     * <p/>
     * <div style="background-color:#E3E6EE; border:ridge 1px #565656;
     * border-bottom:ridge 2px #565656; padding:8px; font-family:Verdana, Myriad
     * Pro, Myriad Web, Syntax, sans-serif !important; font-size:10px
     * !important;">
     * Checks the check feeds bean for null user-defined and default feed data.
     * </div>
     * </html>
     */
    private void doCheckFeedsBean() {

        // Order matters: checkUserDefined leaves justLaunched false, so checkDraralor in the
        // same tick is not held back by it.
        checkUserDefined();
        checkDraralor();
    }

    /**
     * <html>
     * <p/>
     * <div style="background-color:#E3E6EE; border:ridge 1px #565656;
     * border-bottom:ridge 2px #565656; padding:8px; font-family:Verdana, Myriad
     * Pro, Myriad Web, Syntax, sans-serif !important; font-size:10px
     * !important;">
     * Changes the current live feed beans with user data's value.
     * </div>
     * </html>
     */
    private void repopulateUserDefined() {

        // reset live data titles with user defined data
        System.out.println("Populating live feeds bean with user data");
        // A new ReadLive is built on every tick. lfb is assigned below only after both reads
        // return, so a throw here leaves lfb as it was (null on the first tick).
        rl = new ReadLive();
        rssHeadlines = rl.getHeadlines();
        rssHeadlineHyperlinks = rl.getLinks();
        lfb = LiveFeedsBean.getInstance();
        lfb.setTitles(rssHeadlines);
        lfb.setUrls(rssHeadlineHyperlinks);
        // A null headline array throws here, after the bean has already been updated.
        for (int i = 0; i < rssHeadlines.length; i++) {
            System.out.println(rssHeadlines[i]);
        }
    }

    private void repopulateDraralor() {

        System.out.println("Populating live feeds bean with Draralor default feed data");
        // populate default feed links
        String[] draralorFeed = {def.getDefaultFeedUrl()};
        prl = new ParseReadLive(draralorFeed);
        draralorHeadlines = prl.getTitles();
        nestplorerHyperlinks = prl.getLinks();
        // Relies on lfb having been assigned by repopulateUserDefined earlier in this tick.
        lfb.setCurrentDraralorTitles(draralorHeadlines);
        lfb.setCurrentDraralorUrls(nestplorerHyperlinks);

        // debugging output
        System.out.println("\n---Default feed links updated in live feeds bean:");
        for (int i = 0; i < draralorHeadlines.length; i++) {
            System.out.println(draralorHeadlines[i]);
        }
        System.out.println("---");
    }

    /**
     * <html>
     * <p/>
     * <div style="background-color:#E3E6EE; border:ridge 1px #565656;
     * border-bottom:ridge 2px #565656; padding:8px; font-family:Verdana, Myriad
     * Pro, Myriad Web, Syntax, sans-serif !important; font-size:10px
     * !important;">
     * Changes the current live feed beans with data from feeds.
     * </div>
     * </html>
     */
    private void repopulateLiveFeedsBean() {

        repopulateUserDefined();
        repopulateDraralor();
    }
}
