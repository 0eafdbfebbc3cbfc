/*
 * Skips a value by calling libthrift's TProtocolUtil.skip inside i_2.call, so failures surface as
 * g_2 subclasses; the two-argument form passes Integer.MAX_VALUE as the depth limit.
 */
package ug;

import org.apache.thrift.protocol.TProtocolUtil;

/**
 * Thrift's TProtocolUtil for MessageProtocol: skips one value of the given type.
 */
public class ProtocolUtil {
    public static void skip(i_2 prot, byte type) throws tg.g_2 {
        skip(prot, type, Integer.MAX_VALUE);
    }

    public static void skip(i_2 prot, byte type, int maxDepth) throws tg.g_2 {
        prot.call(() -> {
            TProtocolUtil.skip(prot.protocol, type, maxDepth);
            return null;
        });
    }
}
