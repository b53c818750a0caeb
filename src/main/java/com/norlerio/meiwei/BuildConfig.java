package com.norlerio.meiwei;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
