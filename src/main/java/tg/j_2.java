package tg;

/**
 * A Thrift client stub, as the generated clients implement it.
 */
public interface j_2 extends rpc.ServiceClient {
}
