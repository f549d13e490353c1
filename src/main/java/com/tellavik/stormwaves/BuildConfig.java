package com.tellavik.stormwaves;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
