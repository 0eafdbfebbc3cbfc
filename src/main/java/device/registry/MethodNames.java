/*
 * Maps the callback method ids used by ListenerInvoker to names for error messages; unknown ids
 * give the string "null".
 */
package device.registry;

public final class MethodNames
{
    public static String getMethodName(final int methodId) {
        switch (methodId) {
            case 1: {
                return "SERVICE_UPDATE";
            }
            case 2: {
                return "REFRESH_COMPLETE";
            }
            default: {
                return "null";
            }
        }
    }
}
