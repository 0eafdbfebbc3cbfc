package rpc;

import org.apache.thrift.TProcessor;

/**
 * Thrift's processor (libthrift TProcessor) under the name the registry's services return.
 */
public interface RequestProcessor extends TProcessor {
}
