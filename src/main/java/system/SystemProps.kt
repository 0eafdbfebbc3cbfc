/*
 * Wraps System.getProperty so that a SecurityManager refusal yields null, like an unset property.
 */
package system

object SystemProps {
    /**
     * The system property, or null when it is unset or may not be read.
     */
    fun read(name: String): String? = try {
        System.getProperty(name)
    } catch (e: SecurityException) {
        null
    }
}
