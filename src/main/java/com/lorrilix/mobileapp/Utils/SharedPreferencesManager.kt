package com.lorrilix.mobileapp.Utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps its values in the preferences file "USER", the same file that MainActivity and the screens
 * read directly with getSharedPreferences("USER", MODE_PRIVATE), so both ways see one store.
 * init must run before the first read or write.
 */
object SharedPreferencesManager {

    private lateinit var sharedPreferences: SharedPreferences

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences("USER", Context.MODE_PRIVATE)
    }

    fun getSavedString(key: String, default: String?): String? {
        return sharedPreferences.getString(key, default)
    }

    /**
     * A null saveValue removes the key.
     */
    fun saveSavedString(saveKey: String, saveValue: String?) {
        sharedPreferences.edit().putString(saveKey, saveValue).apply()
    }

    fun getSavedBoolean(key: String, default: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, default)
    }

    fun saveSavedBoolean(saveKey: String, saveValue: Boolean) {
        sharedPreferences.edit().putBoolean(saveKey, saveValue).apply()
    }
}
