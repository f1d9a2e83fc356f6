package com.draralor.config.forms;

import com.draralor.beans.FeedParamsBean;
import com.draralor.config.SetupMasterJTree;
import com.draralor.scroller.forms.ScrollerDocked;
import com.draralor.skinning.forms.BgColorPicker;
import com.draralor.skinning.forms.FontPicker;
import com.draralor.utils.AlertBoxControlTitleComparer;
import com.draralor.utils.internet.BrowserLaunch;
import com.draralor.utils.io.reading.ParseReadRSS;
import com.draralor.utils.io.writing.WriteConf;
import com.draralor.utils.io.writing.WriteLiveFeed;
import com.draralor.utils.io.writing.WriteRSS;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

/**
 * Main configuration user interface with panels for:
 * 1. Managing RSS feeds (add, edit, etc.).
 * 2. Customizing news reader's look and feel (font, background color, scroll speed, transparency).
 * 3. Alert box duration.
 * 
 * 
 */
public class ConfigureApp extends JFrame {

    /**
     * Backs activatedList with the feeds chosen for display. The activate and deactivate handlers
     * edit this model, and activateFeeds then writes all its entries out in list order.
     */
    private DefaultListModel feedModel = new DefaultListModel();
    private static String treeSelection = "";
    private static String rssTreeSelection;
    /**
     * Root of the feed tree, taken from SetupMasterJTree in buildJTree. The add, remove and
     * persist methods read its children as categories and their children as feed URLs.
     */
    private static javax.swing.tree.DefaultMutableTreeNode top;
    private static ParseReadRSS pr;
    /**
     * The single window handed out by getInstance and also set by main. Closing hides the window
     * instead of disposing it, so the same frame, with its tree and list state, can be shown
     * again.
     */
    private static ConfigureApp instance;
    private ImageIcon logo;
    private static String skinPath = "skins/default/";
    private static String title = "DRARALOR Desktop News Ticker";
    private static String[] catagories;
    private static java.util.Vector categorisedUrlsAndIndexes;
    private static DefaultMutableTreeNode feedUrl;
    private static String[] activatedFeeds; //Live feed urls shown in the activated list
    /**
     * Shared settings object, fetched once when the class loads. The sliders and the OK button
     * write to it, and construction reads the live URLs, speed, transparency, alert duration and
     * highest scroller number from it.
     */
    private static FeedParamsBean fpb = FeedParamsBean.getInstance();
    /**
     * Screen size read once when the class loads and used to center the add, font and color
     * dialogs; a later change of resolution is not picked up.
     */
    private static Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    private String password = "";
    private static SetupMasterJTree smj;
    /**
     * Node last clicked in the tree, recorded by getSelectedNode; removeFromJTree acts on this
     * node, not on the live selection.
     */
    private static MutableTreeNode selectedNode;
    private static boolean removeProceed = false; //holds confirmation of a removal
    private static String newCategory; //new category name to add
    private static String newUrl; //new url to add
    private Vector breadthNodes = new Vector(); //Breadth tree traversal order
    private String[] currentNodes; //a copy of breadthNodes as strings
    private static String newSelectedListItem = "";
    /**
     * Stored alert duration divided by 1000 with integer division, for the seconds field: 5500
     * becomes 5 and 999 becomes 0.
     */
    private int alertDurationInt = (fpb.getAlertDuration()) / 1000;
    /**
     * Starts as the text form of the value above and is later overwritten with whatever the user
     * typed when OK is pressed.
     */
    private String alertDurationText = Integer.toString(alertDurationInt);
    /**
     * Read once at construction. activateFeeds builds the live file name from this copy, so a
     * later change in FeedParamsBean does not reach this window.
     */
    private int highestScrollerNumber = fpb.getHighestScrollernumber();

    /**
     * This returns the array read in the constructor. Activating or deactivating feeds changes the
     * list model feedModel, not this array.
     */
    public static String[] getActivatedFeeds() {
        return activatedFeeds;
    }

    /**
     * Walks the whole tree breadth first, storing each node in breadthNodes and its trimmed text
     * in currentNodes at the same index. Because it appends to breadthNodes, a second call would
     * list every node again and currentNodes would grow to match.
     */
    private void makeBreadthNodes() {
        System.out.println("\n===================Breadth Nodes==================\n");
        int i = 0;
        // Breadth-first order gives the root, then every category, then every URL. For a root R
        // with categories A and B holding URLs a1 and b1, the order is R, A, B, a1, b1.
        Enumeration topEnum = top.breadthFirstEnumeration();
        while (topEnum.hasMoreElements()) {
            breadthNodes.add(topEnum.nextElement());
            System.out.print(breadthNodes.get(i) + "\n");
            i++;
        }
        // Sized after the walk so it holds exactly one string per node; each string is trimmed, so
        // spaces around a node's name are dropped.
        currentNodes = new String[breadthNodes.size()];
        int len = currentNodes.length;
        for (int x = 0; x < len; x++) {
            currentNodes[x] = breadthNodes.get(x).toString().trim();
            System.out.println("currentNodes " + x + "=" + currentNodes[x]);
        }
    }

    public static String getCurrentSelection() {
        String returnValue = "";
        if (treeSelection.startsWith("http://")) {
            returnValue = treeSelection;
        }
        return returnValue;
    }
    /**
     * Set when a feed is activated or deactivated. The OK button clears it after asking
     * ScrollerDocked to reload its text. Hiding the window through Exit or the close box leaves it
     * set until the next OK.
     */
    private boolean feedsEdited = false;

