/*
 * The constructor stores nothing and leaves all setup to DeviceFilter's no-argument constructor.
 */
package util;

import app.device.service.DeviceFilter;

/**
 * A filter that selects every device; the argument is not used.
 */
public class DefaultDeviceFilter extends DeviceFilter {
    public DefaultDeviceFilter(Object unused) {
    }
}
