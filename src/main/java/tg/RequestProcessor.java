/*
 * Bridges libthrift's TProcessor to this layer: implementors write only the MessageProtocol
 * overload, and the default method wraps each raw TProtocol in a new MessageProtocol on every
 * call.
 */
package tg;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import ug.MessageProtocol;

/**
 * Thrift's processor (libthrift TProcessor) over MessageProtocol: handles one message read from
 * in and writes its reply to out.
 */
public interface RequestProcessor extends rpc.RequestProcessor {
    boolean process(MessageProtocol in, MessageProtocol out) throws ProcessException;

    @Override
    default boolean process(TProtocol in, TProtocol out) throws TException {
        return process(new MessageProtocol(in), new MessageProtocol(out));
    }
}
