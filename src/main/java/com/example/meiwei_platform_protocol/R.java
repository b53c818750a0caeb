package com.example.meiwei_platform_protocol;

public final class R {

    public static final class drawable {
        public static final int ic_launcher = 2130837505;
    }

    public static final class string {
        public static final int app_name = 2130968597;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131034112;
        public static final int AppTheme = 2131034113;
    }
}
