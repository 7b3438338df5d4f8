/*
 * Checks JalrevioAlertDialog.show: it fills the title, message and button label, runs the action
 * only when the colored button is pressed, and dismisses the dialog on either button. JUnit makes
 * a new instance for each test, so the activity and the runs counter start fresh each time.
 */
package com.jalrevio.ui.old.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.jalrevio.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class JalrevioAlertDialogTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private var runs = 0

    private fun Dialog.view(id: Int) = findViewById<TextView>(id)

    @Test
    fun buttonRunsTheActionAndCloses() {
        // Arguments are title, message, button label and the action run when that button is
        // clicked.
        JalrevioAlertDialog(activity).show("Culto", "Domingo às 18h", "Amém") { runs++ }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Culto", dialog.view(R.id.dialogTitle).text.toString())
        assertEquals("Domingo às 18h", dialog.view(R.id.dialogMessage).text.toString())
        dialog.view(R.id.coloredButton).run { assertEquals("Amém", text.toString()); performClick() }
        assertEquals(1, runs)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun closeButtonClosesWithoutTheActionAndEmptyPartsAreHidden() {
        // Called with a title alone, the dialog hides the message and the white button and labels
        // the colored button with the platform's OK string.
        JalrevioAlertDialog(activity).show("Culto") { runs++ }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, dialog.view(R.id.dialogMessage).visibility)
        assertEquals(View.GONE, dialog.view(R.id.whiteButton).visibility)
        assertEquals(activity.getString(android.R.string.ok), dialog.view(R.id.coloredButton).text.toString())
        // The close button dismisses the dialog without running the action.
        dialog.findViewById<View>(R.id.closeButton).performClick()
        assertEquals(0, runs)
        assertFalse(dialog.isShowing)
    }
}
