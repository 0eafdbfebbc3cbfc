/*
 * Models the ad lifecycle as four fixed subclasses, each holding a lowercase name that holders
 * report as the presentation status.
 */
package app.presentation;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * State model for ad lifecycle.
 */
public abstract class AdState {

    /**
     * Canonical state name.
     */
    public final String name;

    /**
     * Creates a canonical state type.
     *
     * @param name canonical state name
     */
    public AdState(String name, DefaultConstructorMarker constructorMarker) {
        // The name is the only state; the subclasses differ just by this string.
        this.name = name;
    }

    /**
     * Each subclass exposes a shared instance to pass around. Its constructor stays public, so
     * distinct objects with the same name can exist.
     */
    public final static class Started extends AdState {
        public final static Started instance = new Started();
        public Started() { super("started", null); }
    }

    public final static class Finished extends AdState {
        public final static Finished instance = new Finished();
        public Finished() { super("finished", null); }
    }

    public final static class Proscenium extends AdState {
        public final static Proscenium instance = new Proscenium();
        public Proscenium() { super("proscenium", null); }
    }

    public final static class NotPresenting extends AdState {
        public final static NotPresenting instance = new NotPresenting();
        /**
         * AdStateHolder starts in this state.
         */
        public NotPresenting() { super("not_presenting", null); }
    }
}
