package com.jalrevio.commons.extension

import android.app.Activity
import android.content.Context
import android.util.Patterns
import android.view.inputmethod.InputMethodManager
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The one format date answers have everywhere: what the server sends, DynamicDateWatcher stores
 * and the profile update sends.
 */
fun storedDateFormat() =
    SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).apply { isLenient = false }

/**
 * A stored date answer shown as dd/MM/yyyy; a string that is not one comes back unchanged.
 */
@Suppress("UNUSED_PARAMETER")
fun String.formatShownDate2(context: Context): String =
    storedDateFormat().parse(this, ParsePosition(0))
        ?.let { SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(it) } ?: this

/**
 * A real calendar date written exactly in the stored format.
 */
fun String.isValidDate(): Boolean {
    val position = ParsePosition(0)
    // The length check and a parse that must consume every character reject trailing text;
    // non-lenient parsing rejects a day that does not exist in its month.
    return length == 10 && storedDateFormat().parse(this, position) != null &&
        position.index == length
}

fun String.isEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Hides the soft keyboard from the focused view, or from the window when nothing has focus.
 */
fun Activity.hideKeyboard() {
    // With nothing focused, the decor view's token still names this window, so the keyboard is
    // hidden anyway.
    val token = (currentFocus ?: window.decorView).windowToken
    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(token, 0)
}
