package com.draralor;

import com.draralor.scroller.ScrollingPanel;
import com.draralor.scroller.forms.ScrollerDocked;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Shared by the tests: a scratch working directory, feeds served in process, and the means to find
 * and click the program's components as a user would.
 */
public class TestSupport {

    private static HttpServer server;
    private static final Map<String, String> FEEDS = new ConcurrentHashMap<String, String>();

    /**
     * Copies the repo's conf/ into the working directory (target/scratch), empties ser/ and puts an
     * xdg-open first on the PATH that records the links it is asked to open.
     */
    public static void freshWorkingDirectory() throws IOException {
        Path root = Paths.get(System.getProperty("repo.root"));
        for (String dir : new String[]{"conf", "ser", "bin"}) {
            deleteTree(new File(dir));
            Files.createDirectories(Paths.get(dir));
        }
        try (DirectoryStream<Path> conf = Files.newDirectoryStream(root.resolve("conf"))) {
            for (Path p : conf) {
                Files.copy(p, Paths.get("conf").resolve(p.getFileName()));
            }
        }
        Path opener = Paths.get("bin/xdg-open");
        write(opener.toString(), "#!/bin/sh\necho \"$1\" >> " + new File("opened.txt").getAbsolutePath() + "\n");
        opener.toFile().setExecutable(true);
        Files.deleteIfExists(Paths.get("opened.txt"));
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }

    public static void write(String path, String text) throws IOException {
        Files.write(Paths.get(path), text.getBytes(StandardCharsets.UTF_8));
    }

    public static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    /** The links the stand-in xdg-open was asked to open. */
    public static List<String> opened() throws IOException {
        Path p = Paths.get("opened.txt");
        return Files.exists(p) ? Files.readAllLines(p) : Collections.<String>emptyList();
    }

    /** Waits until the stand-in xdg-open has been asked to open the link. */
    public static void waitForBrowser(final String link) throws Exception {
        waitFor("the browser to open " + link, () -> {
            try {
                return opened().contains(link);
            } catch (IOException e) {
                return false;
            }
        }, 10000);
    }

    /** The link of a headline in the feeds that rss() builds. */
    public static String linkOf(String title) {
        return "https://news.example/" + title.replace(' ', '-');
    }

    /** An RSS 2.0 document: the channel title and link, then one item per title. */
    public static String rss(String channel, String... titles) {
        StringBuilder s = new StringBuilder("<?xml version=\"1.0\"?>\n<rss version=\"2.0\"><channel>\n");
        s.append("<title>").append(channel).append("</title><link>https://news.example/</link>\n");
        for (String t : titles) {
            s.append("<item><title>").append(t).append("</title><link>").append(linkOf(t)).append("</link></item>\n");
        }
        return s.append("</channel></rss>\n").toString();
    }

    /** Serves (or serves anew) a document on 127.0.0.1 and gives its url. */
    public static synchronized String serve(String path, String body) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", new HttpHandler() {
                public void handle(HttpExchange ex) throws IOException {
                    String doc = FEEDS.get(ex.getRequestURI().getPath());
                    byte[] bytes = doc == null ? new byte[0] : doc.getBytes(StandardCharsets.UTF_8);
                    ex.sendResponseHeaders(doc == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
                    OutputStream out = ex.getResponseBody();
                    out.write(bytes);
                    out.close();
                }
            });
            server.start();
        }
        FEEDS.put(path, body);
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** A url on this machine where nothing listens. */
    public static String deadUrl() throws IOException {
        java.net.ServerSocket s = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int port = s.getLocalPort();
        s.close();
        return "http://127.0.0.1:" + port + "/gone.xml";
    }

    /** Writes the activated feeds, one "url;" a line, as the configuration window does. */
    public static void setLive(String... urls) throws IOException {
        StringBuilder s = new StringBuilder();
        for (String u : urls) {
            s.append(u).append(";\n");
        }
        write("conf/live1.properties", s.toString());
    }

    public static <T> T onEdt(final Callable<T> task) throws Exception {
        final AtomicReference<T> result = new AtomicReference<T>();
        final AtomicReference<Exception> failure = new AtomicReference<Exception>();
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    result.set(task.call());
                } catch (Exception e) {
                    failure.set(e);
                }
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    public static void onEdt(final Runnable task) throws Exception {
        EventQueue.invokeAndWait(task);
    }

    /** Runs a step that may open a modal dialog, without waiting for it. */
    public static void later(Runnable task) {
        EventQueue.invokeLater(task);
    }

    public static void waitFor(String what, BooleanSupplier condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    /** A mouse click on the component, as the user's click reaches its listeners. */
    public static void click(final Component c) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
            }
        });
    }

    /** The showing window of that type, or null. */
    public static <T extends Window> T showing(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                return type.cast(w);
            }
        }
        return null;
    }

    public static <T extends Window> T waitForWindow(final Class<T> type) throws Exception {
        waitFor(type.getSimpleName(), () -> showing(type) != null, 10000);
        return showing(type);
    }

    /** The showing message or confirm dialog of a JOptionPane, or null. */
    public static JDialog optionDialog() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && find((JDialog) w, JOptionPane.class, p -> true) != null) {
                return (JDialog) w;
            }
        }
        return null;
    }

    /** Answers the showing JOptionPane by clicking its button of that text. */
    public static void answer(final String buttonText) throws Exception {
        waitFor("a message dialog", () -> optionDialog() != null, 10000);
        final JButton b = find(optionDialog(), JButton.class, x -> buttonText.equals(x.getText()));
        onEdt(() -> b.doClick());
        waitFor("the message dialog to close", () -> optionDialog() == null, 10000);
    }

    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        if (root instanceof javax.swing.JMenu) {
            for (Component c : ((javax.swing.JMenu) root).getMenuComponents()) {
                if (type.isInstance(c) && test.test(type.cast(c))) {
                    return type.cast(c);
                }
            }
        }
        return null;
    }

    public static JButton button(Container root, final String text) {
        return find(root, JButton.class, b -> text.equals(b.getText()));
    }

    /** The label showing the graphic of that file name. */
    public static JLabel labelWithIcon(Container root, final String graphic) {
        return find(root, JLabel.class, l -> {
            Icon i = l.getIcon();
            return i instanceof ImageIcon && String.valueOf(((ImageIcon) i).getDescription()).endsWith("/" + graphic);
        });
    }

    public static ScrollingPanel scrollingPanel() {
        return find(ScrollerDocked.getInstance(), ScrollingPanel.class, p -> true);
    }

    /** The headlines of the newest strip on the ticker. */
    public static List<String> stripTitles() {
        ScrollingPanel sp = scrollingPanel();
        JPanel strip = (JPanel) sp.getComponent(sp.getComponentCount() - 1);
        List<String> titles = new ArrayList<String>();
        for (Component c : strip.getComponents()) {
            titles.add(((JLabel) c).getText());
        }
        return titles;
    }

    public static JLabel stripLabel(final String title) {
        return find(scrollingPanel(), JLabel.class, l -> title.equals(l.getText()));
    }
}
