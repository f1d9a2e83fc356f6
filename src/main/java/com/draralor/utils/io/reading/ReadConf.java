/*
 * Loads a conf file, by default conf/conf.properties, into one string and copies the settings that
 * ParseReadConf extracts from it into its own fields, which the getters return. Reading must
 * happen before parsing. A file that cannot be read leaves the string empty, so every entry falls
 * back to Defaults or to false and 0.
 */
package com.draralor.utils.io.reading;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Description: Read the raw contents of the conf file, to be processed by
 * ParseReadConf.java A raw, unprocessed String with newline breaks inserted
 * where the end of a line occurs in the conf.properties file.
 */
public class ReadConf {
	private String confContents;
	private Color bgColor;
	private Color fgColor;
	private Color fgOverColor;
	private int speed;
	private float transp;
	private String location;
	private String skinPath;
	private String title;
	private Font font;
	private boolean runInTray;
	private int alertDuration;
	private int highestScrollernumber;

	public ReadConf() {
		confContents = "";
		location = "conf/conf.properties";
		runInTray = false;
		alertDuration = 8;
		readRawConfContents();
		parseConfContents();
	}

	public ReadConf(String confFileloc) {
		confContents = "";
		location = confFileloc;
		runInTray = false;
		alertDuration = 8;
		readRawConfContents();
		parseConfContents();
	}

	public boolean getRunIntray() {
		return runInTray;
	}

	public int getHighestScrollerNumber(){return highestScrollernumber;}

	public int getAlertDuration(){return alertDuration;}

	public Color getBackgroundColor() {
		return bgColor;
	}

	public Color getFontColor() {
		return fgColor;
	}

	public Color getMouseOverColor() {
		return fgOverColor;
	}

	public int getSpeed() {
		return speed;
	}

	public float getTransparency() {
		return transp;
	}

	public Font getFont() {
		return font;
	}

	public String getSkinPath() {
		return skinPath;
	}

	public String getTitle() {
		return title;
	}

	private void readRawConfContents() {
		System.out.println("Reading conf file");
		try {
			BufferedReader in = new BufferedReader(new FileReader(location));
			String str;
			while ((str = in.readLine()) != null) {
				// Each line gets a leading newline, so lines a and b become "\na\nb". Entries are
				// split on semicolons, not line ends, so the newlines just sit at the start of
				// labels.
				confContents += "\n" + str;
			}
			in.close();
		} catch (IOException e) {
			System.out.println("Problem reading conf file:\n" + e.getMessage());
		}
	}

	private void parseConfContents() {
		// A new ParseReadConf is built for each ReadConf, so each instance reflects the file as it
		// was when constructed.
		ParseReadConf crf = new ParseReadConf(confContents);
		bgColor = crf.getBackgroundColor();
		fgColor = crf.getFontColor();
		fgOverColor = crf.getMouseOverColor();
		speed = crf.getSpeed();
		transp = crf.getTransparency();
		font = crf.getFont();
		skinPath = crf.getSkinPath();
		title = crf.getTitle();
		runInTray = crf.getRunInTray();
		alertDuration = crf.getAlertDuration();
		highestScrollernumber = crf.getHighestScrollerNumber();
	}
}
