/*
 * Copies type into b and seqid into c at construction; i_2.readMessageBegin returns this type.
 */
package ug;

/**
 * The message header with its type and sequence id also as b and c.
 */
public class h_2 extends MessageHeader {
    public final byte b;
    public final int c;

    public h_2(String name, byte type, int seqid) {
        super(name, type, seqid);
        this.b = type;
        this.c = seqid;
    }
}
