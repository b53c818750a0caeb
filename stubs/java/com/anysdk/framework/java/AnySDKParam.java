// Stand-in for AnySDK's AnySDKParam: one argument of a plugin function.
package com.anysdk.framework.java;

public class AnySDKParam {
    private final int value;

    public AnySDKParam(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
