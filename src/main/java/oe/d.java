package oe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Logger;

import ke.f_2;
import ke.g_2;
import ke.l_2;
import ke.t_2;

/**
 * Probing task for b; starts in the first probing state.
 */
public class d extends c_2 {
    static {
        Logger.getLogger(d.class.getName());
    }

    public d(l_2 l_) {
        super(l_, c_2.f);
        h(d_3 = le.e_2.PROBING_1);
    }

    @Override
    public boolean cancel() {
        o();
        return super.cancel();
    }

    @Override
    public String e() {
        StringBuilder builder = android.support.v4.media.e_2.a("Prober(");
        l_2 b1 = b;
        return android.support.v4.media.d.a(builder, b1 != null ? b1.r : "", ")");
    }

    @Override
    public void g() {
        // The test is true when c is not 1; leaving that state cancels this task and calls b.k().
        if (((d_3 = d_3.e()).c != 1 ? 0 : 1) == 0) {
            cancel();
            b.k();
        }
    }

    @Override
    public ke.e_2 i(ke.e_2 e_) throws IOException {
        // A TYPE_ANY, CLASS_IN question for b.j.b goes in first, then each record from b.j is
        // added through c with the false flag.
        e_.A(f_2.v(b.j.b, le.c_2.TYPE_ANY, le.b_2.CLASS_IN, false));
        for (g_2 g_ : (ArrayList<g_2>) (ArrayList) b.j.a(le.b_2.CLASS_ANY, false, c)) {
            e_ = c(e_, g_);
        }
        return e_;
    }

    @Override
    public ke.e_2 j(t_2 t_, ke.e_2 e_) throws IOException {
        String s = t_.q();
        le.c_2 c_ = le.c_2.TYPE_ANY;
        le.b_2 b_ = le.b_2.CLASS_IN;
        // Per-item form: a question for t_'s name, then one record built from t_'s fields and
        // b.j.b.
        return c(d(e_, f_2.v(s, c_, b_, false)), new g_2.f_2(t_.q(), b_, false, c, t_.k, t_.j, t_.i, b.j.b));
    }

    @Override
    public boolean k() {
        return !b.T() && !b.S();
    }

    @Override
    public ke.e_2 l() {
        // Flags 0 here, against 33792 in the announcer, canceler and renewer.
        return new ke.e_2(0);
    }

    @Override
    public void n(Throwable e1) {
        b.X();
    }

    @Override
    public String toString() {
        return e() + " state: " + d_3;
    }

    @Override
    public String m() {
        return "probing";
    }
}
