package app.extractor;

/**
 * Loads the asset packs a session asks for.
 */
public class AdLoader {
}
