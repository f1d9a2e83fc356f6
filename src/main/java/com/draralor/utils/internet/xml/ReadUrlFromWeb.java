package com.draralor.utils.internet.xml;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Fetches the page at a url and keeps its whole body as markup.
 */
public class ReadUrlFromWeb {

    private String markup = "";

    /**
     * The live list hands urls on with their line break in front; URL drops the surrounding white
     * space. On any failure the reason is printed and the markup stays empty.
     */
    public ReadUrlFromWeb(String url) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                body.append(line).append("\n");
            }
            in.close();
            markup = body.toString();
        } catch (Exception e) {
            System.out.println("Cannot read " + url.trim() + ": " + e);
        }
    }

    public String getMarkup() {
        return markup;
    }
}
