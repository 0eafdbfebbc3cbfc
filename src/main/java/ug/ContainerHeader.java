package ug;

/**
 * Thrift's list header (libthrift TList) under its readable name.
 */
public class ContainerHeader {
    public final byte elemType;
    public final int size;

    public ContainerHeader(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
