/*
 * Only a name; i_2.writeStructBegin turns it into a TStruct.
 */
package ug;

/**
 * Thrift's struct header (libthrift TStruct): the struct's name.
 */
public class ResultHeader {
    public final String name;

    public ResultHeader(String name) {
        this.name = name;
    }
}
