package tg;

/**
 * A Thrift client stub (libthrift's TServiceClient role), under its obfuscated name.
 */
public interface j_2 {
}
