/*
 * Joins InfoLoader to LoadCallback: a load that throws is printed and passed on as null, so the
 * callback still runs in that case and the current map stays.
 */
package adsdk;

/**
 * Loads the ad SDK's config off the main thread and hands it to the callback.
 */
public class LoadRunnable implements Runnable {
    public final InfoLoader infoLoader;
    public final LoadCallback loadCallback;

    public LoadRunnable(InfoLoader infoLoader, LoadCallback loadCallback) {
        this.infoLoader = infoLoader;
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
        String json = null;
        try {
            json = infoLoader.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadCallback.onLoaded(json);
    }
}
