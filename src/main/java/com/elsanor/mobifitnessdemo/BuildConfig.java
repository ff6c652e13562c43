package com.elsanor.mobifitnessdemo;

public final class BuildConfig {
    public static final String API_VERSION = "/api/v8";
    public static final String APPLICATION_ID = "com.example.sampleclub100001";
    public static final String BUILD_TYPE = "release";
    public static final Boolean COMPOSE_ENABLED = Boolean.FALSE;
    public static final boolean DEBUG = false;
    public static final String DEEP_LINK_AUTH_CONFIRM_PATH = "/auth/confirm";
    public static final String DEEP_LINK_BASE = "franchise";
    public static final String DEEP_LINK_EXTERNAL_BANK = "/payment/external/bank";
    public static final String DEEP_LINK_SCHEME = "mobifitness";
    public static final String DEV_BUILD_NAME = "4.22.2.156.20250701-1300.0d4bc8c7";
    public static final String EXTERNAL_BANK_METHOD_PARAM = "method";
    public static final String FLAVOR = "sampleclub100001Google";
    public static final String FLAVOR_app = "sampleclub100001";
    public static final String FLAVOR_store = "google";
    public static final String GIT_SHA = "0d4bc8c7";
    public static final String MAP_PROVIDER = "platform";
    public static final String OS_PUBLISHER = "Android";
    public static final String TARGET_STORE = "rustore";
    public static final Boolean V4TEST = BuildConfig.COMPOSE_ENABLED;
    public static final int VERSION_CODE = 156;
    public static final String VERSION_NAME = "4.22.2";
}
