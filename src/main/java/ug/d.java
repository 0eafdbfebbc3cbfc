package ug;

/**
 * The field header under its obfuscated name: a is the type, b the id.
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
