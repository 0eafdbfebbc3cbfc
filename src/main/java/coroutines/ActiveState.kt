/*
 * Singleton job state whose string form is Active.
 */
package coroutines

object ActiveState : JobState {
    override fun toString(): String =
        "Active"
}
