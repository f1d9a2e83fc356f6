/*
 * The constructor starts a timer that waits one hour, then prints a run count that goes up by one
 * every 20 seconds.
 */
package com.draralor.utils;

import java.util.Timer;
import java.util.TimerTask;

public class NewVersionControl {

    /**
     * A daemon timer thread does not keep the JVM running by itself.
     */
    private Timer timer = new Timer(true);
    private int delay = 3600000;   // 1 hour delay before timer starts
    private int period = 20000;  // timer runs every 20 seconds

    public NewVersionControl() {
        timer.scheduleAtFixedRate(new TimerTask() {

            int i = 0;

            @Override
            public void run() {
                System.out.println("Run in timer:" + i);
                i++;
            }
        }, delay, period);
    }
}
