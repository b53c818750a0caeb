/*
 * Holds the four AnySDK init arguments that AnySDKEngine passes to AnySDK, and the tool bar place
 * given to the showToolBar function.
 */
package com.norlerio.meiwei.data;

public class Config {
    public static final String ANYSDK_APP_KEY = "YOUR_ANYSDK_APP_KEY";
    public static final String ANYSDK_APP_SECRET = "YOUR_ANYSDK_APP_SECRET";
    public static final String ANYSDK_PRIVATE_KEY = "YOUR_ANYSDK_PRIVATE_KEY";
    public static final String ANYSDK_LOGIN_SERVER = "YOUR_ANYSDK_LOGIN_SERVER";
    // The tool bar's place on screen: 1 is the top left.
    public static final int TOOL_BAR_PLACE = 1;
}
