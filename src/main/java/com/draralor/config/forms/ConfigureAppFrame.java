/*
 * Swing settings window for a news ticker. One tab shows the master feed tree (categories with URL
 * children) beside the list of feeds chosen for display, and a second tab sets scroll speed,
 * transparency, font, colour and alert duration. Settings pass through the shared FeedParamsBean;
 * the tree is written back to a file under conf/ after a removal, and the live list after each
 * activation or deactivation. Many members are static and act on the one frame's tree, so the
 * frame must be built (through getInstance or main) before the static add and remove helpers run.
 * Selection state is split: mouse clicks on the tree refresh selectedNode for removal, while tree
 * selection events refresh treeSelection for activation and editing.
 */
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
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * This is the main configure form.
 */
public class ConfigureAppFrame extends JFrame {

    /**
     * Backs activatedList and holds the live feed URLs in display order. activateFeeds writes the
     * entries out in this same order, so the list order is the order saved.
     */
    private DefaultListModel feedModel = new DefaultListModel();//Jlist model to support the "live" feeds
    private static String treeSelection = "";
    static private String rssTreeSelection;
    /**
     * Root of the master tree as returned by SetupMasterJTree. The JTree, the breadth walk, the
     * add code and the persist code all share it, and it is static so the static helpers can reach
     * it.
     */
    private static DefaultMutableTreeNode top;
    private static ParseReadRSS pr;
    /**
     * The frame handed out by getInstance. main also assigns it, so getInstance returns the frame
     * that main opened.
     */
    private static ConfigureAppFrame instance;

    private ImageIcon logo;//App's icon
    private static String skinPath = "skins/default/";
    private static String title = "Draralor Desktop News Ticker";
    private static String[] catagories;//String array of catagories, not urls

    private static Vector categorisedUrlsAndIndexes;
    private static DefaultMutableTreeNode feedUrl;
    private static String[] activatedFeeds;
    /**
     * Shared settings object. Its values seed the sliders and the alert field, and the slider
     * listeners and the OK button write back into it.
     */
    private static FeedParamsBean fpb = FeedParamsBean.getInstance();
    /**
     * Captured once when the class is initialized and used to centre every dialog this frame
     * opens. A later change of screen resolution is not picked up.
     */
    private static Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    private String password = "";
    private static SetupMasterJTree smj;
    /**
     * Set only by getSelectedNode, which runs on a mouse click in the tree, and read by
     * removeFromJTree. A selection changed with the keyboard leaves it unchanged.
     */
    private static MutableTreeNode selectedNode;
    /**
     * Records whether the last removal attempt went ahead. It is set false for an empty or
     * protected selection and otherwise reflects the confirmation answer.
     */
    private static boolean removeProceed = false;
    private static String newCategory;
    private static String newUrl;
    /**
     * Filled by makeBreadthNodes and never cleared, so it reflects the tree as it was when the
     * frame was built.
     */
    private Vector breadthNodes = new Vector();
    private String[] currentNodes;
    private static String newSelectedListItem = "";
    /**
     * Seconds value for the alert field, taken as the stored duration divided by 1000. Integer
     * division truncates, so 5500 gives 5.
     */
    private int alertDurationInt = fpb.getAlertDuration() / 1000;
    /**
     * Initial text of the alert field, for example "5". okButtonActionPerformed replaces it with
     * whatever the field holds.
     */
    private String alertDurationText = Integer.toString(alertDurationInt);
    /**
     * Read once when the frame is built; it selects which conf/live<n>.properties file
     * activateFeeds writes.
     */
    private int highestScrollerNumber = fpb.getHighestScrollernumber();

    /**
     * Returns the array read from fpb.getLiveUrls() in the constructor, not the list model, so
     * later activations and deactivations do not show here.
     */
    public static String[] getActivatedFeeds() {
        return activatedFeeds;
    }

    /**
     * Walks the master tree breadth first and keeps the trimmed node names in
     * currentNodes.
     */
    private void makeBreadthNodes() {
	System.out.println("\n===================Breadth Nodes==================\n");
	int i = 0;
	//Walk tree and group
	Enumeration topEnum = top.breadthFirstEnumeration();
	while (topEnum.hasMoreElements()) {
	    // i indexes the element just appended. The two stay aligned because breadthNodes is empty
	    // when this runs from the constructor.
	    breadthNodes.add(topEnum.nextElement());//Walk
	    System.out.print(breadthNodes.get(i) + "\n");
	    i++;
	}
	currentNodes = new String[breadthNodes.size()];

	int len = currentNodes.length;
	//Copy to currentNodes
	for (int x = 0; x < len; x++) {
	    // Trimming makes the stored names comparable with the trimmed names used in the other tree
	    // lookups.
	    currentNodes[x] = breadthNodes.get(x).toString().trim();
	    System.out.println("currentNodes " + x + "=" + currentNodes[x]);
	}
    }

    /**
     * Exposes the tree selection only when it is a feed URL. A category name such as "Sports"
     * yields an empty string.
     */
    public static String getCurrentSelection() {
	String returnValue = "";
	if (treeSelection.startsWith("http://")) {
	    returnValue = treeSelection;
	}
	return returnValue;
    }
    /**
     * Set when the live list changes and cleared by the OK button, which uses it to decide whether
     * to refresh the scroller text.
     */
    private boolean feedsEdited = false;

