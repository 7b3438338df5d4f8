/*
 * Reads and writes the notificacoes table through Room: list inserts, visto updates for one row or
 * all rows, and a newest-first LiveData list.
 */
package com.jalrevio.old.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalrevio.old.activities.notificacao.Notificacao

/**
 * Implemented by the committed NotificacoesDao_Impl; the writes block the calling thread.
 */
@Dao
interface NotificacoesDao {

    /**
     * On a repeated id the stored row is kept as is, so its visto survives a re-fetch.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAllNotificacoes(notificacoes: List<Notificacao>)

    @Query("UPDATE notificacoes SET visto = :visto WHERE id = :idNotificacao")
    fun setNotificacaoVisualizada(idNotificacao: Int, visto: Boolean)

    @Query("UPDATE notificacoes SET visto = :visto")
    fun setTodasNotificacoesVisualizadas(visto: Boolean)

    @Query("SELECT * FROM notificacoes ORDER BY id DESC")
    fun getNotificacoes(): LiveData<List<Notificacao>>
}
