/*
 * Holds the app's version name and application id as one comparable value.
 */
package com.jalrevio.old.utils.extensions

data class BuildConfigInfo(val versionName: String, val applicationId: String)
