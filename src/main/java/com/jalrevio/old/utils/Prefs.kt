package com.jalrevio.old.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.jalrevio.app.BuildConfig
import com.jalrevio.old.commom_prefs.InfoIgreja
import com.jalrevio.old.commom_prefs.Usuario
import com.jalrevio.old.commom_prefs.Usuario360

/**
 * The stored session and church choice, kept in the "prefs" SharedPreferences file; objects are
 * stored as Gson JSON. init must run before any property is read or written.
 */
object Prefs {

    /**
     * Reading or writing any property before init throws UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences

    private val gson = Gson()

    fun init(context: Context) {
        // Values are found by file and key names, so renaming either leaves stored sessions
        // unread.
        prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    }

    var usuario: Usuario?
        get() = read("usuario")
        set(value) = write("usuario", value)

    var user: Usuario360?
        get() = read("user")
        set(value) = write("user", value)

    /**
     * Setting null makes putString remove the key, so the getter then returns null.
     */
    var token: String?
        get() = prefs.getString("token", null)
        set(value) = prefs.edit().putString("token", value).apply()

    var refreshToken: String?
        get() = prefs.getString("refreshToken", null)
        set(value) = prefs.edit().putString("refreshToken", value).apply()

    /**
     * This build's church until another one is chosen.
     */
    var idIgrejaSelecionada: Int
        get() = prefs.getInt("idIgrejaSelecionada", BuildConfig.ID)
        set(value) = prefs.edit().putInt("idIgrejaSelecionada", value).apply()

    var infoIgreja: InfoIgreja?
        get() = read("infoIgreja")
        set(value) = write("infoIgreja", value)

    /**
     * A missing or unreadable value reads as null.
     */
    private inline fun <reified T : Any> read(key: String): T? =
        runCatching { gson.fromJson(prefs.getString(key, null), T::class.java) }.getOrNull()

    /**
     * Null removes the key.
     */
    private fun write(key: String, value: Any?) =
        prefs.edit().putString(key, value?.let { gson.toJson(it) }).apply()
}
