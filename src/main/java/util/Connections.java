/*
 * ConnectionHandler is ClientConnector.Handler with Object clients and adds no methods.
 */
package util;

/**
 * Callback work under the registrar's name for it.
 */
public class Connections {
    public interface ConnectionHandler extends ClientConnector.Handler<Object> {
    }
}
