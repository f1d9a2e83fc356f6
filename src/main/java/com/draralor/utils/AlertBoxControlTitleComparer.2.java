package com.draralor.utils;

import com.draralor.beans.FeedParamsBean;
import com.draralor.beans.LiveFeedsBean;
import com.draralor.beans.a;
import com.draralor.config.forms.AlertBox;
import com.draralor.scroller.forms.aaa;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runnable whose run only schedules the timer task, so the comparisons happen on the
 * java.util.Timer thread every period ms after the first delay, not on the thread that calls run.
 */
public class AlertBoxControlTitleComparer implements Runnable {

    //bean holding the check feed details
    private a checkFeedBean;
    //bean holding the live feed details
    private LiveFeedsBean liveFeedBean;
    private FeedParamsBean feedParamsBean;
    //timer variables initialised to 15 seconds
    private int delay = 15000;
    /**
     * Both are in milliseconds. 15000 means the first comparison runs 15 s after process, then
     * every 15 s at a fixed rate.
     */
    private int period = 15000;
    //the actual timer instance
    private Timer timer = new Timer();
    //the alertbox object from which new alerts are animated and populated
    private AlertBox alertBox;
    /**
     * Milliseconds slept per one-pixel step. At 4 ms, 200 steps take about 0.8 s each way.
     */
    private static int alertGrowSpeed = 4;
    /**
     * Overwritten from FeedParamsBean each time an alert is animated, before the pause that uses
     * it.
     */
    private static int alertDuration = 5000;
    /**
     * Read once at construction, so a later change of screen resolution is not picked up.
     */
    private Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    //default new alert flag
    private boolean newAlert = false;
    //the actual comparing object
    private CompareStringArrays compareStringArrays;
    //the differences titles and urls retrieved from the difference checker
    private String[] differenceTitles = {"Draralor"};
    /**
     * "default.htm" is also the value the Draralor comparison checks differenceUrls[0] against.
     */
    private String[] differenceUrls = {"default.htm"};
    /**
     * Static so setIsJustAdded can be called without an instance. Both compare methods clear it
     * after their compare step, so one true value suppresses the alert of only the next comparison
     * that gets that far.
     */
    private static boolean isJustAdded = false;


    public static void setIsJustAdded(boolean justAdded) {
        isJustAdded = justAdded;
    }

    /**
     * Constructor for starting the alert box compare mechanism
     */
    public AlertBoxControlTitleComparer() {
        System.out.println("------------AlertBoxControlTitleComparer()-----------");
    }

    /**
     * Executes the check for new alerts by calling process which schedules
     * the comparison timer.
     */
    public void run() {
        process();
    }

    /**
     * Schedules the comparison of the check feed data with the live feed data
     * at a set delay and period.
     */
    public void process() {
        System.out.println("Delay: " + delay + "Period: " + period);
//set up the timer
        timer.scheduleAtFixedRate(new TimerTask() {
            // Tick counter used only for logging. It is kept in the task, so it survives between
            // runs.
            int i = 0;

            //method stub executes per timer schedule
            public void run() {
                System.out.println("Run in bean comparisson timer:" + i);
                // Order matters: both comparisons share newAlert, isJustAdded and the difference
                // arrays. The user data is compared first on each tick, so a pending isJustAdded
                // is consumed there before the Draralor comparison runs.
                compareCheckWithLiveUserData();
                compareCheckWithLiveDraralorData();
                i++;
            }
            
          
            
        }, delay, period);
    }

    
    private void refreshScrollerText(){
        aaa.setScrollerText();
    }

