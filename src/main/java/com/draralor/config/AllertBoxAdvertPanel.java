/*
 * Declares an empty Swing panel whose constructor adds no components.
 */
package com.draralor.config;

import javax.swing.JPanel;

public class AllertBoxAdvertPanel extends JPanel {

    public AllertBoxAdvertPanel() {
    }
}
