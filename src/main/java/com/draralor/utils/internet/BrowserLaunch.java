package com.draralor.utils.internet;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;

/**
 * Opens a link in the system browser.
 */
public class BrowserLaunch {

    /**
     * A link with no scheme, such as default.htm, is the file of that name in the working
     * directory. Desktop is used where it can browse, else the platform's opener. Failures are
     * printed.
     */
    public static void openURL(String url) {
        try {
            String link = url.trim();
            if (!link.contains(":")) {
                link = new File(link).getAbsoluteFile().toURI().toString();
            }
            System.out.println("Opening " + link);
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(new URI(link.replace(" ", "%20")));
                return;
            }
            String os = System.getProperty("os.name");
            if (os.startsWith("Windows")) {
                Runtime.getRuntime().exec(new String[]{"rundll32", "url.dll,FileProtocolHandler", link});
            } else if (os.startsWith("Mac")) {
                Runtime.getRuntime().exec(new String[]{"open", link});
            } else {
                Runtime.getRuntime().exec(new String[]{"xdg-open", link});
            }
        } catch (Exception e) {
            System.out.println("Cannot open " + url + " in a browser: " + e.getMessage());
        }
    }
}
