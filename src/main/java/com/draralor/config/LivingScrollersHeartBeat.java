/*
 * Keeps a heartbeat file conf/live<n>.hb for the number it is given. The constructor creates the
 * file empty when it is missing. run starts a timer that rewrites the file every five seconds,
 * alternating between 1 and 2.
 */
package com.draralor.config;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class LivingScrollersHeartBeat implements Runnable {
    
    private int fileNumber;
    private BufferedWriter out;
    private String filePath;
    private Timer heartBeat = new Timer();
    private boolean beatToggle = true;
    private String ba = "1";
    private String dum = "2";
    
    public LivingScrollersHeartBeat(int no){
        fileNumber = no;
        filePath = "conf/live" + fileNumber + ".hb";
        File hbFile = new File(filePath);
        // An existing file is kept as it is; if the conf directory is missing, the IOException is
        // only printed.
        if (!hbFile.exists()){
            try{
                out = new BufferedWriter(new FileWriter(filePath, false));
                out.close();
             }catch(IOException ioe){
                System.out.println("Issue creating new heartbeat file:" + ioe.getMessage());
            }
        }
    }
    
    public void run(){
        // run returns as soon as the task is scheduled. The first beat comes after 5000 ms, then
        // one every 5000 ms on the Timer's thread, which is not a daemon and so outlives the
        // caller.
        heartBeat.scheduleAtFixedRate(new TimerTask(){
            public void run(){
                try{
                    // Append false truncates, so the file always holds a single digit that flips
                    // on each beat.
                    out = new BufferedWriter(new FileWriter(filePath, false));
                    if (beatToggle){
                        out.write(ba);
                        beatToggle = false;
                        System.out.println("==============" + ba + "==================");
                    }else{
                        out.write(dum);
                        beatToggle = true;
                        System.out.println("==============" + dum + "==================");
                    }
                    out.close();
                }catch(IOException ioe){
                    System.out.println("Issue writing heartbeat data to " + filePath + ": " + ioe.getMessage());
                }
            }
        },5000, 5000);
    }
}
