package prefs

/** The app's SharedPreferences property, under the name the cast engine imports it by. */
typealias PreferenceDelegate<T> = util.PreferenceDelegate<T>
