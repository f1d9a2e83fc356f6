/*
 * Shows a borderless splash with the logo and a loading line in the middle of the screen, as one
 * shared instance. main is the start of the program: it shows that instance, then sets up the tray
 * icon and the version timer, and hands over to ScrollerDocked.main.
 */
package com.draralor.scroller.forms;

import com.draralor.config.SetupSystemTray;
import com.draralor.utils.NewVersionControl;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

/**
 * The splash shown while the feeds are read. ScrollerDocked hides it once the strip is up.
 */
public class Loading extends javax.swing.JFrame {

    /**
     * Built on the first getInstance call, and every later call returns the same frame.
     */
    private static Loading instance = null;
    /**
     * Read when the instance is built, and used only to centre it.
     */
    private Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    /**
     * Touches neither FeedParamsBean nor ScrollerDocked, so it shows before the feeds are read.
     */
    protected Loading() {
        System.out.println("com.draralor.scroller.forms\n---------------Loading()--------------");
        setIconImage(new ImageIcon(getClass().getResource("/com/draralor/graphics/windowIcon.png")).getImage());
        // Decoration can only be changed before the frame is displayable, so this comes before the
        // pack in initComponents.
        setUndecorated(true);
        initComponents();
        // This needs the size that pack set in initComponents. On a 1920 by 1080 screen a 244 by
        // 150 splash goes to 960 - 122 = 838 and 540 - 75 = 465, so its centre meets the screen's.
        setLocation(screenSize.width / 2 - getWidth() / 2, screenSize.height / 2 - getHeight() / 2);
    }

    public static Loading getInstance() {
        if (instance == null) {
            instance = new Loading();
        }
        return instance;
    }

    private void initComponents() {

        logoLabel = new javax.swing.JLabel();
        loadingLabel = new javax.swing.JLabel();

        // A close request from the system does nothing, so the splash stays until it is hidden.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Loading");

        logoLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        logoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/draralor/graphics/logoUp.png"))); // NOI18N

        loadingLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12)); // NOI18N
        loadingLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        loadingLabel.setText("Loading news feeds...");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(logoLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                    .addComponent(loadingLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(logoLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(loadingLabel)
                .addContainerGap())
        );

        pack();
    }

    /**
     * The start: shows the splash, puts the program in the tray, starts the version timer, then
     * the ticker strip.
     */
    public static void main(String[] args) {
        // The splash is shown first so it is on screen while the tray, the version timer and the
        // strip are set up.
        getInstance().setVisible(true);
        new SetupSystemTray();
        new NewVersionControl();
        ScrollerDocked.main(args);
    }

    private javax.swing.JLabel logoLabel;
    private javax.swing.JLabel loadingLabel;
}
