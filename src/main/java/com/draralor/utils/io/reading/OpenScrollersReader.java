/*
 * Reads conf/openScrollers.properties into one string, splits it on semicolons and parses the last
 * entry as the scroller number, falling back to 0 when that fails. The constructor steps must run
 * in this order, since each fills the field the next one reads.
 */
package com.draralor.utils.io.reading;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Description: Read from the conf file openScrollers.properties. Try to obtain
 * the current scroller number of existing scrollers. Provide method to hand
 * back scroller number to caller.
 */

public class OpenScrollersReader {
	private String rawOpenScrollersText;
	private String[] delimitedContentsOfOpenScrollers;
	private int scrollerNumber;

	public OpenScrollersReader() {
		rawOpenScrollersText = "";
		readOpenScrollersFile();
		delimitBySemicolon();
		determineHighestScrollerNo();
	}

	public int getHighestScrollerNumber() {
		return scrollerNumber;
	}

	public String getExistingRawOpenScrollersText() {
		return rawOpenScrollersText;
	}

	private void determineHighestScrollerNo() {
		int len = delimitedContentsOfOpenScrollers.length;
		try {
			if (len > 0) {
				// Takes the last entry, not the largest: "\n1;\n4;\n2" splits into "\n1", "\n4"
				// and "\n2", and trim gives 2. A missing or empty file leaves the text "", whose
				// single empty entry makes parseInt throw, so the catch sets 0.
				scrollerNumber = Integer
						.parseInt(delimitedContentsOfOpenScrollers[len - 1]
								.trim());
				System.out.println("Scroller number found: " + scrollerNumber);
			} else {
				scrollerNumber = 0;
				System.out.println("Using scroller number of : "
						+ scrollerNumber);
			}
		} catch (Exception e) {
			System.out.println("Wierd issue parsing openscrollers file: "
					+ e.getMessage());
			System.out.println("Using default scroller number of 0");
			scrollerNumber = 0;
		}
	}

	private void delimitBySemicolon() {
		delimitedContentsOfOpenScrollers = rawOpenScrollersText.split(";");
	}

	private void readOpenScrollersFile() {
		try {
			BufferedReader in = new BufferedReader(new FileReader(
					"conf/openScrollers.properties"));
			String str;
			while ((str = in.readLine()) != null) {
				// Each line is prefixed with a newline, so the text starts with one, which trim
				// removes before parsing.
				rawOpenScrollersText += "\n" + str;
			}
			in.close();
			System.out.println("What was read from conf file:\n"
					+ rawOpenScrollersText);
		} catch (IOException e) {
			System.out.println("Problem reading open scrollers file:\n"
					+ e.getMessage());
		}
	}
}
