/*
 * Shows a color chooser window for the scroller background, preset to the color stored in the
 * shared FeedParamsBean or white when none is stored. Pressing OK writes the picked color back to
 * the bean, calls ScrollerDocked.setScrollerColor, and hides the window; the window's close button
 * does nothing, so OK is the only way out.
 */
package com.draralor.skinning.forms;

import com.draralor.beans.FeedParamsBean;
import com.draralor.scroller.forms.ScrollerDocked;

import java.awt.Color;

public class BgColorPicker extends javax.swing.JFrame {

    private javax.swing.ImageIcon logo;
    private static String title = "Choose scroller background color";
    private FeedParamsBean fpb = FeedParamsBean.getInstance();
    /**
     * Read once when the frame is built; later changes in the bean aren't reflected in an open
     * picker.
     */
    private Color scrollerBgColor = fpb.getBgColor();
    private Color scrollerFontColor = fpb.getFgColor();
    private javax.swing.JColorChooser changeScrollerColor;
    private javax.swing.JButton ok;


    public BgColorPicker() {
        System.out.println("-------------BgColorPicker()-------------\n");
        setTitle(title);

        replaceCoffeCup();


        if (scrollerBgColor == null) {
            scrollerBgColor = new Color(255, 255, 255);
        }
        initComponents();
        // Must follow initComponents, which creates the chooser; before it the field is null.
        changeScrollerColor.setColor(scrollerBgColor);
        // Sets only the chooser component's foreground; the picked value comes from getColor
        // alone.
        changeScrollerColor.setForeground(scrollerFontColor);
    }


    private void replaceCoffeCup() {
        // Loaded from the classpath, replacing the default window icon.
        logo = new javax.swing.ImageIcon(getClass().getResource("/com/draralor/graphics/windowIcon.png"));
        setIconImage(logo.getImage());
    }


    private void initComponents() {

        changeScrollerColor = new javax.swing.JColorChooser();
        ok = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        ok.setText("OK");
        ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // -1 is GroupLayout.DEFAULT_SIZE; the chooser and OK button are stacked and right-aligned
        // at their preferred size.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                        .addComponent(ok)
                                        .addComponent(changeScrollerColor, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(-1, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(changeScrollerColor, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(ok)
                                .addContainerGap(-1, Short.MAX_VALUE))
        );
        pack();
    }


    private void okActionPerformed(java.awt.event.ActionEvent evt) {
        System.out.println("Change the scroller's background color");

        scrollerBgColor = changeScrollerColor.getColor();
        // The bean is updated before the scroller call, which takes no arguments and so gets no
        // color from here.
        fpb.setBackgroundColor(scrollerBgColor);

        ScrollerDocked.setScrollerColor();
        // Hides without disposing, so the same frame and its chooser state can be shown again.
        setVisible(false);
    }


    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new BgColorPicker().setVisible(true);
            }
        });
    }
}
