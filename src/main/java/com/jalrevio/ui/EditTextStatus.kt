package com.jalrevio.ui

/**
 * Which TextWatcher callback reported a text: before, during or after the change.
 */
enum class EditTextStatus { BEFORE_EDIT, ON_EDIT, AFTER_EDIT }
