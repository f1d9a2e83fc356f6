/*
 * Drives the configuration window through its Swing components as a user would, then checks both
 * the tree and the files conf/feedlist.properties and conf/live1.properties after each action.
 * setUp writes a master list of five categories, two of whose feeds are served in process, marks
 * the world feed live, and builds the docked ticker before the window, because the activate test
 * reads the ticker's strip. One window and one tree are held in static fields for the whole class.
 * Each test therefore starts from what the earlier tests in name order left behind.
 */
package com.draralor.config;

import static com.draralor.TestSupport.*;
import static org.junit.Assert.*;

import com.draralor.config.forms.AddToTreeForm;
import com.draralor.config.forms.ConfigureApp;
import com.draralor.config.forms.DRARALORAbout;
import com.draralor.config.forms.EditJtree;
import com.draralor.scroller.forms.ScrollerDocked;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// In name order, so that the activate test runs before anything in the tree has been selected.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConfigTest {

    /**
     * Shared by every test; found once in setUp.
     */
    private static ConfigureApp config;
    private static JTree tree;
    /**
     * Urls of the two locally served feeds, as the tree and the live list show them.
     */
    private static String world;
    private static String tech;

    @BeforeClass
    public static void setUp() throws Exception {
        freshWorkingDirectory();
        world = serve("/world.xml", rss("World", "World one", "World two"));
        tech = serve("/tech.xml", rss("Tech", "Tech one"));
        // The first row is the default entry that the remove test expects to be refused; the
        // BUSINESS and SPORTS feeds exist only to be removed and edited.
        write("conf/feedlist.properties", "DRARALOR; #;http://www.ticker.example/rss/headlines.xml;\nWORLD; #;" + world
                + ";\nTECHNOLOGY; #;" + tech + ";\nBUSINESS; #;http://news.test/business.xml;\nSPORTS; #;http://news.test/sports.xml;");
        // Only world is live at the start, so clicking activate with nothing selected must leave
        // the list at one entry.
        setLive(world);
        onEdt(() -> ScrollerDocked.getInstance());
        config = onEdt(() -> {
            ConfigureApp c = ConfigureApp.getInstance();
            c.setVisible(true);
            return c;
        });
        tree = find(config, JTree.class, t -> true);
    }

    /**
     * Breadth-first over the whole tree, comparing trimmed text, because category nodes carry a
     * leading line break. Gives null when nothing matches, which the remove asserts rely on.
     */
    private static DefaultMutableTreeNode node(String text) {
        Enumeration e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).breadthFirstEnumeration();
        while (e.hasMoreElements()) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
            if (n.toString().trim().equals(text)) {
                return n;
            }
        }
        return null;
    }

    /**
     * Throws NullPointerException if the category is not in the tree.
     */
    private static List<String> feedsUnder(String category) {
        List<String> feeds = new ArrayList<String>();
        for (Enumeration e = node(category).children(); e.hasMoreElements();) {
            feeds.add(e.nextElement().toString());
        }
        return feeds;
    }

    /** Selects the node as a click on it does. */
    private static void select(String text) throws Exception {
        final TreePath path = new TreePath(node(text).getPath());
        onEdt(() -> tree.setSelectionPath(path));
        // setSelectionPath fires no mouse event, so the click follows to reach the tree's mouse
        // listeners with the selection already in place.
        click(tree);
    }

    private static String feedList() throws Exception {
        return read("conf/feedlist.properties");
    }

    /**
     * The button and OK are pressed with later, because each may open a modal dialog and
     * invokeAndWait would block until it closed.
     */
    private static void add(String category, String url) throws Exception {
        later(() -> button(config, "Add to master list").doClick());
        final AddToTreeForm form = waitForWindow(AddToTreeForm.class);
        fill(form, category, url);
        later(() -> button(form, "OK").doClick());
        waitFor("the add dialog to close", () -> !form.isShowing(), 10000);
    }

    /**
     * Each find skips fields already taken, so the texts go to the form's text fields in component
     * order, for example category then url.
     */
    private static void fill(Container form, final String... texts) throws Exception {
        final List<JTextField> fields = new ArrayList<JTextField>();
        for (int i = 0; i < texts.length; i++) {
            fields.add(find(form, JTextField.class, f -> !fields.contains(f)));
        }
        onEdt(() -> {
            for (int i = 0; i < texts.length; i++) {
                fields.get(i).setText(texts[i]);
            }
        });
    }

    @Test
    public void addPutsAFeedUnderItsCategoryOrAsANewCategoryAndRefusesAnEmptyUrl() throws Exception {
        later(() -> button(config, "Add to master list").doClick());
        final AddToTreeForm form = waitForWindow(AddToTreeForm.class);
        // An empty url should raise a message; answering it must leave the form open for a retry.
        fill(form, "world", "");
        later(() -> button(form, "OK").doClick());
        answer("OK");
        assertTrue(form.isShowing());
        fill(form, "world", "http://news.test/more-world.xml");
        later(() -> button(form, "OK").doClick());
        waitFor("the add dialog to close", () -> !form.isShowing(), 10000);
        // The lower-case "world" joins the existing WORLD category, after its first feed.
        assertEquals(Arrays.asList(world, "http://news.test/more-world.xml"), feedsUnder("WORLD"));
        assertTrue(feedList().contains("\nWORLD; #;http://news.test/more-world.xml;"));

        // Both spellings should end under one upper-cased SCIENCE node, and the file row is
        // written with the upper-case name.
        add("Science", "http://news.test/science-1.xml");
        add("science", "http://news.test/science-2.xml");
        int scienceNodes = 0;
        for (Enumeration e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).children(); e.hasMoreElements();) {
            scienceNodes += e.nextElement().toString().trim().equals("SCIENCE") ? 1 : 0;
        }
        assertEquals(1, scienceNodes);
        assertEquals(Arrays.asList("http://news.test/science-1.xml", "http://news.test/science-2.xml"), feedsUnder("SCIENCE"));
        assertTrue(feedList().contains("\nSCIENCE; #;http://news.test/science-2.xml;"));
    }

    @Test
    public void removeAsksFirstTakesAnEmptiedCategoryTooAndRefusesTheDefaults() throws Exception {
        // business.xml is the only feed under BUSINESS, so removing it should drop the category as
        // well.
        select("http://news.test/business.xml");
        later(() -> button(config, "Remove from master list").doClick());
        answer("Yes");
        assertNull(node("http://news.test/business.xml"));
        assertNull(node("BUSINESS"));
        assertFalse(feedList().contains("BUSINESS"));
        assertTrue(feedList().contains("WORLD; #;" + world + ";"));

        for (String defaultNode : new String[]{"DRARALOR", "http://www.ticker.example/rss/headlines.xml"}) {
            select(defaultNode);
            later(() -> button(config, "Remove from master list").doClick());
            // The empty task runs after the queued click, so any dialog it opened would be showing
            // by now.
            onEdt(() -> {
            });
            assertNull(optionDialog());
            assertNotNull(node(defaultNode));
        }
        assertTrue(feedList().contains("DRARALOR; #;http://www.ticker.example/rss/headlines.xml;"));
    }

    @Test
    public void editChangesTheFeedsUrlInTheTreeAndTheFile() throws Exception {
        select("http://news.test/sports.xml");
        click(button(config, "Edit"));
        final EditJtree edit = waitForWindow(EditJtree.class);
        assertEquals("http://news.test/sports.xml", find(edit, JTextField.class, f -> true).getText());
        // An empty url is refused with a message and the edit window stays open.
        fill(edit, "");
        later(() -> button(edit, "Save").doClick());
        answer("OK");
        assertTrue(edit.isShowing());

        fill(edit, "http://news.test/sports-new.xml");
        later(() -> button(edit, "Save").doClick());
        waitFor("the edit window to close", () -> !edit.isShowing(), 10000);
        assertEquals(Arrays.asList("http://news.test/sports-new.xml"), feedsUnder("SPORTS"));
        assertTrue(feedList().contains("SPORTS; #;http://news.test/sports-new.xml;"));
        // The old url must be gone from the file entirely, not just followed by the new row.
        assertFalse(feedList().contains("sports.xml"));
    }

    @Test
    public void activateAndDeactivateChangeTheLiveListAndOkBringsTheStripToIt() throws Exception {
        // The live list is the only JList in the window.
        final JList live = find(config, JList.class, l -> true);
        click(labelWithIcon(config, "activateUp.png"));
        assertEquals(1, live.getModel().getSize());
        // Feed nodes show their url, so the served url selects the tech feed.
        select(tech);
        click(labelWithIcon(config, "activateUp.png"));
        assertEquals(tech, live.getModel().getElementAt(live.getModel().getSize() - 1).toString().trim());
        // The live file holds one "url;" line per active feed, in activation order.
        assertEquals(world + ";\n" + tech + ";\n", read("conf/live1.properties"));
        // OK hides the window; the strip is then fetched again, so its contents are waited for
        // rather than read at once.
        onEdt(() -> button(config, "OK").doClick());
        assertFalse(config.isVisible());
        waitFor("the strip to show both feeds", () -> stripTitles().equals(Arrays.asList("World one", "World two", "Tech one")), 10000);

        // The last live entry is tech, the feed just added.
        onEdt(() -> live.setSelectedIndex(live.getModel().getSize() - 1));
        click(labelWithIcon(config, "deactivateUp.png"));
        assertEquals(1, live.getModel().getSize());
        assertEquals(world + ";\n", read("conf/live1.properties"));
        onEdt(() -> button(config, "OK").doClick());
        waitFor("the strip to drop the feed", () -> stripTitles().equals(Arrays.asList("World one", "World two")), 10000);
    }

    @Test
    public void theHelpMenuOpensAboutAndTheTutorialAndExitHidesTheWindow() throws Exception {
        // The activate test's OK hid the window, so it is shown again for the menus.
        onEdt(() -> config.setVisible(true));
        onEdt(() -> find(config.getJMenuBar(), JMenuItem.class, i -> "About".equals(i.getText())).doClick());
        final DRARALORAbout about = waitForWindow(DRARALORAbout.class);
        onEdt(() -> button(about, "OK").doClick());
        assertFalse(about.isShowing());

        onEdt(() -> find(config.getJMenuBar(), JMenuItem.class, i -> "Tutorial".equals(i.getText())).doClick());
        // The tutorial link is seen through the links recorded by the xdg-open placed on the PATH.
        waitForBrowser("http://ticker.example/help/ticker");

        onEdt(() -> find(config.getJMenuBar(), JMenuItem.class, i -> "Exit".equals(i.getText())).doClick());
        assertFalse(config.isVisible());
    }
}
