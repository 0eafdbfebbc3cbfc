/*
 * Backs a by-delegated property with MMKV, choosing the decode or encode call from a runtime type
 * check.
 */
package storage

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property stored in the shared MMKV store under [key]; reads [default] until a value is stored. */
class PreferenceProperty<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // The !! throws NullPointerException if MmkvStore gives no store.
        val mmkv = MmkvStore.mmkv!!
        // The default's runtime type picks the decoder, so only Boolean, Int, Long, Float and
        // String work; a Double default throws on the first read.
        return when (default) {
            is Boolean -> mmkv.decodeBool(key, default)
            is Int -> mmkv.decodeInt(key, default)
            is Long -> mmkv.decodeLong(key, default)
            is Float -> mmkv.decodeFloat(key, default)
            is String -> mmkv.decodeString(key, default)
            else -> throw IllegalArgumentException("Unsupported preference type")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val mmkv = MmkvStore.mmkv!!
        // Here the value's type decides, so assigning null throws IllegalArgumentException.
        when (value) {
            is Boolean -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is String -> mmkv.encode(key, value)
            else -> throw IllegalArgumentException("Unsupported preference type")
        }
    }
}
