/*
 * A RecyclerView adapter over a plain mutable list. Each row shows a device's friendly name and,
 * on click, passes that device to the current selectListener if one is set.
 */
package devicelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.device.ConnectableDevice
import databinding.ItemDeviceBinding

/**
 * The TVs listed on the device screen, by name. The screen adds and removes [devices] itself; a tap on a row hands
 * its device to [selectListener].
 */
class DeviceListAdapter : RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder>() {
    /**
     * Changing this list does not refresh the view by itself; the screen must call the adapter's
     * notify methods afterwards.
     */
    val devices: MutableList<ConnectableDevice> = mutableListOf()
    var selectListener: ((ConnectableDevice) -> Unit)? = null

    class DeviceViewHolder(val binding: ItemDeviceBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        return DeviceViewHolder(ItemDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val device = devices[position]
        holder.binding.tvDeviceName.text = device.friendlyName
        // The lambda captures the device bound at this position and reads selectListener at click
        // time, so a listener set after binding still receives the click.
        holder.itemView.setOnClickListener { selectListener?.invoke(device) }
    }

    override fun getItemCount() = devices.size
}
