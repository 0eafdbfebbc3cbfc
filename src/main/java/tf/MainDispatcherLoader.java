package tf;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * kotlinx.coroutines' main dispatcher under the renamed name the offer SDK's Java fragments read.
 */
public final class MainDispatcherLoader {
    public static final MainCoroutineDispatcher a = Dispatchers.getMain();

    private MainDispatcherLoader() {
    }
}
