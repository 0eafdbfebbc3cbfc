/*
 * Forwards the JSON unchanged, null included, to the handler, which itself ignores null or empty
 * input.
 */
package adsdk;

/**
 * Passes a loaded config on to its handler.
 */
public class LoadCallback {
    public final LoadResultHandler handler;

    public LoadCallback(LoadResultHandler handler) {
        this.handler = handler;
    }

    public void onLoaded(String json) {
        handler.handle(json);
    }
}
