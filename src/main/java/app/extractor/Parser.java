package app.extractor;

/**
 * Parses the slice headers of an asset pack.
 */
public class Parser {
}
