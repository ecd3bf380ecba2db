/*
 * Holds process-wide settings as public static fields that any class can read or reassign, with no
 * synchronization; most start null or zero, while a few carry starting values such as
 * updateDialogPending true, isCateShow 1 and adsCount 4.
 */
package com.quavadex.cool.creckom;

public class AppConstants {

    public static boolean updateDialogPending = true;
    public static String overlayPath;
    public static String apiBaseUrl;
    public static String tempDirectory;
    public static String imageDirectory;
    public static String downloadLogFile = ".vidstatusdown/.log";
    public static String tempLogFile = ".vidstatustemp/.log";
    public static String downloadUrl, fileName;
    public static int versionCode;
    public static String packageName, shareText;
    public static String userId, deviceId, languageCode;
    public static int isUpdate, currentVersion;
    public static int isCateShow = 1;
    public static int adsCount = 4;

    public static String cacheDirectory;
    public static String adUnitId;
    public static String jsonId, type, hash, searchHash, searchAuth, auth, homeHash, homeAuthVideo;
    public static String assetBaseUrl, templateBaseUrl, uploadUrl;
    public static int isHomeAdsShow;

    /**
     * These key strings are plain non-final statics, so a reassignment anywhere changes the key
     * that every later reader uses.
     */
    public static String dataFlagKey = "isData";
    public static String searchKey = "search";

    public static String notiDataKey = "noti_data";

}
