package app.extractor;

/**
 * Moves the extraction to a given slice.
 */
public class SeekHandler {
}
