/*
 * Shows a fixed-size window with the logo, a bold title and one line of text, closed by OK or from
 * the title bar. It is laid out once, packed and centred on the screen, and main opens it on its
 * own on the event dispatch thread.
 */
package com.draralor.config.forms;

import javax.swing.ImageIcon;

/**
 * The about window opened from Help > About.
 */
public class DRARALORAbout extends javax.swing.JFrame {

    public DRARALORAbout() {
        // The window icon comes from the classpath, like the logo below.
        setIconImage(new ImageIcon(getClass().getResource("/com/draralor/graphics/windowIcon.png")).getImage());
        initComponents();
    }

    private void initComponents() {

        logoLabel = new javax.swing.JLabel();
        titleLabel = new javax.swing.JLabel();
        aboutLabel = new javax.swing.JLabel();
        okButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("About");
        // Not resizable, so the window keeps the size that pack gives it.
        setResizable(false);

        logoLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        logoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/draralor/graphics/logoUp.png"))); // NOI18N

        titleLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14)); // NOI18N
        titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        titleLabel.setText("DRARALOR Desktop Newsreader");

        aboutLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        aboutLabel.setText("Scrolls the headlines of your RSS feeds across the screen.");

        okButton.setText("OK");
        // OK disposes the window, the same as the title bar close set above.
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // All four components share one centred column, where the labels may stretch to the
        // window's width and the button keeps its own size.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(logoLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(titleLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(aboutLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(okButton))
                .addContainerGap())
        );
        // Top to bottom come logo, title, text and button, with wider gaps after the logo and
        // before the button.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(logoLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(titleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(aboutLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(okButton)
                .addContainerGap())
        );

        pack();
        // Centring needs the size that pack has just set, and a null argument centres the window
        // on the screen.
        setLocationRelativeTo(null);
    }

    public static void main(String[] args) {
        // The window is built and shown on the event dispatch thread, not on the main thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new DRARALORAbout().setVisible(true);
            }
        });
    }

    private javax.swing.JLabel aboutLabel;
    private javax.swing.JLabel logoLabel;
    private javax.swing.JButton okButton;
    private javax.swing.JLabel titleLabel;
}
