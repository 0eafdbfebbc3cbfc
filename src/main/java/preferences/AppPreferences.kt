/*
 * Exposes app settings as properties stored through PreferenceProperty under fixed keys with
 * defaults, plus a lazily created MutableLiveData. Both init blocks force MmkvStore.mmkv to be
 * non-null when the object first loads, throwing otherwise.
 */
package preferences

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import storage.MmkvStore
import storage.PreferenceProperty

@SuppressLint("StaticFieldLeak")
object AppPreferences{

    init {
        // Creates the shared MMKV store, failing if it is unavailable
        MmkvStore.mmkv!!
    }

    var isConfirmEva: Boolean by PreferenceProperty("is_confirm_eva", false)

    var firstLaunch: Boolean by PreferenceProperty("FIRST_LAUNCH", true)

    /**
     * Created on the first read of mutableLiveData, after which every reader shares the same
     * instance.
     */
    private val mutableLiveDataHolder = lazy(LiveDataInitializer)

    val mutableLiveData: MutableLiveData<Boolean>
        get() = mutableLiveDataHolder.value

    var lastEvaTime: Long by PreferenceProperty("last_eva_time", 0L)

    init {
        // Runs after the delegates declared above are created and before the ones below.
        MmkvStore.mmkv!!
    }

    var isUploadInstallFb: Boolean by PreferenceProperty("is_upload_install_fb", false)
    var permissionGallery: Boolean by PreferenceProperty("IMAGE_FILE", false)
    var isRequestGaid: Boolean by PreferenceProperty("config_is_request_gaid", false)

    /**
     * Supplies the initialiser for the lazy holder; the LiveData starts with no value set.
     */
    object LiveDataInitializer: () -> MutableLiveData<Boolean> {

        override fun invoke(): MutableLiveData<Boolean> {
            return MutableLiveData<Boolean>()
        }
    }
}
