// Stands in for the offer SDK's closable state of an ad view (xb.b_2); a_2.b is the closable state.
package xb;

public abstract class b_2 {
    public static final class a_2 extends b_2 {
        public static final a_2 b = new a_2();
    }
}
