package com.galdelio.telmerex;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
