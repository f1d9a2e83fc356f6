/*
 * Builds and runs a ticker strip 32 pixels high that spans the screen width, sits above other
 * windows and docks either to the top of the screen or just above the bottom. The constructor
 * loads the icons and reads title, colours, font, decoration and transparency from the shared feed
 * settings bean. It then places and shows the window, builds the Swing tree and starts two worker
 * threads. The frame is created lazily as a single instance, and its panels are kept in static
 * fields, so the public static setters for colour, font, text and opacity work only after
 * getInstance has built it. Mouse handlers on the small labels swap hover icons, open the
 * configuration dialog, minimise, flip the dock edge, and hide the strip while sending a GET
 * request. New text fades out the newest strip child on a background thread that posts each step
 * to the event dispatch thread.
 */
package com.draralor.scroller.forms;

import com.draralor.beans.FeedParamsBean;
import com.draralor.beans.UserDetailsBean;
import com.draralor.config.LivingScrollersHeartBeat;
import com.draralor.config.forms.ConfigureApp;
import com.draralor.scroller.ScrollingPanel;
import com.draralor.skinning.MainSkin;
import com.draralor.skinning.ScrollerPanel;
import com.draralor.utils.AlertBoxControlBeanPopulater;
import com.draralor.utils.ProcessHandler;
import com.draralor.utils.SysOut;
import com.draralor.utils.AlertBoxControlTitleComparer;
import com.draralor.utils.internet.SendGetRequest;
import com.draralor.utils.io.reading.MonitorStateReader;
import com.draralor.utils.io.writing.WriteConf;
import com.sun.awt.AWTUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.peer.ComponentPeer;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The constructor is protected, and getInstance creates the frame once and hands back the same
 * object after that.
 */
public class ScrollerFrame extends javax.swing.JFrame {

    /**
     * Cleared together with the bean's open flag when the close label is clicked.
     */
    private boolean openedOrNot = false;
    private SysOut sysOut = new SysOut();
    private static ScrollerFrame instance = null;

    /**
     * These icons are all filled by the setUp methods before initComponents runs, because
     * initComponents hands close, min and the dock icons straight to the labels.
     */
    private Icon close, closeOver, logo, logoOver, min, minOver,
            dockUp, dockDown, dockUpOver, dockDownOver, windowIcon;
    /**
     * Painted behind the whole strip by the MainSkin panel built in initComponents.
     */
    private ImageIcon defaultSkin
            = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/software-skin.png"));
    private ImageIcon tickerbg
            = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/tickerbg.png"));
    /**
     * Read once when the frame is created, so every width and position below uses the resolution
     * of that moment.
     */
    private Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    /**
     * Full width minus 150 by 32, for example 1770 by 32 on a 1920 wide screen; used as the
     * preferred size of the logo and control panels.
     */
    private Dimension scrollerSize = new Dimension(screenSize.width - 150, 32);
    /**
     * Full screen width by 32, used as the preferred size of the skinned main panel.
     */
    private Dimension scroller = new Dimension(screenSize.width, 32);
    /**
     * The static fields below hold the values of the frame that was built and are read by the
     * static setters and getters.
     */
    private static String skinPath;
    private static String title;
    private static Color scrollerPanelColor;
    private static Color scrollerFontColor;
    /**
     * The settings source for this class, and also written back to by setScrollerFontColor and the
     * close handler.
     */
    private static FeedParamsBean fpb = FeedParamsBean.getInstance();
    private static Font scrollerFont;
    /**
     * Assigned in setUpWindow just before setScrollerOpacity reads it, and assigned again by main
     * to the same object.
     */
    private static Window thisWindow;
    /**
     * The 50 only lasts until setUpWindow; setScrollerOpacity reloads the value from the bean on
     * every call.
     */
    private static float transparencyAmount = 50.0f;
    /**
     * Set only by detectOS, which sets these flags to true and never back to false.
     */
    private static boolean ismac = false;
    private static boolean isPC = false;
    private static boolean isLinux = false;
    private static String systemName;
    private UserDetailsBean udb = UserDetailsBean.getInstance();
    /**
     * Before setUpWindow runs, true means start at the top. setUpWindow and each dock click flip
     * it, so afterwards true means the strip is at the bottom and the next click moves it up, and
     * false means the opposite.
     */
    private boolean dockToggle = fpb.getDockToggle();

