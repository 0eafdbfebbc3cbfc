package decode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

import resource.ResourceHandle;

/**
 * A Glide resource decoder whose methods take DecodeOptions.
 */
public interface Decoder<T, Z> extends ResourceDecoder<T, Z> {
    boolean canDecode(@NonNull T source, @NonNull DecodeOptions options) throws IOException;

    ResourceHandle<Z> decode(@NonNull T source, int width, int height, @NonNull DecodeOptions options) throws IOException;

    @Override
    default boolean handles(@NonNull T source, @NonNull Options options) throws IOException {
        return canDecode(source, new DecodeOptions(options));
    }

    @Override
    default Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options options) throws IOException {
        return decode(source, width, height, new DecodeOptions(options));
    }
}
