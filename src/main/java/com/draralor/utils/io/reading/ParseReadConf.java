/*
 * Turns the raw conf text into typed settings by splitting it on semicolons into fixed positional
 * entries of the form label:value, keeping only the text between the first colon and any second
 * one. Each processing method reads its own index, so their order in populate does not matter. The
 * Defaults instance must be fetched first, because the catch blocks for entries 0 to 9 take their
 * fallback values from it. The tray flag, alert duration and scroller number have no such
 * fallback, and the icons never come from the file.
 */
package com.draralor.utils.io.reading;

import com.draralor.beans.Defaults;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;

/**
 * Description: Processes the raw contents of the conf file. The processing
 * done by methods in this class is expected in no particular order. However,
 * the index of the fields as written in the conf file MUST remain the same.
 */

public class ParseReadConf {
	private String[] splitContents;
	private Color bgColor;
	private Color fgColor;
	private Color fgOverColor;
	private int speed;
	private float transp;
	private Font font;
	private String skinPath;
	private String appTitle;
	private Icon logo;
	private Icon logoOver;
	private Icon min;
	private Icon minOver;
	private Icon close;
	private Icon closeOver;
	private Defaults d;
	private boolean runInTray;
	private int alertDuration;
	private int highestScrollernumber;

	public ParseReadConf(String rawContents) {
		try {
			// If rawContents is null, the exception is swallowed and splitContents stays null, so
			// every process method below throws and takes its fallback.
			splitContents = rawContents.split(";");
		} catch (Exception e) {
		}
		populate();
	}

	/**
	 * Call the methods in the class that process the conf file fields and
	 * place into appropriate field.
	 */
	private void populate() {
		// Must run before the process calls, whose catch blocks read fallback values from d.
		d = Defaults.getInstance();
		processBackgroundColor();
		processSpeed();
		processForegroundColor();
		processMouseOverColor();
		processTransparency();
		processFont();
		processSkin();
		processTitle();
		processRunInTray();
		processAlertDuration();
		processHighestScrollerNumber();

		// The six window icons always come from Defaults; no conf entry sets them.
		logo = d.getLogo();
		logoOver = d.getLogoOver();
		min = d.getMin();
		minOver = d.getMinOver();
		close = d.getClose();
		closeOver = d.getCloseOver();
	}

	private void processBackgroundColor() {
		try {
			// Expects "label:R,G,B" with no spaces after the commas. parseInt does not trim, so
			// "0, 128,255" fails on " 128" and the default colour is used. Values outside 0-255
			// make the Color constructor throw, which also falls back.
			String[] bgc = splitContents[0].split(":");
			String[] rgb = bgc[1].trim().split(",");
			int red = Integer.parseInt(rgb[0]);
			int green = Integer.parseInt(rgb[1]);
			int blue = Integer.parseInt(rgb[2]);
			bgColor = new Color(red, green, blue);
		} catch (Exception e) {
			System.out.println("Cannot parse background colour in ParseReadConf");
			bgColor = d.getBgColor();
		}
	}

	private void processSpeed() {
		try {
			String[] s = splitContents[1].split(":");
			String sp = s[1].trim();
			speed = Integer.parseInt(sp);
		} catch (Exception e) {
			System.out.println("Cannot process speed in ParseReadConf");
			speed = d.getSpeed();
		}
	}

	private void processForegroundColor() {
		try {
			String[] fgc = splitContents[2].split(":");
			String[] rgb = fgc[1].trim().split(",");
			int red = Integer.parseInt(rgb[0]);
			int green = Integer.parseInt(rgb[1]);
			int blue = Integer.parseInt(rgb[2]);
			fgColor = new Color(red, green, blue);
		} catch (Exception e) {
			System.out.println("Cannot process foreground colour in parseReadConf");
			fgColor = d.getFgColor();
		}
	}

	private void processMouseOverColor() {
		try {
			String[] bgc = splitContents[3].split(":");
			String[] rgb = bgc[1].trim().split(",");
			int red = Integer.parseInt(rgb[0]);
			int green = Integer.parseInt(rgb[1]);
			int blue = Integer.parseInt(rgb[2]);
			fgOverColor = new Color(red, green, blue);
		} catch (Exception e) {
			System.out.println("Cannot process mouseover colour in parseReadConf");
			fgOverColor = d.getFgOverColor();
		}
	}

