package app.extractor;

/**
 * Buffers extracted bytes before they are written.
 */
public class OutputBuffer {
}
