/*
 * The field is static and volatile, so a client stored by one thread is seen by others.
 */
package app.tracking;

import o1.a_2;

/**
 * The install referrer client while it is connected.
 */
public class ReferrerHolder {
    public static volatile a_2 client;
}
