package oe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Logger;

import ke.g_2;
import ke.l_2;
import ke.t_2;

/**
 * Renewing task; unlike the announcer it starts in ANNOUNCED.
 */
public class e_2 extends c_2 {
    static {
        Logger.getLogger(e_2.class.getName());
    }

    public e_2(l_2 l_) {
        super(l_, c_2.f);
        h(d_3 = le.e_2.ANNOUNCED);
    }

    @Override
    public boolean cancel() {
        o();
        return super.cancel();
    }

    @Override
    public String e() {
        StringBuilder builder = android.support.v4.media.e_2.a("Renewer(");
        l_2 b1 = b;
        return android.support.v4.media.d.a(builder, b1 != null ? b1.r : "", ")");
    }

    @Override
    public void g() {
        // Stops once the advanced state fails j(); the canceler checks k() instead.
        if (!(d_3 = d_3.e()).j()) {
            cancel();
        }
    }

    @Override
    public ke.e_2 i(ke.e_2 e_) throws IOException {
        for (g_2 g_ : (ArrayList<g_2>) (ArrayList) b.j.a(le.b_2.CLASS_ANY, true, c)) {
            e_ = a(e_, null, g_);
        }
        return e_;
    }

    @Override
    public ke.e_2 j(t_2 t_, ke.e_2 e_) throws IOException {
        // Adds the records t_.I returns for b.j, one at a time through a.
        for (g_2 g_ : (ArrayList<g_2>) (ArrayList) t_.I(le.b_2.CLASS_ANY, true, c, b.j)) {
            e_ = a(e_, null, g_);
        }
        return e_;
    }

    @Override
    public boolean k() {
        return !b.T() && !b.S();
    }

    @Override
    public ke.e_2 l() {
        // Same flags, 33792 (0x8400), as the announcer and canceler.
        return new ke.e_2(33792);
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
        return "renewing";
    }
}
