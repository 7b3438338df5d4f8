package com.jalrevio.old.common

import android.app.Activity
import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import com.jalrevio.old.R
import com.jalrevio.old.api.response.ErrorResponseZoop
import retrofit2.HttpException

/**
 * A plain alert with an OK button that only closes it.
 */
fun Activity.displayAlertDialog(title: String, message: String? = null) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

/**
 * The message_display of an ErrorResponseZoop error body, else the exception's own message; the
 * body is consumed, and nothing is thrown.
 */
fun HttpException.fetchMessage(): String? {
    val display = try {
        // string() consumes the error body, so a later read of it gets nothing.
        Gson().fromJson(response()?.errorBody()?.string(), ErrorResponseZoop::class.java)
            ?.error?.message_display
    } catch (_: Exception) {
        // A body that is absent or not JSON falls back to the HTTP message, e.g. "HTTP 400 Bad
        // Request".
        null
    }
    return display ?: message
}

/**
 * Titles the toolbar; with showBack, a back arrow that acts as the back key.
 */
fun initDarkToolbar(
    activity: AppCompatActivity,
    toolbar: MaterialToolbar,
    title: String,
    showBack: Boolean
) {
    toolbar.title = title
    if (showBack) {
        toolbar.setNavigationIcon(R.drawable.ic_link_back)
        toolbar.setNavigationOnClickListener { activity.onBackPressed() }
    }
}
