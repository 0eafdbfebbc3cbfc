package tg;

/**
 * A Thrift client stub under its obfuscated name.
 */
public interface j_2 extends rpc.ServiceClient {
}
