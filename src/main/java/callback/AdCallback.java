package callback;

/**
 * The app's callback handle given to the ad SDK at start; it has no hooks of its own.
 */
public class AdCallback {
}
