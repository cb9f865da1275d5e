package com.miralor.wxcmgr;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