    /**
     * Creates the configuration form
     */
    protected ConfigureAppFrame() {
	System.out.println("com.jeratechsys.config.forms\n------------ConfigureApp()----------------\n");

	//setup the activated URL list
	activatedFeeds = fpb.getLiveUrls();
	setTitle(title);

	// The icon resource must be on the classpath at this path; the same applies to every other
	// getResource icon path in this class.
	logo = new ImageIcon(getClass().getResource("/com/draralor/graphics/windowIcon.png"));
	setIconImage(logo.getImage());

	//Closing the window only hides it
	addWindowListener(new WindowAdapter() {

	    // Together with DO_NOTHING_ON_CLOSE set in initComponents, a close request only hides the
	    // frame. The frame and its static state stay alive for the next getInstance call.
	    public void windowClosing(WindowEvent e) {
		WinClose(e);
	    }
	});

	// The look and feel is set before any component is created so that the widgets built in
	// initComponents pick it up.
	setLookAndFeel();
	// Must run before initComponents, because the JTree there is constructed on top and would get
	// a null root otherwise.
	buildJTree();
	// activatedFeeds is already assigned at this point, which addElements relies on while it fills
	// the list.
	initComponents();
	// tree only exists once initComponents has run, so the bean receives it here and not earlier.
	fpb.setTree(tree);
	// Needs both top and the built tree, so it runs last.
	makeBreadthNodes();
    }

    public static void setNewCategory(String catToAdd) {
	newCategory = catToAdd;
    }

    public static void setNewUrl(String urlToAdd) {
	newUrl = urlToAdd;
    }

    private void setLookAndFeel() {
	try {
	    // The system look and feel is tried. Any of the four failures is only printed, and Swing
	    // keeps the look and feel it already had.
	    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	} catch (UnsupportedLookAndFeelException e) {
	    System.out.println(e.getMessage());

	} catch (ClassNotFoundException e) {
	    System.out.println(e.getMessage());
	} catch (InstantiationException e) {
	    System.out.println(e.getMessage());
	} catch (IllegalAccessException e) {
	    System.out.println(e.getMessage());
	}
    }

    /**
     * This method builds the Master Feed List
     */
    private static void buildJTree() {
	// Replaces top with a freshly built master tree each time it is called.
	smj = new SetupMasterJTree();
	top = smj.getTree();
    }

    /**
     * Refreshes selectedNode and removeProceed from the tree's current selection path. Single
     * selection mode guarantees at most one path.
     */
    private void getSelectedNode() {
	try {
	    // With no selection, getSelectionPath() returns null. The resulting NullPointerException
	    // is caught, and selectedNode is cleared.
	    selectedNode = (MutableTreeNode) tree.getSelectionPath().getLastPathComponent();
	} catch (Exception e) {
	    selectedNode = null;
	}
	// removeProceed is true whenever the click left a node selected.
	if (selectedNode == null) {
	    removeProceed = false;
	} else {
	    removeProceed = true;
	}
    }

    //Generic, reusable response dialogue caller method
    private static boolean areYouSure(String about, String windowCaption) {
	boolean doItOrNot = false;
	// With a null parent the dialog is centred on the screen. Closing it without choosing returns
	// CLOSED_OPTION, which counts as No.
	int selectedValue = JOptionPane.showConfirmDialog(null,
		about,
		windowCaption,
		JOptionPane.YES_NO_OPTION);
	if (selectedValue == JOptionPane.YES_OPTION) {
	    doItOrNot = true;
	} else {
	    doItOrNot = false;
	}
	return doItOrNot;
    }

    //Removes the selected tree item from the master list:
    //--default items are never removed
    //--optionally confirm with the user first
    //--a category left without children is removed as well
    //--rewrite modified tree structure to master list (overwriting old file)
    public static void removeFromJTree(boolean alert) {
	// There are three outcomes: nothing selected, a protected node (matched by trimmed prefix
	// against a fixed set of URL hosts, or case-insensitively against three fixed names), or a
	// removable node.
	if (selectedNode == null) {
	    System.out.println("Nothing to remove");
	    removeProceed = false;
	} else if (selectedNode.toString().trim().startsWith("http://.newsreader.example")
		|| selectedNode.toString().trim().startsWith("http://www.newsreader.example")
		|| selectedNode.toString().trim().startsWith("http://www.feedpartner.example")
		|| selectedNode.toString().trim().startsWith("http://feedpartner.example")
		|| selectedNode.toString().trim().equalsIgnoreCase("RSS Feeds")
		|| selectedNode.toString().trim().equalsIgnoreCase("ABA")
		|| selectedNode.toString().trim().equalsIgnoreCase("Draralor")) {
	    System.out.println("Default feeds not removable!");
	    removeProceed = false;
	} else {
	    // Passing false skips the prompt. removeFeedButtonActionPerformed passes true, so removals
	    // from the button always ask first.
	    if (alert) {
		//Ask the user for confirmation
		removeProceed = areYouSure("Are you sure you want to remove " + selectedNode.toString() + " from the master list?", "Remove Item");
	    } else {
		//Remove without confirmation
		removeProceed = true;
	    }
	    if (removeProceed) {
		// Changes go through the model so that the JTree receives removal events and repaints.
		DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
		// Only the root has no parent, and it is never removed here.
		if (selectedNode.getParent() != null) {
		    MutableTreeNode p = (MutableTreeNode) selectedNode.getParent();
		    // The count is taken before the removal, so a value of 1 means the selected node was
		    // the parent's only child.
		    int childCount = model.getChildCount(p);
		    model.removeNodeFromParent(selectedNode);
		    try {
			// This empties a category node. If the parent is the root itself, for example when the
			// last remaining category is removed, removeNodeFromParent throws because the root has
			// no parent, and the empty catch absorbs it.
			if (childCount == 1) {
			    model.removeNodeFromParent(p);
			}
		    } catch (Exception e) {
		    }
		} else {
		    System.out.println("Not removing root node");
		}
		// The whole remaining tree is written out, not just the removed entry.
		persistTreeForRemoveItem(model);
	    }
	    // This runs whether the user confirmed or declined. Clearing fires a selection event with
	    // no node, which treeValueChanged handles in its catch.
	    tree.clearSelection();
	}
    }

