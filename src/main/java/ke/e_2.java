package ke;

import java.io.IOException;

import javax.jmdns.impl.DNSOutgoing;
import javax.jmdns.impl.DNSQuestion;

/**
 * An outgoing message a responder task builds (jmdns's DNSOutgoing, which is final, held here).
 */
public final class e_2 {
    public final DNSOutgoing out;

    public e_2(int flags) {
        this(new DNSOutgoing(flags));
    }

    public e_2(DNSOutgoing out) {
        this.out = out;
    }

    public void A(DNSQuestion question) throws IOException {
        out.addQuestion(question);
    }
}
