/*
 * Loads a semicolon-separated list of feed URLs, by default from conf/live1.properties, and hands
 * the split list to ParseReadLive, keeping the headlines and links it produces. Both steps run in
 * the constructor, reading first.
 */
package com.draralor.utils.io.reading;

import com.draralor.beans.Defaults;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Description: read the list of feed urls from the conf file. Provides the
 * extracted headlines and links via the methods 'getHeadlines' and 'getLinks'
 */
public class ReadLive {
	private String liveContents;
	private String[] liveUrls;
	private String[] headlines;
	private String[] links;
	private String fileName;

	public ReadLive() {
		liveContents = "";
		fileName = "conf/live1.properties";
		readRawLiveContents();
		parseLiveContents();
	}

	public ReadLive(String liveListFileName) {
		liveContents = "";
		fileName = liveListFileName;
		readRawLiveContents();
		parseLiveContents();
	}

	private void readRawLiveContents() {
		System.out.println("Reading list of urls from file");
		try {
			BufferedReader in = new BufferedReader(new FileReader(fileName));
			String str;
			while ((str = in.readLine()) != null) {
				liveContents += "\n" + str;
			}
			in.close();
		} catch (IOException e) {
			System.out
					.println("Problem reading live contents file:\n" + e.getMessage());
			// This replaces, rather than appends to, anything read before the failure, so the
			// default feed URL becomes the only entry.
			liveContents = Defaults.getInstance().getDefaultFeedUrl();
			System.out
					.println("Cannot read from list of urls to use. Using default feed");
		}
	}

	private void parseLiveContents() {
		// Lines are joined with a leading newline each, so the entries passed on can begin with a
		// newline character.
		liveUrls = liveContents.split(";");
		ParseReadLive prl = new ParseReadLive(liveUrls);
		headlines = prl.getTitles();
		links = prl.getLinks();

	}

	public String[] getHeadlines() {
		return headlines;
	}

	public String[] getLinks() {

		return links;
	}

	public String[] getLiveUrls() {
		return liveUrls;
	}
}
