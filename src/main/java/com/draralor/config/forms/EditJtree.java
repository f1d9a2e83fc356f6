/*
 * Edits the url of the selected feed in a small frame and saves it. The field starts with the text
 * ConfigureApp reports as the current selection. Save rejects a blank url, writes the new one into
 * the selected node of the tree held by FeedParamsBean, notifies the tree model, and has
 * ConfigureApp store the whole model. main opens the frame on its own on the event dispatch
 * thread.
 */
package com.draralor.config.forms;

import com.draralor.beans.FeedParamsBean;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Edits the url of the feed selected in the configuration window's tree.
 */
public class EditJtree extends javax.swing.JFrame {

    /**
     * The shared bean instance, which holds the tree that Save edits.
     */
    private FeedParamsBean fpb = FeedParamsBean.getInstance();

    public EditJtree() {
        System.out.println("com.draralor.config.forms\n---------------EditJtree()--------------");
        setIconImage(new ImageIcon(getClass().getResource("/com/draralor/graphics/windowIcon.png")).getImage());
        initComponents();
        // The field exists only after initComponents, so the text is set after it.
        urlField.setText(ConfigureApp.getCurrentSelection());
    }

    private void initComponents() {

        urlLabel = new javax.swing.JLabel();
        urlField = new javax.swing.JTextField();
        saveButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        // Closing the window disposes it without saving, as Cancel does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Edit feed");

        urlLabel.setText("Feed URL:");

        saveButton.setText("Save");
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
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
        // The field starts 360 wide and stretches with the frame, while Save and Cancel keep to
        // the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(urlLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(urlField, javax.swing.GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(saveButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(urlLabel)
                    .addComponent(urlField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(cancelButton))
                .addContainerGap())
        );

        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Puts the edited url in place of the selected node and writes the tree to the feed list.
     */
    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Trimmed, so spaces alone count as a blank url and keep the frame open.
        String url = urlField.getText().trim();
        if (url.equals("")) {
            JOptionPane.showMessageDialog(this, "Please enter a feed URL", "Edit feed", JOptionPane.ERROR_MESSAGE);
            return;
        }
        JTree tree = fpb.getTheTree();
        DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
        // The node is read at save time, so it is whichever node is selected when Save is pressed.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
        // The url string becomes the node's user object, and so its shown text.
        node.setUserObject(url);
        // nodeChanged has the model tell the tree that this node changed, so the tree shows and
        // measures the new text.
        model.nodeChanged(node);
        // The whole model is handed over, so the saved list follows the tree as it now stands.
        ConfigureApp.persistTreeForRemoveItem(model);
        dispose();
    }

    public static void main(String[] args) {
        // Opens the frame on the event dispatch thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new EditJtree().setVisible(true);
            }
        });
    }

    private javax.swing.JButton cancelButton;
    private javax.swing.JButton saveButton;
    private javax.swing.JTextField urlField;
    private javax.swing.JLabel urlLabel;
}
