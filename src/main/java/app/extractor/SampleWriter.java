package app.extractor;

/**
 * Writes extracted chunks to their files.
 */
public class SampleWriter {
}
