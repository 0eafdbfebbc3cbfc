package ke;

/**
 * An engine's task starter (jmdns's DNSTaskStarter): g() starts the engine's renewer.
 */
public interface i_2 {
    void g();

    /**
     * The starter factory (jmdns's DNSTaskStarter.Factory).
     */
    final class b_2 {
        public static b_2 a() {
            return new b_2();
        }

        public i_2 b(l_2 dns) {
            return dns::startRenewer;
        }
    }
}