    //When we are persisting an added element to the JTree
    //--Simply write the node to the "top" of the master list without alert
    //--otherwise write the node into the bottom of the correct category's branch without alert
    public static void refreshJtreeForAdd(DefaultMutableTreeNode nodeToAdd, String nameOfNode, boolean addToTop) {
	// Like the other static tree helpers, this needs a built frame because tree is assigned in
	// initComponents.
	DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
	System.out.println("Adding new item to tree");

	if (!addToTop) {
	    //Adding new node to the bottom of the relevant catagory's branch
	    System.out.println("addToTop is false.");
	    // Only direct children of top are compared, so a node can be added only to a top-level
	    // category.
	    int noOfChildren = model.getChildCount(top);
	    System.out.println("There are " + noOfChildren + " catagories displaying");
	    for (int index = 0; index < noOfChildren; index++) {

		DefaultMutableTreeNode theNodeToAddTo = (DefaultMutableTreeNode) model.getChild(top, index);//MutableTreeNode to compare

		String nodenameToAddTo = theNodeToAddTo.toString().trim();
		System.out.println("About to compare " + nodenameToAddTo + " with " + nameOfNode + ":");
		// The node name is trimmed and matched without regard to case, so " Tech " matches a
		// category named "tech". The first match wins.
		if (nodenameToAddTo.equalsIgnoreCase(nameOfNode.trim())) {
		    //append this node as the last child of this category node
		    model.insertNodeInto(nodeToAdd, theNodeToAddTo, theNodeToAddTo.getChildCount());
		    break;
		} else {
		    System.out.println("No match. Try next catagory name.");
		}
	    }
	    System.out.println("Refreshing tree");
	    // The reload runs even when no category matched. In that case nothing is added and the
	    // tree is only redrawn.
	    model.reload();
	} else {

	    //Adding new node to the bottom of the master list
	    System.out.println("addToTop is true.");
	    // top.add changes the node directly without firing model events, so the reload that
	    // follows is what makes the new node appear.
	    top.add(nodeToAdd);
	    System.out.println("Refreshing tree");
	    model.reload();
	}
    }

    /**
     * Persists current configuration of the JTree after a node was removed.
     *
     * It replaces an existing feedlist.properties with whatever the JTree
     * looks like at the time at which this method is called.
     *
     * @param model
     */
    public static void persistTreeForRemoveItem(DefaultTreeModel model) {
	// Walks exactly two levels: the categories under top and their direct children. A category
	// with no children adds nothing, and deeper nodes are ignored.
	int children = model.getChildCount(top);
	String newFeedList = null;
	StringBuffer temp = new StringBuffer();

	System.out.println("Writing over old feedlist.properties:");

	for (int i = 0; i < children; i++) {
	    DefaultMutableTreeNode catNode = (DefaultMutableTreeNode) model.getChild(top, i);//Cast to MutableTreeNode
	    for (int u = 0; u < catNode.getChildCount(); u++) {

		DefaultMutableTreeNode urlNode = (DefaultMutableTreeNode) catNode.getChildAt(u);
		temp.append(model.getChild(top, i) + "; #;" + urlNode.toString() + ";");
	    }
	}
	temp.delete(0, 1);//Drop the first character before writing
	newFeedList = temp.toString();
	System.out.println(newFeedList);

	//WRITE TO conf PATH
	try {
	    File f = new File("conf/feedlist.properties");
	    // The old file is deleted and rewritten only when it already exists; when it is absent
	    // nothing is written.
	    if (f.exists()) {
		f.delete();//destroy old feedlist.properties
		// The rebuilt list and the flag true are passed to WriteRSS, which is what writes the new
		// content.
		new WriteRSS(newFeedList, true);
	    }
	} catch (Exception e) {
	    System.out.println("Problem overwriting the file");
	}
    }

    /**
     * Hides the frame instead of disposing of it, so its state and listeners survive for reuse.
     */
    private void WinClose(WindowEvent e) {
	System.out.println("Closing configuration");
	setVisible(false);//Hide rather than exit
    }

    public static String[] getCatagories() {
	return catagories;
    }

    /**
     * Returns the single instance, creating it on first use.
     */
    public static ConfigureAppFrame getInstance() {
	// Builds the frame lazily on the first call and returns the same object on every later call.
	if (instance == null) {
	    instance = new ConfigureAppFrame();
	}
	return instance;
    }

    /**
     * Fills the list model with the activated feeds.
     */
    private void addElements() {
	// Appends entries in array order. activatedFeeds must be assigned first, which the constructor
	// does before initComponents calls this.
	int modelSize = activatedFeeds.length;
	for (int i = 0; i < modelSize; i++) {
	    feedModel.addElement(activatedFeeds[i]);
	}

    }

