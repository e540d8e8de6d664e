/*
 * Holds app-wide mutable static values and a preference key name.
 */
package com.lorlelix.multiscreenwebbrowser.util;

public class Utility {
    public static int margin_top = 0;
    public static String Pref_history = "pref_history";
    public static boolean app_rate = false;
}
