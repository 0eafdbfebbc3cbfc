/*
 * Defines the media file record that serves both as a Room row and as a Parcelable passed between
 * screens.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One local photo, video or audio file: a row of the media lists and an entry of the cast queue, which is saved in
 * the table media_info in queue order ([index]). The path is the file's absolute path and its key.
 */
@Entity(tableName = "media_info")
data class ListItem(
    @PrimaryKey var path: String = "",
    var title: String = "",
    /** The file name with its extension. */
    var name: String = "",
    var mimeType: String = "",
    var size: Long = 0,
    /** Last modified, in seconds. */
    var dateModified: Long = 0,
    var index: Int = 0
) : Parcelable {

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel field for field; adding a
     * property means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeString(title)
        dest.writeString(name)
        dest.writeString(mimeType)
        dest.writeLong(size)
        dest.writeLong(dateModified)
        dest.writeInt(index)
    }

    companion object CREATOR : Parcelable.Creator<ListItem> {
        /**
         * The !! reads expect four non-null strings, which writeToParcel always gives because the
         * string properties are non-null.
         */
        override fun createFromParcel(source: Parcel) = ListItem(
            source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!,
            source.readLong(), source.readLong(), source.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<ListItem>(size)
    }
}
