/*
 * Glide Resource that returns the wrapped File as it is. The constructor rejects null with a
 * NullPointerException. The resource reports a fixed size of 1 and does nothing on recycle.
 */
package io.file.loader;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public class FileWrapper implements Resource {

    public final Object file;

    public FileWrapper(File file) {
        this.file = Objects.requireNonNull(file,"Argument must not be null");
    }

    @Override
    public Class getResourceClass() {
        return file.getClass();
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

}
