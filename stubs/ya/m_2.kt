// Stands in for the offer SDK's dialog model (ya.m_2: title, message, buttons with a script each)
// and the presenter that shows it.
package ya

import android.app.Activity

class m_2(val title: String?, val message: String?, val buttons: List<a_2>?) {
    class a_2(val name: String?, val script: String?)
}

fun interface DialogPresenter {
    fun a(activity: Activity, model: m_2)
}
