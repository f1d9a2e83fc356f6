/*
 * Checks the feed-reading pieces without the strip: ExtractHeadlinesAndLinks on raw RSS text,
 * JoinArrays on several feeds' title arrays, and ParseReadLive on URL lists where one or all feeds
 * fail to answer. Extraction keeps the channel's own title and link at the head of each array.
 * Joining and live reading drop that channel entry and keep only the item headlines.
 */
package com.draralor.utils;

import static com.draralor.TestSupport.*;
import static org.junit.Assert.*;

import com.draralor.beans.Defaults;
import com.draralor.utils.internet.xml.ExtractHeadlinesAndLinks;
import com.draralor.utils.io.reading.ParseReadLive;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class FeedParsingTest {

    @BeforeClass
    public static void setUp() throws Exception {
        freshWorkingDirectory();
    }

    @Test
    public void headlinesAndLinksComeOutInOrderEvenWithAttributesInTheTag() {
        String markup = "<rss><channel><title>Channel</title><link>https://news.example/</link>"
                + "<item><title type=\"text\">One</title><link rel=\"alternate\">https://news.example/1</link></item>"
                + "<item><title>Two</title><link>https://news.example/2</link></item></channel></rss>";
        // Attributes such as type and rel inside the title and link tags must not stop the match,
        // and the channel's own title and link come first.
        assertArrayEquals(new String[]{"Channel", "One", "Two"}, new ExtractHeadlinesAndLinks(markup, 1).getTitles());
        assertArrayEquals(new String[]{"https://news.example/", "https://news.example/1", "https://news.example/2"},
                new ExtractHeadlinesAndLinks(markup, 2).getLinks());
    }

    @Test
    public void joiningFeedsDropsEachFeedsChannelEntry() {
        Vector feeds = new Vector();
        feeds.add(new String[]{"World", "a", "b"});
        feeds.add(new String[]{"Technology", "c"});
        // "World" and "Technology" head their arrays and are both dropped, leaving a and b from
        // the first feed followed by c from the second.
        assertArrayEquals(new String[]{"a", "b", "c"}, new JoinArrays(feeds).getAppended());
    }

    @Test
    public void aFeedThatIsDownAddsNothingWhileAnotherAnswers() throws Exception {
        String up = serve("/up.xml", rss("Channel", "Up one", "Up two"));
        // The dead feed is listed first, so its failure must not stop the later feed from being
        // read; the result holds exactly that feed's items.
        ParseReadLive read = new ParseReadLive(new String[]{"\n" + deadUrl(), "\n" + up});
        assertArrayEquals(new String[]{"Up one", "Up two"}, read.getTitles());
        assertArrayEquals(new String[]{linkOf("Up one"), linkOf("Up two")}, read.getLinks());
    }

    @Test
    public void withEveryFeedDownAndNothingSavedTheDefaultHeadlineIsShown() throws Exception {
        ParseReadLive read = new ParseReadLive(new String[]{"\n" + deadUrl(), "\n" + deadUrl()});
        // No feed answers and the fresh working directory holds no saved headlines, so the titles
        // are the Defaults titles and the only link is default.htm.
        assertArrayEquals(Defaults.getInstance().getDefaultTitles(), read.getTitles());
        assertArrayEquals(new String[]{"default.htm"}, read.getLinks());
    }
}