    private void compareCheckWithLiveDraralorData() {
         System.out.println("Comparing the current Draralor feed data with the newly read data");
        //get the check bean
        checkFeedBean = a.getInstance();
        //get the live bean
        liveFeedBean = LiveFeedsBean.getInstance();
        //populate arrays with string arrays from both data sets
        String [] oldDraralorTitles = checkFeedBean.getCurrentDraralorTitles();
        String [] oldDraralorHypers = checkFeedBean.getCurrentDraralorUrls();
        String [] liveDraralorHypers = liveFeedBean.getCurrentDraralorUrls();
        String [] liveDraralorTitles = liveFeedBean.getCurrentDraralorTitles();
        //check if the first check bean is null or actually has values
        try {
            //compare them
            if (checkFeedBean.getCurrentTitles() != null) {
                //if not null compare them
                System.out.println("Compairing old feed titles with new feed titles");
                compairOldWithNew(oldDraralorTitles, liveDraralorTitles, oldDraralorHypers, liveDraralorHypers);
                if (newAlert && !isJustAdded ) {
                         // Alert only when the first difference has a URL other than "default.htm"
                         // and a title that is neither empty nor one space. Any exception in this
                         // block skips the refresh below, so the same comparison is repeated on
                         // the next tick.
                         if (!differenceUrls[0].equalsIgnoreCase("default.htm") && !differenceTitles[0].equalsIgnoreCase("") && !differenceTitles[0].equalsIgnoreCase(" ")  ){
                    System.out.println("newAlert = true");
                    //alert is new so display new alert box
                    alertBox = new AlertBox();
                    alertBox.populateLabels(differenceTitles, differenceUrls);
                    alertBox.setVisible(true);
                   //now animate the alertbox
                    animateAlert();
                   refreshScrollerText();
                         }
                }
                //whether new alert or not refresh the old feed data
                System.out.println("Setting check feed Draralor data to be equal to live feed Draralor data");
                // Refreshed whether or not an alert was shown, so each change is reported at most
                // once.
                checkFeedBean.setCurrentDraralorTitles(liveFeedBean.getCurrentDraralorTitles());
                checkFeedBean.setCurrentDraralorUrls(liveFeedBean.getCurrentDraralorUrls());
                //refresh flag
                newAlert = false;
                isJustAdded = false;
                
            } else {
                //else populate the old feed with current feed
                System.out.println("Current Draralor titles is null. Populate check bean with cureent bean");
                try {
                    checkFeedBean.setCurrentDraralorTitles(liveFeedBean.getCurrentDraralorTitles());
                    checkFeedBean.setCurrentDraralorUrls(liveFeedBean.getCurrentDraralorUrls());
                } catch (Exception e) {

                    System.out.println("Live feeds bean is null.");
                }
            }
        } catch (Exception e) {
            System.out.println("Nothing to compair with yet: " + e.getMessage());
        }
    }

    /**
     * Method compares the currently populated check bean object with the bean
     * containing the newly read feed. When the new alerts are not equal to old
     * alerts they are new alerts and so displayed, otherwise they are refreshed
     * but no new alert is generated.
     */
    private void compareCheckWithLiveUserData() {
        System.out.println("Compairing the current feed data with the newly read data");
        //compare the old data if any to the newly read data
        //first get the old feed detalis from the old feed bean
        checkFeedBean = a.getInstance();
        //then get the details from the new feed
        liveFeedBean = LiveFeedsBean.getInstance();
        //populate arrays with string arrays from both data sets
        String[] oldTitles = checkFeedBean.getCurrentTitles();
        String[] oldHypers = checkFeedBean.getCurrentUrls();
        String[] liveHypers = liveFeedBean.getCurrentUrls();
        String[] liveTitles = liveFeedBean.getCurrentTitles();
        //check if the first check bean is null or actually has values
        try {
            //compare them
            if (checkFeedBean.getCurrentTitles() != null) {
                //if not null compare them
                System.out.println("Compairing old feed titles with new feed titles");
                compairOldWithNew(oldTitles, liveTitles, oldHypers, liveHypers);
                if (newAlert && !isJustAdded) {
                    System.out.println("newAlert = true");
                    //alert is new so display new alert box
                    alertBox = new AlertBox();
                    alertBox.populateLabels(differenceTitles, differenceUrls);
                    alertBox.setVisible(true);
                    //now animate the alertbox
                    animateAlert();
                    refreshScrollerText();
                }
                //whether new alert or not refresh the old feed data
                System.out.println("Setting check feed data to be equal to live feed data");
                checkFeedBean.setTitles(liveFeedBean.getCurrentTitles());
                checkFeedBean.setUrls(liveFeedBean.getCurrentUrls());
                //refresh flag
                newAlert = false;
                isJustAdded = false;
                
            } else {
                //else populate the old feed with current feed
                System.out.println("Current titles is null. Populate check bean with cureent bean");
                try {
                    checkFeedBean.setTitles(liveFeedBean.getCurrentTitles());
                    checkFeedBean.setUrls(liveFeedBean.getCurrentUrls());
                } catch (Exception e) {

                    System.out.println("Live feeds bean is null.");
                }
            }
        } catch (Exception e) {
            System.out.println("Nothing to compair with yet: " + e.getMessage());
        }


    }

