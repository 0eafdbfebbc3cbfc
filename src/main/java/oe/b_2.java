package oe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Logger;

import ke.g_2;
import ke.l_2;
import ke.t_2;

/**
 * Canceling task. Unlike the others, k always returns true, so it runs whatever b's state is.
 */
public class b_2 extends c_2 {
    static {
        Logger.getLogger(b_2.class.getName());
    }

    public b_2(l_2 l_) {
        // Passes 0 where the other tasks pass c_2.f.
        super(l_, 0);
        h(d_3 = le.e_2.CANCELING_1);
    }

    @Override
    public boolean cancel() {
        o();
        return super.cancel();
    }

    @Override
    public String e() {
        StringBuilder builder = android.support.v4.media.e_2.a("Canceler(");
        l_2 b1 = b;
        return android.support.v4.media.d.a(builder, b1 != null ? b1.r : "", ")");
    }

    @Override
    public void g() {
        // Cancels itself once the advanced state fails k(); unlike the announcer it passes nothing
        // on.
        if (!(d_3 = d_3.e()).k()) {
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

    /**
     * Per-item form: adds the records t_.I returns for b.j, one at a time through a.
     */
    @Override
    public ke.e_2 j(t_2 t_, ke.e_2 e_) throws IOException {
        for (g_2 g_ : (ArrayList<g_2>) (ArrayList) t_.I(le.b_2.CLASS_ANY, true, c, b.j)) {
            e_ = a(e_, null, g_);
        }
        return e_;
    }

    @Override
    public ke.e_2 l() {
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
    public boolean k() {
        return true;
    }

    @Override
    public String m() {
        return "canceling";
    }
}
