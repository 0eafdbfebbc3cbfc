package ca;

/**
 * kotlin.ResultKt.throwOnFailure under the renamed name the offer SDK's suspend lambdas call.
 */
public final class c_2 {
    private c_2() {
    }

    public static void j(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
