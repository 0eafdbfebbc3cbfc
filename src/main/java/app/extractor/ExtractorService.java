package app.extractor;

/**
 * Runs the extraction of downloaded asset packs.
 */
public class ExtractorService {
}
