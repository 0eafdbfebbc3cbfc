/*
 * Adds a transport field holding the same object as i_2's field a, read after the super
 * constructor has set it.
 */
package ug;

import org.apache.thrift.protocol.TProtocol;

/**
 * The protocol as the processors and structs use it; transport is the protocol's transport.
 */
public class MessageProtocol extends i_2 {
    public final wg.e_2 transport;

    public MessageProtocol(TProtocol protocol) {
        super(protocol);
        this.transport = a;
    }

    public wg.e_2 getTransport() {
        return transport;
    }
}
