/*
 * Generic over the client type; tg.k_2 fixes T to j_2.
 */
package rpc;

/**
 * A Thrift client factory (libthrift's TServiceClientFactory role): a(prot) makes a client that
 * reads and writes on prot.
 */
public interface ServiceClientFactory<T> {
    T a(ug.i_2 prot);
}
