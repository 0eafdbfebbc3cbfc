/*
 * Immutable name, type and sequence id, which i_2.writeMessageBegin copies into a new TMessage.
 */
package ug;

/**
 * Thrift's message header (libthrift TMessage, a final class).
 */
public class MessageHeader {
    public final String name;
    public final byte type;
    public final int seqid;

    public MessageHeader(String name, byte type, int seqid) {
        this.name = name;
        this.type = type;
        this.seqid = seqid;
    }
}
