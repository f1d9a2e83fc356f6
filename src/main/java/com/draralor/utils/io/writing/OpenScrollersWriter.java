/*
 * Builds the new contents of conf/openScrollers.properties by adding one scroller number to the
 * existing text, then overwrites the file; all the work happens in the constructor.
 */
package com.draralor.utils.io.writing;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class OpenScrollersWriter
{
    private String rawOpenScrollersText;
    private String newContents = "";
    private int scrollerNumberToWrite;

    public OpenScrollersWriter(String existingText,
                               int newNo)
    {
        rawOpenScrollersText = existingText;
        scrollerNumberToWrite = newNo;

        appendOldToNew();
        writeToOpenScrollersFile();
    }

    private void appendOldToNew()
    {
        // newContents is still empty here, so the result is the trimmed existing text plus the
        // number and a semicolon: "1;2;" with 3 gives "1;2;3;".
        newContents = newContents.trim() + rawOpenScrollersText.trim() + scrollerNumberToWrite + ";";
    }

    private void writeToOpenScrollersFile()
    {
        try
        {
            BufferedWriter out = new BufferedWriter(new FileWriter("conf/openScrollers.properties", false));
            out.write(newContents);
            out.close();
        }
        catch (IOException ioe)
        {
            System.out.println("Issue writing to openscrollers.properties file: " + ioe.getMessage());
        }
    }
}
