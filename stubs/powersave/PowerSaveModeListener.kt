// Stand-in for the offer SDK's power-save-mode listener interface.
package powersave

interface PowerSaveModeListener {
    val isPowerSaveMode: Boolean
}
