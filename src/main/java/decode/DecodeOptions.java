package decode;

import com.bumptech.glide.load.Options;

/**
 * The Glide options a decode is asked with.
 */
public final class DecodeOptions {
    public final Options options;

    public DecodeOptions(Options options) {
        this.options = options;
    }
}
