/*
 * Stand-in for com.sun.awt.AWTUtilities, the JDK 8 internal class that ScrollerDocked and its
 * copies call. No JDK here has it and no registry serves it. It holds only the called members and
 * hands on to GraphicsDevice.isWindowTranslucencySupported and Window.setOpacity.
 */
package com.sun.awt;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

public final class AWTUtilities {

    public enum Translucency {
        PERPIXEL_TRANSPARENT
    }

    private AWTUtilities() {
    }

    public static boolean isTranslucencySupported(Translucency translucencyKind) {
        GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        return device.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.valueOf(translucencyKind.name()));
    }

    public static void setWindowOpacity(Window window, float opacity) {
        window.setOpacity(opacity);
    }
}
