package system

import com.blankj.utilcode.util.AppUtils

/** Looks up an installed app by package name. */
object InstalledApps {
    /** The app's info, or null when it is not installed. */
    fun find(packageName: String): AppUtils.AppInfo? = AppUtils.getAppInfo(packageName)
}
