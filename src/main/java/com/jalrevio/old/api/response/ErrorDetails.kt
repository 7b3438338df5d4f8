/*
 * Immutable value holding one error's status, code, type, category, messages and reversible flag.
 */
package com.jalrevio.old.api.response

data class ErrorDetails(
    val status: String,
    val status_code: Int,
    val type: String,
    val category: String,
    val message: String,
    val message_display: String,
    val reversible: Boolean
)
