/*
 * Shows a single full-width, 32-pixel-high strip window that hosts a scrolling text ticker between
 * a logo button on the left and dock, minimize and close buttons on the right. The constructor
 * reads its settings from the shared FeedParamsBean, loads the icons, places and styles the frame,
 * builds the components, shows the frame and starts two alert-box background threads. Many fields
 * are static, so the public static setScroller* methods can restyle the live ticker after the
 * settings in the bean change. Those methods reach the panels that initComponents creates, so
 * getInstance must have run before any of them is called. The dock button flips the strip between
 * the top and bottom screen edges, using a toggle that always names the edge the next click will
 * use.
 */
package com.draralor.config.forms;

import com.draralor.beans.FeedParamsBean;
import com.draralor.beans.UserDetailsBean;
import com.draralor.config.LivingScrollersHeartBeat;
import com.draralor.scroller.ScrollingPanel;
import com.draralor.scroller.forms.Loading;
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
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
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

public class ScrollerDocked extends javax.swing.JFrame {

    /**
     * Written false by the close handler and passed to FeedParamsBean.setOpenOrNot, so other code
     * reading the bean sees the ticker as closed.
     */
    private boolean openedOrNot = false;
    private SysOut sysOut = new SysOut();
    /**
     * Lazily created by getInstance and shared by every caller; it stays null until the first
     * call.
     */
    private static ScrollerDocked instance = null;
    /**
     * Filled by setUpIcons, which the constructor runs before initComponents, because the labels
     * take their starting icons from these fields and the hover handlers swap between them.
     */
    private Icon close, closeOver, logo, logoOver, min, minOver, dockUp, dockDown, dockUpOver, dockDownOver, windowIcon;
    private ImageIcon defaultSkin = new ImageIcon(getClass().getResource("/com/draralor/graphics/software-skin.png"));
    private ImageIcon tickerbg = new ImageIcon(getClass().getResource("/com/draralor/graphics/tickerbg.png"));
    /**
     * scrollerSize is the screen width minus 150 by 32, and scroller is the full width by 32; on a
     * 1920-pixel-wide screen these are 1770x32 and 1920x32.
     */
    private Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize(),
            scrollerSize = new Dimension(screenSize.width - 150, 32), scroller = new Dimension(screenSize.width, 32);
    /**
     * Static so getSkinPath and getAppTitle can return them without an instance; both stay null
     * until setUpIcons and setUpWindow have run.
     */
    private static String skinPath, title;
    private static Color scrollerPanelColor, scrollerFontColor;
    private static FeedParamsBean feedParamsBean = FeedParamsBean.getInstance();
    private static Font scrollerFont;
    private static Window thisWindow;
    /**
     * The starting 50f only lasts until setUpWindow or setScrollerOpacity reads the value from the
     * bean. Values are clamped into 0..1 when applied, so anything above 1 gives a fully opaque
     * window.
     */
    private static float transparencyAmount = 50f;
    /**
     * detectOS sets these and only ever sets them to true. Any other OS name leaves all three
     * false.
     */
    private static boolean ismac = false, isPC = false, isLinux = false;
    private static String systemName;
    private UserDetailsBean userDetailsBean = UserDetailsBean.getInstance();
    /**
     * True means the next placement goes to the top edge. Each placement flips it, so after
     * setUpWindow it names the edge the dock button will move to next. For example, a bean value
     * of true puts the strip at the top and leaves it false, so the first click moves the strip to
     * the bottom.
     */
    private boolean dockToggle = feedParamsBean.getDockToggle();

    /**
     * Each call starts a new heartbeat thread for the bean's highest scroller number. No reference
     * to the thread is kept, so it cannot be joined or stopped from here.
     */
    private void broadcastAlive() {
        LivingScrollersHeartBeat hb = new LivingScrollersHeartBeat(feedParamsBean.getHighestScrollernumber());
        Thread hbThread = new Thread(hb);
        hbThread.start();
    }