    private void broadcastAlive() {
        LivingScrollersHeartBeat hb = new LivingScrollersHeartBeat(fpb.getHighestScrollernumber());
        Thread hbThread = new Thread(hb);
        hbThread.start();
    }

    private void scrollerExitMonitor()
            throws IOException, InterruptedException {
        MonitorStateReader msr = new MonitorStateReader();
        boolean state = msr.getState();
        System.out.println("-----------------------Monitor is set to " + state + " ------------------");
        if (!state) {
            //Run monitor threads
            Process pro = Runtime.getRuntime().exec("java -jar lib/NSMonitor.jar");
            System.out.println("Running monitor");
            ProcessHandler inputStream = new ProcessHandler(pro.getInputStream(), "INPUT");
            ProcessHandler errorStream = new ProcessHandler(pro.getErrorStream(), "ERROR");
            //Start the threads...
            inputStream.start(); //I/O threads
            errorStream.start();
            //Run the monitor...
            pro.waitFor();
        }
    }

    /**
     * Starts two worker threads, one that fills the alert box bean and one that compares titles;
     * the frame keeps no reference to either thread and does not wait for them.
     */
    private void runAlertboxThreads() {
        System.out.println("Running bean populater thread");
        AlertBoxControlBeanPopulater alertBoxBeanPopulater = new AlertBoxControlBeanPopulater();
        Thread populaterThread = new Thread(alertBoxBeanPopulater);
        populaterThread.start();

        System.out.println("Running change detector thread");
        AlertBoxControlTitleComparer changeDetector = new AlertBoxControlTitleComparer();
        Thread detectorThread = new Thread(changeDetector);
        detectorThread.start();
    }

    /**
     * Creates new form Scroller
     */
    protected ScrollerFrame() {
        System.out.println("com.jeratechsys.scroller.forms\n---------------ScrollerDocked()--------------");
        // Icons must be loaded before initComponents uses them. setUpWindow must also run before
        // setVisible, because Swing only allows setUndecorated while the frame is not yet
        // displayable.
        setUpIcons();
        setUpWindow();
        detectOS();
        // Keeps the strip above ordinary windows wherever it is docked.
        this.setAlwaysOnTop(true);
        initComponents();
        // The loading window is hidden only after this frame has been made visible.
        this.setVisible(true);
        (Loading.getInstance()).setVisible(false);
        //Run boolean checker threads
        runAlertboxThreads();
    }

    private void updateConfWithThisScrollerNo() {
        new WriteConf();
    }

    /**
     * Builds the frame on the first call and returns that same frame afterwards. main makes the
     * first call on the event dispatch thread.
     */
    public static ScrollerFrame getInstance() {
        if (instance == null) {
            instance = new ScrollerFrame();
        }
        return instance;
    }

    private void setUpIcons() {
        // The skin path is read before the icons are loaded and stays available through
        // getSkinPath.
        skinPath = fpb.getSkinPath();
        setupWindowIcon();
        setUpLogo();
        setUpLogoOver();
        setUpClose();
        setUpCloseOver();
        setUpMin();
        setUpMinOver();
        setUpDockUp();
        setUpDockDown();
        setUpDockUpOver();
        setUpDockDownOver();
    }
    /**
     * Loaded from the bean in setUpWindow; true removes the title bar and borders from the frame.
     */
    private boolean unWindowed = true;

    private void setUpWindow() {
        title = fpb.getTitle();
        // Applies the stored dock edge and flips the flag, so it now names the edge the next click
        // will move to.
        if (dockToggle) { // Start window top
            setWindowPos(1);
            sysOut.pl("top");
            dockToggle = false;
        } else {
            setWindowPos(2);
            sysOut.pl("bottom");
            dockToggle = true;
        }
        this.setTitle(title);
        // Applied here, before the first setVisible, since changing decoration on a displayable
        // frame is rejected by Swing.
        unWindowed = fpb.getUndwindowed();
        this.setUndecorated(unWindowed);
        // These values feed initComponents, which colours the strip panel and the scrolling text
        // layer with them.
        scrollerPanelColor = fpb.getBgColor();
        scrollerFontColor = fpb.getFgColor();
        System.out.println("Scroller panel color is RGB:" + scrollerPanelColor.getRGB());
        scrollerFont = fpb.getFont();
        System.out.println("Scroller font is: " + scrollerFont.getName());
        // Must come before setScrollerOpacity, which applies transparency to thisWindow.
        thisWindow = this;
        transparencyAmount = fpb.getTransparency();
        setScrollerOpacity();
        System.out.println("Opacity is" + transparencyAmount);
    }

