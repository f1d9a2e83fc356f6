/*
 * Collects a category and a feed url in a modal dialog and adds the feed both to the configuration
 * tree and to the saved feed list. OK rejects blank fields, stores both values through
 * ConfigureApp's static setters, and lets AddToJTree look at the category and write the list. It
 * then builds a tree node and hands it to ConfigureApp to show. A category not yet known arrives
 * as a new category node with the feed inside, while a known one takes only the feed node. The
 * three constructors chain, so every one sets the icon and builds the controls before any field is
 * filled.
 */
package com.draralor.config.forms;

import com.draralor.config.AddToJTree;
import com.draralor.utils.io.reading.ParseReadRSS;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The "Add to master list" dialog: a category and a feed url go into the tree and into
 * conf/feedlist.properties.
 */
public class AddToTreeForm extends javax.swing.JDialog {

    /**
     * Both other constructors run this one first, so the controls exist before they set the
     * category field. The window icon must be on the classpath, or building the ImageIcon from a
     * null URL fails.
     */
    public AddToTreeForm(JFrame parent, boolean modal) {
        super(parent, modal);
        System.out.println("com.draralor.config.forms\n---------------AddToTreeForm()--------------");
        setIconImage(new ImageIcon(getClass().getResource("/com/draralor/graphics/windowIcon.png")).getImage());
        initComponents();
    }

    public AddToTreeForm(JFrame parent, boolean modal, String category) {
        this(parent, modal);
        // category must not be null, since it is trimmed here, and surrounding spaces are dropped
        // before it is shown.
        categoryField.setText(category.trim());
    }

    /**
     * Fills in the category of the node selected in the tree: the node itself, or the category of
     * a selected feed.
     */
    public AddToTreeForm(JTree tree) {
        // The owner is a new frame that is never shown, and the dialog is modal.
        this(new JFrame(), true);
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
        // Level 0 is the root, which names no category, so nothing is filled in for it or when
        // nothing is selected. For a category at level 1 the path is [root, category], and for a
        // feed at level 2 it is [root, category, feed], so index 1 is the category both times.
        if (node != null && node.getLevel() > 0) {
            categoryField.setText(node.getPath()[1].toString().trim());
        }
    }

    private void initComponents() {

        categoryLabel = new javax.swing.JLabel();
        categoryField = new javax.swing.JTextField();
        urlLabel = new javax.swing.JLabel();
        urlField = new javax.swing.JTextField();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        // Closing the window disposes it as Cancel does, without touching the tree or the file.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Add to master list");

        categoryLabel.setText("Category:");

        urlLabel.setText("Feed URL:");

        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Labels sit in one column and the fields in another, starting 320 wide and stretching
        // with the dialog, while OK and Cancel keep to the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(categoryLabel)
                            .addComponent(urlLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(categoryField, javax.swing.GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                            .addComponent(urlField, javax.swing.GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(okButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(categoryLabel)
                    .addComponent(categoryField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(urlLabel)
                    .addComponent(urlField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(okButton)
                    .addComponent(cancelButton))
                .addContainerGap())
        );

        pack();
    }

    /**
     * Writes the new feed to the feed list and shows it in the tree: under its category, or as a
     * new category node holding it. The list is then read again so the bean knows the category.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Both values are trimmed, so a field holding only spaces counts as empty.
        String category = categoryField.getText().trim();
        String url = urlField.getText().trim();
        if (category.equals("") || url.equals("")) {
            JOptionPane.showMessageDialog(this, "Please enter both a category and a feed URL", "Add to master list", JOptionPane.ERROR_MESSAGE);
            // The dialog stays open on this path so the user can complete the fields.
            return;
        }
        // The values go into ConfigureApp's static state before the tree or the file is touched.
        ConfigureApp.setNewCategory(category);
        ConfigureApp.setNewUrl(url);
        AddToJTree add = new AddToJTree(category, url);
        add.processForCatagory(category);
        // isNew is read below, only after processForCatagory and writeFeedlist have both run on
        // this category.
        add.writeFeedlist();
        // The url itself is the node's user object, so the tree shows the url as the node's text.
        DefaultMutableTreeNode feedNode = new DefaultMutableTreeNode(url);
        if (add.isNew()) {
            // Named as the tree names the categories it reads from the file, line break in front.
            DefaultMutableTreeNode categoryNode = new DefaultMutableTreeNode("\n" + category.toUpperCase());
            categoryNode.add(feedNode);
            ConfigureApp.refreshJtreeForAdd(categoryNode, category, true);
        } else {
            // A known category receives the feed node alone, and false tells ConfigureApp that no
            // category node is being added.
            ConfigureApp.refreshJtreeForAdd(feedNode, category, false);
        }
        new ParseReadRSS();
        // Disposed only after the file is written and the tree refreshed.
        dispose();
    }

    private javax.swing.JButton cancelButton;
    private javax.swing.JTextField categoryField;
    private javax.swing.JLabel categoryLabel;
    private javax.swing.JButton okButton;
    private javax.swing.JTextField urlField;
    private javax.swing.JLabel urlLabel;
}
