package app.extractor;

/**
 * Writes the files of extracted asset packs.
 */
public class OutputWriter {
}
