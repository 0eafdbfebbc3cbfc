package app.events;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Result with two outcomes: {@link Dismissed} or {@link Failure}.
 */
public abstract class SdkResult {
    /**
     * The marker argument is ignored; both constructors do nothing.
     */
    public SdkResult(DefaultConstructorMarker constructorMarker) {
    }

    public SdkResult() {
    }

    /**
     * Dismissal outcome.
     */
    public final static class Dismissed extends SdkResult {
        /**
         * This is a shared instance, but the public constructor allows others, so test with
         * instanceof.
         */
        public final static Dismissed instance = new Dismissed();
        public Dismissed() { super(null); }
    }

    /**
     * Failure outcome with an error code and message.
     */
    public final static class Failure extends SdkResult {
        public final int code;

        /**
         * Error message
         */
        public final String message;

        /**
         * Creates a failure
         *
         * @param code error code
         * @param message error message
         */
        public Failure(int code, String message) {
            super(null);
            // A null message is rejected; code is not checked.
            Intrinsics.checkNotNullParameter(message, "message");
            this.code = code;
            this.message = message;
        }
    }
}
