package io.file.loader;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import decode.DecodeOptions;
import decode.Decoder;

import resource.ResourceHandle;

/**
 * Accepts every input and hands the File back wrapped, without reading its contents.
 */
public class FileLoader implements Decoder {
    @Override
    public boolean canDecode(@NonNull Object o, @NonNull DecodeOptions options) throws IOException {
        // The cast throws ClassCastException when the input is not a File.
        File file = (File) o;
        return true;
    }

    @Override
    public ResourceHandle decode(@NonNull Object o, int width, int height, @NonNull DecodeOptions options) throws IOException {
        File file = (File) o;
        return new FileWrapper(file);
    }
}
