package com.obdaza.socialcontact;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
