/*
 * Holds app-wide constants: crash-report settings, the download folder name, the preference key
 * for a version code, and the list of distribution channels with a matching array of display
 * labels.
 */
package com.norlerio.meiwei;

public class CommonConfig {
    public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";
    public static final String BUGLY_CHANNEL = "";
    public static final long BUGLY_REPORT_DELAY = 500;
    public static final String BUGLY_USER_ID = "sample_user_id";
    public static final String DIR_DOWN_LOAD = "/MWDownload/";
    public static final String VERSION_CODE_TAG = "version_code";

    public enum PLATFORM {
        meiwei_cmcc_jidi,
        meiwei,
        meiwei_91,
        meiwei_anysdk,
        meiwei_baidu,
        meiwei_cmcc,
        meiwei_cucc,
        meiwei_iapppay,
        meiwei_telcom,
        meiwei_tencent,
        meiwei_uc
    }

    /**
     * Labels match PLATFORM by position, so PLATFORM_NAME[p.ordinal()] gives a constant's label;
     * adding or reordering a constant needs the same change here.
     */
    public static final String[] PLATFORM_NAME = {"中国移动游戏基地版", "原版", "91版", "anysdk版", "百度多酷版", "移动支付版", "联通支付版", "爱贝支付偶像版", "电信版", "腾讯版", "UC版"};
}
