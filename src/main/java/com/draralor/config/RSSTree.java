/*
 * Declares an empty public class with no fields or methods.
 */
package com.draralor.config;

public class RSSTree {
    
}
