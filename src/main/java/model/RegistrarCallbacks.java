/*
 * Holds the nested Iface callbacks keyed by explorer id; both may throw tg.g_2 to their caller.
 */
package model;

/**
 * The registrar callback's completion notices: a service exchange or a discovery on the named
 * explorer finished.
 */
public class RegistrarCallbacks {
    public interface Iface {
        void serviceComplete(String explorerId) throws tg.g_2;

        void discoveryComplete(String explorerId) throws tg.g_2;
    }
}
