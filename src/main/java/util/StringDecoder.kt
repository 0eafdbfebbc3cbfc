/*
 * decode returns the very String instance it receives, unchanged.
 */
package util

/** Gives the configuration strings App passes to the SDKs; they are kept as written. */
object StringDecoder {
    fun decode(value: String): String = value
}
