package com.draralor.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Drains one output stream of a child process, printing each line with its type in front until the
 * stream ends.
 */
public class ProcessHandler extends Thread {

    private InputStream inputStream;
    private String type;

    public ProcessHandler(InputStream stream, String streamType) {
        inputStream = stream;
        type = streamType;
    }

    @Override
    public void run() {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = in.readLine()) != null) {
                System.out.println(type + "> " + line);
            }
        } catch (IOException ioe) {
            System.out.println("Issue reading " + type + " stream: " + ioe.getMessage());
        }
    }
}
