package com.uzmap.pkg.uzapp;

import com.uzmap.pkg.base.util.StringDecoder;
import com.uzmap.pkg.uzcore.AppContextHolder;
import com.uzmap.pkg.uzcore.storage.AssetUtil;

/**
 * The app's key: the text of its key file (AssetUtil's widget/res/key.xml), "" when there is none.
 */
public final class AppSettings {

    public static String getKey() {
        // The bytes are decoded with the platform's default charset and trimmed, so a key file of
        // only whitespace counts as no key.
        return new String(AssetUtil.readKeyFile(AppContextHolder.get().getContext())).trim();
    }

    /**
     * An app without a key of its own runs on the preset one.
     */
    public static boolean usesPresetKey() {
        // Empty after trimming means the preset key is used.
        return StringDecoder.isEmpty(getKey());
    }
}
