/*
 * Holds feed data and display settings in one shared object. The single instance, made on the
 * first getInstance call, fills itself in one pass: feed urls, links and headlines from a
 * ReadLive, then colours, speed, transparency, font, skin, title, alert time and scroller count
 * from a ReadConf, then button icons copied from Defaults. After that, setters replace single
 * values in place and getters return the stored values or references, so every caller shares the
 * same arrays, tree and icons.
 */
package com.draralor.beans;

import com.draralor.utils.io.reading.ReadConf;
import com.draralor.utils.io.reading.ReadLive;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JTree;

/**
 * This is our main container for volatile feed and setting data.
 * It loads feed data from ReadLive, settings from ReadConf
 * and icons from Defaults
 */
public class FeedParamsBean {

    private JTree tree;
    private String rawFeedlistString;
    private String[] urls;
    private String[] links;
    private String[] titles;
    private ReadLive readLive;
    private ReadConf readConf;
    private static FeedParamsBean instance = null;
    private Color bgColor;
    private Color fgColor;
    private Color fgOverColor;
    private int speed;
    private float transp;
    /**
     * These three values and the Font built from them last only until the constructor replaces
     * font with the configured one.
     */
    private String fontNameString = "GlaserSteD";
    private int fontSizeInt = 10;
    private int fontStyleInt = 10;
    private Font font = new Font(fontNameString, fontStyleInt, fontSizeInt);
    private String skinPath = "skins/default/";
    private String appTitle;
    /**
     * Initialized before the constructor body runs, so the icon lookups at the end of the
     * constructor can use it; it also creates the Defaults singleton if no caller has done so yet.
     */
    Defaults defaults = Defaults.getInstance();
    private Icon logo;
    private Icon logoOver;
    private Icon min;
    private Icon minOver;
    private Icon close;
    private Icon closeOver;
    private Icon logoTest;
    private String[] uniqueCatagories;
    /**
     * Starts at 1 and changes only through setDockState; no range is checked.
     */
    private int dockState = 1;
    private boolean dockToggle = true;
    private boolean runInTray = false;
    private boolean openOrNot = false;
    private boolean unWindowed = true;
    private int alertDuration = 8000;
    private int highestScrollerNumber = 1;
    

    public int getHighestScrollernumber() {
        return highestScrollerNumber;
    }

    public void setHighestScrollerNumber(int no) {
        highestScrollerNumber=no;
    }

    public boolean getUndwindowed() {
        return unWindowed;
    }

    public void setUnWindowed(boolean dock) {
        unWindowed=dock;
    }

    /**
     * returns true if the feed tree (feed menu) is open.
     * @return boolean
     */
    public boolean getOpenOrNot() {
        return openOrNot;
    }

    /**
     * Toggles state
     * @param openState
     */
    public void setOpenOrNot(boolean openState) {
        openOrNot = openState;
    }

    public void setRunInTray(boolean trayRun) {
        runInTray = trayRun;
    }

    public boolean getRunInTray() {
        return runInTray;
    }

    public int getAlertDuration() {
        return alertDuration;
    }

    // duration is given in seconds and stored in milliseconds
    public void setAlertDuration(int duration) {
        // Seconds in, milliseconds stored: 8 gives 8000, the starting value; any input above
        // 2147483 overflows int and wraps around.
        alertDuration = (duration * 1000);
    }

    protected FeedParamsBean() {
        
        // Feed arrays are read first and taken as ReadLive returns them; they are neither copied
        // nor checked.
        readLive = new ReadLive();

            urls = readLive.getLiveUrls();
            links = readLive.getLinks();
            titles = readLive.getHeadlines();
      
        readConf = new ReadConf();
        bgColor = readConf.getBackgroundColor();
        fgColor = readConf.getFontColor();
        fgOverColor = readConf.getMouseOverColor();
        speed = readConf.getSpeed();
        transp = readConf.getTransparency();
        // Replaces the Font made from the field defaults, and skinPath below likewise overrides
        // its starting value.
        font = readConf.getFont();
        skinPath = readConf.getSkinPath();
        appTitle = readConf.getTitle();
        // Taken as ReadConf returns it, without the multiplication by 1000 that setAlertDuration
        // applies.
        alertDuration=readConf.getAlertDuration();
        highestScrollerNumber=readConf.getHighestScrollerNumber();
        logo = defaults.getLogo();
        logoOver = defaults.getLogoOver();
        min = defaults.getMin();
        minOver = defaults.getMinOver();
        close = defaults.getClose();
        closeOver = defaults.getCloseOver();

    }

    /**
     * Replaces only the url list; links and titles keep what the constructor read, so they can
     * fall out of step with it.
     */
    public void setLiveUrls(String[] list) {
        urls = list;
    }

    public void setDockToggle(boolean dock) {
        dockToggle = dock;
    }

    public boolean getDockToggle() {
        return dockToggle;
    }

    public void setDockState(int dock) {
        dockState = dock;
    }

    public int getDockState() {
        return dockState;
    }

    public void setTree(JTree theTree) {
        tree = theTree;

    }

    public JTree getTheTree() {
        return tree;

    }

    public void setRawFeedlistString(String feedlist) {
        rawFeedlistString = feedlist;
    }

    public String getRawFeedlistString() {
        return rawFeedlistString;
    }

    public void setUniqueCatagories(String[] cats) {
        uniqueCatagories = cats;
    }

    public void setTransparency(float tran) {
        transp = tran;
    }

    public void setFontColor(Color fontColor) {
        fgColor = fontColor;
    }

    public void setBackgroundColor(Color backgroundColor) {
        bgColor = backgroundColor;
    }

    public void setSpeed(int sliderSpeed) {
        speed = sliderSpeed;
    }

    public void setFont(Font theFont) {
        font = theFont;
    }

    public void setRoloverColor(Color rolover) {
        fgOverColor = rolover;
    }

    /**
     * The first call runs the constructor and therefore every read from ReadLive, ReadConf and
     * Defaults; later calls return the same object without reading again.
     */
    public static FeedParamsBean getInstance() {
        if (instance == null) {
            instance = new FeedParamsBean();
            
        }
        return instance;
    }

    /**
     * used to iterate and build the menu
     * @return the unique catagories
     */
    public String[] getUniqueCatagories() {

        // Returns null until setUniqueCatagories has been called.
        return uniqueCatagories;
    }

    public String[] getLiveUrls() {
        return urls;
    }

    public String[] getLinks() {
        return links;

    }

    public String[] getTitles() {
        return titles;
    }

    public Color getBgColor() {
        return bgColor;

    }

    public Color getFgColor() {
        return fgColor;
    }

    public Color getFgOverColor() {
        return fgOverColor;
    }

    public int getSpeed() {
        return speed;
    }

    public float getTransparency() {
        return transp;
    }

    public Font getFont() {
        return font;
    }

    public String getTitle() {
        return appTitle;
    }

    public String getSkinPath() {
        return skinPath;

    }

    public Icon getLogo() {
        return logo;
    }

    public Icon getLogoOver() {
        return logoOver;
    }

    public Icon getClose() {
        return close;
    }

    public Icon getCloseOver() {
        return closeOver;
    }

    public Icon getMin() {
        return min;
    }

    public Icon getMinOver() {
        return minOver;

    }

    public Icon getLogoTest() {
        return logoTest;
    }
}
