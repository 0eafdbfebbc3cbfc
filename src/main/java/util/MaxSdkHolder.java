package util;

/**
 * The background-work helpers under a third name (nothing to do with an ad SDK).
 */
public class MaxSdkHolder extends ThreadUtils {
}
