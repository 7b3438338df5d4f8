/*
 * Application class from which Hilt builds the app-wide dependency graph. In onCreate it
 * initialises local storage and preferences, then registers the notification groups and channels
 * the app posts to. super.onCreate runs first because the generated Hilt base class performs
 * injection there. Channel setup only runs on Android 8.0 and above. There it is repeated on every
 * launch; re-creating an existing channel id is allowed and keeps the user's settings for it.
 */
package com.jalrevio.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.os.Build
import com.jalrevio.commons.constant.NotificationConstants.CHANNEL_CULTO_ID
import com.jalrevio.commons.constant.NotificationConstants.CHANNEL_DEVOCIONAL
import com.jalrevio.commons.constant.NotificationConstants.CHANNEL_EBD
import com.jalrevio.commons.constant.NotificationConstants.CHANNEL_EVENTO_ID
import com.jalrevio.commons.constant.NotificationConstants.CHANNEL_NOTICIA_ID
import com.jalrevio.commons.constant.NotificationConstants.CHANNEL_NOTIFICATIONS_ID
import com.jalrevio.commons.constant.NotificationConstants.CHANNEL_ORACAO_ID
import com.jalrevio.commons.constant.NotificationConstants.CHANNEL_PLANO_DE_ORACAO
import com.jalrevio.commons.constant.NotificationConstants.CHANNEL_PUBLICATION_ID
import com.jalrevio.commons.constant.NotificationConstants.CHANNEL_RADIO_ID
import com.jalrevio.old.database.local.LocalDB
import com.jalrevio.old.utils.Prefs
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class IgrejaApplication : Hilt_IgrejaApplication() {

    /**
     * Group ids are fixed strings; renaming one registers a new group and leaves the old one on
     * the device.
     */
    private val GROUP_COMMON_ID = "group_1"
    private val GROUP_STREAMING_ID = "group_2"

    override fun onCreate() {
        super.onCreate()

        // LocalDB and Prefs are initialised before channel setup and before any component can use
        // them.
        LocalDB.init(this)
        Prefs.init(this)
        createNotificationChannels()
    }

    private fun createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NotificationManager::class.java)

            // Groups are registered first so that every group id the channels below name already
            // exists.
            notificationManager.createNotificationChannelGroup(NotificationChannelGroup(GROUP_COMMON_ID, "Common"))
            notificationManager.createNotificationChannelGroup(NotificationChannelGroup(GROUP_STREAMING_ID, "Streaming"))

            createChannel(notificationManager, CHANNEL_CULTO_ID, "Worship", NotificationManager.IMPORTANCE_HIGH, "This is worship channel", GROUP_COMMON_ID)
            createChannel(notificationManager, CHANNEL_PLANO_DE_ORACAO, "Scheduled prayer", NotificationManager.IMPORTANCE_HIGH, "This is scheduled prayer channel", GROUP_COMMON_ID)
            createChannel(notificationManager, CHANNEL_EVENTO_ID, "Event", NotificationManager.IMPORTANCE_HIGH, "This is event channel", GROUP_COMMON_ID)
            createChannel(notificationManager, CHANNEL_EBD, "EBD", NotificationManager.IMPORTANCE_HIGH, "This is ebd channel", GROUP_COMMON_ID)
            createChannel(notificationManager, CHANNEL_DEVOCIONAL, "Devotional", NotificationManager.IMPORTANCE_HIGH, "This is devotional channel", GROUP_COMMON_ID)
            createChannel(notificationManager, CHANNEL_NOTICIA_ID, "News", NotificationManager.IMPORTANCE_HIGH, "This is news channel", GROUP_COMMON_ID)
            createChannel(notificationManager, CHANNEL_ORACAO_ID, "Prayer", NotificationManager.IMPORTANCE_HIGH, "This is prayer channel", GROUP_COMMON_ID)

            // Radio alone uses IMPORTANCE_LOW, which shows the notification without sound, and it
            // is the only channel placed in the streaming group.
            createChannel(notificationManager, CHANNEL_RADIO_ID, "Radio", NotificationManager.IMPORTANCE_LOW, "This is radio channel", GROUP_STREAMING_ID)

            createChannel(notificationManager, CHANNEL_PUBLICATION_ID, "Publication", NotificationManager.IMPORTANCE_HIGH, "This is publication channel", GROUP_COMMON_ID)

            // groupId is omitted, so the default null leaves this channel outside both groups, at
            // default importance.
            createChannel(notificationManager, CHANNEL_NOTIFICATIONS_ID, "Other Notification", NotificationManager.IMPORTANCE_DEFAULT, "This is other notifications channel")
        }
    }

    private fun createChannel(
        manager: NotificationManager,
        id: String,
        name: String,
        importance: Int,
        description: String,
        groupId: String? = null
    ) {
        // Once a channel exists, Android keeps the user's importance for it. Changing the
        // importance here affects only fresh installs unless the id changes.
        val channel = NotificationChannel(id, name, importance)
        channel.description = description
        // A null groupId clears the group, so the channel appears ungrouped.
        channel.group = groupId
        manager.createNotificationChannel(channel)
    }
}
