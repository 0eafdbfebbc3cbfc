/*
 * Glide ResourceDecoder that wraps its source, cast to File, in a FileWrapper without reading it;
 * the width, height and options are unused. handles answers true, but it casts first, so a
 * non-File source throws ClassCastException.
 */
package io.file.loader;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public class FileLoader implements ResourceDecoder {
    @Override
    public boolean handles(@NonNull Object o, @NonNull Options options) throws IOException {
        File file = (File) o;
        return true;
    }

    @Override
    public Resource decode(@NonNull Object o, int width, int height, @NonNull Options options) throws IOException {
        return new FileWrapper((File) o);
    }
}
