/*
 * Puts the application's icon in the desktop tray with a Configure, Get latest version, Reveal
 * ticker and Exit menu, and restores saved headline state into CheckFeedsBean at start-up. All the
 * work happens in the constructor: when a tray exists it builds the listeners and menu and adds
 * the icon, and in either branch it then marks the app as just launched and loads
 * ser/scrollerData.ser followed by ser/nsData.ser. Exit reverses this by asking the bean to
 * serialize both sets, sending a disconnect GET to the server and ending the JVM. Shared state
 * lives in objects obtained through getInstance, not in this class.
 */
package com.draralor.config;

import com.draralor.beans.CheckFeedsBean;
import com.draralor.beans.FeedParamsBean;
import com.draralor.beans.LiveFeedsBean;
import com.draralor.beans.UserDetailsBean;
import com.draralor.config.forms.ConfigureApp;
import com.draralor.scroller.forms.ScrollerDocked;
import com.draralor.serialized.SerializedAbaFeedData;
import com.draralor.serialized.SerializedExtractedXMLScrollerData;
import com.draralor.serialized.SerializedDraralorFeedData;
import com.draralor.utils.AlertBoxControlBeanPopulater;
import com.draralor.utils.internet.BrowserLaunch;
import com.draralor.utils.internet.SendGetRequest;
import com.draralor.utils.io.serializing.DeSerialize;

import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;

public class SetupSystemTray {

    /**
     * Field initialisers run before the constructor body, so FeedParamsBean must be usable at
     * construction; the skin path is read from it just once.
     */
    private FeedParamsBean fpb = FeedParamsBean.getInstance();
    private TrayIcon trayIcon;
    private ImageIcon ns;
    private String appSkinPath = fpb.getSkinPath(); // from the bean
    private String path;
    /**
     * Captured once, so the Configure listener centres the dialog on this size even if the display
     * changes later.
     */
    private Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    /**
     * Supplies the hit id that is sent with the disconnect request on Exit.
     */
    private UserDetailsBean udb = UserDetailsBean.getInstance();
    private CheckFeedsBean chfb;
    private LiveFeedsBean lfb;
    private SerializedExtractedXMLScrollerData ses;
    private SerializedDraralorFeedData snfd;
    private SerializedAbaFeedData sabafd;
    private DeSerialize ds;
    /**
     * Relative paths resolve against the working directory; a missing file is simply skipped by
     * the matching deserialize method.
     */
    private File scrollerDataFile = new File("ser/scrollerData.ser");
    private File draralorDataFile = new File("ser/nsData.ser");
    /**
     * Holds the last object read, and both deserialize methods reuse it before the cast.
     */
    Object tempData;

    public SetupSystemTray() {
        // Without a tray the else branch still does the same start-up restore, so saved headlines
        // load either way.
        if (SystemTray.isSupported()) {
            SystemTray tray = SystemTray.getSystemTray();
            path = appSkinPath + "trayIcon.png";
            // The icon image comes from the classpath resource, not from the path built from the
            // skin directory.
            Image image = new ImageIcon(getClass().getResource("/com/draralor/graphics/trayIcon.png")).getImage();
                
            // Mouse events on the icon are only logged; the menu and the action listener do the
            // real work.
            MouseListener mouseListener = new MouseListener() {

                public void mouseClicked(MouseEvent e) {
                    System.out.println("Tray Icon - Mouse clicked");
                }

                public void mouseEntered(MouseEvent e) {
                    System.out.println("Tray Icon - Mouse entered");
                }

                public void mouseExited(MouseEvent e) {
                    System.out.println("Tray Icon - Mouse exited");
                }

                public void mousePressed(MouseEvent e) {
                    System.out.println("Tray Icon - Mouse pressed");
                }

                public void mouseReleased(MouseEvent e) {
                    System.out.println("Tray Icon - Mouse released");
                }
            };

            ActionListener exitListener = new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    System.out.println("Exiting...");
                    //serialize
                    try {
                        serialize();
                    } catch (Exception ex) {
                        System.out.println("Issue serializing check feeds bean: " + ex.getMessage());
                    }
                    try {
                        // The hit id is appended as the hId query value; for example, an id of 42
                        // ends the URL with hId=42.
                        URL u = new URL("https://ticker-vendor.example/cbs/software/disconnect.asp?hId=" + udb.getHitId());
                        //close the connection to server by calling a http get
                        new SendGetRequest(u);
                    } catch (Exception ge) {
                        System.out.println("Issues telling the server to close app with hiSt Id of " + udb.getHitId());
                    } finally {
                        System.exit(0);
                    }
                }
            };

            ActionListener configListener = new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    System.out.println("Open configuration");
                    ConfigureApp conf = ConfigureApp.getInstance(); // open the configuration screen
                    int screenWidth = screenSize.width;
                    int screenHeight = screenSize.height;
                    int dialogueWidth = conf.getWidth();
                    int dialogueHeight = conf.getHeight();

