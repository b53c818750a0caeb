// Stand-in for AnySDK's UserWrapper: the user plugin's answer codes.
package com.anysdk.framework;

/**
 * This stub defines only some of AnySDK's user answer codes; the library also has codes for the
 * numbers skipped here.
 */
public class UserWrapper {
    public static final int ACTION_RET_INIT_SUCCESS = 0;
    public static final int ACTION_RET_INIT_FAIL = 1;
    public static final int ACTION_RET_LOGIN_SUCCESS = 2;
    public static final int ACTION_RET_LOGIN_FAIL = 5;
    public static final int ACTION_RET_LOGIN_CANCEL = 6;
    public static final int ACTION_RET_LOGOUT_SUCCESS = 7;
    public static final int ACTION_RET_ACCOUNTSWITCH_SUCCESS = 15;
}
