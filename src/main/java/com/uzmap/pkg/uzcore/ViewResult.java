package com.uzmap.pkg.uzcore;

/**
 * Why a view went away.
 */
public enum ViewResult {
    /**
     * PageStatus.FINISHED aliases it; SplashView passes it when its fade ends.
     */
    FINISHED
}
