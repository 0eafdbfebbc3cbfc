package le;

import javax.jmdns.impl.constants.DNSState;

/**
 * The responder states, each standing for jmdns's DNSState of the same name.
 */
public enum e_2 {
    PROBING_1, PROBING_2, PROBING_3, ANNOUNCING_1, ANNOUNCING_2, ANNOUNCED,
    CANCELING_1, CANCELING_2, CANCELING_3, CANCELED;

    public final DNSState state = DNSState.valueOf(name());
    /** 1 while probing, 2 while announcing, else 0. */
    public final int c = state.isProbing() ? 1 : state.isAnnouncing() ? 2 : 0;

    /** The next state. */
    public e_2 e() {
        return valueOf(state.advance().name());
    }

    public boolean j() {
        return state.isAnnounced();
    }

    public boolean k() {
        return state.isCanceling();
    }
}
