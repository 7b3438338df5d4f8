package com.jalrevio.old.activities.notificacao

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import java.util.Date

/**
 * A received notification; the constructor order is the column order NotificacoesDao_Impl reads.
 */
@Entity(tableName = "notificacoes")
data class Notificacao(
    @PrimaryKey val id: Int,
    val dataCadastro: Date?,
    val dataUltimaAlteracao: Date?,
    val topico: String?,
    val titulo: String?,
    val corpo: String?,
    val dados: String?,
    val entidadeRelacionada: String?,
    val idEntidadeRelacionada: Int?,
    val visto: Boolean,
    val show: Boolean,
    val tipo: TipoNotificacao?
) {
    /**
     * One per category of NotificationConstants; OUTRO is the general channel.
     */
    enum class TipoNotificacao {
        /**
         * Stored by name: renaming a constant makes rows saved under the old name read back as
         * null.
         */
        CULTO, EVENTO, NOTICIA, ORACAO, PLANO_DE_ORACAO, EBD, DEVOCIONAL, PUBLICACAO, RADIO, OUTRO
    }
}

/**
 * Stores TipoNotificacao by name; a name no constant has reads back as null.
 */
class NotifiactionTypeConverter {

    @TypeConverter
    fun notificationTypeToString(tipo: Notificacao.TipoNotificacao?): String? = tipo?.name

    /**
     * The match is case-sensitive. A null or unknown name gives null rather than throwing.
     */
    @TypeConverter
    fun stringToNotificationType(value: String?): Notificacao.TipoNotificacao? =
        Notificacao.TipoNotificacao.values().firstOrNull { it.name == value }
}
