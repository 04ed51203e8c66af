/*
 * Maps a resource path to a SHA-1 cache key and resolves a UUID per id, memoizing both in static
 * Hashtables. getCacheKey reuses a stored digest only while the current UzPaths prefix matches the
 * one it was recorded under; otherwise it hashes the path, the prefix and the resolved UUID, then
 * replaces the entry. resolveUuid checks uuids first, then asks either an external resolver or a
 * key-based resolver, and caches any non-null result.
 */
package com.uzmap.pkg.uzcore.cache;

import com.uzmap.pkg.base.util.StringDecoder;
import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.UzConfig;
import com.uzmap.pkg.uzcore.UzPaths;
import com.uzmap.pkg.uzcore.external.ExternalResolver;
import com.uzmap.pkg.uzcore.crypto.UuidResolver;
import com.uzmap.pkg.uzapp.AppSettings;

import java.util.Hashtable;

public class CacheKeys {

    /**
     * Keyed by path; each entry records the prefix its digest was computed under, so a prefix
     * change forces a recompute.
     */
    static Hashtable<String, CacheEntry> entries;
    /**
     * Null results are never stored, so a failed lookup is retried on the next call.
     */
    static Hashtable<String, String> uuids;

    static {
        entries = new Hashtable<String, CacheEntry>();
        uuids = new Hashtable<String, String>();
        if (AppSettings.usesPresetKey()) {
            uuids.put("YOUR_APP_ID", "YOUR_APP_KEY");
        }
    }

    public static String resolveUuid(String appId) {
        if (StringDecoder.isEmpty(appId)) {
            return null;
        }
        String uuid = uuids.get(appId);
        if (StringDecoder.isEmpty(uuid)) {
            // When resolveExternally is set, the external result is cached as returned, without
            // the reformatting applied below.
            if (UzConfig.resolveExternally) {
                uuid = ExternalResolver.resolve(appId);
            } else {
                String key = AppSettings.getKey();
                if (StringDecoder.isEmpty(key)) {
                    return null;
                }
                uuid = UuidResolver.resolve(key, appId);
                if (uuid != null) {
                    try {
                        // Drop filler characters and format the rest as a dashed UUID
                        StringBuffer buffer = new StringBuffer(uuid).replace(0, 2, "");
                        // Length trace: a 40-char input loses 2 leading chars, then indices 14 to
                        // 17, then 32 to 33, leaving 32; the four inserts give 8-4-4-4-12 groups,
                        // 36 chars in all. Removal ends past the end are clamped, but an input
                        // short enough to push a start or insert offset past the length throws.
                        buffer.replace(14, 18, "").replace(32, 34, "");
                        buffer.insert(8, '-');
                        buffer.insert(13, '-');
                        buffer.insert(18, '-');
                        buffer.insert(23, '-');
                        uuid = buffer.toString();
                    } catch (Exception e) {
                        // On failure the raw resolved string is kept and cached below without
                        // formatting.
                        e.printStackTrace();
                    }
                }
            }
            if (uuid != null) {
                uuids.put(appId, uuid);
            }
        }
        return uuid;
    }

    public static String getCacheKey(String path) {
        if (StringDecoder.isEmpty(path)) {
            return "";
        }
        String digest = "";
        String nativePrefix = UzPaths.prefix();
        CacheEntry entry = entries.get(path);
        // Since entries is keyed by path, matches effectively compares only the prefix; a null
        // prefix never matches, so the digest is recomputed on every call.
        if (entry != null && entry.matches(nativePrefix, path)) {
            digest = entry.digest;
        } else {
            // The path itself is passed to resolveUuid as the id, and a null UUID is concatenated
            // as the text null; for path a.html, prefix P and UUID U the hashed string is
            // a.htmlUZPUZU.
            digest = UZCoreUtil.toSHA1(path + "UZ" + UzPaths.prefix() + "UZ" + resolveUuid(path));
            entry = new CacheEntry(nativePrefix, path);
            entry.digest = digest;
            entries.put(path, entry);
        }
        return digest;
    }

    private static class CacheEntry {
        String url;
        String session;
        String digest;

        CacheEntry(String session, String url) {
            this.session = session;
            this.url = url;
        }

        boolean matches(String session, String url) {
            return session != null && url != null && session.equals(this.session) && url.equals(this.url);
        }
    }
}
