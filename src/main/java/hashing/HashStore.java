package hashing;

/**
 * A store of service blobs by hash.
 */
public interface HashStore {
}