	/**
	 * Entry 4 is a percentage such as "30%", as WriteConf writes it. It is scaled to 0-1, so 30
	 * gives 0.3 and 80 gives 0.8.
	 */
	private void processTransparency() {
		System.out.println("ParseReadConf.processTransparency()");
		try {
			String[] t = splitContents[4].split(":");
			String tran = t[1].trim();
			// Text without a percent sign still parses, since split("%") on "45" returns {"45"}; a
			// value such as "%45" leaves an empty first part and falls back.
			String[] isolatedFromPercentSign = tran.split("%");
			int tr = Integer.parseInt(isolatedFromPercentSign[0]);

			transp = tr / 100f;

		} catch (Exception e) {
			transp = d.getTransp();
			System.out.println("Cannot process transparency in parseReadConf");
		}
	}

	private void processFont() {
		try {
			// The font uses three consecutive entries: the name at 5, the size at 6 and the
			// numeric style at 7 (Font.PLAIN 0, BOLD 1, ITALIC 2). If any of the three fails, the
			// whole font comes from Defaults.
			String[] fontName = splitContents[5].split(":");
			String fontNameString = fontName[1].trim();
			String[] fontSize = splitContents[6].split(":");
			int fontSizeInt = Integer.parseInt(fontSize[1].trim());
			String[] fontStyle = splitContents[7].split(":");
			int fontStyleInt = Integer.parseInt(fontStyle[1].trim());
			font = new Font(fontNameString, fontStyleInt, fontSizeInt);
		} catch (Exception e) {
			System.out.println("Cannot process font");
			font = d.getFont();
		}
	}

	private void processSkin() {
		try {
			String[] sp = splitContents[8].split(":");
			// A value containing a colon, such as a drive-letter path, is cut at that colon,
			// because only the second split part is kept.
			skinPath = sp[1].trim();
		} catch (Exception e) {
			System.out.println("Cannot process skin path in parseReadConf");
			skinPath = d.getSkinPath();
		}
	}

	private void processTitle() {
		try {
			String[] titleName = splitContents[9].split(":");
			appTitle = titleName[1].trim();
		} catch (Exception e) {
			System.out.println("Cannot process title in parseReadConf");
			appTitle = d.getAppTitle();
		}
	}

	private void processRunInTray() {
		try {
			String[] tray = splitContents[10].split(":");
			String trayStateString = tray[1].trim();
			try {
				// There is no Defaults fallback here: on failure runInTray stays at its initial
				// false.
				runInTray = Boolean.parseBoolean(trayStateString);
			} catch (Exception e) {
				System.out.println("Issue parsing what was read: "
						+ e.getMessage());
			}
		} catch (Exception ex) {
			System.out.println("Cannot parse runInTray in ParseReadConf");
		}
	}
	private void processAlertDuration(){
		try{
		  String[] alertD = splitContents[11].split(":");
		  String alertDurationString = alertD[1].trim();
		  // With no fallback, an unreadable entry 11 leaves alertDuration at 0.
		  alertDuration = Integer.parseInt(alertDurationString);
		}catch(Exception e){
			System.out.println("Cannot parse alert duration: "+e.getMessage());
		}
	}

	private void processHighestScrollerNumber(){
		try{
			String[] highSN = splitContents[12].split(":");
			String highest = highSN[1].trim();
			// Likewise, an unreadable entry 12 leaves the number at 0.
			highestScrollernumber = Integer.parseInt(	highest);
		}catch(Exception e){
			System.out.println("Cannot parse highestScrollernumber: "+e.getMessage());
		}
	}

	public int getHighestScrollerNumber(){return highestScrollernumber;}

	public int getAlertDuration() {
		return alertDuration;
	}

	public boolean getRunInTray() {
		return runInTray;
	}

	public Font getFont() {
		return font;
	}

	public String getSkinPath() {
		return skinPath;
	}

	public String getTitle() {
		return appTitle;
	}

	private void printSplitContents() {
		System.out
				.println("Printing split contents from within ParseReadConf ");
		for (int i = 0; i < splitContents.length; i++) {
			System.out.println(splitContents[i]);
		}
	}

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
}
