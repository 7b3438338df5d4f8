/*
 * Checks the custom input and toolbar views in two ways: inside CadastroActivity's real layout,
 * and built alone from attribute sets made with Robolectric. CommonEditText wraps a
 * TextInputLayout and an EditText and reads hint, mask, input type, required state and caps rules
 * from its attributes. The helpers type and delete one character at a time, so the text watchers
 * run once per key as they would with a keyboard. The toolbar tests check title casing and that
 * the navigation button runs the given listener.
 */
package com.jalrevio.ui.components

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.ContextThemeWrapper
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.google.android.material.textfield.TextInputLayout
import com.jalrevio.app.R
import com.jalrevio.ui.EditTextStatus
import com.jalrevio.ui.addMaskToTextChangeListener
import com.jalrevio.welcome.CadastroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    /**
     * Wrapping the application in the app theme lets the Material text fields and toolbars
     * inflate, and it resolves the colours the tests compare.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val red = context.getColor(R.color.red)

    private fun attrs(vararg values: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { values.forEach { addAttribute(it.first, it.second) } }.build()

    /**
     * Appending per character makes each mask watcher run after each key, not once for the whole
     * string.
     */
    private fun EditText.type(keys: String) = keys.forEach { text.append(it) }
    private fun EditText.backspace(times: Int) = repeat(times) { text.delete(text.length - 1, text.length) }
    private fun Toolbar.navButton() = children.filterIsInstance<ImageButton>().single()
    /**
     * A TextInputLayout counts as showing an error when its error text is neither null nor empty.
     */
    private fun TextInputLayout.hasError() = !error.isNullOrEmpty()

    @Test
    fun signUpFieldsFollowTheirAttributes() {
        with(Robolectric.buildActivity(CadastroActivity::class.java).setup().get().binding) {
            assertEquals("FIRST NAME *", nome.binding.edLayout.hint)
            assertEquals("PHONE", telefone.binding.edLayout.hint)

            // Typing eight digits into the date field gives "12/03/1990"; each run of backspaces
            // is expected to leave no trailing slash.
            with(nascimento.binding.ed) {
                type("12031990")
                assertEquals("12/03/1990", nascimento.fieldValue)
                backspace(4)
                assertEquals("12/03", text.toString())
                backspace(2)
                assertEquals("12", text.toString())
                backspace(2)
                assertEquals("", text.toString())
            }

            assertTrue(senha.binding.ed.transformationMethod is PasswordTransformationMethod)
            assertEquals(TextInputLayout.END_ICON_PASSWORD_TOGGLE, senha.binding.edLayout.endIconMode)

            // Marking a field as needing a fix sets the "Required field" error and a red hint;
            // typing any text clears both the flag and the error.
            nome.setNeedFixing(true)
            assertEquals("Required field", nome.binding.edLayout.error)
            assertEquals(red, nome.binding.edLayout.defaultHintTextColor!!.defaultColor)
            nome.binding.ed.type("Ana")
            assertFalse(nome.needFixing)
            assertFalse(nome.binding.edLayout.hasError())
            assertEquals("Ana", nome.fieldValue)
        }
    }

    @Test
    fun maskDeletesASeparatorWithTheDigitBeforeIt() {
        val field = CommonEditText(context, attrs(R.attr.setMask to "(##) #####-####"))
        with(field.binding.ed) {
            type("21")
            // Separators are written as soon as the digits before them are complete, so "21"
            // already shows "(21) ".
            assertEquals("(21) ", text.toString())
            backspace(1)
            // Deleting the trailing space also removes ')' and the digit 1, which leaves "(2".
            assertEquals("(2", text.toString())
            // The mask has eleven slots and "(2" fills one, so of these eleven digits the last is
            // dropped.
            type("19876543210")
            assertEquals("(21) 98765-4321", field.fieldValue)
        }
    }

    @Test
    fun maskedEditReportsTheTextShownLast() {
        val seen = mutableListOf<Pair<EditTextStatus, String>>()
        EditText(context).apply {
            addMaskToTextChangeListener("(##) #####-####") { texto, status -> seen += status to texto }
            type("2")
        }
        // One key gives an ON_EDIT report and then an AFTER_EDIT report, both carrying the masked
        // text "(2".
        assertEquals(listOf(EditTextStatus.ON_EDIT to "(2", EditTextStatus.AFTER_EDIT to "(2"), seen.takeLast(2))
    }

    @Test
    fun inputTypesAndTwoCapitalLetters() {
        val phone = CommonEditText(context, attrs(R.attr.inputType to "phone"))
        assertEquals(InputType.TYPE_CLASS_PHONE, phone.binding.ed.inputType)
        // The phone input type gets no end icon, unlike the password field, which gets the toggle.
        assertEquals(TextInputLayout.END_ICON_NONE, phone.binding.edLayout.endIconMode)
        assertEquals(InputType.TYPE_CLASS_NUMBER, CommonEditText(context, attrs(R.attr.inputType to "number")).binding.ed.inputType)

        val uf = CommonEditText(context, attrs(R.attr.fieldName to "uf", R.attr.allCapsTwoDigits to "true"))
        uf.binding.ed.type("rjx")
        // allCapsTwoDigits upper-cases the input and keeps two characters, so "rjx" becomes "RJ";
        // the hint is the field name in capitals.
        assertEquals("RJ", uf.fieldValue)
        assertEquals("UF", uf.binding.edLayout.hint)
    }

    @Test
    fun requiredErrorStaysUntilTextIsTypedAndClearsBackToGray() {
        val field = CommonEditText(context, attrs(R.attr.fieldName to "Nome", R.attr.needFixField to "true"))
        // needFixField set in XML shows the error from construction, and clearing the text does
        // not remove it.
        assertTrue(field.binding.edLayout.hasError())
        field.binding.ed.setText("")
        assertTrue(field.needFixing)
        assertTrue(field.binding.edLayout.hasError())
        field.needFixing = false
        assertFalse(field.binding.edLayout.hasError())
        // Clearing needFixing removes the error and brings the hint back to charcoal gray.
        assertEquals(context.getColor(R.color.charcoal_gray), field.binding.edLayout.defaultHintTextColor!!.defaultColor)
    }

    @Test
    fun signUpToolbarShowsItsTitleAndBackFinishes() {
        val activity = Robolectric.buildActivity(CadastroActivity::class.java).setup().get()
        val toolbar = activity.binding.toolbar.binding.toolbar
        // The sign-up toolbar's navigation button finishes the activity.
        assertEquals("Sign up", toolbar.title)
        toolbar.navButton().performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun coloredToolbarUpperCasesItsTitleAndRunsTheNavigationAction() {
        val colored = ColoredToolbar(context, attrs(R.attr.toolbarTitle to "Minha conta", R.attr.showNavBack to "true"))
        var clicks = 0
        colored.setNavigationOnClickListener { clicks++ }
        // The colored toolbar upper-cases its title attribute.
        assertEquals("MINHA CONTA", colored.binding.toolbar.title)
        colored.binding.toolbar.navButton().performClick()
        assertEquals(1, clicks)

        val plain = TransparentToolbar(context, attrs())
        // Without attributes the transparent toolbar has an empty title and no navigation icon;
        // showNavBack="false" also leaves the icon out.
        assertEquals("", plain.binding.toolbar.title)
        assertNull(plain.binding.toolbar.navigationIcon)
        assertNull(ColoredToolbar(context, attrs(R.attr.showNavBack to "false")).binding.toolbar.navigationIcon)
    }
}
