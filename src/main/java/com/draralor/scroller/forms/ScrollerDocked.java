/*
 * Builds and runs a ticker window that spans the screen width at 32 pixels high, docked to the top
 * or bottom edge, with a logo button on the left, a layered scrolling text strip in the middle and
 * dock, minimise and close buttons on the right. A single lazily created instance is reached
 * through getInstance. Its constructor reads skin, colours, font, title, dock edge and
 * transparency from the shared FeedParamsBean, loads the button icons, lays out the panels, shows
 * the window and starts two alert-box worker threads. The static setters let other code push new
 * settings into the live window: they read FeedParamsBean again and work on the static panel
 * fields, which are null until the constructor has run. setScrollerText swaps in a new text strip
 * while a background thread fades the old one out and removes it on the event dispatch thread.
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
import com.draralor.utils.AlertBoxControlTitleComparer;
import com.draralor.utils.ProcessHandler;
import com.draralor.utils.SysOut;
import com.draralor.utils.internet.SendGetRequest;
import com.draralor.utils.io.reading.MonitorStateReader;
import com.draralor.utils.io.writing.WriteConf;
import com.sun.awt.AWTUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URL;

import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Main Scroller window class<br>
 * handles all actions on the ticker strip at the top and bottom of the page.
 * 
 */
public class ScrollerDocked extends javax.swing.JFrame {

    /**
     * Set to false, together with FeedParamsBean's open flag, when the close label is clicked.
     */
    private boolean openedOrNot = false;
    private SysOut sysOut = new SysOut();
    private static ScrollerDocked instance = null;
    private Icon close;
    private Icon closeOver;
    private Icon logo;
    private Icon logoOver;
    private Icon min;
    private Icon minOver;
    private Icon dockUp;
    private Icon dockDown;
    private Icon dockUpOver;
    private Icon dockDownOver;
    private Icon windowIcon;
    /**
     * Skin image handed to MainSkin for the whole strip; the ticker background below is handed to
     * ScrollerPanel, which sits behind the scrolling text.
     */
    private ImageIcon defaultSkin = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/software-skin.png"));
    private ImageIcon tickerbg = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/tickerbg.png"));
    /**
     * Captured once when the frame is built, so a later change of screen resolution does not move
     * or resize the strip. Its width and height feed the dock positions and the centring of the
     * configuration dialog.
     */
    private Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    /**
     * Preferred size of the logo and control panels: screen width minus 150 by 32, e.g. 1770 x 32
     * on a 1920-wide screen. The main group layout overrides this with fixed widths of 105 and 57.
     */
    private Dimension scrollerSize = new Dimension(screenSize.width - 150, 32);
    /**
     * Preferred size of mainPanel: full screen width by 32.
     */
    private Dimension scroller = new Dimension(screenSize.width, 32);
    /**
     * These statics are written by the constructor and read by the static setters and getters, so
     * they hold the settings of the one window that getInstance builds.
     */
    private static String skinPath;
    private static String title;
    private static Color scrollerPanelColor;
    private static Color scrollerFontColor;
    private static FeedParamsBean fpb = FeedParamsBean.getInstance();
    private static Font scrollerFont;
    /**
     * Window whose opacity setScrollerOpacity changes; setUpWindow assigns it before its first
     * opacity call, and main assigns it again.
     */
    private static Window thisWindow;
    /**
     * The starting value is replaced from FeedParamsBean before use; both opacity paths clamp it
     * to 0.0 to 1.0, so 50 would mean fully opaque.
     */
    private static float transparencyAmount = 50;
    /**
     * OS flags set by detectOS and read by setScrollerOpacity to pick the Mac or Windows path;
     * when translucency is supported but neither flag is set, no opacity is applied.
     */
    private static boolean ismac = false;
    private static boolean isPC = false;
    private static boolean isLinux = false;
    private static String systemName;
    private UserDetailsBean udb = UserDetailsBean.getInstance();
    /**
     * True means the window goes to the top edge the next time setUpWindow or a dock click runs.
     * Both flip the flag after moving, so after start-up it names the edge the window is not on.
     */
    private boolean dockToggle = fpb.getDockToggle();

