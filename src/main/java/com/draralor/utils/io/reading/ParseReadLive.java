package com.draralor.utils.io.reading;

import com.draralor.beans.Defaults;
import com.draralor.serialized.SerializedExtractedXMLScrollerData;
import com.draralor.utils.JoinArrays;
import com.draralor.utils.internet.xml.ExtractHeadlinesAndLinks;
import com.draralor.utils.internet.xml.ReadUrlFromWeb;
import com.draralor.utils.io.serializing.DeSerialize;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

/**
 * Description: process the actual contents read from the conf file, that have a
 * specific format. Has split contents, a String[] of Urls hard coded into the
 * conf file. Then runs methods to parse out items in the desired format.
 */

public class ParseReadLive {
	private String[] splitContents;
	private String markup;
	private String[] headlines;
	private String[] links;
	private boolean internetWorking = true;
	boolean[] indexesOfFeedsWorking;

	/**
	 * Every URL is probed once up front. Cached or default titles and links are used only when all
	 * probes fail.
	 */
	public ParseReadLive(String[] liveUrls) {
		splitContents = liveUrls;
		indexesOfFeedsWorking = new boolean[splitContents.length];
		testInternet();
		if (internetWorking) {
			System.out.println("Internet working.");
			extractTitles();
			extractLinks();
		} else {
			System.out.println("Internet not working.");
			getAlternatives();
		}
	}
	// extract the titles from the live url list supplied in the conf file.
	private void extractTitles() {
		System.out.println("Extracting titles");
		Vector t = new Vector();
		for (int i = 0; i < splitContents.length; i++) {
			// The working flags are not consulted here, so every URL is fetched. Each feed is
			// downloaded twice in total, here and again in extractLinks.
			extractMarkup(i);

			ExtractHeadlinesAndLinks ehal = new ExtractHeadlinesAndLinks(
					markup, 1);
			String[] tit = ehal.getTitles();
			t.add(tit); // place all the extracted headlines into a vector,
			// then
		}
		JoinArrays ja = new JoinArrays(t);// join them into one String[]
		headlines = ja.getAppended();
	}
	//extract links from the live url list
	private void extractLinks() {
		System.out.println("Extracting links");
		Vector l = new Vector();
		for (int i = 0; i < splitContents.length; i++) {
			extractMarkup(i);

			ExtractHeadlinesAndLinks ehal = new ExtractHeadlinesAndLinks(
					markup, 2);
			String[] lin = ehal.getLinks();
			l.add(lin);// place all the extracted links into a vector, then
		}
		JoinArrays ja = new JoinArrays(l);// join them into one String[]
		links = ja.getAppended();
	}
	//either retrieve from serialized store or w/ defaults
	private void getAlternatives() {
		System.out.println("Getting alternatives.");
		File f = new File("ser/scrollerData.ser");
		if (f.isFile()) {
			System.out
					.println("Attempting to deserialize scroller titles and links");
			DeSerialize d = new DeSerialize(f);
			// If deserialization yields null, the getter calls below throw, and the catch falls
			// back to defaults.
			SerializedExtractedXMLScrollerData sex = (SerializedExtractedXMLScrollerData) d
					.getDeserializedObject();
			try {
				headlines = sex.getHeadlines();
				links = sex.getLinks();
			} catch (Exception e) {
				e.printStackTrace();
				useDefaults();
			}

		} else {
			useDefaults();

		}
	}

	private void useDefaults() {
		Defaults def = Defaults.getInstance();
		headlines = def.getDefaultTitles();
		links = def.getDefaultLinks();
	}

	/**
	 * connect() only opens the connection and no HTTP status is checked. A feed therefore counts
	 * as working as soon as its host accepts a connection.
	 */
	private void testInternet() {
		System.out.println("Testing internet");
		for (int i = 0; i < splitContents.length; i++) {
			try {
				URL page = new URL(splitContents[i]);
				HttpURLConnection conn = (HttpURLConnection) page
						.openConnection();
				conn.connect();
				conn.disconnect();
				indexesOfFeedsWorking[i] = true;
			} catch (Exception e) {
				System.out.println(splitContents[i] + "is offline");
				e.getStackTrace();
				indexesOfFeedsWorking[i] = false;
			}
		}
		// Ends true as soon as any feed is up. A failing entry sets false, but a later working one
		// sets it back. An empty list leaves the initial true.
		for (int i = 0; i < indexesOfFeedsWorking.length; i++) {
			if (indexesOfFeedsWorking[i] == true) {
				internetWorking = true;
				break;// as soon as one feed from conf file works, then do not
				// check the rest
			}
			internetWorking = false;
		}
	}

	//if some of the feeds work when trying to process them but not others
	public boolean[] getIndexesOfFeedsWorkingFromSplitContents() {
		return indexesOfFeedsWorking;
	}

	public String[] getTitles() {
		return headlines;
	}

	public String[] getLinks() {
		return links;
	}

	private void extractMarkup(int i) {
		ReadUrlFromWeb rufw = new ReadUrlFromWeb(splitContents[i]);
		markup = rufw.getMarkup();
	}
}
