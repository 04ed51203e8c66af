package com.uzmap.pkg.uzcore.external;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * App uuids when UzConfig.resolveExternally is set: a name-based uuid of the app id.
 */
public final class ExternalResolver {

    public static String resolve(String appId) {
        // A version 3 (MD5) uuid: the same appId always gives the same uuid; a null appId throws.
        return UUID.nameUUIDFromBytes(appId.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
