package ke;

import javax.jmdns.impl.DNSTaskStarter;

/**
 * An engine's task starter (jmdns's DNSTaskStarter): g() starts the renewer.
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
            DNSTaskStarter starter = DNSTaskStarter.Factory.getInstance().getStarter(dns);
            return starter::startRenewer;
        }
    }
}
