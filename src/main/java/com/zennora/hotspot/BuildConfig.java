package com.zennora.hotspot;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