    /**
     * Starts the external monitor jar, resolved against the working directory, only when
     * MonitorStateReader reports false. waitFor blocks the calling thread until that process ends.
     */
    private void scrollerExitMonitor() throws IOException, InterruptedException {
        MonitorStateReader msr = new MonitorStateReader();
        boolean state = msr.getState();
        System.out.println("-----------------------Monitor is set to " + state + " ------------------");
        if (!state) {
            Process process = Runtime.getRuntime().exec("java -jar lib/NSMonitor.jar");
            System.out.println("Running monitor");
            
            // Both the output and error pipes are drained on their own threads, because a child
            // process can stall once an undrained pipe buffer fills.
            ProcessHandler inputStream = new ProcessHandler(process.getInputStream(), "INPUT");

            ProcessHandler errorStream = new ProcessHandler(process.getErrorStream(), "ERROR");
            inputStream.start();
            errorStream.start();
            process.waitFor();
        }
    }

    /**
     * Starts the bean populater thread and the title comparer thread one after the other. Nothing
     * here orders their work or waits for either of them.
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
     * Protected, so code outside the package and its subclasses goes through getInstance.
     * setUpIcons and setUpWindow must come before initComponents, which reads the icons, colours
     * and font they store. detectOS runs after setUpWindow, so the OS flags are still unset during
     * the opacity call made inside setUpWindow and take effect only in later setScrollerOpacity
     * calls.
     */
    protected ScrollerDocked() {
        System.out.println("com.draralor.scroller.forms\n---------------ScrollerDocked()--------------");
        setUpIcons();
        setUpWindow();
        detectOS();
        setAlwaysOnTop(true);
        initComponents();
        setVisible(true);
        // The Loading form is hidden only after this frame is visible, so one of the two windows
        // is showing at every moment.
        Loading.getInstance().setVisible(false);
        runAlertboxThreads();
    }

    private void updateConfWithThisScrollerNo() {
        // The instance is not kept, so any effect comes from WriteConf's constructor.
        new WriteConf();

    }

    /**
     * The null check is not synchronized. main makes the first call on the event dispatch thread.
     */
    public static ScrollerDocked getInstance() {
        if (instance == null) {
            instance = new ScrollerDocked();
        }
        return instance;
    }

    /**
     * skinPath is stored for getSkinPath, while the icons themselves come from fixed classpath
     * images.
     */
    private void setUpIcons() {
        skinPath = feedParamsBean.getSkinPath();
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
     * Starts true but is replaced by the bean's value in setUpWindow before the frame is first
     * shown.
     */
    private boolean unWindowed = true;

    /**
     * Places the strip using the same top/bottom flip as the dock click handler, then applies the
     * title, decoration, colours, font and opacity from the bean.
     */
    private void setUpWindow() {
        title = feedParamsBean.getTitle();

        if (dockToggle == true) {
            setWindowPos(1);
            sysOut.pl("top");
            dockToggle = false;
        } else {
            setWindowPos(2);
            sysOut.pl("bottom");
            dockToggle = true;
        }

        setTitle(title);
        unWindowed = feedParamsBean.getUndwindowed();
        // setUndecorated is only accepted while the frame is not yet displayable, which is why
        // this runs in the constructor before setVisible.
        setUndecorated(unWindowed);
        scrollerPanelColor = feedParamsBean.getBgColor();
        scrollerFontColor = feedParamsBean.getFgColor();
        System.out.println("Scroller panel color is RGB:" + scrollerPanelColor.getRGB());
        scrollerFont = feedParamsBean.getFont();
        System.out.println("Scroller font is: " + scrollerFont.getName());
        // setScrollerOpacity works on the static thisWindow, so the field has to be set before the
        // call two lines below.
        thisWindow = this;
        transparencyAmount = feedParamsBean.getTransparency();
        setScrollerOpacity();
        System.out.println("Opacity is" + transparencyAmount);
    }

    /**
     * "Mac OS X" needs an exact match, while Windows and Linux are matched by prefix, for example
     * "Windows 10". A name that fits none of them leaves every flag false.
     */
    public static void detectOS() {
        systemName = System.getProperty("os.name");
        if (("Mac OS X").equals(systemName)) {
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
     * Builds the tree: the content pane holds mainPanel (the skin image), which lays out
     * logoPanel, the layered pane and controlPanels from left to right. The layered pane holds
     * scrollerColorPanel, which holds scrollerGraphicLayer, which holds textScrollingLayer, and
     * each one stretches to fill its parent.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        mainPanel = new MainSkin(defaultSkin);
        logoPanel = new javax.swing.JPanel();
        logoLabel = new javax.swing.JLabel();
        controlPanels = new javax.swing.JPanel();
        closeLabel = new javax.swing.JLabel();
        minLabel = new javax.swing.JLabel();
        dockStateLabel = new javax.swing.JLabel();
        scrollPanelLayeredPane = new javax.swing.JLayeredPane();
        scrollerColorPanel = new javax.swing.JPanel();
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

        // Closing through the window system ends the JVM, whereas the close label only hides the
        // frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setName("Scroller Frame");
        setResizable(false);
        addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                formMouseDragged(evt);
            }
        });

