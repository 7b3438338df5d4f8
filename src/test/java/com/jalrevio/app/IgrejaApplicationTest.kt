/*
 * Checks what starting the app leaves in place: the notification groups and channels it registers,
 * a stored church that falls back to the build's id, and a ready local database.
 */
package com.jalrevio.app

import android.app.NotificationManager
import com.jalrevio.commons.constant.NotificationConstants.CHANNEL_NOTIFICATIONS_ID
import com.jalrevio.commons.constant.NotificationConstants.CHANNEL_RADIO_ID
import com.jalrevio.old.database.local.LocalDB
import com.jalrevio.old.utils.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IgrejaApplicationTest {

    @Test
    fun startRegistersChannelsAndReadiesTheStores() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric creates the manifest's Application class, so this confirms that the startup
        // under test is IgrejaApplication's.
        assertEquals(IgrejaApplication::class.java, app.javaClass)
        val manager = app.getSystemService(NotificationManager::class.java)

        assertEquals(setOf("group_1", "group_2"), manager.notificationChannelGroups.map { it.id }.toSet())
        assertEquals(10, manager.notificationChannels.size)
        val radio = manager.getNotificationChannel(CHANNEL_RADIO_ID)
        assertEquals(NotificationManager.IMPORTANCE_LOW, radio.importance)
        assertEquals("group_2", radio.group)
        val other = manager.getNotificationChannel(CHANNEL_NOTIFICATIONS_ID)
        assertEquals("Other Notification", other.name)
        assertNull(other.group)
        // With ten channels, eight sit in group_1; the remaining two are the radio channel in
        // group_2 and the ungrouped other channel.
        assertEquals(manager.notificationChannels.size - 2, manager.notificationChannels.count { it.group == "group_1" })

        // Reading Prefs only works after Prefs.init has run, so this also shows startup
        // initialised it.
        assertEquals(BuildConfig.ID, Prefs.idIgrejaSelecionada)
        assertNotNull(LocalDB.notificacoesDao)
    }
}
