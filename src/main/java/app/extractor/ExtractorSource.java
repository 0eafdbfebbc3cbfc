package app.extractor;

/**
 * Where the packs to extract come from (local testing directory or downloads).
 */
public class ExtractorSource {
}
