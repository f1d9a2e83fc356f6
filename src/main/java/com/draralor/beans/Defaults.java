/*
 * Supplies fixed fallback values for the newsreader: colours, scroll speed, transparency, font,
 * skin folder, window title, button icons and a one-entry fallback headline and link. The one
 * instance is built on the first getInstance call, which is when all icons are loaded. Every
 * getter returns the field itself, so the arrays it hands out are shared with every other caller.
 */
package com.draralor.beans;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 *
 * contains default feed/setting data
 */
public class Defaults {

    private Color bgColor = new Color(136, 207, 255);
    private Color fgColor = new Color(0, 0, 0);
    private Color fgOverColor = new Color(255, 0, 0);
    private int speed = 15;
    private float transp = 50f;
    private String fontNameString = "arial";
    private int fontSizeInt = 10;
    private int fontStyleInt = 10;
    /**
     * Field initializers run top to bottom, so this reads the name, style and size already set
     * above; moved above them it would receive null and zeros.
     */
    private Font font = new Font(fontNameString, fontStyleInt, fontSizeInt);
    private String skinPath = "skins/default/";
    private String appTitle = "DRARALOR Desktop Newsreader";
    /**
     * With a String argument ImageIcon reads a file path on disk, whereas the four icons below are
     * looked up on the classpath through getResource.
     */
    private Icon logo = new ImageIcon("/com/draralor/graphics/logoUp.png");
    private Icon logoOver = new ImageIcon("/com/draralor/graphics/logoOver.png");
    /**
     * These four are resolved through this class's own resource lookup when the singleton is first
     * created.
     */
    private Icon min = new ImageIcon(getClass().getResource("/com/draralor/graphics/minUp.png"));
    private Icon minOver = new ImageIcon(getClass().getResource("/com/draralor/graphics/minOver.png"));
    private Icon close = new ImageIcon(getClass().getResource("/com/draralor/graphics/xUp.png"));
    private Icon closeOver = new ImageIcon(getClass().getResource("/com/draralor/graphics/xOver.png"));
    private static Defaults instance = null;
  
   
    private String defaultFeedUrl = "http://www.feedhost.example/rss/rss.asp?fId=434";
    /**
     * One entry each, so title 0 lines up with link 0; returned by getDefaultTitles and
     * getDefaultLinks.
     */
    private String[] defaultTitle = {"CANNOT REACH SELECTED RSS FEED"};
    private String[] defaultLink = {"default.htm"};

    private String[] draralorDefaultTitles;
    private String[] draralorDefaultUrls;
    private String[] abaDefaultUrls;
    private String[] abaDefaultTitles;
    
  
    
    

    /**
     * Protected rather than private, so code in the same package or a subclass can still create
     * further instances outside getInstance.
     */
    protected Defaults() {
    }

    /**
     * Returns the stored array, not a copy; writing into it changes the fallback for every later
     * caller.
     */
    public String[] getDefaultTitles() {
        return defaultTitle;
    }

    public String[] getDefaultLinks() {
        return defaultLink;
    }

    /**
     * On the first call this runs the field initializers above, including the icon loads; later
     * calls return that same object.
     */
    public static Defaults getInstance() {
        if (instance == null) {
            instance = new Defaults();

        }
        return instance;
    }

    public Icon getLogo() {
        return logo;
    }

    public Icon getLogoOver() {
        return logoOver;

    }

    public Icon getMin() {
        return min;
    }

    public Icon getMinOver() {
        return minOver;
    }

    public Icon getClose() {
        return close;
    }

    public Icon getCloseOver() {
        return closeOver;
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

    public float getTransp() {
        return transp;
    }

    public String getFontNameString() {
        return fontNameString;
    }

    public int getFontSizeInt() {
        return fontSizeInt;
    }

    public int getFontStyleInt() {
        return fontStyleInt;
    }

    public Font getFont() {
        return font;
    }

    public String getSkinPath() {
        return skinPath;

    }

    public String getAppTitle() {
        return appTitle;
    }

    public String getDefaultFeedUrl() {
        return defaultFeedUrl;


    }

    public void setDraralorDefaultTitles(String[] tit) {
        draralorDefaultTitles = tit;
       
    
    }
    

    

    public void setDraralorDefaultUrls(String[] urls) {
        draralorDefaultUrls = urls;
       
    }

    public void setAbaDefaultTitles(String[] tits) {
        abaDefaultTitles = tits;
       
    }

    public void setAbaDefaultUrls(String[] urls) {
        abaDefaultUrls=urls;
       
    }

   

   
}