                    // Centres the dialog using integer division on each term; for example, a
                    // 1920x1080 screen and a 600x400 dialog give 960-300 and 540-200, so the
                    // dialog goes to (660, 340).
                    conf.setLocation(screenWidth / 2 - dialogueWidth / 2, screenHeight / 2 - dialogueHeight / 2);
                    conf.setVisible(true);

                }
            };

             // Bound to the icon's own action event, whose trigger depends on the platform; unlike
             // the menu item, it also shows a balloon message.
             ActionListener actionListener = new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    try {
                        ScrollerDocked sd = ScrollerDocked.getInstance();
                        // A false getOpenOrNot is taken to mean the ticker is not showing, so it
                        // is made visible; otherwise only a notice appears.
                        if (!fpb.getOpenOrNot()) {
                            trayIcon.displayMessage("Display ticker", "Open news ticker", TrayIcon.MessageType.INFO);
                            sd.setVisible(true);
                        } else {
                            trayIcon.displayMessage("Already visible", "Open news ticker", TrayIcon.MessageType.INFO);
                            System.out.println("Already visible");
                        }
                    } catch (Exception ex) {
                        // Any failure in getting or showing the docked scroller falls back to
                        // opening default.htm in the browser.
                        System.out.println("Cannot launch scroller:" + ex.getMessage());
                        BrowserLaunch.openURL("default.htm");
                    }
                }
            };

            // Serves the Reveal ticker menu item with the same check as the icon action, but logs
            // instead of showing balloon messages.
            ActionListener launcherListener = new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    System.out.println("Launching scroller");
                    try {
                        ScrollerDocked sd = ScrollerDocked.getInstance();
                        if (!fpb.getOpenOrNot()) {
                            sd.setVisible(true);
                        } else {
                            System.out.println("Already visible");
                        }
                    } catch (Exception ex) {
                        System.out.println("Cannot launch scroller:" + ex.getMessage());
                        BrowserLaunch.openURL("default.htm");
                    }
                }
            };

            ActionListener updateListener = new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    System.out.println("Open web browser to update software page");
                    // Hands the download page address to BrowserLaunch; no version check is made
                    // here.
                    BrowserLaunch.openURL("https://ticker-vendor.example/Update/NewsReader V1.msi");
                }
            };

            // Items appear in the order they are added below: Configure, Get latest version,
            // Reveal ticker, Exit.
            PopupMenu popup = new PopupMenu();
            
            MenuItem exitItem = new MenuItem("Exit");
            exitItem.addActionListener(exitListener);
            
            MenuItem updateSoftwareItem = new MenuItem("Get latest version");
            updateSoftwareItem.addActionListener(updateListener);

            MenuItem openConfigItem = new MenuItem("Configure");
            openConfigItem.addActionListener(configListener);

            MenuItem openScroller = new MenuItem("Reveal ticker");
            openScroller.addActionListener(launcherListener);
                      
            //add to the popup menu
            popup.add(openConfigItem);
            popup.add(updateSoftwareItem);
            popup.add(openScroller);
            popup.add(exitItem);

            // The popup is attached as the icon's menu, and the string becomes its tooltip.
            trayIcon = new TrayIcon(image, "DRARALOR Destop News", popup);

            // Scales the image to the space the tray gives each icon.
            trayIcon.setImageAutoSize(true);
            trayIcon.setImageAutoSize(true);
            trayIcon.addActionListener(actionListener);
            trayIcon.addMouseListener(mouseListener);
                        

            try {
                // A failed add is only reported; start-up goes on and state is still restored
                // below.
                tray.add(trayIcon);
            } catch (AWTException e) {
                System.err.println("TrayIcon could not be added.");
            }
            //set just launched to true
            AlertBoxControlBeanPopulater.setJustLaunched(true);
            //deserialize here
            deserialize(); 
            // User headlines load before Draralor ones, and each method catches its own errors, so
            // one bad file does not stop the other.
            deserializeDraralor();
        } else {
            System.out.println("System tray not supported");
            AlertBoxControlBeanPopulater.setJustLaunched(true);
            //deserialize here
            deserialize(); 
            deserializeDraralor();
        }
    }
    
/**
 * Loads nsData.ser only when it is a regular file. The object read must be a
 * SerializedDraralorFeedData, and its headlines and links go to the bean's Draralor title and URL
 * setters. Any failure is printed; a wrong type fails at the cast and leaves the bean untouched.
 */
private void deserializeDraralor(){
        //load any state from a file...
        try{
            if (draralorDataFile.isFile()){
                ds = new DeSerialize(draralorDataFile);
                tempData = ds.getDeserializedObject();
                snfd = (SerializedDraralorFeedData)tempData;
                chfb = CheckFeedsBean.getInstance();
                chfb.setCurrentDraralorTitles(snfd.getHeadlines());
                chfb.setCurrentDraralorUrls(snfd.getLinks());   
            }
        }catch(Exception e){
            System.out.println("Issue deserializing Draralor titles and hyperlinks: " + e.getMessage());
        }
    }
            
    /**
     * Follows the same pattern for scrollerData.ser: its SerializedExtractedXMLScrollerData fills
     * the bean's user titles and URLs through setTitles and setUrls.
     */
    private void deserialize(){
        //load any state from a file...
        try{
            if (scrollerDataFile.isFile()){
                ds = new DeSerialize(scrollerDataFile);
                tempData = ds.getDeserializedObject();
                ses = (SerializedExtractedXMLScrollerData)tempData;
                chfb = CheckFeedsBean.getInstance();
                chfb.setTitles(ses.getHeadlines());
                chfb.setUrls(ses.getLinks());          
            }
        }catch(Exception e){
            System.out.println("Issue deserializing user titles and hyperlinks: " + e.getMessage());
        }
    }
    
    /**
     * Saves both the user set and the Draralor set through the bean.
     */
    private void serialize(){
        // Both saves go through the bean; if the first throws, the second is skipped and the Exit
        // listener prints the error.
        CheckFeedsBean chfb = CheckFeedsBean.getInstance();
        chfb.serialize();
        chfb.serializeDraralor();
    }
}
