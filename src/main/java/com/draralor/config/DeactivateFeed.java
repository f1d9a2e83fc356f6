/*
 * Declares a class whose constructor only prints a banner to standard output.
 */
package com.draralor.config;

public class DeactivateFeed {
    
    public DeactivateFeed(){
        System.out.println("com.draralor.config\n---------------DeactivateFeed()-----------------\n");
    }
    
}
