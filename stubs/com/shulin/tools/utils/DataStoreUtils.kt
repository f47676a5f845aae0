// Stand-in for the com.shulin.tools utility library (not served by any registry): only the members this app calls.
package com.shulin.tools.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

fun getPreferences(name: String) = Preferences(name)

@JvmName("stringPreferences")
fun String.getPreferences() = Preferences(this)

/** The app's key-value store, kept in SharedPreferences and written at once. */
object DataStoreUtils {
    val Context.dataStore: SharedPreferences get() = getSharedPreferences("data_store", Context.MODE_PRIVATE)

    val SharedPreferences.sync get() = Sync(this)

    class Sync(private val preferences: SharedPreferences) {
        /** Null when nothing was stored under the key. */
        fun get(key: Preferences.Key<Boolean>): Boolean? =
            if (preferences.contains(key.key)) preferences.getBoolean(key.key, false) else null

        fun get(key: String): String? = preferences.getString(key, null)

        fun set(key: Preferences.Key<Boolean>, value: Boolean) {
            preferences.edit().putBoolean(key.key, value).commit()
        }

        fun set(key: Preferences.Key<Any>, value: Any) {
            preferences.edit().putString(key.key, Gson().toJson(value)).commit()
        }
    }
}
