package ug;

/**
 * The field header with its type and id also as a and b.
 */
public class d extends FieldHeader {
    public final byte a;
    public final short b;

    public d(String name, byte type, short id) {
        super(name, type, id);
        this.a = type;
        this.b = id;
    }
}
