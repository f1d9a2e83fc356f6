package com.draralor.utils.io.reading;

import com.draralor.beans.FeedParamsBean;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * Parses feedlist.properties as a flat semicolon-separated list. Every three entries form one row,
 * and the first entry of each row is its category.
 */
public class ParseReadRSS{

	private HashSet catNames;

	// unique catagories
	private String[] catagories;

	// content of feedlist.properties file
	private String feedlistContents;

	// content of feedlist.properties split into rows
	private String[] splitContents;

	// describes the rows, three items each
	private Vector eachRowContainer;

	// how many rows feedlist.properties contents are split into
	private int noOfRows;

	// declare a Vector of the highest index of each catagory
	private Vector highestCatIndexes;

	// vector that holds string arrays pairing catagory & its highest index
	private Vector catagoryAndIndexes;

	private FeedParamsBean fpb;

	public ParseReadRSS() {
		catNames = new HashSet();
		noOfRows = 0;
		catagoryAndIndexes = new Vector();
		fpb = FeedParamsBean.getInstance();
		grabFeedlistContents();
		splitFeedlistContents();
		getNoOfRowsInContents();
		separateCatagories();
		processForJtree();
	}

	private void grabFeedlistContents() {
		feedlistContents = ReadRSS.getFeedlistContents();
	}

	private void splitFeedlistContents() {
		splitContents = feedlistContents.split(";");
	}

	// groups catagory and highest index pairs; this method is not used
	private void groupCatagoryAndIndex() {
		int i = 0;
		for (i = 0; i < splitContents.length; i = i + 3) {
			String[] pairs = new String[2];
			pairs[0] = splitContents[i]; // catagory
			pairs[1] = splitContents[i+ 1]; // index value
			catagoryAndIndexes.add(splitContents);
			System.out.println("");
		}
		int noOfCatagories = catagories.length;
		Vector CATAGORIES = new Vector(noOfCatagories);
		for (int n = 0; n < noOfCatagories; n++) {
			Vector catgoryIndexPair = new Vector(noOfCatagories);
		}
	}

	public Vector getHighestCatIndexes() {
		return highestCatIndexes;
	}

	// each row in feedlist.properties describes 1 feedUrl and is made up of 3
	// items
	private void getNoOfRowsInContents() {
		int noOfItems = splitContents.length;
		// Entries that do not complete a row are dropped, e.g. 7 entries give 2 rows.
		noOfRows = noOfItems / 3;
	}

	// step through split array & grab catagory names
	private void separateCatagories() {

		String catagoryNameFound = null;
		int i = 0;
		int rowIndex = 0;

		// Upper-casing merges categories that differ only in case. The do-while reads entry 0 even
		// when noOfRows is 0, e.g. with fewer than three entries.
		do {
			catagoryNameFound = splitContents[i].toUpperCase();
			catNames.add(catagoryNameFound);
			i = i + 3;
			rowIndex++;
		} while (rowIndex < noOfRows);

		// turn HashSet into an array so unique catagories
		// can be separated into their own individual catagories
		Iterator iter = catNames.iterator();
		i = 0;
		catagories = new String[catNames.size()];
		while (iter.hasNext()) {
			catagories[i] = (String) iter.next();
			i++;
		}
		// HashSet order is unspecified, so sorting gives the bean the categories in alphabetical
		// order.
		Arrays.sort(catagories);
		fpb.setUniqueCatagories(catagories);
	}

	public String[] getCatagories() {
		return catagories;
	}

	private void processForJtree() {
		eachRowContainer = new Vector(noOfRows);
		int s = 0;
		int r = 0;

		// Both conditions keep the loop within complete rows. Row r uses entries 3r to 3r+2.
		while (s + 2 < splitContents.length && noOfRows > 0) {
			String[] aRow = new String[3];
			aRow[0] = splitContents[s];
			aRow[1] = splitContents[s + 1];
			aRow[2] = splitContents[s + 2];
			// add this row to holder array
			eachRowContainer.add(r, aRow);
			s += 3;
			r++;
		}
		String[] temp = new String[3];
		for (int i = 0; i < eachRowContainer.size(); i++) {
			temp = (String[]) eachRowContainer.get(i);
		}
	}

	public Vector getRowData() {
		return eachRowContainer;
	}

	public int getNoOfRows() {
		return noOfRows;
	}
}
