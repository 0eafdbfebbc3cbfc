/*
 * Gives every screen a one-call short toast from a string resource id, with the activity as
 * context.
 */
package qc

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

/** The base of every screen. */
open class BaseActivity : AppCompatActivity() {

    fun showToast(@StringRes id: Int) {
        Toast.makeText(this, id, Toast.LENGTH_SHORT).show()
    }
}
