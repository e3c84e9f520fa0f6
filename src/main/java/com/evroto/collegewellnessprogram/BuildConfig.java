package com.evroto.collegewellnessprogram;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.evroto.cwp.gened";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "genEd";
    public static final int VERSION_CODE = 1203;
    public static final String VERSION_NAME = "5.1-gened";
}
