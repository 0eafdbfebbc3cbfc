package app.extractor;

/**
 * Handle of the extraction service for one context.
 */
public class ExtractorHandle {
}
