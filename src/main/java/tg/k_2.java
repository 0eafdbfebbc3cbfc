package tg;

/**
 * A Thrift client factory under its obfuscated name.
 */
public interface k_2 extends rpc.ServiceClientFactory<j_2> {
}
