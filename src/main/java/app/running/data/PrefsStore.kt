package app.running.data

import android.content.Context
import android.content.SharedPreferences
import app.running.lifecycle.Messages
import com.privetor.running.AppRunning

object PrefsStore {
    val prefsLazy = lazy {
        AppRunning.instance.getSharedPreferences(
            Messages.decode("", ""), Context.MODE_PRIVATE
        )
    }

    var cachedValue = ""

    fun getPrefs(): SharedPreferences {
        return prefsLazy.value
    }

    fun getSavedText(): String {
        return getPrefs().getString(
            Messages.decode("", ""), ""
        ).orEmpty()
    }

    @JvmStatic
    fun getSavedValue(): String {
        return getPrefs().getString(
            Messages.decode("", ""), ""
        ).orEmpty()
    }

    fun getSavedValueOr(): String {
        return getPrefs().getString(
            Messages.decode("", ""), Messages.decode("", "")
        ) ?: Messages.decode("", "")
    }

    fun saveBoolean(value: Boolean) {
        val editor = getPrefs().edit()
        editor.putBoolean(Messages.decode("", ""), value)
        editor.commit()
    }

    fun saveString(value: String) {
        val editor = getPrefs().edit()
        editor.putString(Messages.decode("", ""), value)
        editor.commit()
    }

    fun saveStringChecked(value: String) {
        val editor = getPrefs().edit()
        editor.putString(Messages.decode("", ""), value)
        editor.commit()
    }

    fun saveFlag(value: Boolean) {
        val editor = getPrefs().edit()
        editor.putBoolean(Messages.decode("", ""), value)
        editor.commit()
    }
}
