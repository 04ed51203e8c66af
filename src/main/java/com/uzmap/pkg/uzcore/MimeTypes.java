package com.uzmap.pkg.uzcore;

import android.webkit.MimeTypeMap;

/**
 * Parameters after ';' and letter case are dropped before the MimeTypeMap lookup; a null type
 * throws.
 */
public final class MimeTypes {

    /**
     * "image/png; charset=x" gives "png"; an unknown type gives null.
     */
    public static String getExtension(String mimeType) {
        int end = mimeType.indexOf(';');
        String type = (end < 0 ? mimeType : mimeType.substring(0, end)).trim().toLowerCase();
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
    }
}
