// Stands in for the offer SDK's date field of the required-information form (ya.n_2): a form field
// whose date picker is titled a().
package ya

import app.requiredinfo.RequiredInfoItem

class n_2(name: String, private val title: String) : RequiredInfoItem(name) {
    fun a(): String = title
}
