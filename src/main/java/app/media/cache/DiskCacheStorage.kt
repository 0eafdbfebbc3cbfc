/*
 * AssetCacheLoader reads the whole journal as UTF-8 and parses it. Only a missing file is caught,
 * so malformed JSON throws JSONException to the caller.
 */
package app.media.cache

import android.content.Context
import org.json.JSONObject
import java.io.FileNotFoundException

/** The cache journal: one JSON object in the app's private files, keyed by media URL. */
class DiskCacheStorage(val fileName: String = "draratix_cache_journal")

/** Reads the cache journal; an absent journal is an empty object. */
fun AssetCacheLoader(context: Context, storage: DiskCacheStorage): JSONObject = try {
    context.openFileInput(storage.fileName).use { JSONObject(String(it.readBytes(), Charsets.UTF_8)) }
} catch (e: FileNotFoundException) {
    JSONObject()
}
