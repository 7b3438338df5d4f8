/*
 * Wraps a single ErrorDetails under an error field, one level deep.
 */
package com.jalrevio.old.api.response

data class ErrorResponseZoop(
    val error: ErrorDetails
)
