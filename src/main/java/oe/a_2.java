package oe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.logging.Logger;

import ke.g_2;
import ke.i_2;
import ke.l_2;
import ke.t_2;

/**
 * Announcing task for b; starts in the first announcing state and advances the state on each run.
 */
public class a_2 extends c_2 {
    static {
        Logger.getLogger(a_2.class.getName());
    }

    public a_2(l_2 l_) {
        // Passes c_2.f as the second argument, where the canceler passes 0.
        super(l_, c_2.f);
        h(d_3 = le.e_2.ANNOUNCING_1);
    }

    @Override
    public boolean cancel() {
        o();
        return super.cancel();
    }

    @Override
    public String e() {
        StringBuilder builder = android.support.v4.media.e_2.a("Announcer(");
        l_2 b1 = b;
        return android.support.v4.media.d.a(builder, b1 != null ? b1.r : "", ")");
    }

    @Override
    public void g() {
        // The test is true when the advanced state's c is not 2; that ends this task and passes b
        // on through i_2.
        if (((d_3 = d_3.e()).c == 2 ? 1 : 0) == 0) {
            cancel();
            l_2 b1 = b;
            Objects.requireNonNull(b1);
            i_2.b_2.a().b(b1).g();
        }
    }

    @Override
    public ke.e_2 i(ke.e_2 e_) throws IOException {
        // Threads the message through a, adding each record of b.j for CLASS_ANY with the true
        // flag and c.
        for (g_2 g_ : (ArrayList<g_2>) (ArrayList) b.j.a(le.b_2.CLASS_ANY, true, c)) {
            e_ = a(e_, null, g_);
        }
        return e_;
    }

    @Override
    public ke.e_2 j(t_2 t_, ke.e_2 e_) throws IOException {
        for (g_2 g_ : (ArrayList<g_2>) (ArrayList) t_.I(le.b_2.CLASS_ANY, true, c, b.j)) {
            e_ = a(e_, null, g_);
        }
        return e_;
    }

    @Override
    public boolean k() {
        // Runs only while b reports neither T nor S.
        return !b.T() && !b.S();
    }

    @Override
    public ke.e_2 l() {
        // 33792 equals 0x8400; the canceler and renewer use the same flags, the prober uses 0.
        return new ke.e_2(33792);
    }

    @Override
    public void n(Throwable e1) {
        // On error, b.X() is called instead of rethrowing.
        b.X();
    }

    @Override
    public String toString() {
        return e() + " state: " + d_3;
    }

    @Override
    public String m() {
        return "announcing";
    }
}
