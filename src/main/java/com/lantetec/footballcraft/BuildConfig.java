package com.lantetec.footballcraft;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
