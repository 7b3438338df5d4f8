package com.jalrevio.commons.utils

import com.jalrevio.app.BuildConfig

/**
 * Reads only the build config, so the answer is fixed for each build.
 */
object ValidationUtil {

    /**
     * Whether this build is the platform's multi-church app, known by its flavor; false for the
     * single-church flavors (SampleChurch, DemoChurch).
     */
    fun isAppOne(): Boolean = BuildConfig.FLAVOR == "AppOne"
}
