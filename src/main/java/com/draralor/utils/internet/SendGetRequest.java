package com.draralor.utils.internet;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a GET request to a url and reads the answer.
 */
public class SendGetRequest {

    public SendGetRequest(URL url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        InputStream in = conn.getInputStream();
        while (in.read() != -1) {
        }
        in.close();
        System.out.println("GET " + url + ": " + conn.getResponseCode());
    }
}
