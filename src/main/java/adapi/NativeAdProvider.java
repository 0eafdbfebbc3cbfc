/*
 * Callback contracts for a native slot: AdLoadCallback ends a load in success or failure, and
 * AdShowCallback needs only onComplete and onSkipped, since onShown has an empty default.
 */
package adapi;

/**
 * A native ad slot that loads ahead and shows into a container.
 */
public interface NativeAdProvider {

    interface AdLoadCallback {
        void onLoaded();

        void onFailed();
    }

    interface AdShowCallback {
        /** The show call is done, with or without an ad. */
        void onComplete();

        /** The placement is switched off. */
        void onSkipped();

        /** An AdMob native ad made its impression. */
        default void onShown() {
        }
    }
}