        // Asks for the full screen width at a height of 32 so the skin spans the whole strip.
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

        // close, min and the dock icons must already be loaded, otherwise the labels start without
        // an image.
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

        scrollPanelLayeredPane.setBackground(null);
        scrollerColorPanel.setBackground(scrollerPanelColor);
        scrollerColorPanel.setForeground(scrollerFontColor);

        // The background-image and text layers are sized to the full screen width by 32 so the
        // ticker can run across the whole strip.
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

        // A JLayeredPane does no layout of its own, so this child needs explicit bounds. The
        // setSize below replaces the width and height with the screen width by 32 and keeps the x
        // offset of 20.
        scrollerColorPanel.setBounds(20, 0, 530, -1);
        scrollPanelLayeredPane.add(scrollerColorPanel, javax.swing.JLayeredPane.DEFAULT_LAYER);
        scrollerColorPanel.setSize(screenSize.width, 32);

        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // The logo panel is fixed at 105 and the controls at 57, with a 16-pixel gap after the
        // logo. The layered pane takes all the remaining width, starting from a preferred width of
        // 510.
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
        // The main panel's height is fixed at its preferred 32, which matches the 32-pixel frame
        // height set in setWindowPos.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
    }

    /**
     * Hides the frame first and then reports the disconnect with the user's hit id in a GET
     * request. Any failure is only logged. The finally block records the closed state in the bean
     * and hides the frame again, so the window ends up hidden whether or not the request succeeds.
     * The frame is not disposed, and the JVM keeps running.
     */
    private void closeLabelMouseClicked(MouseEvent evt) {
        int hitId = userDetailsBean.getHitId();

        try {

            setVisible(false);
            URL u = new URL("https://scroller-service.example/cbs/software/disconnect.asp?hId=" + hitId);
            new SendGetRequest(u);

        } catch (Exception e) {
            System.out.println("Issues telling the server to close app with hiSt Id of " + hitId);
        } finally {
            openedOrNot = false;
            feedParamsBean.setOpenOrNot(openedOrNot);
            setVisible(false);

        }
    }

    private void logoLabelMouseEntered(MouseEvent evt) {
        logoLabel.setIcon(logoOver);
    }

    private void logoLabelMouseExited(MouseEvent evt) {
        logoLabel.setIcon(logo);
    }

    /**
     * Centres the configuration dialog on the screen from its current size. On a 1920x1080 screen,
     * a 400x300 dialog goes to (760, 390).
     */
    private void logoLabelMouseClicked(MouseEvent evt) {
        ConfigureApp conf = ConfigureApp.getInstance();
        int screenWidth = screenSize.width, screenHeight = screenSize.height,
                dialogueWidth = conf.getWidth(), dialogueHeight = conf.getHeight();
        conf.setLocation((screenWidth / 2) - (dialogueWidth / 2), (screenHeight / 2) - (dialogueHeight / 2));
        conf.setVisible(true);

    }

    private void closeLabelMouseEntered(MouseEvent evt) {
        closeLabel.setIcon(closeOver);
    }

    private void closeLabelMouseExited(MouseEvent evt) {
        closeLabel.setIcon(close);
    }

    /**
     * Iconifies the frame only; the ticker and its threads are left untouched.
     */
    private void minLabelMouseClicked(MouseEvent evt) {
        setState(Frame.ICONIFIED);
    }

    private void minLabelMouseEntered(MouseEvent evt) {
        minLabel.setIcon(minOver);
    }

    private void minLabelMouseExited(MouseEvent evt) {
        minLabel.setIcon(min);
    }

    /**
     * The hover icon follows the same toggle as the click, so it shows the highlighted form of the
     * edge the next click moves the strip to.
     */
    private void dockStateLabelMouseEntered(MouseEvent evt) {

        if (dockToggle == false) {
            dockStateLabel.setIcon(dockDownOver);
        } else {
            dockStateLabel.setIcon(dockUpOver);
        }
    }

    private void dockStateLabelMouseExited(MouseEvent evt) {
        if (dockToggle == false) {
            dockStateLabel.setIcon(dockDown);
        } else {
            dockStateLabel.setIcon(dockUp);
        }
    }

    /**
     * Pos 1 puts the full-width strip at y=0. Pos 2 puts it at the screen height minus 64, so on a
     * 1080-pixel screen it sits at y=1016 with 32 pixels free beneath it. Pos 3 halves the width
     * and sets a fixed title. Any other value changes nothing.
     */
    private void setWindowPos(int pos) {
        if (pos == 1) {
            sysOut.pl("Setting windows position to top and making dockToggle false");
            setSize(screenSize.width, 32);
            setLocation(0, 0);
        }

        if (pos == 2) {
            sysOut.pl("Setting windows position to bottom and making dockToggle true");
            setSize(screenSize.width, 32);
            setLocation(0, screenSize.height - 64);
        }
        if (pos == 3) {
            //float mode
            setTitle("ABA news reader FLOAT MODE");
            setSize(screenSize.width / 2, 32);
            setUndecorated(false);
        }

    }

    /**
     * Moves the strip to the edge the toggle names and then flips the toggle. The logged value is
     * the one before the flip. The click sets no icon; the exit handler refreshes it.
     */
    private void dockStateLabelMouseClicked(MouseEvent evt) {

        if (dockToggle == true) {
            setWindowPos(1);
            sysOut.pl("dockStateLabelMouseClicked. DockToggle = " + dockToggle);
            dockToggle = false;

        } else {
            setWindowPos(2);
            sysOut.pl("dockStateLabelMouseClicked. DockToggle = " + dockToggle);
            dockToggle = true;
        }

    }

    private void textScrollingLayerMouseEntered(MouseEvent evt) {

    }

    private void textScrollingLayerMouseExited(MouseEvent evt) {

    }

    boolean dragged = false;

    private void formMouseDragged(MouseEvent evt) {

    }

    private void mainPanelMouseDragged(MouseEvent evt) {

    }

    private void textScrollingLayerMouseDragged(MouseEvent evt) {

    }
    /**
     * The panels marked static are shared with the static restyle methods. They stay null until
     * initComponents runs.
     */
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

    /**
     * Reaches the native window class by reflection and sets its alpha, clamped into 0..1. A
     * missing peer, class or method, or a failing call, makes the method return quietly and leaves
     * the window as it was.
     */
    private static void setMacTransparency(Window w, float alpha) {
        ComponentPeer peer = w.getPeer();
        if (peer == null) {
            return; // the peer hasn't been created yet
        }
        Class<? extends ComponentPeer> peerClass = peer.getClass();
        try {
            Class<?> nativeClass = Class.forName("apple.awt.CWindow");
            if (nativeClass.isAssignableFrom(peerClass)) {
                Method setAlpha = nativeClass.getMethod("setAlpha",
                        new Class[]{float.class});
                setAlpha.invoke(peer, Math.max(0f, Math.min(alpha, 1f)));
            }
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }

    /**
     * Applies the static transparencyAmount to the static thisWindow, clamped into 0..1 as on the
     * Mac path.
     */
    private static void setPcTransparency(Window w) {
        AWTUtilities.setWindowOpacity(thisWindow, Math.max(0f, Math.min(transparencyAmount, 1f)));
    }

    /**
     * Reads the transparency from the bean again on every call. Where per-pixel transparency is
     * supported it applies the value by the Mac or Windows route; where neither flag is set it
     * applies nothing. Where it is not supported, any value above 0 brings up an error dialog and
     * sets only the static to 0, while the bean keeps its value and the dialog can appear again on
     * the next call.
     */
    public static void setScrollerOpacity() {
        transparencyAmount = feedParamsBean.getTransparency();
        if (AWTUtilities.isTranslucencySupported(AWTUtilities.Translucency.PERPIXEL_TRANSPARENT)) {
            if (ismac) {
                setMacTransparency(thisWindow, transparencyAmount);
            }
            if (isPC) {
                setPcTransparency(thisWindow);
            }

        } else {
            if (transparencyAmount > 0) {
                JOptionPane.showMessageDialog(null, "Transparency dissabled in this version", "No transparency in this version", JOptionPane.ERROR_MESSAGE);
                transparencyAmount = 0f;
            }
        }
    }

    /**
     * Reads the background colour from the bean straight onto the colour panel, without updating
     * the scrollerPanelColor field.
     */
    public static void setScrollerColor() {
        scrollerColorPanel.setBackground(feedParamsBean.getBgColor());

    }

    /**
     * Treats the first child of the text layer as the strip panel, and the cast fails if that
     * child is not a JPanel. Every child of that panel gets the new colour, not only the labels,
     * and the colour is then written back to the bean.
     */
    public static void setScrollerFontColor() {
        scrollerFontColor = feedParamsBean.getFgColor();

        JPanel jp = (JPanel) textScrollingLayer.getComponent(0);
        int size = jp.getComponentCount();

        for (int i = 0; i < size; i++) {
            jp.getComponent(i).setForeground(scrollerFontColor);
        }
        feedParamsBean.setFontColor(scrollerFontColor);

    }

    /**
     * Unlike the colour method, this one only changes the JLabel children of the first strip
     * panel, so other child components keep their font.
     */
    public static void setScrollerFont() {
        scrollerFont = feedParamsBean.getFont();
        System.out.println("fsb font namer is:" + scrollerFont.getName());

        JPanel jp = (JPanel) textScrollingLayer.getComponent(0);
        int size = jp.getComponentCount();

        for (int i = 0; i < size; i++) {
            if (jp.getComponent(i) instanceof JLabel) {
                jp.getComponent(i).setFont(scrollerFont);
            }
        }
    }

    /**
     * The fade runs on its own thread, so the rebuild below starts right away while the old strip
     * is still fading.
     */
    public static void setScrollerText() {
        System.out.println("Animating fade");
        animateFade();
        ScrollingPanel sp = (ScrollingPanel) textScrollingLayer;
        sp.setupScroller(true);
        sp.updateScroller();
        sp.validate();
    }

    // Fades the labels of the current text panel out, then removes that panel.
    private static void animateFade() {

        // The fade steps read this static each time they run, so a colour change made during the
        // fade shows up in the steps after it.
        scrollerFontColor = feedParamsBean.getFgColor();

        new Thread(new Runnable() {
            // The newest strip when the fade starts: the one that the strip built next replaces.
            JPanel jp = (JPanel) textScrollingLayer.getComponent(textScrollingLayer.getComponentCount() - 1);
            // The label count is fixed when the runnable is created, so components added to this
            // strip afterwards are not faded.
            int size = jp.getComponentCount();

            @Override
            public void run() {

                System.out.println("Color of foreground changing:");
                // Alpha steps from 255 down to 1, so it never reaches 0. There are 255 steps with
                // a 5 ms sleep each, which takes about 1.3 s. Each step runs on the event dispatch
                // thread. An interrupt is only logged and the loop continues.
                for (int i = 255; i > 0; i--) {
                    final int alpha = i;
                    // A final copy of the loop counter is needed for the inner runnable to capture
                    // it, and each step is queued as a separate task.
                    EventQueue.invokeLater(new Runnable() {
                        public void run() {
                            for (int c = 0; c < size; c++) {
                                if (jp.getComponent(c) instanceof JLabel) {
                                    // Keeps the red, green and blue of the current font colour and
                                    // changes only the alpha; for example, step 128 makes the
                                    // labels about half transparent.
                                    jp.getComponent(c).setForeground(new Color(scrollerFontColor.getRed(), scrollerFontColor.getGreen(), scrollerFontColor.getBlue(), alpha));
                                }
                            }
                        }
                    });
                    try {
                        Thread.sleep(5);

                    } catch (InterruptedException exception) {
                        System.out.println("Issue with fade: " + exception.getMessage());
                    }
                }
                // This removes the faded strip itself when the fade ends. setScrollerText does
                // not wait for this thread, so setupScroller and updateScroller run while the old
                // labels are still fading.
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        textScrollingLayer.remove(jp);
                    }
                });
            }

        }).start();

    }

    /**
     * Each setUp* loader here reads one fixed classpath image into its icon field, and setUpIcons
     * calls all of them before initComponents reads those fields.
     */
    private void setUpDockUp() {
        dockUp = new ImageIcon(getClass().getResource("/com/draralor/graphics/dockUp.png"));
    }

    private void setUpDockDown() {
        dockDown = new ImageIcon(getClass().getResource("/com/draralor/graphics/dockDown.png"));
    }

    private void setUpDockUpOver() {
        dockUpOver = new ImageIcon(getClass().getResource("/com/draralor/graphics/dockUpOver.png"));
    }

    private void setUpDockDownOver() {
        dockDownOver = new ImageIcon(getClass().getResource("/com/draralor/graphics/dockDownOver.png"));
    }

    private void setUpLogo() {
        logo = new ImageIcon(getClass().getResource("/com/draralor/graphics/logoUp.png"));
    }

    /**
     * The field is declared as an Icon, so it is cast back to ImageIcon to get the Image the frame
     * needs for its window icon.
     */
    private void setupWindowIcon() {
        windowIcon = new ImageIcon(getClass().getResource("/com/draralor/graphics/windowIcon.png"));
        ImageIcon image = (ImageIcon) windowIcon;
        setIconImage(image.getImage());

    }

    private void setUpLogoOver() {
        logoOver = new ImageIcon(getClass().getResource("/com/draralor/graphics/logoOver.png"));
    }

    private void setUpClose() {
        close = new ImageIcon(getClass().getResource("/com/draralor/graphics/xUp.png"));
    }

    private void setUpCloseOver() {
        closeOver = new ImageIcon(getClass().getResource("/com/draralor/graphics/xOver.png"));
    }

    private void setUpMin() {
        min = new ImageIcon(getClass().getResource("/com/draralor/graphics/minUp.png"));
    }

    private void setUpMinOver() {
        minOver = new ImageIcon(getClass().getResource("/com/draralor/graphics/minOver.png"));
    }

    /**
     * Builds the singleton on the event dispatch thread, so the whole constructor, including the
     * Swing setup, runs there.
     */
    public static void main(String args[]) {

        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                thisWindow = ScrollerDocked.getInstance();
            }
        });
    }

    /**
     * Returns the path stored by setUpIcons, or null before the first instance is built.
     */
    public static String getSkinPath() {
        return skinPath;
    }

    /**
     * Returns the title that setUpWindow read from the bean, or null before the first instance is
     * built.
     */
    public static String getAppTitle() {
        return title;
    }
}
