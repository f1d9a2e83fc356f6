/*
 * Rewrites conf/conf.properties from the shared FeedParamsBean settings. The constructor copies
 * bean values into fields, formats each as a "key: value;" line, then joins them and overwrites
 * the file. This order matters: each formatter reads the copied fields, and group reads the
 * formatted strings, which would come out as "null" if a step were skipped. Write errors are only
 * printed.
 */
package com.draralor.utils.io.writing;

import com.draralor.beans.FeedParamsBean;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedWriter;
import java.io.FileWriter;

public class WriteConf
{
    private FeedParamsBean fpb = FeedParamsBean.getInstance();
    private Color bgColor;
    private int speed;
    private Color fontColor;
    /**
     * Replaced by grabFromBean before use, like the other initialized fields except skinPath.
     */
    private Color fontOverColor = new Color(255, 0, 0);
    private float transp;
    private Font font;
    /**
     * Nothing here reassigns skinPath, so every file written gets "skinpath: skins/default/;".
     */
    private String skinPath = "skins/default/";
    private String title = "ABA Desktop News";
    private boolean runInTray = false;
    private int alertDuration = 8;
    private int highestScrollerNumber;

    // Output string variables:
    private String bgColorString;
    private String alertDurationString;
    private String highestScrollerNumberString;
    private String speedString;
    private String fontColorString;
    private String fontOverColorString;
    private String transparencyString;
    private String fontnameString;
    private String fontSizeString;
    private String fontStyleString;
    private String skinPathString;
    private String titleString;
    private String runInTrayString;

    /**
     * Full file text assembled by group, one setting per line in a fixed order.
     */
    private String configString;


    public WriteConf()
    {
        System.out.println("--------------------WriteConf()----------------------");

        grabFromBean();
        process();
        write();
    }

    //Grab from bean and create variables out of them.
    private void grabFromBean()
    {
        // Copies every setting except skinPath; since all work finishes in the constructor, later
        // bean changes do not affect an instance already built.
        title = fpb.getTitle();
        bgColor = fpb.getBgColor();
        speed = fpb.getSpeed();
        fontColor = fpb.getFgColor();
        fontOverColor = fpb.getFgOverColor();
        transp = fpb.getTransparency();
        font = fpb.getFont();
        runInTray = fpb.getRunInTray();
        alertDuration = fpb.getAlertDuration();
        highestScrollerNumber = fpb.getHighestScrollernumber();
    }

    //Take the various grabbed variables and turn them into config file lines
    private void process()
    {
        // The colors and the font must be non-null: the process methods dereference them outside
        // any try, so a null aborts the constructor before the file is written.
        processBgColor();
        processSpeed();
        processFontColor();
        processFontOverColor();
        processTransparency();
        processFontname();
        processFontSize();
        processFontStyle();
        processSkinPath();
        processTitle();
        processRunInTray();
        processAlertDuration();
        processHighestScrollerNumber();
    }

    private void processHighestScrollerNumber()
    {
        // Written as a plain integer, e.g. "highestScrollerNumber: 3;".
        highestScrollerNumberString = "highestScrollerNumber: " + highestScrollerNumber + ";";
        System.out.println("Processed highest scroller number: " + highestScrollerNumber);
    }

    private void processAlertDuration()
    {
        alertDurationString = "alertDuration: " + alertDuration + ";";
        System.out.println("Processed alert duration: " + alertDuration);
    }

    private void processBgColor()
    {
        int bgColorRed = bgColor.getRed();
        int bgColorGreen = bgColor.getGreen();
        int bgColorBlue = bgColor.getBlue();

        // Colors are stored as decimal red,green,blue with alpha dropped, so pure red becomes
        // "bgColor: 255,0,0;".
        bgColorString = "bgColor: " + bgColorRed + "," + bgColorGreen + "," + bgColorBlue + ";";

        System.out.println("Processed Background color: " + bgColorString);
    }

    private void processSpeed()
    {
        speedString = "speed: " + Integer.toString(speed) + ";";

        System.out.println("Processed speed: " + speed + ";");
    }

    private void processFontColor()
    {
        int fontRed = fontColor.getRed();
        int fontGreen = fontColor.getGreen();
        int fontBlue = fontColor.getBlue();

        fontColorString = "fontColor: " + fontRed + "," + fontGreen + "," + fontBlue + ";";

        System.out.println("Processed font color String: " + fontColorString);
    }

    private void processFontOverColor()
    {
        fontOverColorString = "fontOverColor: " + fontOverColor.getRed() + "," + fontOverColor.getGreen() + "," + fontOverColor.getBlue() + ";";

        System.out.println("Processed font over color String: " + fontOverColorString);
    }

    private void processTransparency()
    {
        // The fraction is scaled to a whole percentage and truncated by the int cast, so 0.75
        // becomes "transparency: 75%;".
        int tran = (int) (transp * 100);
        transparencyString = "transparency: " + Integer.toString(tran) + "%;";

        System.out.println("Processed transparency String: " + transparencyString);
    }

    private void processFontname()
    {
        fontnameString = "fontName: " + font.getName() + ";";

        System.out.println("Processed font name String: " + fontnameString);
    }

    private void processFontSize()
    {
        fontSizeString = "fontSize: " + font.getSize() + ";";

        System.out.println("Processed font size: " + fontSizeString);
    }

    private void processFontStyle()
    {
        // The style is the AWT int constant, so plain is 0, bold 1, italic 2 and bold italic 3.
        fontStyleString = "fontStyle: " + font.getStyle() + ";";

        System.out.println("Processed font style: " + fontStyleString);
    }

    private void processSkinPath()
    {
        skinPathString = "skinpath: " + skinPath + ";";

        System.out.println("Processed skin path: " + skinPathString);
    }

    private void processTitle()
    {
        titleString = "title: " + title + ";";

        System.out.println("Processed title: " + titleString);
    }

    private void processRunInTray()
    {
        // Boolean.toString gives "true" or "false"; unlike the other process methods this one logs
        // nothing.
        runInTrayString = "runInTray: " + Boolean.toString(runInTray) + ";";
    }

    private void group()
    {
        // Each entry already ends with a semicolon; a newline follows every one, including the
        // last.
        configString =
                bgColorString + "\n" +
                speedString + "\n" +
                fontColorString + "\n" +
                fontOverColorString + "\n" +
                transparencyString + "\n" +
                fontnameString + "\n" +
                fontSizeString + "\n" +
                fontStyleString + "\n" +
                skinPathString + "\n" +
                titleString + "\n" +
                runInTrayString + "\n" +
                alertDurationString + "\n" +
                highestScrollerNumberString + "\n";
    }

    private void write()
    {
        group();

        System.out.println("Write conf file");

        try
        {
            // false opens in overwrite mode, replacing the whole file instead of appending.
            BufferedWriter out = new BufferedWriter(new FileWriter("conf/conf.properties", false));
            out.write(configString);
            out.close();
        }
        catch (Exception e)
        {
            System.out.println("Error writing to file: " + e.getMessage());
        }
    }
}
