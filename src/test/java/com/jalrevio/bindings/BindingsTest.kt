/*
 * Inflates generated view bindings under the app theme and checks, by reflection, that each public
 * view or nested-binding field is exactly the view with the matching id, counting those fields. It
 * also checks how bind fails: a missing view is named in the NullPointerException, and the
 * data-binding class refuses a view that is untagged or tagged for another layout.
 */
package com.jalrevio.bindings

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.jalrevio.app.R
import com.jalrevio.old.databinding.ActivityAtualizaDadosBinding
import com.jalrevio.old.databinding.ActivityAtualizaDadosBindingImpl
import com.jalrevio.old.databinding.CustomSpinnerItemBinding
import com.jalrevio.old.databinding.FragmentAtualizaDadosBinding
import com.jalrevio.streaming.databinding.ActivityMainRadioBinding
import com.jalrevio.ui.databinding.BirthdayDialogBinding
import com.jalrevio.ui.databinding.CommonDialogBinding
import com.jalrevio.welcome.databinding.ActivityLoginBinding
import com.jalrevio.welcome.databinding.DialogOpcoesPlanoBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * Wrapping the application in AppTheme gives the inflated layouts the theme attributes they
     * resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)
    /** Ids by the names view binding derives from them: fundo_transp is fundoTransp. */
    private val ids = R.id::class.java.fields.associate { it.name.replace("_", "").lowercase() to it.getInt(null) }

    /** Every view (or included binding) a binding names is the view of its layout with that id. */
    private fun assertHoldsItsViews(binding: ViewBinding): Int {
        // fields returns public fields only, so the private rootView is not counted.
        val named = binding.javaClass.fields.filter {
            View::class.java.isAssignableFrom(it.type) || ViewBinding::class.java.isAssignableFrom(it.type)
        }
        named.forEach {
            // A nested binding is checked recursively and then stands for its root; its own views
            // are not added to the count.
            val held = it.get(binding).let { view -> if (view is ViewBinding) view.also(::assertHoldsItsViews).root else view }
            // Lowercasing matches the underscore-free keys, so btnCancelar looks up btncancelar;
            // getValue fails the test when no id matches.
            assertSame("${binding.javaClass.simpleName}.${it.name}", binding.root.findViewById(ids.getValue(it.name.lowercase())), held)
        }
        return named.size
    }

    @Test
    fun eachBindingInflatesItsLayoutAndHoldsEveryViewItNames() {
        val counts = listOf(
            ActivityLoginBinding::class.java, ActivityMainRadioBinding::class.java,
            FragmentAtualizaDadosBinding::class.java, CustomSpinnerItemBinding::class.java,
            BirthdayDialogBinding::class.java, CommonDialogBinding::class.java, DialogOpcoesPlanoBinding::class.java,
        ).map { assertHoldsItsViews(it.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding) }
        // The counts follow the list's order; DialogOpcoesPlanoBinding's 3 are its three buttons.
        assertEquals(listOf(10, 10, 8, 1, 4, 6, 3), counts)

        val dados = ActivityAtualizaDadosBinding.inflate(inflater)
        // inflate on the abstract data-binding type must hand back its generated Impl subclass.
        assertTrue(dados is ActivityAtualizaDadosBindingImpl)
        assertEquals(20, assertHoldsItsViews(dados))
    }

    @Test
    fun bindingTheWrongViewFailsNamingWhatIsMissing() {
        val missing = assertThrows(NullPointerException::class.java) {
            // closeButton is the first of CommonDialogBinding's views that the birthday dialog's
            // root lacks.
            CommonDialogBinding.bind(BirthdayDialogBinding.inflate(inflater).root)
        }
        assertTrue(missing.message!!, missing.message!!.endsWith("id/closeButton"))

        val untagged = FrameLayout(context)
        // Data binding's bind picks the layout from the root's tag, so a view with no tag fails
        // with this message.
        assertEquals("view must have a tag",
            assertThrows(RuntimeException::class.java) { ActivityAtualizaDadosBinding.bind(untagged) }.message)
        // A tag naming a different layout is refused with IllegalArgumentException instead.
        untagged.tag = "layout/fragment_atualiza_dados_0"
        assertThrows(IllegalArgumentException::class.java) { ActivityAtualizaDadosBinding.bind(untagged) }
    }
}
