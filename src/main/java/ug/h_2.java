package ug;

/**
 * The message header under its obfuscated name: b is the type, c the sequence id.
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
