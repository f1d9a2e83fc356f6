/*
 * Appends a block of feed text to conf/live<N>.properties for the bean's highest scroller number,
 * entirely within the constructor; errors are only printed.
 */
package com.draralor.utils.io.writing;

import com.draralor.beans.FeedParamsBean;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class WriteLiveFeeds
{
    private boolean appended = true;
    private FeedParamsBean fpb = FeedParamsBean.getInstance();
    private int highestScrollerNumber = fpb.getHighestScrollernumber();

    public WriteLiveFeeds(String feeds)
    {
        try
        {
            BufferedWriter out = new BufferedWriter(new FileWriter("conf/live" + highestScrollerNumber + ".properties", appended));
            // Written exactly as given, with no trimming or added newline, so the caller supplies
            // any line breaks.
            out.write(feeds);
            out.close();
        }
        catch (IOException e)
        {
            System.out.println("Oh dear: " + e.getMessage());
        }
    }
}
