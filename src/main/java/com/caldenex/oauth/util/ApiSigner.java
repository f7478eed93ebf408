/*
 * Builds a request signature by hashing one string with DigestUtils.digest. The string joins a
 * fixed prefix, AppConstants.productKey, the timestamp, the platform ID and the API key, in that
 * order.
 */
package com.caldenex.oauth.util;

import com.caldenex.component.datarequest.util.DigestUtils;
import com.caldenex.oauth.service.constant.AppConstants;

/**
 * API签名工具类
 */
public class ApiSigner {

    private static ApiSigner instance;

    private ApiSigner() {
    }

    public static ApiSigner getInstance() {
        if (instance == null) {
            instance = new ApiSigner();
        }
        return instance;
    }

    public String buildApiSignature(String timestamp, String platformId, String apiKey) {
        // No separators are inserted, so changing the order of the parts changes the digest.
        String rawData = "api_wws_" + AppConstants.productKey + timestamp + platformId + apiKey;
        return DigestUtils.digest(rawData);
    }
}
