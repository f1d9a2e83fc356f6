/*
 * Writes feed list text to conf/feedlist.properties as soon as it is constructed. The one-argument
 * constructor appends, and the two-argument form lets the caller pass false to replace the file.
 */
package com.draralor.utils.io.writing;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class WriteRSS
{
    private String feedList;
    private boolean appended = true;

    public WriteRSS(String newFeedList)
    {
        feedList = newFeedList;
        writeTheStuff();
    }

    public WriteRSS(String newFeedList,
                    boolean append)
    {
        feedList = newFeedList;
        appended = append;
        writeTheStuff();
    }

    private void writeTheStuff()
    {
        try
        {
            BufferedWriter out = new BufferedWriter(new FileWriter("conf/feedlist.properties", appended));
            // Text goes out unchanged, so any separators must already be in feedList.
            out.write(feedList);
            out.close();
        }
        catch (IOException e)
        {
            System.out.println("Oh dear: " + e.getMessage());
        }
    }
}
