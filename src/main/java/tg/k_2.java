package tg;

/**
 * A Thrift client factory (libthrift's TServiceClientFactory role): a(prot) makes a client that
 * reads and writes on prot.
 */
public interface k_2 {
    j_2 a(ug.i_2 prot);
}
