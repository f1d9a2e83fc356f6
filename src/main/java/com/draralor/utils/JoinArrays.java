package com.draralor.utils;

import java.util.Vector;

/**
 * <html> <p> <div style="background-color:#E3E6EE; border:ridge 1px #565656;
 * border-bottom:ridge 2px #565656; padding:8px; font-family:Verdana, Myriad
 * Pro, Myriad Web, Syntax, sans-serif !important; font-size:10px !important;">
 * This class takes in a Vector of String arrays and returns one String
 * array after apending all the String arrays in the Vector, skipping the
 * first element of each.
 * </div>
 * </html>
 */
public class JoinArrays {

    private Vector arrays;
    private String[] appended;

    public JoinArrays(Vector stringArrays) {

        arrays = stringArrays;
        append();
    }

    public String[] getAppended() {
        return appended;
    }

    /**
     * Index 0 of every array is dropped, so {h, a, b} and {g, c} join to {a, b, c}. An empty
     * Vector gives an empty array, and a non-String[] element throws ClassCastException.
     */
    private void append() {

        Vector temp = new Vector();
        for (int i = 0; i < arrays.size(); i++) {
            String[] extracted = (String[]) arrays.get(i);
            for (int x = 1; x < extracted.length; x++) {
                temp.add(extracted[x]);
            }
        }
        appended = (String[]) temp.toArray( new String[temp.size()]);
    }
}
