/*
 * Immutable element type and count; i_2.writeListBegin turns them into a TList.
 */
package ug;

/**
 * Thrift's list header (libthrift TList).
 */
public class ContainerHeader {
    public final byte elemType;
    public final int size;

    public ContainerHeader(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
