package dialog

import android.content.Context

/** The context a dialog is built in. */
class ContextHolder(val context: Context)
