/*
 * Appends trimmed lines, each ending in a newline, to conf/live<N>.properties, where N is the
 * bean's highest scroller number; for example, N=2 gives conf/live2.properties.
 */
package com.draralor.utils.io.writing;

import com.draralor.beans.FeedParamsBean;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class WriteLiveFeed
{
    private boolean appended = true;
    private FeedParamsBean fpb = FeedParamsBean.getInstance();
    /**
     * Read once when the instance is built; it relies on fpb being initialized on the line above.
     */
    private int highestScrollerNumber = fpb.getHighestScrollernumber();


    public void writeStringToFile(String line)
    {
        try
        {
            BufferedWriter out = new BufferedWriter(new FileWriter("conf/live" + highestScrollerNumber + ".properties", appended));
            out.write(line.trim() + "\n");
            out.close();
        }
        catch (IOException e)
        {
            System.out.println("Oh dear: " + e.getMessage());
        }
    }
}
