package com.uzmap.pkg.uzcore.crypto;

import com.uzmap.pkg.uzcore.UZCoreUtil;

/**
 * The raw app uuid of an app key and app id: 40 hex characters, which CacheKeys trims to a dashed
 * uuid.
 */
public final class UuidResolver {

    public static String resolve(String key, String appId) {
        // Key and appId are joined with no separator before hashing.
        return UZCoreUtil.toSHA1(key + appId);
    }
}
