package com.belrevex.ft;

/** Holds the log tag of the sample app. */
public class MainActivity {
    public static String TAG = "MainActivity";
}
