package com.lanvimex.lanvimex.utils;

/**
 * Fixed values the app sends and compares.
 */
public class Constant {
    /**
     * Key sent with the requests that need one; the server refuses any other.
     */
    public static final String API_KEY = "lanvimex-app-key";
    public static final String AppsFlyer_Device_Key = "lanvimex-appsflyer-key";
    public static final String DEVICE_TYPE = "android";
    /**
     * Type of video posts; every other type opens the text and image screen.
     */
    public static final String VIDEO = "video";

    public static final int BILLING_CODE = 1001;
    public static final int PREMIUM_REQUEST_CODE = 1002;
    public static final int REQUEST_CODE_FINNISH = 1003;
    public static final int REQUEST_CODE_PREM = 1004;

    /**
     * Not a working store key: no purchase signature verifies against it.
     */
    public static final String base64EncodedPublicKey = "placeholder";

    /**
     * The server address, from the system property lanvimex.server (a base URL ending in "/").
     */
    public static String getBaseUrl() {
        return System.getProperty("lanvimex.server", "https://app.example/");
    }
}
