/*
 * Only the exact string "inet" is remapped; every other channel, null included, is returned
 * unchanged as its own explorer id.
 */
package util;

/**
 * Maps a channel to the id of the explorer that finds devices on it: the mDNS explorer serves
 * "inet", other explorers carry their channel's name.
 */
public class TransportUtil {
    public static String getExplorerId(String channel) {
        if ("inet".equals(channel)) {
            return "mdns";
        }
        return channel;
    }
}
