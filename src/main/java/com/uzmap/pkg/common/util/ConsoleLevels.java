package com.uzmap.pkg.common.util;

import android.webkit.ConsoleMessage;

/**
 * Script console levels (0 tip, 1 log, 2 warning, 3 error, 4 debug) as Android's; others are log.
 */
public final class ConsoleLevels {

    public static ConsoleMessage.MessageLevel toLevel(int level) {
        ConsoleMessage.MessageLevel[] levels = ConsoleMessage.MessageLevel.values();
        // Relies on the enum order TIP, LOG, WARNING, ERROR, DEBUG; negative or larger levels
        // become LOG.
        return level >= 0 && level < levels.length ? levels[level] : ConsoleMessage.MessageLevel.LOG;
    }
}
