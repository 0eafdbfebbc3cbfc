/*
 * Backs a property with the SharedPreferences file named "default", opened in private mode. The
 * typed getter or putter is chosen from the runtime type of the default on reads and of the new
 * value on writes, and writes are queued with apply.
 */
package util

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property kept in the app's SharedPreferences under [key]; reads [default] until a value is stored. */
class PreferenceDelegate<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    /**
     * Opened on first access, which needs the companion's context set beforehand; otherwise
     * lateinit throws UninitializedPropertyAccessException.
     */
    private val prefs by lazy { context.getSharedPreferences("default", Context.MODE_PRIVATE) }

    /**
     * A default of 0L reads through getLong, while a Double or any other type throws on every
     * read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is Boolean -> prefs.getBoolean(key, default)
        is Int -> prefs.getInt(key, default)
        is Long -> prefs.getLong(key, default)
        is Float -> prefs.getFloat(key, default)
        is String -> prefs.getString(key, default)
        else -> throw IllegalArgumentException("Unsupported preference type")
    } as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = prefs.edit()
        // A null value matches no branch and throws, just as an unsupported type does.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> throw IllegalArgumentException("Unsupported preference type")
        }
        editor.apply()
    }

    companion object {
        lateinit var context: Context
    }
}
