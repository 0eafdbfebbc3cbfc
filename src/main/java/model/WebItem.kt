/*
 * Room entity for saved sites, with getters that rename stored columns for the list UI.
 */
package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A site of the web list, saved in the table web. [color] holds the drawable of a bundled icon (the default sites),
 * [webIcon] the address of a fetched one; the list reads them as [iconRes] and [iconUrl], and [title] as [name].
 */
@Entity(tableName = "web")
data class WebItem(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var title: String = "",
    var path: String = "",
    var webIcon: String = "",
    var color: Int = 0
) {
    /**
     * These getters have no backing fields, so Room stores no extra columns for them.
     */
    val name: String get() = title
    val iconUrl: String get() = webIcon
    val iconRes: Int get() = color
}
