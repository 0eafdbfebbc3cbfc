/*
 * Groups static helpers with no shared state: hex encoding and decoding of byte arrays, a
 * branch-free equality check over 32 bytes, and a lookup that resolves a ViewModel from a Koin
 * scope through an AndroidX ViewModelProvider.
 */
package app.util;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory;
import org.koin.androidx.viewmodel.factory.StateViewModelFactory;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.scope.Scope;

import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ViewModelParameter;

public class CryptoUtils {
    public static String toHex(byte[] data) {
        // A null array returns null. Masking with 0xF0 before the shift drops sign extension, so
        // byte -1 becomes "ff" and byte 10 becomes "0a".
        if (data == null) return null;
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(Character.forDigit((b & 0xF0) >> 4, 16));
            sb.append(Character.forDigit(b & 0x0F, 16));
        }
        return sb.toString();
    }

    /**
     * Compares the first 32 bytes of both arrays without early exit; returns 1 when they match, else 0.
     */
    public static int constantTimeEquals(byte[] a, byte[] b) {
        int diff = 0;
        // Both arrays need at least 32 bytes or this throws ArrayIndexOutOfBoundsException. Every
        // byte is ORed into diff, so all 32 are visited whatever the first mismatch.
        for (int i = 0; i < 32; i++) {
            diff |= a[i] ^ b[i];
        }
        return byteEquals(diff, 0);
    }

    public static final ViewModel resolveViewModel(Scope receiver, Qualifier qualifier, Function0 stateProvider,
            Function0 ownerProvider, KClass clazz, Function0 parameters) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        ViewModelOwner owner = (ViewModelOwner) ownerProvider.invoke();
        ViewModelParameter params = new ViewModelParameter<>(clazz, qualifier, parameters,
                stateProvider == null ? null : (Bundle) stateProvider.invoke(), owner.getStore(), owner.getStateRegistry());
        // The state factory is chosen only when a registry owner and an initial state Bundle both
        // exist; a null stateProvider leaves the state null and selects the default factory.
        ViewModelProvider provider = new ViewModelProvider(params.getViewModelStore(),
                params.getRegistryOwner() != null && params.getInitialState() != null
                        ? new StateViewModelFactory(receiver, params)
                        : new DefaultViewModelFactory(receiver, params));
        Class javaClass = JvmClassMappingKt.getJavaClass(params.getClazz());
        Intrinsics.checkNotNullParameter(javaClass, "javaClass");
        ViewModel model;
        // With a qualifier, its string form becomes the store key, so one class under two
        // qualifiers yields two separate instances.
        if (params.getQualifier() != null) {
            model = provider.get(String.valueOf(params.getQualifier()), javaClass);
            Intrinsics.checkNotNullExpressionValue(model, "{\n        get(qualifier.toString(), javaClass)\n    }");
        } else {
            model = provider.get(javaClass);
            Intrinsics.checkNotNullExpressionValue(model, "{\n        get(javaClass)\n    }");
        }
        return model;
    }

    public static byte[] fromHex(String hex) {
        int len = hex.length();
        byte[] out = new byte[len / 2];
        // Each pair of hex digits becomes one byte, high digit first: "0aff" gives {10, -1}. An
        // odd length reads past the end and throws StringIndexOutOfBoundsException.
        for (int i = 0; i < len; i += 2) {
            out[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) +
                    Character.digit(hex.charAt(i + 1), 16));
        }
        return out;
    }

    /**
     * Returns 1 when the low eight bits of both values are equal, else 0, without branching.
     */
    public static int byteEquals(int a, int b) {
        int xor = a ^ b;
        int bits = 0;
        for (int shift = 0; shift < 8; shift++) {
            // Shifting by 0 to 7 and ORing folds the low eight bits into bit 0. For a=16 and b=0
            // the shift by 4 sets bit 0, so the result is 0. Higher bits are ignored, so 256 and 0
            // count as equal.
            bits |= xor >> shift;
        }
        return (bits ^ 1) & 1;
    }
}
