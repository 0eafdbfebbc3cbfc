/*
 * Passes all three arguments of b straight to ProtocolUtil.skip, adding no checks or handling of
 * its own.
 */
package ug;

/**
 * TProtocolUtil for the i_2 protocol: b(prot, type, depth) is skip.
 */
public class l_2 {
    public static void b(i_2 prot, byte type, int maxDepth) throws tg.g_2 {
        ProtocolUtil.skip(prot, type, maxDepth);
    }
}
