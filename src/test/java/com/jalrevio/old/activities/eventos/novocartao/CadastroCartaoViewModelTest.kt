/*
 * Tests card registration in CadastroCartaoViewModel against the test platform, collecting every
 * event it emits into seen. The view model is used only after its two initial loads have each
 * ended with Loading(false). The cases cover a saved card, server refusals whose messages pass
 * through unchanged, and an unreachable server that gives connection errors.
 */
package com.jalrevio.old.activities.eventos.novocartao

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jalrevio.old.activities.conta.Documento
import com.jalrevio.old.activities.eventos.novocartao.CadastroCartaoViewModel.CadastroCartaoEvents
import com.jalrevio.old.activities.eventos.novocartao.CadastroCartaoViewModel.CadastroCartaoEvents.Loading
import com.jalrevio.old.pagamento.PortadorCartao
import com.jalrevio.old.utils.Prefs
import com.jalrevio.testing.ANA
import com.jalrevio.testing.Platform
import com.jalrevio.testing.waitUntil
import com.jalrevio.welcome.CadastroActivity
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CadastroCartaoViewModelTest {

    @get:Rule val platform = Platform()

    /**
     * cadastra clears this list, so each registration's events start at index 0.
     */
    private val seen = mutableListOf<CadastroCartaoEvents>()

    /** The view model from a Hilt activity's graph, once its documents and address loads end. */
    private fun viewModel(): CadastroCartaoViewModel {
        val host = Robolectric.buildActivity(CadastroActivity::class.java).create().get()
        return ViewModelProvider(host)[CadastroCartaoViewModel::class.java].also { vm ->
            host.lifecycleScope.launch { vm.viewModelEvents.collect { seen += it } }
            // Two Loading(false) events, one for each initial load, mark that the documents and
            // the address have both finished.
            waitUntil { seen.count { it == Loading(false) } == 2 }
        }
    }

    private fun CadastroCartaoViewModel.cadastra(validade: String = "12/30", cvv: String = "123") {
        // Clearing first makes seen[1] the event that follows Loading(true).
        seen.clear()
        // Prefs.token must already be set by signIn, or the !! throws. The defaults are a future
        // expiry, 12/30, and a three-digit CVV.
        cadastrarCartao(PortadorCartao("Ana Souza", "52998224725", ANA, "21987654321", endereco),
            Prefs.token!!, cvv, "20040002", validade, "4111 1111 1111 1111")
        // A registration ends with Loading(false), so that event as the last one seen marks it
        // done.
        waitUntil { seen.lastOrNull() == Loading(false) }
    }

    @Test
    fun memberRegistersACard() {
        platform.signIn()
        val vm = viewModel()
        assertEquals(CadastroCartaoEvents.OnGetDocumentosSucess(listOf(Documento("CPF", "52998224725"))),
            seen.single { it is CadastroCartaoEvents.OnGetDocumentosSucess })
        assertEquals("81", vm.endereco!!.id)
        vm.cadastra()
        assertEquals(listOf(Loading(true), CadastroCartaoEvents.CadastroSucess, Loading(false)), seen)
        // Only the last four digits are kept: 4111 1111 1111 1111 is stored with final 1111.
        assertEquals("1111", platform.conta()["cartoes"].asJsonArray[0].asJsonObject["final"].asString)
    }

    @Test
    fun refusedCardGivesTheServersMessage() {
        platform.signIn()
        val vm = viewModel()
        // An expiry of 01/20 is already past; a two-digit CVV below is refused the same way.
        vm.cadastra(validade = "01/20")
        assertEquals(CadastroCartaoEvents.CadastroError("Cartão vencido"), seen[1])
        vm.cadastra(cvv = "12")
        assertEquals(CadastroCartaoEvents.CadastroError("Código de segurança inválido"), seen[1])
        assertNull(platform.conta()["cartoes"])
    }

    @Test
    fun unreachableServerGivesDataConnectionError() {
        platform.signIn()
        // Stopping the server before the view model is built makes both initial loads fail.
        platform.server.stop()
        val vm = viewModel()
        // The set ignores the order of these events and any repeats.
        assertEquals(setOf(CadastroCartaoEvents.OnGetDocumentosError, CadastroCartaoEvents.DataConnectionError),
            seen.filter { it !is Loading }.toSet())
        assertNull(vm.endereco)
        vm.cadastra()
        // With no server, registering gives DataConnectionError right after Loading(true).
        assertEquals(CadastroCartaoEvents.DataConnectionError, seen[1])
    }
}
