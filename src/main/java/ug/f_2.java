/*
 * Copies size into b at construction; i_2.readListBegin returns this type.
 */
package ug;

/**
 * The list header with its size also as b.
 */
public class f_2 extends ContainerHeader {
    public final int b;

    public f_2(byte elemType, int size) {
        super(elemType, size);
        this.b = size;
    }
}
