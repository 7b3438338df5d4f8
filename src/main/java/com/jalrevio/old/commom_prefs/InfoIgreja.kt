package com.jalrevio.old.commom_prefs

/**
 * The church's own words for its terms, keyed by term (e.g. "congregacao"); null when the server
 * sends none.
 */
data class InfoIgreja(val termos: Map<String, String>? = null)
