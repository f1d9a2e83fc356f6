/*
 * Lets the user pick the family, size and style of the scroller font and see them on a sample
 * line. The three combo boxes share one listener that rebuilds the sample's font on each choice.
 * The Color button opens a FontColorPicker, which paints this picker's colour box through the
 * static setFontColorBoxColor. OK stores the font in FeedParamsBean, has ScrollerDocked apply the
 * font and the colour, and hides the frame. The controls open on the font and colour the bean
 * holds.
 */
package com.draralor.skinning.forms;

import com.draralor.beans.FeedParamsBean;
import com.draralor.scroller.forms.ScrollerDocked;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;

public class FontPicker extends javax.swing.JFrame {

    private javax.swing.ImageIcon logo;
    private static String title = "Choose scroller font";
    private FeedParamsBean fpb = FeedParamsBean.getInstance();
    /**
     * Field initializers run in order, so fpb is set before this line reads the font from it;
     * placed above fpb, this line would find fpb null.
     */
    private Font scrollerFont = fpb.getFont();
    private String[] styles = {"Plain", "Bold", "Italic", "Bold Italic"};
    /**
     * Sizes are strings so the constructor can select one by Integer.toString of the font size. A
     * size not listed, such as 13, leaves the first entry, 8, selected.
     */
    private String[] sizes = {"8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24"};
    /**
     * Static so FontColorPicker can paint the box of the picker that opened it.
     */
    private static javax.swing.JPanel fontColorBox;

    /**
     * Opens on the bean's font and font colour.
     */
    public FontPicker() {
        System.out.println("-------------FontPicker()-------------\n");
        setTitle(title);
        replaceCoffeCup();
        initComponents();
        // A family not installed on this machine leaves the first family in the list selected.
        fontFamily.setSelectedItem(scrollerFont.getFamily());
        fontSize.setSelectedItem(Integer.toString(scrollerFont.getSize()));
        // The style constants 0 to 3 are the indexes of the style names.
        fontStyle.setSelectedIndex(scrollerFont.getStyle());
        // Must follow initComponents, which creates the box.
        setFontColorBoxColor(fpb.getFgColor());
        // Shows the starting choices on the sample before the user changes anything.
        updateSample();
    }

    /**
     * Acts on the static box, so the box of the FontPicker built last is the one painted. A
     * FontPicker must have been built first, since the box is created in initComponents.
     */
    public static void setFontColorBoxColor(Color fontColor) {
        fontColorBox.setBackground(fontColor);
    }

    private void replaceCoffeCup() {
        logo = new javax.swing.ImageIcon(getClass().getResource("/com/draralor/graphics/windowIcon.png"));
        setIconImage(logo.getImage());
    }

    private Font chosenFont() {
        // The style index becomes the Font style, so Bold Italic at index 3 gives Font.BOLD |
        // Font.ITALIC. Every size item is made of digits, so parseInt always gets a number.
        return new Font((String) fontFamily.getSelectedItem(), fontStyle.getSelectedIndex(), Integer.parseInt((String) fontSize.getSelectedItem()));
    }

    private void updateSample() {
        sample.setFont(chosenFont());
    }

    private void initComponents() {

        // The families come from the local graphics environment, so the list differs from machine
        // to machine.
        fontFamily = new javax.swing.JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        fontSize = new javax.swing.JComboBox(sizes);
        fontStyle = new javax.swing.JComboBox(styles);
        sample = new javax.swing.JLabel();
        fontColorBox = new javax.swing.JPanel();
        fontColorButton = new javax.swing.JButton();
        ok = new javax.swing.JButton();

        // The title bar close button does nothing, so OK is the only way to leave the frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        // One listener serves all three boxes, so any change rebuilds the sample from all three
        // selections.
        java.awt.event.ActionListener sampleListener = new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                updateSample();
            }
        };
        fontFamily.addActionListener(sampleListener);
        fontSize.addActionListener(sampleListener);
        fontStyle.addActionListener(sampleListener);

        sample.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        sample.setText("The latest headlines scroll by");

        fontColorBox.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        fontColorButton.setText("Color");
        fontColorButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // A new colour picker is made on each click and centred on the screen.
                FontColorPicker picker = new FontColorPicker();
                picker.setLocationRelativeTo(null);
                picker.setVisible(true);
            }
        });

        ok.setText("OK");
        ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The three boxes sit in one row at 200, 60 and 100 pixels. The sample spans the width
        // below them, and the colour box, the Color button and OK share the bottom row, with OK
        // pushed to the right.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(fontFamily, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(fontSize, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(fontStyle, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addComponent(sample, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(fontColorBox, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(fontColorButton)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(ok)))
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(fontFamily, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(fontSize, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(fontStyle, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(sample, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                        .addComponent(fontColorBox, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(fontColorButton)
                                        .addComponent(ok))
                                .addContainerGap())
        );
        pack();
    }

    private void okActionPerformed(java.awt.event.ActionEvent evt) {
        System.out.println("Change the scroller's font");

        // The chosen font is also kept in scrollerFont, so it stays the picker's current font.
        scrollerFont = chosenFont();
        // setScrollerFont and setScrollerFontColor take no font, so the bean is given the font
        // before they are called.
        fpb.setFont(scrollerFont);
        ScrollerDocked.setScrollerFont();
        // Font and colour are both applied on OK, even when only one of them was changed here.
        ScrollerDocked.setScrollerFontColor();
        // Hidden, not disposed, like the colour pickers.
        setVisible(false);
    }

    private javax.swing.JComboBox fontFamily;
    private javax.swing.JButton fontColorButton;
    private javax.swing.JComboBox fontSize;
    private javax.swing.JComboBox fontStyle;
    private javax.swing.JButton ok;
    private javax.swing.JLabel sample;
}