    private void initComponents() {
        mainPanel = new JPanel();
        appMainPanel = new JPanel();
        mainTabs = new JTabbedPane();
        rssFeedConfigPanel = new JPanel();
        allFeedsLabel = new JLabel();
        displayFeedsLabel = new JLabel();
        feedDisplaysPanel = new JPanel();
        treePane = new JScrollPane();
        // Built on top, so buildJTree must already have run.
        tree = new JTree(top);
        // Single selection keeps getSelectionPath and getLastSelectedPathComponent pointing at one
        // node, which the remove, activate and edit code assume.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        activatedListPane = new JScrollPane();
        activatedList = new JList();
        addFeedButton = new JButton();
        removeFeedButton = new JButton();
        saveListButton = new JButton();
        openListButton = new JButton();
        deactivateLabel = new JLabel();
        activateLabel = new JLabel();
        editJTree = new JButton();
        settingsPanel = new JPanel();
        customizeReaderLabel = new JLabel();
        subCustomizePanel = new JPanel();
        scrollSpeedlabel = new JLabel();
        transparencyLabel = new JLabel();
        changeFontButton = new JButton();
        scrollSpeedSliderPanel = new JPanel();
        scrollSpeedSlider = new JSlider();
        tansparencySliderPanel = new JPanel();
        transparencySlider = new JSlider();
        changeColorButton = new JButton();
        alertControl = new JPanel();
        alertControlLabel = new JLabel();
        alertDurationPanel = new JPanel();
        alertDurationLabel = new JLabel();
        alertDuration = new JTextField();
        okButton = new JButton();
        menuBar = new JMenuBar();
        fileMenu = new JMenu();
        exitItem = new JMenuItem();
        helpJMenu = new JMenu();
        aboutJMenuItem = new JMenuItem();
        tutorialJMenuItem = new JMenuItem();

        // Close requests are left to the window listener, which only hides the frame.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        appMainPanel.setBorder(BorderFactory.createEtchedBorder());

        allFeedsLabel.setFont(new Font("Tahoma", Font.BOLD, 14));
        allFeedsLabel.setText("All Feeds");
        allFeedsLabel.setBorder(BorderFactory.createEtchedBorder());

        displayFeedsLabel.setFont(new Font("Tahoma", Font.BOLD, 14));
        displayFeedsLabel.setText("RSS Feeds to Display");
        displayFeedsLabel.setBorder(BorderFactory.createEtchedBorder());

        feedDisplaysPanel.setBorder(BorderFactory.createEtchedBorder());

        tree.setFont(new Font("Tahoma", Font.PLAIN, 10));
        // Mouse clicks update selectedNode for removal, while selection events below update
        // treeSelection for activation and editing.
        tree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                treeMouseClicked(evt);
            }
        });
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent evt) {
                treeValueChanged(evt);
            }
        });

        treePane.setViewportView(tree);

        activatedList.setFont(new Font("Tahoma", Font.PLAIN, 10));
        // The model is attached before addElements fills it, so the list shows the entries as they
        // are added.
        activatedList.setModel(feedModel);
        addElements();
        activatedList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        activatedList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                activatedListMouseClicked(evt);
            }
        });

        activatedListPane.setViewportView(activatedList);

        addFeedButton.setText("Add to master list");
        addFeedButton.setToolTipText("Add an item to the master list");
        addFeedButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addFeedButtonActionPerformed(evt);
            }
        });

        removeFeedButton.setText("Remove from master list");
        removeFeedButton.setToolTipText("Remove selected item from the master list");
        removeFeedButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeFeedButtonActionPerformed(evt);
            }
        });

        saveListButton.setText("Save List");
        saveListButton.setToolTipText("COMING SOON");
        saveListButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveListButtonActionPerformed(evt);
            }
        });

        openListButton.setText("Open list");
        openListButton.setToolTipText("COMING SOON");
        openListButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                openListButtonActionPerformed(evt);
            }
        });

        deactivateLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // The activate and deactivate labels act as arrow buttons. The mouse listeners swap
        // between the Up and Over icons on hover and act on click.
        deactivateLabel.setIcon(new ImageIcon(getClass().getResource("/com/draralor/graphics/deactivateUp.png")));
        deactivateLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                deactivateLabelMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                deactivateLabelMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                deactivateLabelMouseExited(evt);
            }
        });

        activateLabel.setHorizontalAlignment(SwingConstants.CENTER);
        activateLabel.setIcon(new ImageIcon(getClass().getResource("/com/draralor/graphics/activateUp.png")));
        activateLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                activateLabelMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                activateLabelMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                activateLabelMouseExited(evt);
            }
        });

        editJTree.setText("Edit");
        editJTree.setToolTipText("Edit selected item in the master list");
        editJTree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                editJTreeMouseClicked(evt);
            }
        });

        GroupLayout feedDisplaysPanelLayout = new GroupLayout(feedDisplaysPanel);
        feedDisplaysPanel.setLayout(feedDisplaysPanelLayout);
        // Three columns: on the left the tree (369 wide) above the add, remove and edit buttons;
        // in the middle the two arrow labels; on the right the live list (at least 248 wide) above
        // the open and save buttons.
        feedDisplaysPanelLayout.setHorizontalGroup(feedDisplaysPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(feedDisplaysPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(feedDisplaysPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(feedDisplaysPanelLayout.createSequentialGroup()
                        .addComponent(addFeedButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(removeFeedButton)
                        .addGap(18, 18, 18)
                        .addComponent(editJTree, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(treePane, GroupLayout.PREFERRED_SIZE, 369, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(feedDisplaysPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(deactivateLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(activateLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(feedDisplaysPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(feedDisplaysPanelLayout.createSequentialGroup()
                        .addComponent(openListButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(saveListButton))
                    .addComponent(activatedListPane, GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The arrow labels are placed 67 pixels from the top and 35 pixels apart, with activate
        // above deactivate, between the tree and the live list.
        feedDisplaysPanelLayout.setVerticalGroup(feedDisplaysPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(feedDisplaysPanelLayout.createSequentialGroup()
                .addGroup(feedDisplaysPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(feedDisplaysPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(feedDisplaysPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(treePane, GroupLayout.DEFAULT_SIZE, 228, Short.MAX_VALUE)
                            .addComponent(activatedListPane, 0, 0, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(feedDisplaysPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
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

        GroupLayout rssFeedConfigPanelLayout = new GroupLayout(rssFeedConfigPanel);
        rssFeedConfigPanel.setLayout(rssFeedConfigPanelLayout);
        // The two heading labels share one row above the feed panel, pushed apart by a flexible
        // gap of at least 355.
        rssFeedConfigPanelLayout.setHorizontalGroup(rssFeedConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rssFeedConfigPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(rssFeedConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(feedDisplaysPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(rssFeedConfigPanelLayout.createSequentialGroup()
                        .addComponent(allFeedsLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 355, Short.MAX_VALUE)
                        .addComponent(displayFeedsLabel, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        rssFeedConfigPanelLayout.setVerticalGroup(rssFeedConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rssFeedConfigPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(rssFeedConfigPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(allFeedsLabel)
                    .addComponent(displayFeedsLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(feedDisplaysPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // First tab: the master tree and the live list.
        mainTabs.addTab("RSS Feeds", rssFeedConfigPanel);

        customizeReaderLabel.setFont(new Font("Tahoma", Font.BOLD, 14));
        customizeReaderLabel.setText(" Customize News Reader ");
        customizeReaderLabel.setBorder(BorderFactory.createEtchedBorder());

        subCustomizePanel.setBorder(BorderFactory.createEtchedBorder());

        scrollSpeedlabel.setText("  Scroll Speed");

        transparencyLabel.setText(" Transparency");

        changeFontButton.setText("Font");
        changeFontButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                changeFontButtonActionPerformed(evt);
            }
        });

        // The range is set before the value, so the stored speed is clamped to 4 to 70. An
        // inverted slider places its maximum at the start of the track.
        scrollSpeedSlider.setInverted(true);
        scrollSpeedSlider.setMaximum(70);
        scrollSpeedSlider.setMinimum(4);
        int sliderSpeed = fpb.getSpeed();
        // A stored speed outside 4 to 70 is clamped by the slider model, for example 100 becomes
        // 70.
        scrollSpeedSlider.setValue(sliderSpeed);
        // The listener is attached after the initial value is set, so seeding the slider does not
        // write the speed back to fpb.
        scrollSpeedSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                scrollSpeedSliderStateChanged(evt);
            }
        });

        GroupLayout scrollSpeedSliderPanelLayout = new GroupLayout(scrollSpeedSliderPanel);
        scrollSpeedSliderPanel.setLayout(scrollSpeedSliderPanelLayout);
        scrollSpeedSliderPanelLayout.setHorizontalGroup(scrollSpeedSliderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(scrollSpeedSliderPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollSpeedSlider, GroupLayout.DEFAULT_SIZE, 511, Short.MAX_VALUE)
                .addContainerGap())
        );
        scrollSpeedSliderPanelLayout.setVerticalGroup(scrollSpeedSliderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollSpeedSlider, GroupLayout.DEFAULT_SIZE, 36, Short.MAX_VALUE)
        );

        // Transparency is kept as a fraction and the default slider range is 0 to 100, so 0.75
        // becomes 75. The int cast truncates, so about 75.5 becomes 75.
        float sliderVal = fpb.getTransparency();
        System.out.println("sliderVal: " + sliderVal);
        sliderVal *= 100;
        int val = (int) sliderVal;
        System.out.println("val: " + val);
        transparencySlider.setValue(val);
        // Attached after setValue for the same reason as the speed slider: seeding must not
        // trigger a write.
        transparencySlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                transparencySliderStateChanged(evt);
            }
        });

        GroupLayout tansparencySliderPanelLayout = new GroupLayout(tansparencySliderPanel);
        tansparencySliderPanel.setLayout(tansparencySliderPanelLayout);
        tansparencySliderPanelLayout.setHorizontalGroup(tansparencySliderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tansparencySliderPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(transparencySlider, GroupLayout.DEFAULT_SIZE, 511, Short.MAX_VALUE)
                .addContainerGap())
        );
        tansparencySliderPanelLayout.setVerticalGroup(tansparencySliderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(transparencySlider, GroupLayout.DEFAULT_SIZE, 36, Short.MAX_VALUE)
        );

        changeColorButton.setText("Color");
        changeColorButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                changeColorButtonActionPerformed(evt);
            }
        });

        // The labels and the Font button sit in a left column; the two slider panels and the Color
        // button sit in a wider right column.
        GroupLayout subCustomizePanelLayout = new GroupLayout(subCustomizePanel);
        subCustomizePanel.setLayout(subCustomizePanelLayout);
        subCustomizePanelLayout.setHorizontalGroup(subCustomizePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(subCustomizePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(subCustomizePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(scrollSpeedlabel)
                    .addComponent(transparencyLabel, GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
                    .addComponent(changeFontButton, GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(subCustomizePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tansparencySliderPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(scrollSpeedSliderPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(subCustomizePanelLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(changeColorButton, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        subCustomizePanelLayout.setVerticalGroup(subCustomizePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(subCustomizePanelLayout.createSequentialGroup()
                .addGroup(subCustomizePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(scrollSpeedlabel, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                    .addComponent(scrollSpeedSliderPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(subCustomizePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(tansparencySliderPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(transparencyLabel, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE))
                .addGap(11, 11, 11)
                .addGroup(subCustomizePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(changeFontButton)
                    .addComponent(changeColorButton))
                .addContainerGap())
        );

        alertControl.setBorder(BorderFactory.createEtchedBorder());

        alertControlLabel.setFont(new Font("Tahoma", Font.BOLD, 14));
        alertControlLabel.setText("Alert Control");

        GroupLayout alertControlLayout = new GroupLayout(alertControl);
        alertControl.setLayout(alertControlLayout);
        alertControlLayout.setHorizontalGroup(alertControlLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(alertControlLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(alertControlLabel)
                .addContainerGap(70, Short.MAX_VALUE))
        );
        alertControlLayout.setVerticalGroup(alertControlLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(alertControlLabel, GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
        );

        alertDurationPanel.setBorder(BorderFactory.createEtchedBorder());

        alertDurationLabel.setText("Alert box duration (sec):");

        // Shows the stored duration in whole seconds.
        alertDuration.setText(alertDurationText);

        GroupLayout alertDurationPanelLayout = new GroupLayout(alertDurationPanel);
        alertDurationPanel.setLayout(alertDurationPanelLayout);
        alertDurationPanelLayout.setHorizontalGroup(alertDurationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(alertDurationPanelLayout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addComponent(alertDurationLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(alertDuration, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(443, Short.MAX_VALUE))
        );
        alertDurationPanelLayout.setVerticalGroup(alertDurationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(alertDurationPanelLayout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addGroup(alertDurationPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(alertDurationLabel)
                    .addComponent(alertDuration, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(28, Short.MAX_VALUE))
        );

        GroupLayout settingsPanelLayout = new GroupLayout(settingsPanel);
        settingsPanel.setLayout(settingsPanelLayout);
        settingsPanelLayout.setHorizontalGroup(settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(settingsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(alertControl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(customizeReaderLabel)
                        .addComponent(subCustomizePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(alertDurationPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        settingsPanelLayout.setVerticalGroup(settingsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(settingsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(customizeReaderLabel, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(subCustomizePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(alertControl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(alertDurationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(17, Short.MAX_VALUE))
        );

        // Second tab: reader appearance and alert settings.
        mainTabs.addTab("Settings", settingsPanel);

        okButton.setText("OK");
        // OK is the one path that saves the alert duration and pushes feed list changes to the
        // scroller.
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        GroupLayout appMainPanelLayout = new GroupLayout(appMainPanel);
        appMainPanel.setLayout(appMainPanelLayout);
        appMainPanelLayout.setHorizontalGroup(appMainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, appMainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(appMainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(mainTabs, GroupLayout.DEFAULT_SIZE, 704, Short.MAX_VALUE)
                    .addComponent(okButton))
                .addContainerGap())
        );
        // The tabs have a fixed height of 360, and the OK button sits below them at the bottom of
        // the panel.
        appMainPanelLayout.setVerticalGroup(appMainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, appMainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(mainTabs, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(okButton)
                .addContainerGap())
        );

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(appMainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        mainPanelLayout.setVerticalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(appMainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        fileMenu.setText("File");
        fileMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fileMenuActionPerformed(evt);
            }
        });

        // Escape triggers Exit, which only hides the frame.
        exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
        exitItem.setIcon(new ImageIcon(getClass().getResource("/com/draralor/graphics/exit.png")));
        exitItem.setText("Exit");
        exitItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exitItemActionPerformed(evt);
            }
        });
        fileMenu.add(exitItem);

        menuBar.add(fileMenu);

        helpJMenu.setText("Help");

        // Ctrl+H opens About and Ctrl+T opens the tutorial.
        aboutJMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, KeyEvent.CTRL_MASK));
        aboutJMenuItem.setIcon(new ImageIcon(getClass().getResource("/com/draralor/graphics/help_16.png")));
        aboutJMenuItem.setText("About");
        aboutJMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aboutJMenuItemActionPerformed(evt);
            }
        });
        helpJMenu.add(aboutJMenuItem);

        tutorialJMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK));
        tutorialJMenuItem.setIcon(new ImageIcon(getClass().getResource("/com/draralor/graphics/help_16.png")));
        tutorialJMenuItem.setText("Tutorial");
        tutorialJMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                tutorialJMenuItemActionPerformed(evt);
            }
        });
        helpJMenu.add(tutorialJMenuItem);

        menuBar.add(helpJMenu);

        setJMenuBar(menuBar);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // pack sizes the frame from the preferred sizes set by the layouts above.
        pack();
    }

    /**
     * Exit hides the frame like a window close; the application keeps running.
     */
    private void exitItemActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    private void aboutJMenuItemActionPerformed(ActionEvent evt) {
        System.out.println("Open help menu");
        // Hands off to DRARALORAbout.main with no arguments.
        DRARALORAbout.main(null);
    }

    private boolean alertValidated = false;

    private JMenuItem aboutJMenuItem;
    private JLabel activateLabel;
    private JList activatedList;
    private JButton addFeedButton;
    private JPanel alertControl;
    private JTextField alertDuration;
    private JLabel allFeedsLabel;
    private JPanel appMainPanel;
    private JButton changeColorButton;
    private JButton changeFontButton;
    private JLabel customizeReaderLabel;
    private JLabel deactivateLabel;
    private JLabel displayFeedsLabel;
    private JButton editJTree;
    private JMenuItem exitItem;
    private JPanel feedDisplaysPanel;
    private JMenu fileMenu;
    private JMenu helpJMenu;
    private JLabel alertControlLabel;
    private JLabel alertDurationLabel;
    private JMenuItem tutorialJMenuItem;
    private JPanel alertDurationPanel;
    private JScrollPane activatedListPane;
    private JPanel mainPanel;
    private JTabbedPane mainTabs;
    private JMenuBar menuBar;
    private JButton okButton;
    private JButton openListButton;
    private JButton removeFeedButton;
    private JPanel rssFeedConfigPanel;
    private JButton saveListButton;
    private JSlider scrollSpeedSlider;
    private JPanel scrollSpeedSliderPanel;
    private JLabel scrollSpeedlabel;
    private JPanel settingsPanel;
    private JPanel subCustomizePanel;
    private JPanel tansparencySliderPanel;
    private JLabel transparencyLabel;
    private JSlider transparencySlider;
    /**
     * Static so that the static add, remove and persist helpers can reach the tree; it is null
     * until a frame has been built.
     */
    private static JTree tree;
    private static JScrollPane treePane;

    /**
     * Marks the alert duration as not validated when the text is empty.
     */
    private void validateAlertDuration() {


	if (alertDurationText.equals("")) {
	    alertValidated = false;
	}
    }

    private void checkIfNumber(String test) {

	test.toCharArray();
    }

    private void okButtonActionPerformed(ActionEvent evt) {
	//Validate the advanced setting fields
	alertDurationText = alertDuration.getText();
	
	System.out.println("Alert duration text is:" + alertDurationText);

	//Parse back to int for persistence into the configuration file
	try {
		    // Integer.parseInt does not trim, so "5" parses but " 5", "" or "abc" throws
		    // NumberFormatException. In that case neither setAlertDuration nor WriteConf runs.
		    alertDurationInt = Integer.parseInt(alertDurationText);
		    fpb.setAlertDuration(alertDurationInt);
		    // WriteConf is constructed only after the new duration has been stored in fpb.
		    new WriteConf();
	}catch(Exception e){
		// A failed parse is only printed. The field keeps the bad text and the bean keeps its
		// previous duration.
		System.out.println("Cannot parse " +alertDurationText + "into an int");
	}finally{
	// The finally block runs after both success and parse failure, so the scroller update and the
	// hiding always happen. ScrollerDocked.setScrollerText is called only when the feed list changed since
	// the last OK. The flag is then cleared, so it runs once per batch of changes.
	if (feedsEdited) {
	    ScrollerDocked.setScrollerText();
	    feedsEdited = false;
	}

	// Hiding happens here, inside finally, so OK closes the window whether or not the duration
	// parsed.
	setVisible(false);
	}
    }

    /**
     * Choosing the File menu itself hides the frame, the same as Exit.
     */
    private void fileMenuActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    private void addFeedButtonActionPerformed(ActionEvent evt) {
	System.out.println("Add a url to tree");
	// Type 1 opens the add form with no preset values.
	addToJTree(1);
    }

    /**
     * Opens the AddToTreeForm modally, centred on the screen, so the user can
     * set the criteria of the new node.
     *
     * @param type selects which AddToTreeForm constructor is used
     */
    public static void addToJTree(int type) {

	// Each type builds an AddToTreeForm differently and centres it the same way: a 1920x1080
	// screen and a 400x300 form give the location (760, 390). A type other than 1, 2 or 3 opens
	// nothing.
	if (type == 1) {
	    AddToTreeForm att = new AddToTreeForm(new JFrame(), true);
	    int screenWidth = screenSize.width;
	    int screenHeight = screenSize.height;
	    int dialogueWidth = att.getWidth();
	    int dialogueHeight = att.getHeight();
	    att.setLocation(screenWidth / 2 - dialogueWidth / 2, screenHeight / 2 - dialogueHeight / 2);
	    att.setVisible(true);
	}
	if (type == 2) {
	    // Type 2 passes newSelectedListItem into the form.
	    AddToTreeForm att = new AddToTreeForm(new JFrame(), true, newSelectedListItem);
	    int screenWidth = screenSize.width;
	    int screenHeight = screenSize.height;
	    int dialogueWidth = att.getWidth();
	    int dialogueHeight = att.getHeight();
	    att.setLocation(screenWidth / 2 - dialogueWidth / 2, screenHeight / 2 - dialogueHeight / 2);
	    att.setVisible(true);
	}
	if (type == 3) {
	    // Type 3 passes the tree itself and uses the constructor without a parent frame or modal
	    // flag.
	    AddToTreeForm att = new AddToTreeForm(tree);
	    int screenWidth = screenSize.width;
	    int screenHeight = screenSize.height;
	    int dialogueWidth = att.getWidth();
	    int dialogueHeight = att.getHeight();
	    att.setLocation(screenWidth / 2 - dialogueWidth / 2, screenHeight / 2 - dialogueHeight / 2);
	    att.setVisible(true);
	}
    }

    private void changeColorButtonActionPerformed(ActionEvent evt) {
        System.out.println("Choose scroller background color");
	// Centred with the same half-screen minus half-size formula as the add form.
	BgColorPicker cp = new BgColorPicker();
	int screenWidth = screenSize.width;
	int screenHeight = screenSize.height;
	int dialogueWidth = cp.getWidth();
	int dialogueHeight = cp.getHeight();
	cp.setLocation(screenWidth / 2 - dialogueWidth / 2, screenHeight / 2 - dialogueHeight / 2);
	cp.setVisible(true);

    }

    private void changeFontButtonActionPerformed(ActionEvent evt) {
        System.out.println("Choose Font");
	// FontPicker is used as a JFrame, so it opens as a separate window and is centred the same
	// way.
	JFrame chooseFontDialog = new FontPicker();
	int screenWidth = screenSize.width;
	int screenHeight = screenSize.height;
	int dialogueWidth = chooseFontDialog.getWidth();
	int dialogueHeight = chooseFontDialog.getHeight();
	chooseFontDialog.setLocation(screenWidth / 2 - dialogueWidth / 2, screenHeight / 2 - dialogueHeight / 2);
	chooseFontDialog.setVisible(true);
    }

    private void removeFeedButtonActionPerformed(ActionEvent evt) {

        // true means the user is asked to confirm before anything is removed.
        removeFromJTree(true);//Remove selected node with "Are You Sure" alert
    }

    //Overwrites the live urls file with the latest model - this happens after every alteration to the model
    private void activateFeeds() {
	//which file to write to
	String[] updatedFeeds = new String[feedModel.size()];
	// The file name comes from the scroller number read at construction; a value of 2 gives
	// conf/live2.properties.
	File f = new File("conf/live" + highestScrollerNumber + ".properties");
	if (f.exists()) {
	    // Any existing file is deleted before WriteLiveFeed receives the entries.
	    f.delete();
	    WriteLiveFeed w = new WriteLiveFeed();
	    for (int i = 0; i < updatedFeeds.length; i++) {
		updatedFeeds[i] = (String) feedModel.get(i);

		System.out.println("Write to file");
		System.out.println(updatedFeeds[i]);

		w.writeStringToFile(updatedFeeds[i] + ";");
	    }
	} else {
	    // With no file present, the entries go to WriteLiveFeed exactly as in the branch above,
	    // just without a delete first.
	    WriteLiveFeed w = new WriteLiveFeed();
	    for (int i = 0; i < updatedFeeds.length; i++) {
		updatedFeeds[i] = (String) feedModel.get(i);

		System.out.println("Write to file");
		System.out.println(updatedFeeds[i]);

		w.writeStringToFile(updatedFeeds[i] + ";");
	    }
	}
    }

    private void openListButtonActionPerformed(ActionEvent evt) {
	System.out.println("Open a live list file");
    }

    private void saveListButtonActionPerformed(ActionEvent evt) {
	System.out.println("Save a live list file");
    }

    private void scrollSpeedSliderStateChanged(ChangeEvent evt) {
	// Only the final value is stored, when the user releases the knob, not every step while
	// dragging.
	if (!scrollSpeedSlider.getValueIsAdjusting()) {
	    int speed = scrollSpeedSlider.getValue();
	    System.out.println("Changing speed to" + speed);
	    // The new speed goes only into the shared bean; nothing here writes it to disk.
	    fpb.setSpeed(speed);

	}
    }

    private void transparencySliderStateChanged(ChangeEvent evt) {
        if (!transparencySlider.getValueIsAdjusting()) {
	    // The int value widens to float so the division below keeps its fraction.
	    float transparency = transparencySlider.getValue();
	    System.out.println("Changing transparency to" + transparency);
	    // This is the inverse of the setup scaling: slider value 75 is stored as 0.75. transparency is a
	    // float, so the division keeps the fraction.
	    fpb.setTransparency(transparency / 100);
	}
    }

    private void treeMouseClicked(MouseEvent evt) {
        // Mouse clicks refresh selectedNode, which the Remove button later uses.
        getSelectedNode();
    }

    private void treeValueChanged(TreeSelectionEvent evt) {
	// Returns null once the selection is cleared, for example after a removal.
	DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();

	try {
	    Object nodeInfo = node.getUserObject();
	    // On null, getUserObject throws, the catch prints, and treeSelection keeps its previous
	    // value.
	    treeSelection = nodeInfo.toString();
	} catch (Exception e) {
	    System.out.println("No way!");
	}


    }

    private void activateLabelMouseClicked(MouseEvent evt) {
        System.out.println(treeSelection + " selected");
	// pos is the current size, so the new feed is appended at the end of the list.
	int pos = activatedList.getModel().getSize();

	treeSelection = treeSelection.trim();
	// The selection is trimmed and only URL nodes are added; a category name is reported and
	// skipped.
	if (treeSelection.startsWith("http://")) {
	    System.out.println("Adding " + treeSelection);
	    // There is no check for an existing entry, so activating the same URL twice lists it
	    // twice.
	    feedModel.add(pos, treeSelection);
	    feedsEdited = true;
	    // Rewrites the whole live file from the model after every change.
	    activateFeeds();
	    // The flag is raised after both adding and removing, so any live list change sets it.
	    AlertBoxControlTitleComparer.setIsJustAdded(true);

	} else {
	    System.out.println("Not adding a catagory name to list:" + treeSelection);
	}
    }

    private void deactivateLabelMouseClicked(MouseEvent evt) {
	System.out.println("===================Deactivate feed===================\n");
	// getSelectedIndex returns -1 when nothing in the list is selected.
	int selected = activatedList.getSelectedIndex();
	try {
	    System.out.println("Attempted removal.");
	    // remove(-1) throws, and the catch below prints "Can't remove", so nothing is written and
	    // feedsEdited stays as it was.
	    feedModel.remove(selected);
	    feedsEdited = true;
	    activateFeeds();
	    AlertBoxControlTitleComparer.setIsJustAdded(true);
	    System.out.println("Success");
	} catch (Exception ex) {
	    System.out.println("Can't remove " + ex.getMessage());
	}
    }

    private void activateLabelMouseEntered(MouseEvent evt) {
        // Hover swaps to the Over image, and mouseExited restores the Up image; the deactivate
        // label works the same way.
        activateLabel.setIcon(new ImageIcon(getClass().getResource("/com/draralor/graphics/activateOver.png")));
    }

    private void activateLabelMouseExited(MouseEvent evt) {
        activateLabel.setIcon(new ImageIcon(getClass().getResource("/com/draralor/graphics/activateUp.png")));
    }

    private void deactivateLabelMouseEntered(MouseEvent evt) {
        deactivateLabel.setIcon(new ImageIcon(getClass().getResource("/com/draralor/graphics/deactivateOver.png")));
    }

    private void deactivateLabelMouseExited(MouseEvent evt) {
        deactivateLabel.setIcon(new ImageIcon(getClass().getResource("/com/draralor/graphics/deactivateUp.png")));
    }

    private void editJTreeMouseClicked(MouseEvent evt) {
	try {
	    // Only URL nodes open the editor. Before any tree selection, treeSelection is empty, so
	    // nothing opens.
	    if (treeSelection.startsWith("http://")) {
		// Hands off to EditJtree.main with no arguments.
		EditJtree.main(null);
	    }
	} catch (NullPointerException npe) {
	    System.out.println("Not editing catagories this way");
	}
    }

    private void activatedListMouseClicked(MouseEvent evt) {
    }

    private void tutorialJMenuItemActionPerformed(ActionEvent evt) {
        // Opens the tutorial page in a browser through BrowserLaunch.
        BrowserLaunch.openURL("http://newsreader.example/help");
    }

    /**
     * @param args the command line arguments
     */
    public static void main(final String args[]) {
	// The frame is built and shown on the Swing event dispatch thread.
	EventQueue.invokeLater(new Runnable() {
	    public void run() {
		// Storing the frame in instance means later getInstance calls return this window.
		instance = new ConfigureAppFrame();
		instance.setVisible(true);
	    }
	});
    }
}
