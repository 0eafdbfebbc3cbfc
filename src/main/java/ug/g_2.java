/*
 * Immutable key type, value type and entry count, which i_2's map methods convert to and from a
 * TMap.
 */
package ug;

/**
 * Thrift's map header (libthrift TMap).
 */
public class g_2 {
    public final byte keyType;
    public final byte valueType;
    public final int size;

    public g_2(byte keyType, byte valueType, int size) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.size = size;
    }
}
