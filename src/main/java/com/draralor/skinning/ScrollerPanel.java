/*
 * Paints the ticker background, tickerbg.png from the FeedParamsBean skin path or else the given
 * default icon, stretched to the panel's current width and height on every repaint.
 */
package com.draralor.skinning;

import com.draralor.beans.FeedParamsBean;

import java.awt.Graphics;
import java.awt.Image;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class ScrollerPanel extends JPanel {

    private FeedParamsBean fpb = FeedParamsBean.getInstance();

    /**
     * Package-visible, as is appSkinPath, so other classes in this package can read or swap the
     * chosen image.
     */
    Image image;
    
    String appSkinPath = fpb.getSkinPath();
    private ImageIcon sb;
    private File test;
    private String path;

    public ScrollerPanel(ImageIcon defaultScrollerSkin) {
        this.sb = defaultScrollerSkin;
        testSkinFolder();
        chooseSkin();
    }


    private void testSkinFolder() {
        path = appSkinPath + "tickerbg.png";
        test = new File(path);
    }

    //if there is no tickerbg.png in the custom skins folder, default skin is used.
    private void chooseSkin() {
        // isFile is false for a missing path and for a directory, so either case falls back to the
        // default.
        if (!test.isFile()) {
            try {
                this.image = sb.getImage();
            } catch (Exception ignored) {
            }
        } else {
            image = new ImageIcon(path).getImage();
        }
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        if (image != null) {
            g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
        }
    }
}
