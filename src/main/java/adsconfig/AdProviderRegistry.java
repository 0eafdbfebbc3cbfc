/*
 * A single static ArrayList that callers add providers to directly; it does no synchronization of
 * its own.
 */
package adsconfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad providers registered at start.
 */
public class AdProviderRegistry {
    public static final List<AdProvider> providers = new ArrayList<>();
}
