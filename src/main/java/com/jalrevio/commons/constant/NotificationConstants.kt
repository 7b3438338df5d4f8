/*
 * Holds the string ids for the notification channels that IgrejaApplication registers, and the
 * integer ids for notifications. A channel's id string is what identifies it on the device, so
 * renaming one creates a new channel and orphans the old one.
 */
package com.jalrevio.commons.constant

object NotificationConstants {
    const val CHANNEL_CULTO_ID = "PIBBomJesus_culto"
    const val CHANNEL_EVENTO_ID = "PIBBomJesus_evento"

    const val CHANNEL_ORACAO_ID = "PIBBomJesus_oracao"

    const val CHANNEL_RADIO_ID = "PIBBomJesus_radio"

    const val CHANNEL_PLANO_DE_ORACAO = "PIBBomJesus_plano_de_oracao"

    const val CHANNEL_NOTICIA_ID = "PIBBomJesus_noticia"

    const val CHANNEL_EBD = "PIBBomJesus_ebd"

    const val CHANNEL_NOTIFICATIONS_ID = "PIBBomJesus_notificacao"

    const val CHANNEL_DEVOCIONAL = "PIBBomJesus_devocional"

    const val CHANNEL_PUBLICATION_ID = "PIBBomJesus_publication"

    /**
     * Each category has one fixed id from 0 to 9. A notification posted with an id already showing
     * replaces the one on screen.
     */
    const val NOTIFICATIONS_ID_DEFAULT = 0
    const val NOTIFICATIONS_ID_CULTO = 1
    const val NOTIFICATIONS_ID_EVENTO = 2
    const val NOTIFICATIONS_ID_NOTICIA = 3
    const val NOTIFICATIONS_ID_ORACAO = 4
    const val NOTIFICATIONS_ID_PLANO_DE_ORACAO = 5
    const val NOTIFICATIONS_ID_RADIO = 6
    const val NOTIFICATIONS_ID_EBD = 7
    const val NOTIFICATIONS_ID_DEVOCIONAL = 8
    const val NOTIFICATIONS_ID_PUBLICATION = 9
}
