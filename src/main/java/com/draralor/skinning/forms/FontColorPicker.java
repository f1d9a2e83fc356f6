/*
 * Lets the user pick the scroller font color in a color chooser window. On OK the choice goes
 * first to FontPicker's color box through a static call, then into the shared FeedParamsBean, and
 * the window hides; closing the window by its title bar does nothing.
 */
package com.draralor.skinning.forms;

import com.draralor.beans.FeedParamsBean;

import java.awt.Color;

public class FontColorPicker extends javax.swing.JFrame {

    /**
     * Set only when OK is pressed; null until then.
     */
    private Color scrollerFontColor;
    private javax.swing.ImageIcon logo;
    private static String title = "Choose scroller's font color";
    private FeedParamsBean fpb = FeedParamsBean.getInstance();
    private javax.swing.JColorChooser changeFontColor;
    private javax.swing.JButton ok;

    public FontColorPicker() {
        System.out.println("---------------FontColorPicker()--------------\n");
        setTitle(title);
        replaceCoffeCup();

        // No initial color is given to the chooser, so it opens at its own default rather than the
        // stored font color.
        initComponents();
    }

    private void replaceCoffeCup() {
        logo = new javax.swing.ImageIcon(getClass().getResource("/com/draralor/graphics/windowIcon.png"));
        setIconImage(logo.getImage());
    }

    private void initComponents() {

        changeFontColor = new javax.swing.JColorChooser();
        ok = new javax.swing.JButton();

        // The close button is ignored, leaving OK as the only way to dismiss the window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        ok.setText("OK");
        ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // -1 is GroupLayout.DEFAULT_SIZE; chooser above, OK below, both right-aligned at their
        // preferred size.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                        .addComponent(ok)
                                        .addComponent(changeFontColor, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(-1, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(changeFontColor, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(ok)
                                .addContainerGap(-1, Short.MAX_VALUE))
        );

        pack();
    }

    private void okActionPerformed(java.awt.event.ActionEvent evt) {
        System.out.println("Change the scroller's font color");

        scrollerFontColor = changeFontColor.getColor();
        // Static call, so it needs no FontPicker instance here; the color box is updated before
        // the bean is.
        FontPicker.setFontColorBoxColor(scrollerFontColor);
        fpb.setFontColor(scrollerFontColor);
        setVisible(false);
    }



    /**
     * Starts the picker on its own, building the frame on the event dispatch thread as Swing
     * requires.
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new FontColorPicker().setVisible(true);
            }
        });
    }
}
