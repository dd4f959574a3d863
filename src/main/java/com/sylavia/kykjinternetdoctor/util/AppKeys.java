/*
 * Holds string key names shared across the app, plus an app id chosen once, when the class loads,
 * by whether the application is debuggable.
 */
package com.sylavia.kykjinternetdoctor.util;

public class AppKeys {
    public static String mineInformationKey = "mineInformation";
    public static String startPageKey = "startPage";
    public static String chatFirstKey = "chatFirst";
    public static String isFirstWorkKey = "isFirstWork";
    public static String isFirstMineKey = "isFirstMine";
    public static final String appId = ActivityStack.isDebuggable(MyApplication.getInstance())?"YOUR_TEST_APP_ID":"YOUR_APP_ID";
    public static String patternTypeKey = "patternType";
}
