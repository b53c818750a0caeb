// Stand-in for AnySDK's listener: how a plugin answers.
package com.anysdk.framework.java;

public interface AnySDKListener {
    void onCallBack(int code, String msg);
}
