package app.extractor;

/**
 * Links the loader to the extraction source.
 */
public class ExtractorLink {
}
