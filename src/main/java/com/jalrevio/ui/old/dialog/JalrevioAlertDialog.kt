package com.jalrevio.ui.old.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import androidx.core.view.isVisible
import com.jalrevio.ui.databinding.CommonDialogBinding

/**
 * The app's one-button dialog on common_dialog; the close button dismisses it without the action.
 */
class JalrevioAlertDialog(private val context: Context) {

    /**
     * An empty title or message is hidden; the button (OK unless buttonText is given) runs action,
     * then dismisses.
     */
    fun show(
        title: String,
        message: String = "",
        buttonText: String? = null,
        action: (() -> Unit)? = null
    ) {
        // Each call builds a new view and dialog, so calling twice shows two dialogs.
        val binding = CommonDialogBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context)
        // This must come before setContentView; requesting a window feature after the content is
        // set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        binding.dialogTitle.text = title
        binding.dialogTitle.isVisible = title.isNotEmpty()
        binding.dialogMessage.text = message
        binding.dialogMessage.isVisible = message.isNotEmpty()
        // Only the colored button is shown.
        binding.whiteButton.isVisible = false
        binding.coloredButton.text = buttonText ?: context.getString(android.R.string.ok)
        binding.coloredButton.setOnClickListener {
            // The action runs first, so an action that throws leaves the dialog open.
            action?.invoke()
            dialog.dismiss()
        }
        binding.closeButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
