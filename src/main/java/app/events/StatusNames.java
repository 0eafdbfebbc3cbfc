package app.events;

public final class StatusNames {

    /**
     * Strict status name mapping.
     *
     * <p>Unmapped status values result in a {@link NullPointerException}.
     *
     * @param status result type
     * @return name string
     */
    public static String describeStatus(int status) {
        if (status == 1) return "COMPLETED";
        else if (status == 2) return "PAYOUT_COMPLETE";
        else if (status == 3) return "BACKGROUNDED";
        else if (status == 4) return "IN_PROGRESS";
        else {
            // Throwing null raises a NullPointerException, so any status outside 1 to 4 fails
            // here.
            throw null;
        }
    }

    /**
     * Lenient status name mapping.
     *
     * <p>Unmapped status values are indicated by string value of {@code null}.
     *
     * @param status result type
     * @return name string
     */
    public static String describeStatusLenient(int status) {
        // Never returns a null reference; unmapped values give the string "null". Status 4 is
        // "INPROGRESS" here but "IN_PROGRESS" in describeStatus.
        if (status == 1) return "COMPLETED";
        else if (status == 2) return "PAYOUT_COMPLETE";
        else if (status == 3) return "BACKGROUNDED";
        else if (status == 4) return "INPROGRESS";
        else return "null";
    }
}
