/*
 * Reads the first line of conf/nsMonitor.properties once, when constructed, and reports it as a
 * boolean through getState().
 */
package com.draralor.utils.io.reading;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Description: read from the file nsMonitor.properties. Provide state in
 * getState() method.
 */
public class MonitorStateReader {
	private boolean monitorState;
	private String raw;

	public MonitorStateReader() {
		monitorState = false;
		readNsMonitorFile();
		processRawData();
	}

	private void processRawData() {
		// Only "true", in any letter case, gives true; a null raw from a missing or empty file
		// gives false.
		monitorState = Boolean.parseBoolean(raw);
	}

	private void readNsMonitorFile() {
		try {
			BufferedReader in = new BufferedReader(new FileReader(
					"conf/nsMonitor.properties"));
			raw = in.readLine();
			in.close();
		} catch (IOException ioe) {
			System.out.println("Issue reading nsMonitor.properties:"
					+ ioe.getMessage());
		}
	}

	public boolean getState() {
		return monitorState;
	}
}
