/*
 * Draws the main window skin scaled to the panel's size, taking software-skin.png from the
 * FeedParamsBean skin path if it is a regular file and falling back to the constructor's icon
 * otherwise.
 */
package com.draralor.skinning;

import com.draralor.beans.FeedParamsBean;

import java.awt.Graphics;
import java.awt.Image;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class MainSkin extends JPanel {

    private FeedParamsBean fpb = FeedParamsBean.getInstance();
    private Image image;
    /**
     * Field initializers run in declaration order before the constructor body, so fpb is already
     * set here.
     */
    private String appSkinPath = fpb.getSkinPath();
    //default skin
    private ImageIcon ds;
    private File test;
    private String path;

    public MainSkin(ImageIcon defaultSkin) {
        System.out.println("com.draralor.skinning\n-----------MainSkin(ImageIcon defaultSkin)-------------");
        this.ds = defaultSkin;
        testSkinFolder();
        chooseSkin();
    }

    private void testSkinFolder() {
        path = appSkinPath + "software-skin.png";
        test = new File(path);
    }

    //if there is no software-skin.png in the custom skins folder, default skin is used.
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

        // Null when fetching the default icon's image threw; then only the usual panel background
        // shows.
        if (image != null) {
            g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
        }
    }

}
