package com.jalrevio.old.database.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.jalrevio.commons.typeconverters.DateConverter
import com.jalrevio.old.activities.notificacao.Notificacao
import com.jalrevio.old.activities.notificacao.NotifiactionTypeConverter
import com.jalrevio.old.database.dao.NotificacoesDao

/**
 * The app's Room database; init must run (IgrejaApplication.onCreate) before notificacoesDao is
 * read. Room's main-thread check stays on, so the DAO's blocking calls belong off the main thread.
 */
object LocalDB {

    /**
     * Reading notificacoesDao before init throws UninitializedPropertyAccessException.
     */
    private lateinit var database: LocalDatabase

    fun init(context: Context) {
        // Calling init again builds a second database object over the same file, so it belongs in
        // one place.
        database = Room.databaseBuilder(context, LocalDatabase::class.java, "local.db").build()
    }

    /**
     * Each read asks the database, which hands back the same cached DAO.
     */
    val notificacoesDao: NotificacoesDao
        get() = database.notificacoesDao()
}

/**
 * Implemented by the hand-written LocalDatabase_Impl, which Room finds by name.
 */
@Database(entities = [Notificacao::class], version = 1, exportSchema = false)
@TypeConverters(DateConverter::class, NotifiactionTypeConverter::class)
abstract class LocalDatabase : RoomDatabase() {
    abstract fun notificacoesDao(): NotificacoesDao
}
