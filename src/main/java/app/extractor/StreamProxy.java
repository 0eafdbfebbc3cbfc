package app.extractor;

/**
 * Forwards the streams of extracted packs.
 */
public class StreamProxy {
}
