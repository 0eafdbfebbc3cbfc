/*
 * Fetches the default MMKV instance on every read instead of caching it.
 */
package storage

import com.tencent.mmkv.MMKV

/** The app's shared MMKV store (MMKV is initialised by App.onCreate). */
object MmkvStore {
    val mmkv: MMKV?
        get() = MMKV.defaultMMKV()
}
