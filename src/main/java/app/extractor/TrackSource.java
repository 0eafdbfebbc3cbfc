package app.extractor;

/**
 * Source of the tracks of an asset pack.
 */
public interface TrackSource {
}
