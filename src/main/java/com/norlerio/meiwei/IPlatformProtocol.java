/*
 * Declares the calls the game makes into the platform layer: sign-in, sign-out and account switch,
 * payment in two forms, sharing, version download, the platform's tool bar and centre, and SDK
 * start and shutdown.
 */
package com.norlerio.meiwei;

/** What the game asks of the platform: MainActivity answers it for the AnySDK channels. */
public interface IPlatformProtocol {
    boolean checkLastLogin(String strJsonArg);

    void login(String strJsonArg);

    void logout(String strJsonArg);

    void recharge(String strJsonArg, int cmd, String cbURL, int price, float taxPrice, float cutOff);

    void downLoadVersion(String strURL, int verCode);

    void enterPlatform();

    void showToolBar();

    void hideToolBar();

    void shutDown();

    void initSDK();

    void accountSwitch();

    /**
     * The ten strings match MwUtils.createAnySDKProductInfo's parameters one for one, in the same
     * order.
     */
    void recharge(String productName, String productAmount, String method, String purchaseId, String appId, String username, String cp_order_id, String counts, String amountPrice, String productUnitPrice);

    void share(String imgPath, String url, String name, String siteUrl, String title, String content, String desc, boolean forceRefresh, String radio, String type, String position);
}
