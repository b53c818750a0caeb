/*
 * Packs the ten purchase fields into a String map keyed by the parameter names, the form that
 * AnySDKIAP.payForProduct takes.
 */
package com.norlerio.meiwei.utils;

import java.util.HashMap;
import java.util.Map;

public class MwUtils {
    public static Map<String, String> createAnySDKProductInfo(String productName, String productAmount, String method, String purchaseId, String appId, String username, String cp_order_id, String counts, String amountPrice, String productUnitPrice) {
        // HashMap keeps no key order and accepts null values, so a null field is stored as a key
        // that maps to null.
        Map<String, String> info = new HashMap<>();
        info.put("productName", productName);
        info.put("productAmount", productAmount);
        info.put("method", method);
        info.put("purchaseId", purchaseId);
        info.put("appId", appId);
        info.put("username", username);
        info.put("cp_order_id", cp_order_id);
        info.put("counts", counts);
        info.put("amountPrice", amountPrice);
        info.put("productUnitPrice", productUnitPrice);
        return info;
    }
}
