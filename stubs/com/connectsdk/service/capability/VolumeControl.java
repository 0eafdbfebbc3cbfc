// Stands in for ConnectSDK's com.connectsdk.service.capability.VolumeControl (not served here); the app only keeps it as a field type.
package com.connectsdk.service.capability;

/**
 * Declares no methods here; ConnectSDK's declares the volume and mute calls.
 */
public interface VolumeControl {
}
