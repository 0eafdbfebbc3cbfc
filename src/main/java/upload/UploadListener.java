/*
 * The callbacks return nothing; onResult takes a boxed Boolean, so implementations may receive
 * null.
 */
package upload;

/**
 * Result of one upload of an event batch: onResult(true) when the server took it, onResult(false)
 * when it refused it, onFailure when the request failed.
 */
public interface UploadListener {
    void onResult(Boolean flushed);

    void onFailure();
}
