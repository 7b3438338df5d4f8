/*
 * Checks the notifications DAO reached through LocalDB, observing its LiveData list and writing on
 * a background executor. The after helper submits one write, then idles the main looper and polls
 * until the observed list meets a predicate, giving up after 500 tries about 10 ms apart. The
 * second test shows why writes go off the main thread: the DAO throws there. It also checks that
 * the type and date converters read unknown or null values as null.
 */
package com.jalrevio.old.database

import android.os.Looper
import com.jalrevio.commons.typeconverters.DateConverter
import com.jalrevio.old.activities.notificacao.NotifiactionTypeConverter
import com.jalrevio.old.activities.notificacao.Notificacao
import com.jalrevio.old.activities.notificacao.Notificacao.TipoNotificacao
import com.jalrevio.old.database.local.LocalDB
import java.util.Date
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificacoesStoreTest {
    private val dao = LocalDB.notificacoesDao

    /**
     * Both dates are offset by id, so every notification built here differs from the others in
     * every field that derives from id.
     */
    private fun notificacao(id: Int, titulo: String, tipo: TipoNotificacao? = TipoNotificacao.EVENTO) =
        Notificacao(id, Date(1_700_000_000_000L + id), Date(1_700_000_500_000L + id), "igreja_721", titulo,
            "corpo $id", "{\"id\":$id}", "evento", 40 + id, false, true, tipo)

    @Test
    fun storedNotificationsListNewestFirstAndUpdateAsTheyAreSeen() {
        var latest: List<Notificacao>? = null
        // observeForever needs no lifecycle owner; the callback runs when the main looper is
        // idled.
        dao.getNotificacoes().observeForever { latest = it }
        val background = Executors.newSingleThreadExecutor()
        fun after(write: () -> Unit, until: (List<Notificacao>) -> Boolean): List<Notificacao> {
            background.submit(write).get()
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                latest?.takeIf(until)?.let { return it }
                Thread.sleep(10)
            }
            // fail throws, but its Kotlin type is Unit, so error gives the function its
            // Nothing-typed end.
            fail("the list did not update: $latest")
            error("unreachable")
        }

        val a = notificacao(1, "Culto")
        val b = notificacao(2, "Evento")
        val c = notificacao(3, "Sem tipo", tipo = null).copy(dataCadastro = null, dataUltimaAlteracao = null)
        // Inserted as a, c, b but read back c, b, a, which is descending id order even though c
        // has null dates and no type.
        assertEquals(listOf(c, b, a), after({ dao.insertAllNotificacoes(listOf(a, c, b)) }) { it.size == 3 })

        val d = notificacao(4, "Oração", TipoNotificacao.ORACAO)
        // Re-inserting id 2 under a new title still gives four rows, and the expected list holds
        // the original b, so the stored row is kept unchanged.
        val list = after({ dao.insertAllNotificacoes(listOf(b.copy(titulo = "Outro"), d)) }) { it.size == 4 }
        assertEquals(listOf(d, c, b, a), list)

        // Marking id 3 as seen changes that row alone; every other row is still unseen.
        after({ dao.setNotificacaoVisualizada(3, true) }) { it.any { n -> n.visto } }
            .forEach { assertEquals(it.id == 3, it.visto) }
        after({ dao.setTodasNotificacoesVisualizadas(true) }) { it.all { n -> n.visto } }
        background.shutdown()
    }

    @Test
    fun writesOffTheMainThreadOnlyAndUnknownStoredValuesReadAsNull() {
        // Called on the main thread, the write throws IllegalStateException instead of running.
        assertThrows(IllegalStateException::class.java) { dao.setTodasNotificacoesVisualizadas(true) }
        assertNull(NotifiactionTypeConverter().stringToNotificationType("PODCAST"))
        assertNull(NotifiactionTypeConverter().notificationTypeToString(null))
        // A date-only string does not match the converter's stored format, so it reads as null.
        assertNull(DateConverter().stringToDate("2023-11-14"))
        assertNull(DateConverter().DateToString(null))
    }
}