    /**
     * Mac OS X must match exactly, while Windows and Linux match by prefix, so for example
     * "Windows 10" sets isPC.
     */
    public static void detectOS() {
        systemName = System.getProperty("os.name");
        if ("Mac OS X".equals(systemName)) {
            ismac = true;
        }
        if (systemName.startsWith("Windows")) {
            isPC = true;
        }
        if (systemName.startsWith("Linux")) {
            isLinux = true;
        }
        System.out.println("System name: " + systemName);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        // MainSkin paints the default skin image; the other panels here are laid over it.
        mainPanel = new MainSkin(defaultSkin);
        logoPanel = new javax.swing.JPanel();
        logoLabel = new javax.swing.JLabel();
        controlPanels = new javax.swing.JPanel();
        closeLabel = new javax.swing.JLabel();
        minLabel = new javax.swing.JLabel();
        dockStateLabel = new javax.swing.JLabel();
        // A JLayeredPane has no layout manager by default, so the colour panel placed on it below
        // gets explicit bounds and size.
        scrollPanelLayeredPane = new javax.swing.JLayeredPane();
        scrollerColorPanel = new javax.swing.JPanel();
        // The nesting runs text layer inside graphic layer, graphic layer inside colour panel, and
        // colour panel inside the layered pane. Each group layout below stretches the inner panel
        // to fill the outer one.
        scrollerGraphicLayer = new ScrollerPanel(tickerbg);
        textScrollingLayer = new ScrollingPanel();

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 100, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 100, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 100, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 70, Short.MAX_VALUE)
        );

        // Closing through the window decorations ends the JVM. The close label only hides the
        // frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setName("Scroller Frame"); // NOI18N
        setResizable(false);
        addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                formMouseDragged(evt);
            }
        });

        // The skinned panel prefers the full screen width and the strip's 32 pixel height.
        mainPanel.setPreferredSize(scroller);
        mainPanel.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                mainPanelMouseDragged(evt);
            }
        });

        logoPanel.setOpaque(false);
        logoPanel.setPreferredSize(scrollerSize);

        logoLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        logoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/draralor/graphics/logoUp.png"))); // NOI18N
        logoLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                logoLabelMouseClicked(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                logoLabelMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                logoLabelMouseExited(evt);
            }
        });

        javax.swing.GroupLayout logoPanelLayout = new javax.swing.GroupLayout(logoPanel);
        logoPanel.setLayout(logoPanelLayout);
        logoPanelLayout.setHorizontalGroup(
                logoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, logoPanelLayout.createSequentialGroup()
                .addGap(46, 46, 46)
                .addComponent(logoLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)
                .addGap(20, 20, 20))
        );
        logoPanelLayout.setVerticalGroup(
                logoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(logoLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
        );

        controlPanels.setOpaque(false);
        controlPanels.setPreferredSize(scrollerSize);

        closeLabel.setIcon(close);
        closeLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                closeLabelMouseClicked(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                closeLabelMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                closeLabelMouseExited(evt);
            }
        });

        minLabel.setIcon(min);
        minLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                minLabelMouseClicked(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                minLabelMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                minLabelMouseExited(evt);
            }
        });

        // The icon shows the edge the next click docks to, as on mouse exit.
        dockStateLabel.setIcon(dockToggle ? dockUp : dockDown);
        dockStateLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                dockStateLabelMouseClicked(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                dockStateLabelMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                dockStateLabelMouseExited(evt);
            }
        });

        javax.swing.GroupLayout controlPanelsLayout = new javax.swing.GroupLayout(controlPanels);
        controlPanels.setLayout(controlPanelsLayout);
        controlPanelsLayout.setHorizontalGroup(
                controlPanelsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(controlPanelsLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(dockStateLabel)
                .addGap(2, 2, 2)
                .addComponent(minLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(closeLabel)
                .addGap(6, 6, 6))
        );
        controlPanelsLayout.setVerticalGroup(
                controlPanelsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(closeLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
                .addComponent(minLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
                .addComponent(dockStateLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
        );

        // A null background makes the layered pane take its background from its parent.
        scrollPanelLayeredPane.setBackground(null);

        scrollerColorPanel.setBackground(scrollerPanelColor);
        scrollerColorPanel.setForeground(scrollerFontColor);

        // Explicit sizes are needed here, because the size of each nested panel comes from these
        // calls and the group layouts and not from a parent layout on the layered pane.
        scrollerGraphicLayer.setSize(screenSize.width, 32);
        scrollerGraphicLayer.setOpaque(false);
        textScrollingLayer.setSize(screenSize.width, 32);
        textScrollingLayer.setForeground(scrollerFontColor);
        textScrollingLayer.setFont(scrollerFont);
        textScrollingLayer.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                textScrollingLayerMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                textScrollingLayerMouseExited(evt);
            }
        });
        textScrollingLayer.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                textScrollingLayerMouseDragged(evt);
            }
        });

        javax.swing.GroupLayout textScrollingLayerLayout = new javax.swing.GroupLayout(textScrollingLayer);
        textScrollingLayer.setLayout(textScrollingLayerLayout);
        textScrollingLayerLayout.setHorizontalGroup(
                textScrollingLayerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 530, Short.MAX_VALUE)
        );
        textScrollingLayerLayout.setVerticalGroup(
                textScrollingLayerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 32, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout scrollerGraphicLayerLayout = new javax.swing.GroupLayout(scrollerGraphicLayer);
        scrollerGraphicLayer.setLayout(scrollerGraphicLayerLayout);
        scrollerGraphicLayerLayout.setHorizontalGroup(
                scrollerGraphicLayerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(textScrollingLayer, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        scrollerGraphicLayerLayout.setVerticalGroup(
                scrollerGraphicLayerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(textScrollingLayer, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout scrollerColorPanelLayout = new javax.swing.GroupLayout(scrollerColorPanel);
        scrollerColorPanel.setLayout(scrollerColorPanelLayout);
        scrollerColorPanelLayout.setHorizontalGroup(
                scrollerColorPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(scrollerGraphicLayer, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        scrollerColorPanelLayout.setVerticalGroup(
                scrollerColorPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(scrollerGraphicLayer, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // The -1 height is replaced two lines down by setSize, which also widens the panel to the
        // screen width. Only the x offset of 20 survives from these bounds.
        scrollerColorPanel.setBounds(20, 0, 530, -1);
        scrollPanelLayeredPane.add(scrollerColorPanel, javax.swing.JLayeredPane.DEFAULT_LAYER);
        scrollerColorPanel.setSize(screenSize.width, 32);

        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // Horizontally, the fixed 105 pixel logo panel and a 16 pixel gap come first. The layered
        // pane then takes the free width, followed by a related gap and the fixed 57 pixel control
        // panel.
        mainPanelLayout.setHorizontalGroup(
                mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(logoPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 105, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(16, 16, 16)
                .addComponent(scrollPanelLayeredPane, javax.swing.GroupLayout.DEFAULT_SIZE, 510, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(controlPanels, javax.swing.GroupLayout.PREFERRED_SIZE, 57, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        mainPanelLayout.setVerticalGroup(
                mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(mainPanelLayout.createSequentialGroup()
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(controlPanels, javax.swing.GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
                .addComponent(scrollPanelLayeredPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
                .addComponent(logoPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 694, Short.MAX_VALUE)
        );
        // The main panel is held at its preferred 32 pixel height, matching the height
        // setWindowPos gives the frame.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(mainPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
    }// </editor-fold>                        

    /**
     * The frame is hidden first, then the hit id from the user details bean is sent in a GET
     * request. Any exception from building the URL or sending the request is caught and printed.
     */
    private void closeLabelMouseClicked(java.awt.event.MouseEvent evt) {
        int hitId = udb.getHitId();
        try {
            this.setVisible(false);
            //Tell the host that this app has closed!
            URL u = new URL("https://scroller.example/cbs/software/disconnect.asp?hId=" + hitId);
            new SendGetRequest(u);
        } catch (Exception e) {
            System.out.println("Issues telling the server to close app with hiSt Id of " + hitId);
        } finally {
            // Runs whether or not the request fails, so both open flags are cleared and the frame
            // is hidden. The process keeps running, since hiding does not close the window.
            openedOrNot = false;
            fpb.setOpenOrNot(false);
            setVisible(false);
        }
    }

    /**
     * The logo, close and min labels each use an entered/exited pair that swaps in the hover icon
     * and then restores the normal one.
     */
    private void logoLabelMouseEntered(java.awt.event.MouseEvent evt) {
        logoLabel.setIcon(logoOver);
    }

    private void logoLabelMouseExited(java.awt.event.MouseEvent evt) {
        logoLabel.setIcon(logo);
    }

    /**
     * Centres the configuration dialog with integer division. A 1920 by 1080 screen and a 400 by
     * 300 dialog give 960 - 200 = 760 and 540 - 150 = 390.
     */
    private void logoLabelMouseClicked(java.awt.event.MouseEvent evt) {
        ConfigureApp conf = ConfigureApp.getInstance();
        int screenWidth = screenSize.width;
        int screenHeight = screenSize.height;
        int dialogueWidth = conf.getWidth();
        int dialogueHeight = conf.getHeight();
        conf.setLocation((screenWidth / 2 - dialogueWidth / 2), (screenHeight / 2 - dialogueHeight / 2));
        conf.setVisible(true);
    }

    private void closeLabelMouseEntered(java.awt.event.MouseEvent evt) {
        closeLabel.setIcon(closeOver);
    }

    private void closeLabelMouseExited(java.awt.event.MouseEvent evt) {
        closeLabel.setIcon(close);
    }

    private void minLabelMouseClicked(java.awt.event.MouseEvent evt) {
        // Minimises the frame; when restored it comes back at the same docked position.
        setState(ICONIFIED);
    }

    private void minLabelMouseEntered(java.awt.event.MouseEvent evt) {
        minLabel.setIcon(minOver);
    }

    private void minLabelMouseExited(java.awt.event.MouseEvent evt) {
        minLabel.setIcon(min);
    }

    /**
     * Shows the hover version of the icon the exit handler would show for the current dockToggle.
     */
    private void dockStateLabelMouseEntered(java.awt.event.MouseEvent evt) {
        if (!dockToggle) {
            dockStateLabel.setIcon(dockDownOver);
        } else {
            dockStateLabel.setIcon(dockUpOver);
        }
    }

    private void dockStateLabelMouseExited(java.awt.event.MouseEvent evt) {
        if (!dockToggle) {
            dockStateLabel.setIcon(dockDown);
        } else {
            dockStateLabel.setIcon(dockUp);
        }
    }

    /**
     * Value 1 docks to the top and value 2 docks near the bottom, both at full screen width and 32
     * pixels high. Other values have no branch for them in top or bottom mode.
     */
    private void setWindowPos(int pos) {

        //Top mode
        if (pos == 1) {
            sysOut.pl("Setting windows position to top and making dockToggle false");
            setSize(screenSize.width, 32);
            setLocation(0, 0);
        }
        //Bottom mode
        if (pos == 2) {
            sysOut.pl("Setting windows position to bottom and making dockToggle true");
            setSize(screenSize.width, 32);
            // The top edge is 64 above the screen bottom, so the 32 pixel strip leaves a 32 pixel
            // band below it. On a 1080 high screen it spans 1016 to 1047.
            setLocation(0, screenSize.height - 64);
        }
        //Float mode
        if (pos == 3) {
            setTitle("Acme news reader FLOAT MODE");
            setSize((screenSize.width / 2), 32);
            setUndecorated(false);
        }

    }

    /**
     * Only moves the frame and flips dockToggle. The label keeps its current icon until the mouse
     * leaves and the exit handler picks the icon for the new value.
     */
    private void dockStateLabelMouseClicked(java.awt.event.MouseEvent evt) {

        //SET TOP OR BOTTOM END WINDOW OVERLAY
        if (dockToggle) {
            setWindowPos(1);
            sysOut.pl("dockStateLabelMouseClicked. DockToggle = " + dockToggle);
            dockToggle = false;
        } else {
            setWindowPos(2);
            sysOut.pl("dockStateLabelMouseClicked. DockToggle = " + dockToggle);
            dockToggle = true;
        }

    }

    private void textScrollingLayerMouseEntered(java.awt.event.MouseEvent evt) {
    }

    private void textScrollingLayerMouseExited(java.awt.event.MouseEvent evt) {
    }

    private void formMouseDragged(java.awt.event.MouseEvent evt) {
    }

    private void mainPanelMouseDragged(java.awt.event.MouseEvent evt) {
    }

    
    // Variables declaration - do not modify                     
    boolean dragged = false;
    private javax.swing.JLabel closeLabel;
    private javax.swing.JPanel controlPanels;
    private javax.swing.JLabel dockStateLabel;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JLabel logoLabel;
    private javax.swing.JPanel logoPanel;
    private static javax.swing.JPanel mainPanel;
    private javax.swing.JLabel minLabel;
    private static javax.swing.JLayeredPane scrollPanelLayeredPane;
    private static javax.swing.JPanel scrollerColorPanel;
    private javax.swing.JPanel scrollerGraphicLayer;
    private static javax.swing.JPanel textScrollingLayer;
    // End of variables declaration 

    private void textScrollingLayerMouseDragged(MouseEvent evt) {
    }
     // <editor-fold defaultstate="collapsed" desc="Transparencay code">
	
    private static void setMacTransparency(Window w, float alpha) {
        // There is no peer until the window is displayable, and in that case the call does
        // nothing.
        ComponentPeer peer = w.getPeer();
        if (peer == null) {
            return;
        }
        Class<? extends ComponentPeer> peerClass = peer.getClass();
        try {
            // The Mac window class is found by name, so this compiles on every platform. setAlpha
            // is called only when the peer is that class or a subclass of it.
            Class<?> nativeClass = Class.forName("apple.awt.CWindow");
            if (nativeClass.isAssignableFrom(peerClass)) {
                Method setAlpha = nativeClass.getMethod("setAlpha", float.class);
                // The alpha is clamped to 0.0 to 1.0 before the call; for example, 50 becomes 1.0.
                setAlpha.invoke(peer, Math.max(0.0f, Math.min(alpha, 1.0f)));
            }
        } catch (ClassNotFoundException e) {
            // ignore
        } catch (NoSuchMethodException ex) {
        } catch (IllegalAccessException ex) {
        } catch (InvocationTargetException ex) {
        }
    }

    private static void setPcTransparency(Window w) {
        // Clamped to 0.0–1.0 as on the Mac path, since AWTUtilities.setWindowOpacity throws
        // IllegalArgumentException outside it. For example, 50 becomes 1.
        AWTUtilities.setWindowOpacity(thisWindow, Math.max(0.0f, Math.min(transparencyAmount, 1.0f)));
    }

    /**
     * Public so it can be called again after the settings change. The transparency is re-read from
     * the bean each time.
     */
    public static void setScrollerOpacity() {
        transparencyAmount = fpb.getTransparency();
        // Only the Mac and Windows flags have a branch here, so on Linux nothing is applied even
        // when translucency is supported.
        if (AWTUtilities.isTranslucencySupported(AWTUtilities.Translucency.PERPIXEL_TRANSPARENT)) {
            if (ismac) {
                setMacTransparency(thisWindow, transparencyAmount); // alpha
            }
            if (isPC) {
                setPcTransparency(thisWindow);
            }
        } else if (transparencyAmount > 0){//Greater than 0!
            // The dialog appears only for a positive setting. The zero is then written only to the
            // static field, not to the bean, so the next call re-reads the bean and shows the
            // dialog again if the value is still positive.
            JOptionPane.showMessageDialog(null, 
                                          "Transparency dissabled in this version", 
                                          "No transparency in this version", 
                                          JOptionPane.ERROR_MESSAGE);
            transparencyAmount =0.0f;
        }
    }
    // </editor-fold>

    public static void setScrollerColor() {
        // scrollerColorPanel is assigned in initComponents, so this may be called only after
        // getInstance has built the frame.
        scrollerColorPanel.setBackground(fpb.getBgColor());
    }

    public static void setScrollerFontColor() {
        scrollerFontColor = fpb.getFgColor();
        // Works only on the first child of the text layer, which must be a JPanel; if the text
        // layer has no children, getComponent(0) throws.
        JPanel jp = (JPanel) textScrollingLayer.getComponent(0);
        int size = jp.getComponentCount();
        //Apply the font colour to every component
        for (int i = 0; i < size; i++) {
            // Unlike setScrollerFont, every child gets the colour here, not just the labels.
            jp.getComponent(i).setForeground(scrollerFontColor);
        }
        // The colour that was just read from the bean is stored back through setFontColor.
        fpb.setFontColor(scrollerFontColor);
    }

    public static void setScrollerFont() {
        scrollerFont = fpb.getFont();
        System.out.println("fsb font namer is:" + scrollerFont.getName());
        // Like setScrollerFontColor, this works only on the first child of the text layer and
        // requires that child to be a JPanel.
        JPanel jp = (JPanel) textScrollingLayer.getComponent(0);
        int size = jp.getComponentCount();
        //Apply THE font dammit!!!!!
        for (int i = 0; i < size; i++) {
            if (jp.getComponent(i) instanceof JLabel) {
                jp.getComponent(i).setFont(scrollerFont);
            }
        }
    }

    /**
     * animateFade has to run first. Creating its Runnable grabs the current newest child before
     * setupScroller and updateScroller run on the text layer.
     */
    public static void setScrollerText() {
        System.out.println("Animating fade");
        animateFade();
        ScrollingPanel sp = (ScrollingPanel) textScrollingLayer;
        sp.setupScroller(true);
        sp.updateScroller();
        sp.validate();
    }

    private static void animateFade() {
        // Read once here, but the fade steps read the static field again each time they run, so a
        // colour change during the fade shows partway through it.
        scrollerFontColor = fpb.getFgColor();
        new Thread(new Runnable() {

            // These fields are set when the Runnable is created, on the calling thread. The fade
            // therefore works on the panel that was the newest child at that moment, the one the
            // strip built next replaces, with the child count it had then.
            JPanel jp = (JPanel) textScrollingLayer.getComponent(textScrollingLayer.getComponentCount() - 1);
            // The fade covers only the children the panel had at this moment; labels added later
            // keep their colour.
            int size = jp.getComponentCount();

            public void run() {
                System.out.println("Color of foreground changing:");
                // Alpha steps from 255 down to 1 in 255 steps of 5 ms, about 1.3 s in all. It
                // stops at 1, not 0. Only JLabel children are faded, on the event dispatch thread.
                for (int i = 255; i > 0; i--) {
                    // A final copy of the loop value, so each posted step carries its own alpha.
                    final int alpha = i;
                    //Fade the labels out by lowering the alpha
                    java.awt.EventQueue.invokeLater(new Runnable() {
                        public void run() {
                            for (int c = 0; c < size; c++) {
                                if (jp.getComponent(c) instanceof JLabel) {
                                    jp.getComponent(c).
                                            setForeground(new Color(
                                                        scrollerFontColor.getRed(),
                                                        scrollerFontColor.getGreen(),
                                                        scrollerFontColor.getBlue(),
                                                        alpha));
                                }
                            }
                        }
                    });
                    // An interrupt only prints a message, and the loop carries on with the next
                    // alpha.
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException exception) {
                        System.out.println("Issue with fade: " + exception.getMessage());
                    }
                }
                // This removes the captured jp itself, on the event dispatch thread.
                java.awt.EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        // Posted after all 255 fade steps, and the event queue runs tasks in the
                        // order they were posted, so the panel is removed only after its last fade
                        // step.
                        textScrollingLayer.remove(jp);
                    }
                });
            }
        }).start();
    }

    /**
     * Each of these loaders reads one image from the classpath into the icon field with the
     * matching name.
     */
    private void setUpDockUp() {
        dockUp = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/dockUp.png"));
    }

    private void setUpDockDown() {
        dockDown = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/dockDown.png"));
    }

    private void setUpDockUpOver() {
        dockUpOver = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/dockUpOver.png"));
    }

    private void setUpDockDownOver() {
        dockDownOver = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/dockDownOver.png"));
    }

    private void setUpLogo() {
        logo = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/logoUp.png"));
    }

    private void setupWindowIcon() {
        windowIcon = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/windowIcon.png"));
        // setIconImage needs an Image, so the Icon field is cast back to the ImageIcon it was
        // created as.
        ImageIcon image = (ImageIcon) windowIcon;
        this.setIconImage(image.getImage());
    }

    private void setUpLogoOver() {
        logoOver = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/logoOver.png"));
    }

    private void setUpClose() {
        close = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/xUp.png"));
    }

    private void setUpCloseOver() {
        closeOver = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/xOver.png"));
    }

    private void setUpMin() {
        min = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/minUp.png"));
    }

    private void setUpMinOver() {
        minOver = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/minOver.png"));
    }

    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {

                // Building the frame here puts its construction on the event dispatch thread, as
                // Swing requires.
                thisWindow = getInstance();

            }
        });
    }

    /**
     * Stays null until the frame's constructor has run setUpIcons.
     */
    public static String getSkinPath() {
        return skinPath;
    }

    /**
     * Stays null until the frame's constructor has run setUpWindow.
     */
    public static String getAppTitle() {
        return title;
    }
}
