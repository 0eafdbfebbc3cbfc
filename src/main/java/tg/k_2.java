package tg;

/**
 * A Thrift client factory, as the generated clients' factories implement it.
 */
public interface k_2 extends rpc.ServiceClientFactory<j_2> {
}
