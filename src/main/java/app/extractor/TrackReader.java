package app.extractor;

/**
 * Reads the tracks of an asset pack being extracted.
 */
public class TrackReader {
}