    /**
     * Method uses the CompareStringArrays object to compare and detect changes
     * in two string array datasets.
     *
     * @param oldTitles The array containing the old feed's titles
     * @param newTitles The array containing the new feed's titles
     * @param oldHypers The array containing the old feed's Urls
     * @param newHypers The array containing the new feed's Urls
     */
    private void compairOldWithNew(
            String[] oldTitles,
            String[] newTitles,
            String[] oldHypers,
            String[] newHypers) {
        //compare the arrays
        compareStringArrays = new CompareStringArrays(
                oldTitles,
                newTitles,
                oldHypers,
                newHypers);
        // Index 0 is cast to the titles array and index 1 to the URLs array.
        Object[] difs = compareStringArrays.getDifferences();
        try {
            //always set to initially be false in ccase no change occurs
            // or difTits is null
            newAlert = false;
            differenceTitles = (String[]) difs[0];
            differenceUrls = (String[]) difs[1];
            //if the first two difference titles are null there is no new alert
            if (differenceTitles[0] == null && differenceTitles[1] == null) {
                System.out.println("No differences detected, so no new alert");
                newAlert = false;
            } else {
                System.out.println("Setting new alert to true because differences detected");
                //if difs contain any stirng or strings command for a new alert
                newAlert = true;
            }
        } catch (Exception e) {
            System.out.println("difTits null: " + e.getMessage());
        }
    }

    /**
     * Animates the alert from the bottom of the screen upwards when called.
     */
    private void animateAlert() {
        //check the length of time the alert displays from the feed parameters
        doAlertDuration();
        //animations loop
        new Thread(new Runnable() {

            // Own thread, so the Timer thread is not held for the 200 + 200 steps plus
            // alertDuration while the box moves.
            public void run() {
                // animate the alert
                for (int i = 0; i < 200; i++) {
                    // Box is 156 by 231, its left edge 160 px from the right of the screen. The
                    // top edge rises one pixel per step, from height - 65 to height - 264. On a
                    // 1080 px screen that is 1015 up to 816.
                    alertBox.setBounds(screenSize.width - 160,
                            screenSize.height - 65 - i,
                            156,
                            231);
                    pauseAnimatingAlertBox(alertGrowSpeed);
                }
                //pause for a few seconds
                pauseAnimatingAlertBox(alertDuration);
                // move alert down again
                for (int i = 0; i < 200; i++) {
                    // Starts one pixel above where the rise ended, at height - 265, and moves down
                    // to height - 66.
                    alertBox.setBounds(screenSize.width - 160,
                            screenSize.height - 265 + i,
                            156,
                            231);
                    pauseAnimatingAlertBox(alertGrowSpeed);
                }
                //get rid of the box
                alertBox.setVisible(false);
            }
        }).start();
    }

    /**
     * Method to get alert duration from the feed parameters bean.
     */
    private void doAlertDuration() {
        feedParamsBean = FeedParamsBean.getInstance();
        //get the alert duration
        alertDuration = feedParamsBean.getAlertDuration();
    }

    /**
     * Allows the pausing for alert animation.
     *
     * @param time The number of milliseconds to pause for.
     */
    private void pauseAnimatingAlertBox(int time) {
        try {
            // An interrupt is only logged, and the animation carries on with the next step.
            Thread.sleep(time);
        } catch (InterruptedException exception) {
            System.out.println(exception.getMessage());
        }
    }
}
