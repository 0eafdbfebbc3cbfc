package util;

/**
 * The device helpers under their other name.
 */
public class WhisperLinkUtil extends DeviceUtil {
}