    /**
     * Lets other code switch whether the strip stays above other windows; the constructor turns
     * this on.
     */
    public void changeOverlay(boolean topOrNot) {
        setAlwaysOnTop(topOrNot);
    }

    /**
     * Starts a LivingScrollersHeartBeat on a new thread that is not joined, passing
     * FeedParamsBean's highest scroller number; the caller returns at once.
     */
    private void broadcastAlive() {
        LivingScrollersHeartBeat hb = new LivingScrollersHeartBeat(fpb.getHighestScrollernumber());
        Thread hbThread = new Thread(hb);
        hbThread.start();
    }

    /**
     * Reads the monitor state and, when it is false, starts lib/NSMonitor.jar in a separate JVM,
     * with the path taken relative to the working directory. Both output streams are drained on
     * their own ProcessHandler threads so the child cannot stall on a full pipe. waitFor then
     * blocks the caller until that process ends, so running this on the event dispatch thread
     * would freeze the window.
     */
    private void scrollerExitMonitor() throws IOException, InterruptedException {
        MonitorStateReader msr = new MonitorStateReader();
        boolean state = msr.getState();
        System.out.println("-----------------------Monitor is set to " + state + " ------------------");
        if (state == false) {
            Process pro = Runtime.getRuntime().exec("java -jar lib/NSMonitor.jar");
            System.out.println("Running monitor");
            ProcessHandler inputStream = new ProcessHandler(pro.getInputStream(), "INPUT");
            ProcessHandler errorStream = new ProcessHandler(pro.getErrorStream(), "ERROR");
            inputStream.start();
            errorStream.start();
            pro.waitFor();
        }
    }

    /**
     * Starts the alert-box bean populater and the title change detector on two separate threads;
     * neither is joined, so the constructor carries on while they run.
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
     * Creates new form ScrollerDocked
     */
    protected ScrollerDocked() {
        // Order matters here. Icons and window settings must be loaded before initComponents,
        // which reads the icon fields, the colours, the font and the already flipped dockToggle.
        // setUndecorated inside setUpWindow has to run before setVisible makes the frame
        // displayable, or AWT throws IllegalComponentStateException. The loading window is hidden
        // only once the strip is on screen.
        System.out.println("com.draralor.scroller.forms\n---------------ScrollerDocked()--------------");
        setUpIcons();
        setUpWindow();
        detectOS();
        this.setAlwaysOnTop(true);
        initComponents();
        this.setVisible(true);
        Loading.getInstance().setVisible(false);
        runAlertboxThreads();

    }

    /**
     * The work is left to WriteConf's constructor; the created object is discarded.
     */
    private void updateConfWithThisScrollerNo() {
        new WriteConf();
    }

    /**
     * Lazily builds the single window on the first call. The null check has no lock, so callers
     * stay on the event dispatch thread, as main does.
     */
    public static ScrollerDocked getInstance() {
        if (instance == null) {
            instance = new ScrollerDocked();
        }
        return instance;
    }

