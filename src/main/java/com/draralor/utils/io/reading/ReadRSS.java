/*
 * Reads conf/feedlist.properties into a static string shared by all instances; getFeedlistContents
 * builds a new ReadRSS, which rereads the file, and then returns that string.
 */
package com.draralor.utils.io.reading;

import com.draralor.beans.FeedParamsBean;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ReadRSS {
    private static String feedlistContents = "";

    public static String getFeedlistContents() {
        new ReadRSS();
        return feedlistContents;
    }

    public ReadRSS() {
        // start from scratch on every read so repeated calls do not duplicate contents
        feedlistContents = "";
        try {
            BufferedReader in = new BufferedReader(new FileReader(
                    "conf/feedlist.properties"));
            String str;
            while ((str = in.readLine()) != null) {
                feedlistContents += "\n" + str;
                // The bean is updated after every line with the text so far, so it ends up holding
                // the whole file; an empty file never updates it.
                setFeedlistInBean();
            }
            in.close();
            System.out
                    .println("What was read and will be made available to Parser:\n"
                            + feedlistContents);
        } catch (IOException e) {
            // On failure, the static string keeps whatever lines were read before the error.
            System.out.println("Problem reading feed list file:\n" + e.getMessage());
        }
    }

    private void setFeedlistInBean() {
        FeedParamsBean fpb = FeedParamsBean.getInstance();
        fpb.setRawFeedlistString(feedlistContents);
    }

}