    /**
     * Creates the configuration form.
     */
    protected ConfigureApp() {
        System.out.println("com.draralor.config.forms\n------------ConfigureApp()----------------\n");
        // Read before initComponents because addElements, called from there, copies this array
        // into feedModel and would otherwise find nothing to copy.
        activatedFeeds = fpb.getLiveUrls(); //Used for activating and deactivating feeds
        setTitle(title);
        logo = new ImageIcon(this.getClass().getResource("/com/draralor/graphics/windowIcon.png"));
        this.setIconImage(logo.getImage());
        // The frame is set to do nothing on close, so this listener is what hides the window when
        // the user closes it.
        this.addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowClosing(java.awt.event.WindowEvent e) {
                WinClose(e);
            }
        });
        // The look and feel is set before any component is created, so the whole form is built
        // with the system look. The root from buildJTree must exist before initComponents builds
        // the JTree on it.
        setLookAndFeel(); //use the system look and feel
        buildJTree();
        initComponents();
        // The JTree only exists once initComponents has run, so it is handed to FeedParamsBean
        // here and not earlier.
        fpb.setTree(tree);
        // Runs last, after the root is in place, and records the starting shape of the tree.
        makeBreadthNodes();
    }

    public static void setNewCategory(String catToAdd) {
        newCategory = catToAdd;
    }

    public static void setNewUrl(String urlToAdd) {
        newUrl = urlToAdd;
    }

    /**
     * Set look and feel of the Configure
     * application to the system's L&F.
     */
    private void setLookAndFeel() {
        // Each failure to load the system look is only printed. Swing keeps its current look, and
        // the form still builds.
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (javax.swing.UnsupportedLookAndFeelException e) {
            System.out.println(e.getMessage());
        } catch (java.lang.ClassNotFoundException e) {
            System.out.println(e.getMessage());
        } catch (java.lang.InstantiationException e) {
            System.out.println(e.getMessage());
        } catch (java.lang.IllegalAccessException e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Sets the static root from a fresh SetupMasterJTree. Each new ConfigureApp rebuilds the root
     * this way, replacing the one any earlier instance used.
     */
    private static void buildJTree() {
        smj = new SetupMasterJTree();
        top = smj.getTree();
    }

    /**
     * Called on every mouse click in the tree. selectedNode and removeProceed are static, so the
     * static removeFromJTree sees the result even when another class calls it.
     */
    private void getSelectedNode() {
        try { //getSelectionPath() is null when nothing is selected
            // When nothing is selected the exception is caught and selectedNode is cleared.
            selectedNode = (MutableTreeNode) tree.getSelectionPath().getLastPathComponent();
        } catch (Exception e) {
            selectedNode = null;
        }
        if (selectedNode == null) {
            removeProceed = false;
        } else {
            removeProceed = true;
        }
    }

    /**
     * Shows a modal yes/no dialog with no parent component and returns true only for Yes; choosing
     * No or closing the dialog both return false.
     */
    private static boolean areYouSure(String about, String windowCaption) {
        boolean doItOrNot = false;
        int selectedValue = JOptionPane.showConfirmDialog(null, about, windowCaption, JOptionPane.YES_NO_OPTION);
        if (selectedValue == JOptionPane.YES_OPTION) {
            doItOrNot = true;
        } else {
            doItOrNot = false;
        }
        return doItOrNot;
    }

    /**
     * Remove selected item (feed) from the JTree.  If alert is
     * true, prompt user with a warning before removal.
     * 
     */
    public static void removeFromJTree(boolean alert) {
        // With no node recorded by a tree click, nothing is removed and nothing is written.
        if (selectedNode == null) {
            System.out.println("Nothing to remove");
            removeProceed = false;
        } else {
            //check to make sure it is not one of the default nodes that is attempted to be removed
            if (selectedNode.toString().trim().startsWith("http://.ticker.example") || selectedNode.toString().trim().startsWith("http://www.ticker.example") || selectedNode.toString().trim().equalsIgnoreCase("RSS Feeds") || selectedNode.toString().trim().equalsIgnoreCase("ABA") || selectedNode.toString().trim().equalsIgnoreCase("Draralor")) {
                // The names checked just above are compared on trimmed text. URLs starting with
                // either ticker.example prefix, and the names RSS Feeds, ABA and Draralor in any
                // case, are never removed, whether or not the alert is requested.
                System.out.println("Default feeds not removable!");
                removeProceed = false;
            } else {
                // The remove button passes true so the user confirms first; a caller passing false
                // removes without asking.
                if (alert == true) {
                    // The prompt shows the node's text untrimmed, while the protected-name checks
                    // above compare trimmed text.
                    removeProceed = areYouSure("Are you sure you want to remove " + selectedNode.toString() + " from the master list?", "Remove Item");
                } else {
                    removeProceed = true;
                }
                if (removeProceed == true) {
                    // Removal goes through the model rather than the node, so the JTree receives
                    // the removal events and redraws without a reload.
                    javax.swing.tree.DefaultTreeModel model = (javax.swing.tree.DefaultTreeModel) tree.getModel();
                    // Only the root has no parent. For the root nothing is removed, but the tree
                    // is still written out below.
                    if (selectedNode.getParent() != null) {
                        MutableTreeNode p = (MutableTreeNode) selectedNode.getParent();
                        // The child count is read before the removal, so it still includes
                        // selectedNode. A value of 1 means the parent is left with no children
                        // once the node is gone.
                        int childCount = model.getChildCount(p);
                        model.removeNodeFromParent(selectedNode);
                        // When the emptied parent is the root itself, removeNodeFromParent throws
                        // because the root has no parent. The empty catch keeps the child's
                        // removal and lets the method go on to persist. Example: removing the only
                        // URL under a category Sports removes Sports as well.
                        try {
                            if (childCount == 1) {
                                model.removeNodeFromParent(p); //selectedNode was its parent's only child therefore remove the parent as well.
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        System.out.println("Not removing root node");
                    }
                    //Write the tree to a new feeds file after editing
                    persistTreeForRemoveItem(model);
                }//end of if(removeProceed==true)
                // The selection is cleared whether the user confirmed or declined. Clearing it can
                // fire treeValueChanged with no node, whose catch leaves treeSelection holding the
                // old text.
                tree.clearSelection();
            }
        }//end of else (from if selectedNode==null)
    }

    /**
     * Refresh the tree so added (feed) item displays.
     * If addToTop is false, put the item in the category
     * named nameOfNode, otherwise add it directly under
     * the root of the tree (JTree).
     * 
     */
    public static void refreshJtreeForAdd(javax.swing.tree.DefaultMutableTreeNode nodeToAdd, String nameOfNode, boolean addToTop) {
        // Adds nodeToAdd under the first top-level node whose trimmed name matches nameOfNode
        // ignoring case, or directly under the root when addToTop is true. It uses the static
        // tree, so an instance must already have been built.
        int index;
        javax.swing.tree.DefaultTreeModel model = (javax.swing.tree.DefaultTreeModel) tree.getModel();
        System.out.println("Adding new item to tree");
        if (addToTop == false) {
            System.out.println("addToTop is false.");
            int noOfChildren = model.getChildCount(top);
            System.out.println("There are " + noOfChildren + " catagories displaying");
            // Only the root's direct children are searched. A name found deeper, or not at all,
            // gets no match; the node is then not inserted, though the tree is still reloaded.
            for (index = 0; index < noOfChildren; index++) {
                DefaultMutableTreeNode theNodeToAddTo = (DefaultMutableTreeNode) model.getChild(top, index);
                String nodenameToAddTo = theNodeToAddTo.toString().trim();
                System.out.println("About to compare " + nodenameToAddTo + " with " + nameOfNode + ":");
                // Both sides are trimmed and compared ignoring case, so a category shown as "
                // Sports " matches a nameOfNode of "sports".
                if (nodenameToAddTo.equalsIgnoreCase(nameOfNode.trim())) {
                    // Inserting at the current child count puts the new node last in that
                    // category.
                    model.insertNodeInto(nodeToAdd, theNodeToAddTo, theNodeToAddTo.getChildCount());
                    break;
                } else {
                    System.out.println("No match. Try next catagory name.");
                }
            }
            System.out.println("Refreshing tree");
            // reload tells the view that the structure under the root changed, so it redraws from
            // the root.
            model.reload();
        } else {
            System.out.println("addToTop is true.");
            // This adds to the node directly, without a model event, so the reload below is what
            // makes the new node appear.
            top.add(nodeToAdd);
            System.out.println("Refreshing tree");
            model.reload();
        }
    }

    /**
     * Persist the JTree for use on future occasions.
     * 
     */
    public static void persistTreeForRemoveItem(DefaultTreeModel model) {
        // Rebuilds the feed list text from the model and hands it to WriteRSS. Only two levels are
        // read: each child of the root is treated as a category and each of its children as a URL.
        int children = model.getChildCount(top);
        String newFeedList = null;
        StringBuffer temp = new StringBuffer();
        System.out.println("Writing over old feedlist.properties:");
        for (int i = 0; i < children; i++) {
            DefaultMutableTreeNode catNode = (DefaultMutableTreeNode) model.getChild(top, i);
            for (int u = 0; u < catNode.getChildCount(); u++) {
                DefaultMutableTreeNode urlNode = (DefaultMutableTreeNode) catNode.getChildAt(u);
                // Each URL adds one record of category, the " #" field and the URL, separated by
                // semicolons. A category News with URLs u1 and u2 adds "News; #;u1;" and then
                // "News; #;u2;". A category with no children adds nothing.
                temp.append(model.getChild(top, i) + "; #;" + urlNode.toString() + ";");
            }
        }
        temp.delete(0, 1);
        newFeedList = temp.toString();
        System.out.println(newFeedList);
        try {
            // The relative path is resolved against the working directory of the running process.
            File f = new File("conf/feedlist.properties");
            //Sanity check:
            if (f.exists()) {
                // The old file is deleted and WriteRSS is called only when the file is found; when
                // it is missing, nothing is written. Any exception is printed and otherwise
                // ignored.
                f.delete();
                new WriteRSS(newFeedList, true);
            }
        } catch (Exception e) {
            System.out.println("Problem overwriting the file");
        }
    }

    /**
     * Hides rather than disposes, so getInstance can show the same frame again with its tree and
     * list as they were.
     */
    private void WinClose(java.awt.event.WindowEvent e) {
        System.out.println("Closing configuration");
        this.setVisible(false);
    }

    public static String[] getCatagories() {
        return catagories;
    }

    /**
     * Creates the window on the first call and returns the same one afterwards. main also sets
     * instance, so a call made after main returns the frame that main built.
     */
    public static ConfigureApp getInstance() {
        if (instance == null) {
            instance = new ConfigureApp();
        }
        return instance;
    }

    //Add elements to the JList
    private void addElements() {
        // Copies the array read in the constructor into feedModel in array order; an empty array
        // leaves the list empty.
        int modelSize = activatedFeeds.length;
        for (int i = 0; i < modelSize; i++) {
            feedModel.addElement(activatedFeeds[i]);
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        mainPanel = new javax.swing.JPanel();
        appMainPanel = new javax.swing.JPanel();
        mainTabs = new javax.swing.JTabbedPane();
        rssFeedConfigPanel = new javax.swing.JPanel();
        allFeedsLabel = new javax.swing.JLabel();
        displayFeedsLabel = new javax.swing.JLabel();
        feedDisplaysPanel = new javax.swing.JPanel();
        treePane = new javax.swing.JScrollPane();
        // The tree is built on the static root from buildJTree, so top must be set before this
        // line runs.
        tree = new javax.swing.JTree(top);
        // Single selection means getSelectedNode and treeValueChanged each handle one node at
        // most.
        tree.getSelectionModel().setSelectionMode(javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);
        activatedListPane = new javax.swing.JScrollPane();
        activatedList = new javax.swing.JList();
        addFeedButton = new javax.swing.JButton();
        removeFeedButton = new javax.swing.JButton();
        saveListButton = new javax.swing.JButton();
        openListButton = new javax.swing.JButton();
        deactivateLabel = new javax.swing.JLabel();
        activateLabel = new javax.swing.JLabel();
        editJTree = new javax.swing.JButton();
        settingsPanel = new javax.swing.JPanel();
        customizeReaderLabel = new javax.swing.JLabel();
        subCustomizePanel = new javax.swing.JPanel();
        scrollSpeedlabel = new javax.swing.JLabel();
        transparencyLabel = new javax.swing.JLabel();
        changeFontButton = new javax.swing.JButton();
        scrollSpeedSliderPanel = new javax.swing.JPanel();
        scrollSpeedSlider = new javax.swing.JSlider();
        tansparencySliderPanel = new javax.swing.JPanel();
        transparencySlider = new javax.swing.JSlider();
        changeColorButton = new javax.swing.JButton();
        alertControl = new javax.swing.JPanel();
        alertControlLabel = new javax.swing.JLabel();
        alertDurationPanel = new javax.swing.JPanel();
        alertDurationLabel = new javax.swing.JLabel();
        alertDuration = new javax.swing.JTextField();
        okButton = new javax.swing.JButton();
        menuBar = new javax.swing.JMenuBar();
        fileMenu = new javax.swing.JMenu();
        exitItem = new javax.swing.JMenuItem();
        helpJMenu = new javax.swing.JMenu();
        aboutJMenuItem = new javax.swing.JMenuItem();
        tutorialJMenuItem = new javax.swing.JMenuItem();

        // The frame does nothing on close by default; the windowClosing listener added in the
        // constructor hides it instead.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        appMainPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        allFeedsLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14)); // NOI18N
        allFeedsLabel.setText("All Feeds");
        allFeedsLabel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        displayFeedsLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14)); // NOI18N
        displayFeedsLabel.setText("RSS Feeds to Display");
        displayFeedsLabel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        feedDisplaysPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        tree.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10)); // NOI18N
        tree.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                treeMouseClicked(evt);
            }
        });
        tree.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            public void valueChanged(javax.swing.event.TreeSelectionEvent evt) {
                treeValueChanged(evt);
            }
        });
        treePane.setViewportView(tree);

        activatedList.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10)); // NOI18N
        //set model
        activatedList.setModel(feedModel
        );
        // The model is attached first and then filled, so the list shows each entry as it is
        // added.
        addElements();
        activatedList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        activatedList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                activatedListMouseClicked(evt);
            }
        });
        activatedListPane.setViewportView(activatedList);

        addFeedButton.setText("Add to master list");
        addFeedButton.setToolTipText("Add an item to the master list");
        addFeedButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addFeedButtonActionPerformed(evt);
            }
        });

        removeFeedButton.setText("Remove from master list");
        removeFeedButton.setToolTipText("Remove selected item from the master list");
        removeFeedButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeFeedButtonActionPerformed(evt);
            }
        });

        saveListButton.setText("Save List");
        saveListButton.setToolTipText("COMING SOON");
        saveListButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveListButtonActionPerformed(evt);
            }
        });

        openListButton.setText("Open list");
        openListButton.setToolTipText("COMING SOON");
        openListButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openListButtonActionPerformed(evt);
            }
        });

        deactivateLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        deactivateLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/draralor/graphics/deactivateUp.png"))); // NOI18N
        deactivateLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                deactivateLabelMouseClicked(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                deactivateLabelMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                deactivateLabelMouseExited(evt);
            }
        });

        activateLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        activateLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/draralor/graphics/activateUp.png"))); // NOI18N
        activateLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                activateLabelMouseClicked(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                activateLabelMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                activateLabelMouseExited(evt);
            }
        });

        editJTree.setText("Edit");
        editJTree.setToolTipText("Edit selected item in the master list");
        editJTree.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                editJTreeMouseClicked(evt);
            }
        });

        javax.swing.GroupLayout feedDisplaysPanelLayout = new javax.swing.GroupLayout(feedDisplaysPanel);
        feedDisplaysPanel.setLayout(feedDisplaysPanelLayout);
        feedDisplaysPanelLayout.setHorizontalGroup(
            feedDisplaysPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(feedDisplaysPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(feedDisplaysPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(feedDisplaysPanelLayout.createSequentialGroup()
                        .addComponent(addFeedButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(removeFeedButton)
                        .addGap(18, 18, 18)
                        .addComponent(editJTree, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(treePane, javax.swing.GroupLayout.PREFERRED_SIZE, 369, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(feedDisplaysPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(deactivateLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(activateLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(feedDisplaysPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(feedDisplaysPanelLayout.createSequentialGroup()
                        .addComponent(openListButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(saveListButton))
                    .addComponent(activatedListPane, javax.swing.GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE))
                .addContainerGap())
        );
        feedDisplaysPanelLayout.setVerticalGroup(
            feedDisplaysPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(feedDisplaysPanelLayout.createSequentialGroup()
                .addGroup(feedDisplaysPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(feedDisplaysPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(feedDisplaysPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(treePane, javax.swing.GroupLayout.DEFAULT_SIZE, 228, Short.MAX_VALUE)
                            .addComponent(activatedListPane, 0, 0, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(feedDisplaysPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(addFeedButton)
                            .addComponent(removeFeedButton)
                            .addComponent(editJTree)
                            .addComponent(saveListButton)
                            .addComponent(openListButton)))
                    .addGroup(feedDisplaysPanelLayout.createSequentialGroup()
                        .addGap(67, 67, 67)
                        .addComponent(activateLabel)
                        .addGap(35, 35, 35)
                        .addComponent(deactivateLabel)))
                .addContainerGap())
        );

        javax.swing.GroupLayout rssFeedConfigPanelLayout = new javax.swing.GroupLayout(rssFeedConfigPanel);
        rssFeedConfigPanel.setLayout(rssFeedConfigPanelLayout);
        rssFeedConfigPanelLayout.setHorizontalGroup(
            rssFeedConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rssFeedConfigPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(rssFeedConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(feedDisplaysPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(rssFeedConfigPanelLayout.createSequentialGroup()
                        .addComponent(allFeedsLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 355, Short.MAX_VALUE)
                        .addComponent(displayFeedsLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 260, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        rssFeedConfigPanelLayout.setVerticalGroup(
            rssFeedConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rssFeedConfigPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(rssFeedConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(allFeedsLabel)
                    .addComponent(displayFeedsLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(feedDisplaysPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        mainTabs.addTab("RSS Feeds", rssFeedConfigPanel);

        customizeReaderLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14)); // NOI18N
        customizeReaderLabel.setText(" Customize News Reader ");
        customizeReaderLabel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        subCustomizePanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        scrollSpeedlabel.setText("  Scroll Speed");

        transparencyLabel.setText(" Transparency");

        changeFontButton.setText("Font");
        changeFontButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changeFontButtonActionPerformed(evt);
            }
        });

        // The slider is inverted, so dragging right lowers the value. Values run from 4 to 70 and
        // reach FeedParamsBean unchanged.
        scrollSpeedSlider.setInverted(true);
        scrollSpeedSlider.setMaximum(70);
        scrollSpeedSlider.setMinimum(4);
        int sliderSpeed = fpb.getSpeed();
        // The stored speed is set before the listener is attached, so loading it does not write it
        // back. A stored value outside 4 to 70 is clamped to the nearer end by the slider's model.
        scrollSpeedSlider.setValue(sliderSpeed);
        scrollSpeedSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                scrollSpeedSliderStateChanged(evt);
            }
        });

        javax.swing.GroupLayout scrollSpeedSliderPanelLayout = new javax.swing.GroupLayout(scrollSpeedSliderPanel);
        scrollSpeedSliderPanel.setLayout(scrollSpeedSliderPanelLayout);
        scrollSpeedSliderPanelLayout.setHorizontalGroup(
            scrollSpeedSliderPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(scrollSpeedSliderPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollSpeedSlider, javax.swing.GroupLayout.DEFAULT_SIZE, 511, Short.MAX_VALUE)
                .addContainerGap())
        );
        scrollSpeedSliderPanelLayout.setVerticalGroup(
            scrollSpeedSliderPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(scrollSpeedSlider, javax.swing.GroupLayout.DEFAULT_SIZE, 36, Short.MAX_VALUE)
        );

        // The stored transparency is a fraction that the slider shows as a percentage on its
        // default 0 to 100 range: 0.75 becomes 75. The cast drops whatever follows the decimal
        // point after scaling, so 0.755 becomes 75.
        float sliderVal = fpb.getTransparency();
        System.out.println("sliderVal: " + sliderVal);
        sliderVal = sliderVal * 100;
        int val = (int) sliderVal;
        System.out.println("val: " + val);
        // As with the speed slider, the listener is attached after setValue, so the start-up value
        // is not written back.
        transparencySlider.setValue(val);
        transparencySlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                transparencySliderStateChanged(evt);
            }
        });

        javax.swing.GroupLayout tansparencySliderPanelLayout = new javax.swing.GroupLayout(tansparencySliderPanel);
        tansparencySliderPanel.setLayout(tansparencySliderPanelLayout);
        tansparencySliderPanelLayout.setHorizontalGroup(
            tansparencySliderPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tansparencySliderPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(transparencySlider, javax.swing.GroupLayout.DEFAULT_SIZE, 511, Short.MAX_VALUE)
                .addContainerGap())
        );
        tansparencySliderPanelLayout.setVerticalGroup(
            tansparencySliderPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(transparencySlider, javax.swing.GroupLayout.DEFAULT_SIZE, 36, Short.MAX_VALUE)
        );

        changeColorButton.setText("Color");
        changeColorButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changeColorButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout subCustomizePanelLayout = new javax.swing.GroupLayout(subCustomizePanel);
        subCustomizePanel.setLayout(subCustomizePanelLayout);
        subCustomizePanelLayout.setHorizontalGroup(
            subCustomizePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(subCustomizePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(subCustomizePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(scrollSpeedlabel)
                    .addComponent(transparencyLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
                    .addComponent(changeFontButton, javax.swing.GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(subCustomizePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(tansparencySliderPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(scrollSpeedSliderPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(subCustomizePanelLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(changeColorButton, javax.swing.GroupLayout.PREFERRED_SIZE, 74, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        subCustomizePanelLayout.setVerticalGroup(
            subCustomizePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(subCustomizePanelLayout.createSequentialGroup()
                .addGroup(subCustomizePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(scrollSpeedlabel, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(scrollSpeedSliderPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(subCustomizePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(tansparencySliderPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(transparencyLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE))
                .addGap(11, 11, 11)
                .addGroup(subCustomizePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(changeFontButton)
                    .addComponent(changeColorButton))
                .addContainerGap())
        );

        alertControl.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        alertControlLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14)); // NOI18N
        alertControlLabel.setText("Alert Control");

        javax.swing.GroupLayout alertControlLayout = new javax.swing.GroupLayout(alertControl);
        alertControl.setLayout(alertControlLayout);
        alertControlLayout.setHorizontalGroup(
            alertControlLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(alertControlLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(alertControlLabel)
                .addContainerGap(70, Short.MAX_VALUE))
        );
        alertControlLayout.setVerticalGroup(
            alertControlLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(alertControlLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
        );

        alertDurationPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        alertDurationLabel.setText("Alert box duration (sec):");

        // Shows the stored duration in whole seconds; the OK button reads this field back.
        alertDuration.setText(alertDurationText);

        javax.swing.GroupLayout alertDurationPanelLayout = new javax.swing.GroupLayout(alertDurationPanel);
        alertDurationPanel.setLayout(alertDurationPanelLayout);
        alertDurationPanelLayout.setHorizontalGroup(
            alertDurationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(alertDurationPanelLayout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addComponent(alertDurationLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(alertDuration, javax.swing.GroupLayout.PREFERRED_SIZE, 86, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(443, Short.MAX_VALUE))
        );
        alertDurationPanelLayout.setVerticalGroup(
            alertDurationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(alertDurationPanelLayout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addGroup(alertDurationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(alertDurationLabel)
                    .addComponent(alertDuration, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(28, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout settingsPanelLayout = new javax.swing.GroupLayout(settingsPanel);
        settingsPanel.setLayout(settingsPanelLayout);
        settingsPanelLayout.setHorizontalGroup(
            settingsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(settingsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(settingsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(settingsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(alertControl, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(customizeReaderLabel)
                        .addComponent(subCustomizePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(alertDurationPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        settingsPanelLayout.setVerticalGroup(
            settingsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(settingsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(customizeReaderLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(subCustomizePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(alertControl, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(alertDurationPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(17, Short.MAX_VALUE))
        );

        mainTabs.addTab("Settings", settingsPanel);

        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout appMainPanelLayout = new javax.swing.GroupLayout(appMainPanel);
        appMainPanel.setLayout(appMainPanelLayout);
        appMainPanelLayout.setHorizontalGroup(
            appMainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, appMainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(appMainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(mainTabs, javax.swing.GroupLayout.DEFAULT_SIZE, 704, Short.MAX_VALUE)
                    .addComponent(okButton))
                .addContainerGap())
        );
        appMainPanelLayout.setVerticalGroup(
            appMainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, appMainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(mainTabs, javax.swing.GroupLayout.PREFERRED_SIZE, 360, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(okButton)
                .addContainerGap())
        );

        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(appMainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(appMainPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        fileMenu.setText("File");
        fileMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fileMenuActionPerformed(evt);
            }
        });

        // Escape triggers Exit, which hides the window.
        exitItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0));
        exitItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/draralor/graphics/exit.png"))); // NOI18N
        exitItem.setText("Exit");
        exitItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitItemActionPerformed(evt);
            }
        });
        fileMenu.add(exitItem);

        menuBar.add(fileMenu);

        helpJMenu.setText("Help");

        aboutJMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_H, java.awt.event.InputEvent.CTRL_MASK));
        aboutJMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/draralor/graphics/help_16.png"))); // NOI18N
        aboutJMenuItem.setText("About");
        aboutJMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aboutJMenuItemActionPerformed(evt);
            }
        });
        helpJMenu.add(aboutJMenuItem);

        tutorialJMenuItem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_T, java.awt.event.InputEvent.CTRL_MASK));
        tutorialJMenuItem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/draralor/graphics/help_16.png"))); // NOI18N
        tutorialJMenuItem.setText("Tutorial");
        tutorialJMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tutorialJMenuItemActionPerformed(evt);
            }
        });
        helpJMenu.add(tutorialJMenuItem);

        menuBar.add(helpJMenu);

        setJMenuBar(menuBar);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // pack sizes the frame to the preferred sizes of the layouts above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Exit hides the frame just as the close box does, and the instance stays available for reuse.
     */
    private void exitItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_exitItemActionPerformed
        this.setVisible(false);
    }//GEN-LAST:event_exitItemActionPerformed

    /**
     * Opens the About window through its own main method.
     */
    private void aboutJMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_aboutJMenuItemActionPerformed
        System.out.println("Open help menu");
        DRARALORAbout.main(null);
    }//GEN-LAST:event_aboutJMenuItemActionPerformed
    private boolean alertValidated = false; //has the alert duration been set?
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenuItem aboutJMenuItem;
    private javax.swing.JLabel activateLabel;
    private javax.swing.JList activatedList;
    private javax.swing.JButton addFeedButton;
    private javax.swing.JPanel alertControl;
    private javax.swing.JTextField alertDuration;
    private javax.swing.JLabel allFeedsLabel;
    private javax.swing.JPanel appMainPanel;
    private javax.swing.JButton changeColorButton;
    private javax.swing.JButton changeFontButton;
    private javax.swing.JLabel customizeReaderLabel;
    private javax.swing.JLabel deactivateLabel;
    private javax.swing.JLabel displayFeedsLabel;
    private javax.swing.JButton editJTree;
    private javax.swing.JMenuItem exitItem;
    private javax.swing.JPanel feedDisplaysPanel;
    private javax.swing.JMenu fileMenu;
    private javax.swing.JMenu helpJMenu;
    private javax.swing.JLabel alertControlLabel;
    private javax.swing.JLabel alertDurationLabel;
    private javax.swing.JMenuItem tutorialJMenuItem;
    private javax.swing.JPanel alertDurationPanel;
    private javax.swing.JScrollPane activatedListPane;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JTabbedPane mainTabs;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JButton okButton;
    private javax.swing.JButton openListButton;
    private javax.swing.JButton removeFeedButton;
    private javax.swing.JPanel rssFeedConfigPanel;
    private javax.swing.JButton saveListButton;
    private javax.swing.JSlider scrollSpeedSlider;
    private javax.swing.JPanel scrollSpeedSliderPanel;
    private javax.swing.JLabel scrollSpeedlabel;
    private javax.swing.JPanel settingsPanel;
    private javax.swing.JPanel subCustomizePanel;
    private javax.swing.JPanel tansparencySliderPanel;
    private javax.swing.JLabel transparencyLabel;
    private javax.swing.JSlider transparencySlider;
    /**
     * Static so that the static add, remove and persist methods can reach it. It is null until the
     * first instance runs initComponents, and each new instance replaces it.
     */
    private static javax.swing.JTree tree;
    private static javax.swing.JScrollPane treePane;
    // End of variables declaration//GEN-END:variables

    private void validateAlertDuration() {
        if (alertDurationText.equals("")) {
            alertValidated = false;
        }
    }

    private void checkIfNumber(String test) {
        char[] testChars;
        testChars = test.toCharArray();
    }

    /**
     * Reads the seconds field, stores the parsed number in FeedParamsBean and has WriteConf
     * persist the configuration. Text that is not a whole number, such as "5s" or an empty field,
     * throws; the handler prints a message and returns, and nothing is stored.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        alertDurationText = alertDuration.getText();
        System.out.println("Alert duration text is:" + alertDurationText);
        try {
            // For example, "7" parses to 7, which is passed to setAlertDuration as it is.
            int alertDurationInt = Integer.parseInt(alertDurationText);
            fpb.setAlertDuration(alertDurationInt);
            new WriteConf();
        //Persist the configuration
        } catch (Exception e) {
            System.out.println("Cannot parse " + alertDurationText + "into an int");
            return;
        } finally {
            // Because this block is in finally, it also runs after a failed parse: the scroller
            // text is refreshed if the feeds changed, and the window is hidden either way.
            if (feedsEdited) {
                ScrollerDocked.setScrollerText();
                feedsEdited = false;
            }
            this.setVisible(false);
        }
    }//GEN-LAST:event_okButtonActionPerformed

    private void fileMenuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fileMenuActionPerformed
        this.setVisible(false);
    }//GEN-LAST:event_fileMenuActionPerformed

    /**
     * Type 1 opens the add form with no category preset.
     */
    private void addFeedButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addFeedButtonActionPerformed
        System.out.println("Add a url to tree");
        addToJTree(1);
    }//GEN-LAST:event_addFeedButtonActionPerformed

    /**
     * Opens one AddToTreeForm chosen by constructorType: 1 with a new JFrame owner, 2 with that
     * owner plus newSelectedListItem, and 3 with the tree. Any other value opens nothing. Each
     * form is centered on the screen before it is shown.
     */
    public static void addToJTree(int constructorType) {
        if (constructorType == 1) { //No category name passed in AddToTreeForm constructor
            AddToTreeForm att = new AddToTreeForm(new JFrame(), true);
            int screenWidth = screenSize.width;
            int screenHeight = screenSize.height;
            int dialogueWidth = att.getWidth();
            int dialogueHeight = att.getHeight();
            // Centering example: a 1920x1080 screen and a 400x300 form give (960 - 200, 540 - 150)
            // = (760, 390). Integer division drops the odd half pixel.
            att.setLocation(screenWidth / 2 - dialogueWidth / 2, screenHeight / 2 - dialogueHeight / 2);
            att.setVisible(true);
        }
        if (constructorType == 2) { //Category name passed in AddToTreeForm constructor
            AddToTreeForm att = new AddToTreeForm(new JFrame(), true, newSelectedListItem);
            int screenWidth = screenSize.width;
            int screenHeight = screenSize.height;
            int dialogueWidth = att.getWidth();
            int dialogueHeight = att.getHeight();
            att.setLocation(screenWidth / 2 - dialogueWidth / 2, screenHeight / 2 - dialogueHeight / 2);
            att.setVisible(true);
        }
        if (constructorType == 3) { //AddToTreeForm constructor accepts a tree as a parameter
            AddToTreeForm att = new AddToTreeForm(tree);
            int screenWidth = screenSize.width;
            int screenHeight = screenSize.height;
            int dialogueWidth = att.getWidth();
            int dialogueHeight = att.getHeight();
            att.setLocation(screenWidth / 2 - dialogueWidth / 2, screenHeight / 2 - dialogueHeight / 2);
            att.setVisible(true);
        }
    }

    /**
     * Opens the background color picker, centered on the screen with the same arithmetic as
     * addToJTree.
     */
    private void changeColorButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_changeColorButtonActionPerformed
        System.out.println("Choose scroller background color");
        BgColorPicker cp = new BgColorPicker();
        int screenWidth = screenSize.width;
        int screenHeight = screenSize.height;
        int dialogueWidth = cp.getWidth();
        int dialogueHeight = cp.getHeight();
        cp.setLocation(screenWidth / 2 - dialogueWidth / 2, screenHeight / 2 - dialogueHeight / 2);
        cp.setVisible(true);
    }//GEN-LAST:event_changeColorButtonActionPerformed

    /**
     * Opens the font picker, centered the same way.
     */
    private void changeFontButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_changeFontButtonActionPerformed
        System.out.println("Choose Font");
        JFrame chooseFontDialog = new FontPicker();
        int screenWidth = screenSize.width;
        int screenHeight = screenSize.height;
        int dialogueWidth = chooseFontDialog.getWidth();
        int dialogueHeight = chooseFontDialog.getHeight();
        chooseFontDialog.setLocation(screenWidth / 2 - dialogueWidth / 2, screenHeight / 2 - dialogueHeight / 2);
        chooseFontDialog.setVisible(true);
    }//GEN-LAST:event_changeFontButtonActionPerformed

    /**
     * Passes true, so removal from the master list asks for confirmation first.
     */
    private void removeFeedButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_removeFeedButtonActionPerformed
        removeFromJTree(true);
    }//GEN-LAST:event_removeFeedButtonActionPerformed

    /**
     * Writes every entry of feedModel through WriteLiveFeed, in list order and each followed by a
     * semicolon: [u1, u2] gives "u1;" and then "u2;". An empty model writes nothing.
     */
    private void activateFeeds() {
        String[] updatedFeeds = new String[feedModel.size()];
        // The file name is built from highestScrollerNumber, e.g. conf/live3.properties for 3.
        // When the file exists it is deleted first; the writes run in both cases.
        File f = new File("conf/live" + highestScrollerNumber + ".properties");
        //Sanity check:
        if (f.exists()) {
            f.delete();
            // A new writer is created on each call, and the loop writes one entry at a time.
            WriteLiveFeed w = new WriteLiveFeed();
            for (int i = 0; i < updatedFeeds.length; i++) {
                updatedFeeds[i] = (String) feedModel.get(i);
                System.out.println("Write to file");
                System.out.println(updatedFeeds[i]);
                w.writeStringToFile(updatedFeeds[i] + ";");
            }
        } else {
            WriteLiveFeed w = new WriteLiveFeed();
            for (int i = 0; i < updatedFeeds.length; i++) {
                updatedFeeds[i] = (String) feedModel.get(i);
                System.out.println("Write to file");
                System.out.println(updatedFeeds[i]);
                w.writeStringToFile(updatedFeeds[i] + ";");
            }
        }
    }

    private void openListButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_openListButtonActionPerformed
        System.out.println("Open a live list file");
    }//GEN-LAST:event_openListButtonActionPerformed

    private void saveListButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_saveListButtonActionPerformed
        System.out.println("Save a live list file");
    }//GEN-LAST:event_saveListButtonActionPerformed

    /**
     * Only a settled value is stored. While the user drags, getValueIsAdjusting is true and the
     * change is skipped, so one drag gives one setSpeed call.
     */
    private void scrollSpeedSliderStateChanged(ChangeEvent evt) {//GEN-FIRST:event_scrollSpeedSliderStateChanged
        if (!scrollSpeedSlider.getValueIsAdjusting()) {
            int speed = scrollSpeedSlider.getValue();
            System.out.println("Changing speed to" + speed);
            fpb.setSpeed(speed);
        }
    }//GEN-LAST:event_scrollSpeedSliderStateChanged

    /**
     * Stores the slider percentage as a fraction once the user releases the slider: 40 becomes
     * 0.4.
     */
    private void transparencySliderStateChanged(ChangeEvent evt) {//GEN-FIRST:event_transparencySliderStateChanged
        if (!transparencySlider.getValueIsAdjusting()) {
            // The value is held as a float so the division by 100 keeps the fraction; integer
            // division would turn every value below 100 into 0.
            float transparency = transparencySlider.getValue();
            System.out.println("Changing transparency to" + transparency);
            fpb.setTransparency((transparency / 100));
        }
    }//GEN-LAST:event_transparencySliderStateChanged

    /**
     * A mouse click records the node for removal. Selections made with the keyboard do not update
     * selectedNode.
     */
    private void treeMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_treeMouseClicked
        getSelectedNode();
    }//GEN-LAST:event_treeMouseClicked

    /**
     * Keeps treeSelection in step with the selected node's user object text, which the activate
     * and edit handlers and getCurrentSelection test.
     */
    private void treeValueChanged(javax.swing.event.TreeSelectionEvent evt) {//GEN-FIRST:event_treeValueChanged
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
        try {
            // When the selection is cleared, node is null, this line throws, and treeSelection
            // keeps its previous text.
            Object nodeInfo = node.getUserObject();
            treeSelection = nodeInfo.toString();
        } catch (Exception e) {
            System.out.println("No way!");
        }
    }//GEN-LAST:event_treeValueChanged

    /**
     * Adds the selected URL to the end of the display list, writes the list to the live file, and
     * marks the feeds as edited for the OK button.
     */
    private void activateLabelMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_activateLabelMouseClicked
        System.out.println(treeSelection + " selected");
        int pos = activatedList.getModel().getSize();
        treeSelection = treeSelection.trim();
        if (treeSelection.startsWith("http://")) { //Make sure only urls add to the feed list
            System.out.println("Adding " + treeSelection);
            // pos equals the list size, so the URL goes last. Nothing checks whether the URL is
            // already listed, so the same URL can appear twice.
            feedModel.add(pos, treeSelection);
            feedsEdited = true;
            activateFeeds();
            // The same flag is set after each successful activate and deactivate.
            AlertBoxControlTitleComparer.setIsJustAdded(true);
        } else {
            System.out.println("Not adding a catagory name to list:" + treeSelection);
        }
    }//GEN-LAST:event_activateLabelMouseClicked

    private void deactivateLabelMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_deactivateLabelMouseClicked
        System.out.println("===================Deactivate feed===================\n");
        // getSelectedIndex returns -1 when nothing is selected. feedModel.remove(-1) then throws,
        // the catch prints the message, and neither the flag nor the file is touched.
        int selected = activatedList.getSelectedIndex();
        try {
            System.out.println("Attempted removal.");
            feedModel.remove(selected);
            // Reached only after a successful removal: the remaining list is rewritten to the live
            // file, and the OK button will refresh the scroller.
            feedsEdited = true;
            activateFeeds();
            AlertBoxControlTitleComparer.setIsJustAdded(true);
            System.out.println("Success");
        } catch (Exception ex) {
            System.out.println("Can't remove " + ex.getMessage());
        }
    }//GEN-LAST:event_deactivateLabelMouseClicked

    /**
     * The four hover handlers swap each arrow label between its Over image on entry and its Up
     * image on exit.
     */
    private void activateLabelMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_activateLabelMouseEntered
        activateLabel.setIcon(new ImageIcon(getClass().getResource("/com/draralor/graphics/activateOver.png")));
    }//GEN-LAST:event_activateLabelMouseEntered

    private void activateLabelMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_activateLabelMouseExited
        activateLabel.setIcon(new ImageIcon(getClass().getResource("/com/draralor/graphics/activateUp.png")));
    }//GEN-LAST:event_activateLabelMouseExited

    private void deactivateLabelMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_deactivateLabelMouseEntered
        deactivateLabel.setIcon(new ImageIcon(getClass().getResource("/com/draralor/graphics/deactivateOver.png")));
    }//GEN-LAST:event_deactivateLabelMouseEntered

    private void deactivateLabelMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_deactivateLabelMouseExited
        deactivateLabel.setIcon(new ImageIcon(getClass().getResource("/com/draralor/graphics/deactivateUp.png")));
    }//GEN-LAST:event_deactivateLabelMouseExited

    private void editJTreeMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_editJTreeMouseClicked
        try {
            // Only URL nodes are edited. With no selection yet, treeSelection is empty and nothing
            // opens.
            if (treeSelection.startsWith("http://")) {
                EditJtree.main(null);
            }
        } catch (NullPointerException npe) {
            System.out.println("Not editing catagories this way");
        }
    }//GEN-LAST:event_editJTreeMouseClicked

    private void activatedListMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_activatedListMouseClicked
    }//GEN-LAST:event_activatedListMouseClicked

    /**
     * Opens the tutorial page in the browser through BrowserLaunch.
     */
    private void tutorialJMenuItemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_tutorialJMenuItemActionPerformed
        BrowserLaunch.openURL("http://ticker.example/help/ticker");
    }//GEN-LAST:event_tutorialJMenuItemActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        // Builds the window on the event dispatch thread. It assigns instance directly, replacing
        // any earlier one, so getInstance afterwards returns this frame.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                instance = new ConfigureApp();
                instance.setVisible(true);
            }
        });
    }
}
