/*
 * Scales a Swing icon by drawing its image into a new ARGB buffer of the target size and wrapping
 * that buffer in a new icon.
 */
package com.draralor.utils;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.swing.ImageIcon;

public class ImageResize {

    public static ImageIcon scale(ImageIcon src, int width, int height)
            throws IOException {
        Image i = src.getImage();

        // fall back to the source size when no usable target size is given
        BufferedImage bsrc = new BufferedImage(
                width > 0 ? width : i.getWidth(null),
                height > 0 ? height : i.getHeight(null),
                BufferedImage.TYPE_INT_ARGB);

        Graphics g = bsrc.createGraphics();
        // Drawing into the buffer's full bounds stretches the image to fit, so proportions change
        // unless the target matches them; e.g. 100x50 drawn into 40x40 is squeezed more across
        // than down.
        g.drawImage(
                i,
                0,
                0,
                bsrc.getWidth(),
                bsrc.getHeight(),
                null);



        return new ImageIcon(bsrc);

    }
}
