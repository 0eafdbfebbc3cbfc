package rpc;

/**
 * A Thrift client stub (libthrift's TServiceClient role).
 */
public interface ServiceClient {
}
