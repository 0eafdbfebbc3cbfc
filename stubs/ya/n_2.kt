// Stands in for the offer SDK's date field of the required-information form (ya.n_2): a text field
// whose date picker is titled a().
package ya

import app.requiredinfo.TextRequiredInfo

class n_2(name: String, private val title: String) : TextRequiredInfo(name) {
    fun a(): String = title
}
