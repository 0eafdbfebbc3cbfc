// Stands in for ConnectSDK's com.connectsdk.service.command.ServiceCommandError (not served here): a failed command.
package com.connectsdk.service.command;

public class ServiceCommandError extends Error {
    /**
     * Carries only a message; ConnectSDK's error also carries a code and a payload.
     */
    public ServiceCommandError(String message) {
        super(message);
    }
}
