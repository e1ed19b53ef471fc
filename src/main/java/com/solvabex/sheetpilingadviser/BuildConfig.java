package com.solvabex.sheetpilingadviser;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
