/*
 * Instance wrappers over System.out; pl ends the line, p does not.
 */
package com.draralor.utils;

public class SysOut {

    public void pl(String text) {
        System.out.println(text);
    }

    public void p(String text) {
        System.out.print(text);
    }

}
