package ef;

/**
 * kotlin.jvm.internal.Intrinsics' null checks under the renamed name DelegatingAdComponent calls
 * (the same checks as ef.Intrinsics).
 */
public final class j_2 {
    private j_2() {
    }

    public static void e(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void d(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
