/*
 * Paints a background image stretched over the whole panel, using alertSkin.png from the shared
 * FeedParamsBean skin path when that file exists, else the icon passed in. The constructor must
 * call testSkinFolder before chooseSkin, which reads the path and File it sets.
 */
package com.draralor.skinning;

import com.draralor.beans.FeedParamsBean;

import java.awt.Graphics;
import java.awt.Image;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class AdAlertPanel extends JPanel {

    private FeedParamsBean fpb = FeedParamsBean.getInstance();
    private Image image;
    private String appSkinPath = fpb.getSkinPath();
    private ImageIcon ds;
    private File test;
    private String path;

    public AdAlertPanel(ImageIcon adAlertSkin) {
        this.ds = adAlertSkin;
        testSkinFolder();
        chooseSkin();
    }


    private void testSkinFolder() {
        // Plain concatenation, so the skin path needs a trailing separator for the file to be
        // found.
        path = appSkinPath + "alertSkin.png";
        test = new File(path);
    }

    //if there is no alertSkin.png in the custom skins folder, default skin is used.
    private void chooseSkin() {
        if (!test.isFile()) {
            try {
                this.image = ds.getImage();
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
