/*
 * Attaches a TextWatcher that, when a mask is given, rewrites each edit into the mask's pattern:
 * '#' takes the next unmasked character, and other mask characters are copied through. The rewrite
 * is written back with setText, which re-enters the watcher. isUpdating tells that nested call
 * apart from a user edit, and old lets the code tell typing from deleting. All three callbacks
 * pass the current text to callback with their EditTextStatus.
 */
package com.jalrevio.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.addMaskToTextChangeListener(
        mask: String?,
        callback: (String, EditTextStatus) -> Unit
    ) {
        this.addTextChangedListener(
            object : TextWatcher {
                // Set just before this watcher's own setText, so the onTextChanged that setText
                // triggers stores the result in old instead of masking it again.
                var isUpdating: Boolean = false
                // Unmasked text as of the last rewrite; only the nested call updates it, and a str
                // shorter than old marks a deletion.
                var old = ""

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (!mask.isNullOrBlank()) {
                        val str: String = Mask.unmask(s.toString())
                        if (isUpdating) {
                            old = str
                            isUpdating = false
                        } else {
                            var mascara = ""
                            var i = 0
                            for (m in mask) {
                                if (m != '#') {
                                    // Literal characters are copied, except once every character
                                    // is placed during a deletion: with mask "###.###", deleting
                                    // "4" from "123.4" gives str "123" and old "1234", so the dot
                                    // is skipped and the result is "123".
                                    if (i != str.length || str.length >= old.length) mascara += m
                                    continue
                                }
                                // Indexing past the end of str throws, which ends the output at
                                // the first slot with no character left; typing "1234" into
                                // "###.###" gives "123.4".
                                try {
                                    mascara += str[i]
                                } catch (e: Exception) {
                                    break
                                }
                                i++
                            }
                            if (mascara.isNotEmpty()) {
                                var maskLast = mascara[mascara.length - 1]
                                var removed = false
                                // Strip trailing separators when the unmasked length did not change
                                while (Mask.isASign(maskLast) && str.length == old.length) {
                                    removed = true
                                    mascara = mascara.substring(0, mascara.length - 1)
                                    // Stops before indexing an empty string when the whole result
                                    // was separators.
                                    if (mascara.isEmpty()) break
                                    maskLast = mascara[mascara.length - 1]
                                }
                                // Dropping one more character makes backspace over a separator
                                // also delete the character before it: removing the dot of "123."
                                // rebuilds "123.", which strips to "123", and this leaves "12".
                                if (mascara != "" && removed) {
                                    mascara = mascara.substring(0, mascara.length - 1)
                                }
                            }

                            isUpdating = true
                            this@addMaskToTextChangeListener.setText(mascara)
                            // The cursor moves to the end of the rewritten text, wherever the edit
                            // was made.
                            this@addMaskToTextChangeListener.setSelection(mascara.length)
                        }
                    }
                    // The re-mask's setText replaces the EditText's text, so s may be stale: the
                    // text shown is reported.
                    callback(this@addMaskToTextChangeListener.text.toString(), EditTextStatus.ON_EDIT)
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    callback(s.toString(), EditTextStatus.BEFORE_EDIT)
                }

                // This and the other callbacks also fire for the watcher's own setText, so one
                // masked keystroke reports each status twice.
                override fun afterTextChanged(s: Editable) {
                    callback(this@addMaskToTextChangeListener.text.toString(), EditTextStatus.AFTER_EDIT)
                }
            }
        )
    }
