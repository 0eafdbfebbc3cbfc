/*
 * Static helpers for the struct and map framing that the RPC classes share. ServiceInfo uses begin
 * and the map helpers for its struct header and details map. RegistrarCallback uses begin to open
 * each argument struct.
 */
package app.device.service;

import java.util.HashMap;
import java.util.Map;
import ug.ResultHeader;
import ug.g_2;
import ug.i_2;

/**
 * Struct-writing steps the generated code shares.
 */
final class MessageWriter {
    private MessageWriter() {
    }

    /** Begins a struct of the given name. */
    static void begin(String name, i_2 prot) throws tg.g_2 {
        prot.writeStructBegin(new ResultHeader(name));
    }

    /** Writes a whole struct with no fields. */
    static void writeEmpty(String name, i_2 prot) throws tg.g_2 {
        begin(name, prot);
        prot.writeFieldStop();
        prot.writeStructEnd();
    }

    /** Writes a map of strings (type 13 of type 11 keys and values). */
    static void writeStringMap(Map<String, String> map, i_2 prot) throws tg.g_2 {
        // The map must not be null, because size is read before any entry. ServiceInfo.write calls
        // this only after checking details against null.
        prot.writeMapBegin(new g_2((byte) 11, (byte) 11, map.size()));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            prot.writeString(entry.getKey());
            prot.writeString(entry.getValue());
        }
        prot.writeMapEnd();
    }

    static Map<String, String> readStringMap(i_2 prot) throws tg.g_2 {
        g_2 header = prot.readMapBegin();
        // The capacity is twice the announced entry count, so 3 entries give 6 and the HashMap
        // fills without resizing at its default load factor. A count of 0 reads the map end and
        // returns an empty map, and a negative count makes the HashMap constructor throw
        // IllegalArgumentException.
        Map<String, String> map = new HashMap<String, String>(2 * header.size);
        for (int i = 0; i < header.size; ++i) {
            String key = prot.readString();
            map.put(key, prot.readString());
        }
        prot.readMapEnd();
        return map;
    }
}
