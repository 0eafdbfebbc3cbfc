package resource;

import com.bumptech.glide.load.engine.Resource;

/**
 * A Glide resource whose class is given by getValueClass.
 */
public interface ResourceHandle<Z> extends Resource<Z> {
    Class<Z> getValueClass();

    @Override
    default Class<Z> getResourceClass() {
        return getValueClass();
    }
}