    /**
     * Initialises icon variables
     */
    private void setUpIcons() {
        // Stored statically so getSkinPath can return it; the icons below come from fixed
        // class-path images, not from this path.
        skinPath = fpb.getSkinPath();
        // The order of these loads is free, since each fills only its own field; they must finish
        // before initComponents gives the labels their close, min and dock icons.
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
     * Whether the frame drops its title bar and border; replaced from FeedParamsBean in
     * setUpWindow.
     */
    private boolean unWindowed = true;

    /**
     * Does initial setting up of the window
     */
    private void setUpWindow() {
        //set up title
        title = fpb.getTitle();
        // Places the window on the edge dockToggle names and flips the flag, the same step a dock
        // click takes, so the icon chosen in initComponents points to the other edge.
        if (dockToggle) {
            setWindowPos(1);
            sysOut.pl("top");
            dockToggle = false;
        } else {
            setWindowPos(2);
            sysOut.pl("bottom");
            dockToggle = true;
        }
        this.setTitle(title);

        //set up window level
        unWindowed = fpb.getUndwindowed();
        // Must run before the frame is displayable; setUpWindow is called from the constructor
        // ahead of setVisible.
        this.setUndecorated(unWindowed);
        //set up colour
        scrollerPanelColor = fpb.getBgColor();
        scrollerFontColor = fpb.getFgColor();
        // The bean must supply a colour and a font here, since calling getRGB or getName on null
        // throws a NullPointerException.
        System.out.println("Scroller panel color is RGB:" + scrollerPanelColor.getRGB());
        //set up font
        scrollerFont = fpb.getFont();
        System.out.println("Scroller font is: " + scrollerFont.getName());
        //set opaque mode
        thisWindow = this;
        // thisWindow is assigned first because setScrollerOpacity works on that static window
        // rather than on this.
        transparencyAmount = fpb.getTransparency();
        setScrollerOpacity();
        System.out.println("Opacity is" + transparencyAmount);
    }

    /**
     * Mac OS X is matched by its exact name, Windows and Linux by prefix, e.g. "Windows 10" sets
     * isPC. The flags are set but never cleared, so a second call cannot turn one off.
     */
    public static void detectOS() {

        //get the system name
        systemName = System.getProperty("os.name");
        //choose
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
    private void initComponents() {

        // Builds the frame's panel tree. mainPanel holds the logo panel, the layered pane and the
        // control panel side by side. Inside the layered pane sits scrollerColorPanel, which holds
        // scrollerGraphicLayer, which in turn holds textScrollingLayer, each child laid out to
        // fill its parent.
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

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );

        // Closing through the title bar ends the JVM; the close label instead hides the frame,
        // which does not trigger this operation.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setName("Scroller Frame"); // NOI18N
        setResizable(false);
        addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                formMouseDragged(evt);
            }
        });

        // mainPanel asks for the full screen width by 32; the content pane layout below pins its
        // height at 32.
        mainPanel.setPreferredSize(scroller);
        mainPanel.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                mainPanelMouseDragged(evt);
            }
        });

        logoPanel.setOpaque(false);
        logoPanel.setPreferredSize(scrollerSize);

        logoLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // The logo starts with the same image setUpLogo loads, so hover and exit swap between
        // logoOver and logo.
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

        GroupLayout logoPanelLayout = new GroupLayout(logoPanel);
        logoPanel.setLayout(logoPanelLayout);
        // Logo column: a 46 px gap, the label preferring 39, then 20 px, which fills the 105 px
        // the main layout gives this panel (46 + 39 + 20 = 105).
        logoPanelLayout.setHorizontalGroup(
            logoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, logoPanelLayout.createSequentialGroup()
                .addGap(46, 46, 46)
                .addComponent(logoLabel, GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)
                .addGap(20, 20, 20))
        );
        logoPanelLayout.setVerticalGroup(
            logoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(logoLabel, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
        );

        controlPanels.setOpaque(false);
        controlPanels.setPreferredSize(scrollerSize);

        // The labels start with their normal icons; the Entered and Exited handlers swap to and
        // from the Over variants.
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

        GroupLayout controlPanelsLayout = new GroupLayout(controlPanels);
        controlPanels.setLayout(controlPanelsLayout);
        // Right-hand buttons in one row: 5 px, dock, 2 px, minimise fixed at 15 wide, 2 px, close,
        // 6 px.
        controlPanelsLayout.setHorizontalGroup(
            controlPanelsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(controlPanelsLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(dockStateLabel)
                .addGap(2, 2, 2)
                .addComponent(minLabel, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(closeLabel)
                .addGap(6, 6, 6))
        );
        controlPanelsLayout.setVerticalGroup(
            controlPanelsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(closeLabel, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
            .addComponent(minLabel, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
            .addComponent(dockStateLabel, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
        );

        // JLayeredPane has no layout manager, so scrollerColorPanel needs the explicit bounds set
        // below.
        scrollPanelLayeredPane.setBackground(null);

        scrollerColorPanel.setBackground(scrollerPanelColor);
        scrollerColorPanel.setForeground(scrollerFontColor);

        // These fixed sizes hold only until the parent panels' group layouts stretch each layer to
        // fill the colour panel.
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

        GroupLayout textScrollingLayerLayout = new GroupLayout(textScrollingLayer);
        textScrollingLayer.setLayout(textScrollingLayerLayout);
        // 530 by 32 is the preferred size of the empty text layer; the maximum of Short.MAX_VALUE
        // lets it stretch to whatever the graphic layer gives it.
        textScrollingLayerLayout.setHorizontalGroup(
            textScrollingLayerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 530, Short.MAX_VALUE)
        );
        textScrollingLayerLayout.setVerticalGroup(
            textScrollingLayerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 32, Short.MAX_VALUE)
        );

        GroupLayout scrollerGraphicLayerLayout = new GroupLayout(scrollerGraphicLayer);
        scrollerGraphicLayer.setLayout(scrollerGraphicLayerLayout);
        // The text layer fills the graphic layer in both directions.
        scrollerGraphicLayerLayout.setHorizontalGroup(
            scrollerGraphicLayerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(textScrollingLayer, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        scrollerGraphicLayerLayout.setVerticalGroup(
            scrollerGraphicLayerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(textScrollingLayer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        GroupLayout scrollerColorPanelLayout = new GroupLayout(scrollerColorPanel);
        scrollerColorPanel.setLayout(scrollerColorPanelLayout);
        scrollerColorPanelLayout.setHorizontalGroup(
            scrollerColorPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollerGraphicLayer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        scrollerColorPanelLayout.setVerticalGroup(
            scrollerColorPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollerGraphicLayer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // The height of -1 and the width of 530 are replaced by setSize below, which keeps the
        // (20, 0) location. The panel ends up screen width by 32, e.g. 1920 x 32, starting 20 px
        // into the layered pane.
        scrollerColorPanel.setBounds(20, 0, 530, -1);
        scrollPanelLayeredPane.add(scrollerColorPanel, javax.swing.JLayeredPane.DEFAULT_LAYER);

        scrollerColorPanel.setSize(screenSize.width, 32);

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // Horizontal row: logo fixed at 105, a 16 px gap, the layered pane taking the remaining
        // width from a preferred 510, a related gap, and the controls fixed at 57. On a 1920-wide
        // window the pane gets 1920 - 105 - 16 - 57 = 1742 px, less the related gap.
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(logoPanel, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                .addGap(16, 16, 16)
                .addComponent(scrollPanelLayeredPane, GroupLayout.DEFAULT_SIZE, 510, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(controlPanels, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE))
        );
        // All three columns share one row, each preferring 31 px in height, with a container gap
        // beneath.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(controlPanels, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
                    .addComponent(scrollPanelLayeredPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
                    .addComponent(logoPanel, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, 694, Short.MAX_VALUE)
        );
        // Content height is pinned to mainPanel's preferred 32, matching the 32-pixel frame set by
        // setWindowPos.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
        );
    }

    /**
     * Hides the strip, then passes a disconnect URL carrying this session's hit id from
     * UserDetailsBean to SendGetRequest. If building the URL or the request throws, the message is
     * printed and the method returns, but the finally block still runs, so the open flags are
     * cleared and the frame stays hidden either way.
     */
    private void closeLabelMouseClicked(MouseEvent evt) {
        int hitId = udb.getHitId();
        try {
            setVisible(false);
            URL u = new URL("https://scroller-service.example/cbs/software/disconnect.asp?hId=" + hitId);
            new SendGetRequest(u);
        } catch (Exception e) {
            System.out.println("Issues telling the server to close app with hiSt Id of " + hitId);
            return;
        } finally {
            this.openedOrNot = false;
            fpb.setOpenOrNot(false);
            this.setVisible(false);
        }
    }

    /**
     * Hovering shows the highlighted logo; leaving restores the plain one.
     */
    private void logoLabelMouseEntered(MouseEvent evt) {
        this.logoLabel.setIcon(logoOver);
    }

    private void logoLabelMouseExited(MouseEvent evt) {
        this.logoLabel.setIcon(logo);
    }

    /**
     * Centres the configuration dialog on the screen using integer division, then shows it. For
     * example, a 400 x 300 dialog on a 1920 x 1080 screen lands at (960 - 200, 540 - 150) = (760,
     * 390). A dialog not yet sized reports 0 x 0, so its corner lands on the screen centre.
     */
    private void logoLabelMouseClicked(MouseEvent evt) {

        ConfigureApp conf = ConfigureApp.getInstance();
        int screenWidth = this.screenSize.width;
        int screenHeight = this.screenSize.height;
        int dialogueWidth = conf.getWidth();
        int dialogueHeight = conf.getHeight();
        conf.setLocation((screenWidth / 2) - (dialogueWidth / 2), (screenHeight / 2) - (dialogueHeight / 2));
        conf.setVisible(true);
    }

    private void closeLabelMouseEntered(MouseEvent evt) {
        this.closeLabel.setIcon(closeOver);
    }

    private void closeLabelMouseExited(MouseEvent evt) {
        this.closeLabel.setIcon(close);
    }

    /**
     * Minimises the frame through Frame.ICONIFIED.
     */
    private void minLabelMouseClicked(MouseEvent evt) {
        this.setState(ICONIFIED);
    }

    private void minLabelMouseEntered(MouseEvent evt) {
        this.minLabel.setIcon(minOver);
    }

    private void minLabelMouseExited(MouseEvent evt) {
        this.minLabel.setIcon(min);
    }

    /**
     * Shows the highlighted arrow for the edge the next click docks to: dockToggle false means
     * bottom, true means top.
     */
    private void dockStateLabelMouseEntered(MouseEvent evt) {
        if (dockToggle == false) {
            this.dockStateLabel.setIcon(dockDownOver);
        } else {
            this.dockStateLabel.setIcon(dockUpOver);
        }
    }

    /**
     * Restores the plain arrow for that same edge, matching the icon rule used in initComponents.
     */
    private void dockStateLabelMouseExited(MouseEvent evt) {

        if (dockToggle == false) {
            this.dockStateLabel.setIcon(dockDown);
        } else {
            this.dockStateLabel.setIcon(dockUp);
        }
    }

    /**
     * 1 puts the full-width 32-pixel strip at the top-left corner. 2 puts it at y = screen height
     * - 64, e.g. 1016 on a 1080-high screen, so its lower edge sits 32 px above the bottom. 3
     * halves the width, e.g. to 960 on a 1920 screen, without moving it. Other values do nothing,
     * and callers flip dockToggle themselves.
     */
    private void setWindowPos(int pos) {
        if (pos == 1) {
            sysOut.pl("Setting windows position to top and making dockToggle false");
            this.setSize(screenSize.width, 32);
            this.setLocation(0, 0);
        }
        if (pos == 2) {
            sysOut.pl("Setting windows position to bottom and making dockToggle true");
            this.setSize(screenSize.width, 32);
            this.setLocation(0, screenSize.height - 64);
        }
        if (pos == 3) {
            this.setTitle("Ticker news reader FLOAT MODE");
            this.setSize(screenSize.width / 2, 32);
            this.setUndecorated(false);
        }
    }

    /**
     * Moves the strip to the edge dockToggle names and then flips the flag; the logged value is
     * the one before the flip. The dock icon is not changed here, so it follows the new state on
     * the next mouse exit.
     */
    private void dockStateLabelMouseClicked(MouseEvent evt) {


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

    private void textScrollingLayerMouseEntered(MouseEvent evt) {
    }

    private void textScrollingLayerMouseExited(MouseEvent evt) {
    }

    private void formMouseDragged(MouseEvent evt) {
    }

    private void mainPanelMouseDragged(MouseEvent evt) {
    }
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

    /**
     * Reflection keeps the Apple class out of compile-time references; alpha is applied only when
     * the peer is an apple.awt.CWindow with a setAlpha(float) method. Alpha is clamped to 0.0 to
     * 1.0, e.g. 50 becomes 1.0 and -0.3 becomes 0.0. With no peer yet, which is the case before
     * the frame is displayable, the call returns with nothing changed.
     */
    private static void setMacTransparency(java.awt.Window w, float alpha) {
        java.awt.peer.ComponentPeer peer = w.getPeer();
        if (peer == null) {
            // no peer yet
            return;
        }
        Class<? extends java.awt.peer.ComponentPeer> peerClass = peer.getClass();
        try {
            Class<?> nativeClass = Class.forName("apple.awt.CWindow");
            if (nativeClass.isAssignableFrom(peerClass)) {
                java.lang.reflect.Method setAlpha = nativeClass.getMethod("setAlpha", float.class);
                setAlpha.invoke(peer, java.lang.Math.max(0.0f, java.lang.Math.min(alpha, 1.0f)));
            }
        } catch (ClassNotFoundException e) {
            // native window class unavailable; opacity is left unchanged
        } catch (NoSuchMethodException e) {
            // setAlpha() unavailable; opacity is left unchanged
        } catch (IllegalAccessException e) {
            // setAlpha() not accessible; opacity is left unchanged
        } catch (java.lang.reflect.InvocationTargetException e) {
            // setAlpha() failed; opacity is left unchanged
        }
    }

    /**
     * Sets the opacity of the scroller under PC OS<br>
     * Called from setScrollerOpactity
     *
     * @param w unused; the scroller window is always used
     */
    private static void setPcTransparency(java.awt.Window w) {
        // setWindowOpacity takes a value from 0.0 to 1.0 and throws IllegalArgumentException
        // outside that range, so the value is clamped as on the Mac path.
        com.sun.awt.AWTUtilities.setWindowOpacity(thisWindow, java.lang.Math.max(0.0f, java.lang.Math.min(transparencyAmount, 1.0f)));
    }

    /**
     * Public acessible Opocity setter<br>
     * Sets the JFrames opactity/transparency<br>
     * Calls setMacTransparency and setPcTransparency depending on OS
     */
    public static void setScrollerOpacity() {
        // Re-reads the bean value on each call. The check asks for per-pixel transparency support.
        // When it is missing and the value is above 0, an error dialog is shown and only this
        // field is zeroed, while the bean keeps its value. On Linux nothing is applied even when
        // support is present.
        transparencyAmount = fpb.getTransparency();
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
                transparencyAmount = 0;
            }
        }

    }

    /**
     * Changes only the panel's background; scrollerPanelColor is not updated and still holds the
     * start-up colour. The window must be built first, since scrollerColorPanel is null until
     * initComponents runs.
     */
    public static void setScrollerColor() {
        scrollerColorPanel.setBackground(fpb.getBgColor());
    }

    /**
     * Recolours every child of the first strip in the text layer, not just its labels, and writes
     * the colour back to FeedParamsBean. The text layer must hold a JPanel at index 0; with no
     * children getComponent throws ArrayIndexOutOfBoundsException, and another type fails the
     * cast.
     */
    public static void setScrollerFontColor() {
        scrollerFontColor = fpb.getFgColor();
        JPanel jp = (JPanel) textScrollingLayer.getComponent(0);
        int size = jp.getComponentCount();
        for (int i = 0; i < size; i++) {
            jp.getComponent(i).setForeground(scrollerFontColor);
        }
        fpb.setFontColor(scrollerFontColor);
    }

    /**
     * Applies the bean's font only to the labels of the first strip; other child types and any
     * later strip keep their font. The index-0 JPanel rule of setScrollerFontColor holds here too.
     */
    public static void setScrollerFont() {
        scrollerFont = fpb.getFont();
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
     * animateFade must run first: it captures the newest strip before setupScroller builds the
     * replacement, so the old text fades out while the new text is set up. The cast relies on
     * initComponents having created textScrollingLayer as a ScrollingPanel.
     */
    public static void setScrollerText() {
        System.out.println("Animating fade");
        animateFade();
        ScrollingPanel sp = (ScrollingPanel) textScrollingLayer;
        sp.setupScroller(true);
        sp.updateScroller();
        sp.validate();
    }

    /**
     * This animation is purely visual This method is causing the default text to fade when a new feed is loaded. It's for asthetics ONLY
     */
    private static void animateFade() {
        //This method is causing the default text to fade when a new feed is loaded.
        //This animation is purely visual
        scrollerFontColor = fpb.getFgColor();
        // The fade runs on its own thread and hands each colour step and the removal to the event
        // dispatch thread. jp and size are captured when this Runnable is created: jp is the newest
        // strip, the one that the strip built next replaces.
        Runnable r = new Runnable() {
            // If the layer has no children, index -1 makes getComponent throw while this Runnable
            // is being created, before any thread starts.
            JPanel jp = (JPanel) textScrollingLayer.getComponent(textScrollingLayer.getComponentCount() - 1);
            // Fixed at creation, so labels added to this strip later are not faded.
            int size = jp.getComponentCount();

            public void run() {
                System.out.println("Color of foreground changing:");
                // 255 steps take alpha from 255 down to 1, each about 5 ms apart, so the fade
                // lasts at least 255 x 5 = 1275 ms. Alpha 0 is never set, because the strip is
                // removed instead.
                for (int i = 255; i > 0; i--) {
                    // Copied into a final local so that the event-thread task captures this step's
                    // value.
                    final int alpha = i;
                    // Colour changes are posted to the event dispatch thread rather than made on
                    // the fade thread, as Swing requires for component updates.
                    EventQueue.invokeLater(new Runnable() {
                        public void run() {
                            for (int c = 0; c < size; c++) {
                                if (jp.getComponent(c) instanceof JLabel) {
                                    // The static scrollerFontColor is read again at each step, so
                                    // a colour set mid-fade by setScrollerFontColor carries on in
                                    // the new RGB while alpha keeps falling.
                                    jp.getComponent(c).setForeground(new Color(
                                            scrollerFontColor.getRed(),
                                            scrollerFontColor.getGreen(),
                                            scrollerFontColor.getBlue(),
                                            alpha));
                                }
                            }
                        }
                    });
                    try {
                        // An interrupt only prints a message: the throw clears the interrupt flag
                        // and the loop goes on with the next step.
                        Thread.sleep(5);
                    } catch (InterruptedException exception) {
                        System.out.println("Issue with fade: " + exception.getMessage());
                    }
                }
                // Only the faded strip is removed, whatever was added after it.
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        // Posted after the last fade step from the same thread, so the event queue
                        // runs it after every colour change for this strip.
                        textScrollingLayer.remove(jp);
                    }
                });
            }
        };
        // The fade thread is started and not joined, so setScrollerText goes on to build the new
        // strip at once.
        new Thread(r).start();
    }

    /**
     * Each icon loader reads one fixed class-path image into its field; setUpIcons calls them all
     * before the labels are built.
     */
    private void setUpDockUp() {
        this.dockUp = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/dockUp.png"));
    }

    private void setUpDockDown() {
        this.dockDown = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/dockDown.png"));
    }

    private void setUpDockUpOver() {
        this.dockUpOver = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/dockUpOver.png"));
    }

    private void setUpDockDownOver() {
        this.dockDownOver = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/dockDownOver.png"));
    }

    private void setUpLogo() {
        this.logo = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/logoUp.png"));
    }

    /**
     * Also sets the frame's window icon from the same image; the cast holds because the field has
     * just been given an ImageIcon.
     */
    private void setupWindowIcon() {
        this.windowIcon = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/windowIcon.png"));
        ImageIcon image = (ImageIcon) windowIcon;
        this.setIconImage(image.getImage());
    }

    private void setUpLogoOver() {
        this.logoOver = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/logoOver.png"));
    }

    private void setUpClose() {
        this.close = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/xUp.png"));
    }

    private void setUpCloseOver() {
        this.closeOver = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/xOver.png"));
    }

    private void setUpMin() {
        this.min = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/minUp.png"));
    }

    private void setUpMinOver() {
        this.minOver = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/minOver.png"));
    }

    /**
     * Starts the scroller on the event dispatch thread; getInstance builds and shows the window,
     * and the result is stored as the window whose opacity is managed.
     */
    public static void main(String[] args) {

        EventQueue.invokeLater(new Runnable() {

            public void run() {
                thisWindow = ScrollerDocked.getInstance();
            }
        });
    }

    private void textScrollingLayerMouseDragged(MouseEvent evt) {
    }

    /**
     * Returns the skin path read during construction; null until getInstance has run.
     */
    public static String getSkinPath() {
        return skinPath;
    }

    /**
     * Returns the title read in setUpWindow; null before the window is built.
     */
    public static String getAppTitle() {
        return title;
    }
}
