/*
 * Shows new headlines in a borderless, always-on-top frame, where a skinned panel stacks a
 * headline list over a fixed 136 by 90 advert. The constructor builds the controls and then
 * fetches the advert through ExtractAdUrlAndGraphic, whose link the advert label opens on a click.
 * populateLabels swaps in one clickable label per headline, each opening its link through
 * BrowserLaunch, and can be called again to replace the list.
 */
package com.draralor.config.forms;

import com.draralor.config.AllertBoxAdvertPanel;
import com.draralor.skinning.AdAlertPanel;
import com.draralor.utils.ImageResize;
import com.draralor.utils.internet.BrowserLaunch;
import com.draralor.utils.internet.xml.ExtractAdUrlAndGraphic;

import java.net.URL;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * The alert box that slides up at the bottom right of the screen with the new headlines, above
 * the advert.
 */
public class AlertBox extends javax.swing.JFrame {

    /**
     * Set by setUpAdvert during construction and read by the advert label's click handler for the
     * link to open.
     */
    private ExtractAdUrlAndGraphic advert;

    public AlertBox() {
        System.out.println("com.draralor.config.forms\n---------------AlertBox()--------------");
        setIconImage(new ImageIcon(getClass().getResource("/com/draralor/graphics/windowIcon.png")).getImage());
        // Decoration can only be changed before the frame is displayable, so this comes before the
        // pack in initComponents.
        setUndecorated(true);
        setAlwaysOnTop(true);
        initComponents();
        setUpAdvert();
    }

    private void initComponents() {

        mainPanel = new AdAlertPanel(new ImageIcon(getClass().getResource("/com/draralor/graphics/alertSkin.png")));
        headlinesPanel = new javax.swing.JPanel();
        advertPanel = new AllertBoxAdvertPanel();
        advertLabel = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("New headlines");

        // A transparent panel lets the skin image painted by the main panel show through.
        headlinesPanel.setOpaque(false);
        headlinesPanel.setLayout(new BoxLayout(headlinesPanel, BoxLayout.Y_AXIS));

        advertPanel.setOpaque(false);
        advertPanel.setLayout(new java.awt.BorderLayout());
        advertPanel.add(advertLabel, java.awt.BorderLayout.CENTER);
        // The handler reads the advert field at click time to get the link it opens.
        advertLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                BrowserLaunch.openURL(advert.getAdvertHyperlink());
            }
        });

        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // Both panels share one column, with the advert panel held at 136 pixels wide and the
        // headlines panel starting there and growing with the frame.
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(headlinesPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE)
                    .addComponent(advertPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 136, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // The headlines panel takes any spare height while the advert keeps 90 pixels, which
        // matches the 136 by 90 image set in setUpAdvert.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(headlinesPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(advertPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
        );

        pack();
    }

    /**
     * The advert image that the ad server names, scaled to the advert panel. When the server can't
     * be reached the image stays blank.
     */
    private void setUpAdvert() {
        advert = new ExtractAdUrlAndGraphic();
        try {
            // A bad url or a failed load is caught below, leaving the label without an icon and
            // the rest of the box working.
            ImageIcon image = new ImageIcon(new URL(advert.getImageUrl()));
            advertLabel.setIcon(ImageResize.scale(image, 136, 90));
        } catch (Exception e) {
            System.out.println("Cannot show the advert image: " + e.getMessage());
        }
    }

    /**
     * One label per new title, each opening its own link on a click.
     */
    public void populateLabels(String[] titles, String[] urls) {
        // Old labels are removed first, so each call replaces the list rather than adding to it.
        headlinesPanel.removeAll();
        for (int i = 0; i < titles.length; i++) {
            // urls must have at least as many entries as titles, and the i-th url belongs to the
            // i-th title. The final copy is what the anonymous listener captures.
            final String link = urls[i];
            // Wrapped to 120 pixels, inside the width that the box leaves the headlines. A CSS
            // width in px would come out 1.3 times wider in Swing's HTML, past the box's edge.
            JLabel headline = new JLabel("<html><body width='120'>" + titles[i] + "</body></html>");
            headline.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(java.awt.event.MouseEvent evt) {
                    BrowserLaunch.openURL(link);
                }
            });
            headlinesPanel.add(headline);
        }
        // revalidate makes the layout take in labels changed after the frame was first laid out.
        headlinesPanel.revalidate();
    }

    private AdAlertPanel mainPanel;
    private javax.swing.JPanel headlinesPanel;
    private AllertBoxAdvertPanel advertPanel;
    private javax.swing.JLabel advertLabel;
}
