/*
 * Being a TField itself, it goes to libthrift's writeFieldBegin unconverted.
 */
package ug;

import org.apache.thrift.protocol.TField;

/**
 * Thrift's field header (libthrift TField): name, type and id.
 */
public class FieldHeader extends TField {
    public FieldHeader(String name, byte type, short id) {
        super(name, type, id);
    }
}
