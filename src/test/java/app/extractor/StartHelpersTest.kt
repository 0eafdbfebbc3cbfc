/*
 * Plain JUnit checks of LazyFactory's lazy helpers and CryptoUtils' hex conversion and byte
 * comparisons; no Android runtime is needed.
 */
package app.extractor

import app.util.CryptoUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class StartHelpersTest {

    @Test
    fun createLazyIsATypedDelegateBuiltOnce() {
        var built = 0
        // The counter proves the factory runs once: the second read of `executor` reuses the first
        // value.
        val executor: ExecutorService by LazyFactory.createLazy { built++; Executors.newSingleThreadExecutor() }
        assertSame(executor, executor)
        assertEquals(1, built)
        executor.shutdown()
    }

    @Test
    fun createLazyWithModePicksTheModeAndRejectsOthers() {
        // Modes 1 to 3 each give a Lazy that is not computed until `value` is read. Mode 0 throws
        // NullPointerException and mode 4 throws NoWhenBranchMatchedException.
        for (mode in 1..3) {
            val lazy = LazyFactory.createLazyWithMode(mode) { "v$mode" }
            assertFalse(lazy.isInitialized())
            assertEquals("v$mode", lazy.value)
        }
        assertThrows(NullPointerException::class.java) { LazyFactory.createLazyWithMode(0) { 1 } }
        assertThrows(NoWhenBranchMatchedException::class.java) { LazyFactory.createLazyWithMode(4) { 1 } }
    }

    @Test
    fun hexRoundTrip() {
        // Each byte becomes two lowercase hex digits, so 0x0A, 0xFF, 0x80 and 0 give "0aff8000". A
        // null array gives null.
        val bytes = byteArrayOf(0x0A, 0xFF.toByte(), 0x80.toByte(), 0)
        assertEquals("0aff8000", CryptoUtils.toHex(bytes))
        assertArrayEquals(bytes, CryptoUtils.fromHex("0aff8000"))
        assertEquals(null, CryptoUtils.toHex(null))
    }

    @Test
    fun constantTimeCompareLooksAtThe32FirstBytesOnly() {
        // `a` holds 0 to 39. Changing index 35 still compares equal (1), because only the first 32
        // bytes are compared. Changing index 31 gives 0.
        val a = ByteArray(40) { it.toByte() }
        val b = a.copyOf()
        b[35] = 99
        assertEquals(1, CryptoUtils.constantTimeEquals(a, b))
        b[31] = 0x80.toByte()
        assertEquals(0, CryptoUtils.constantTimeEquals(a, b))
        // Only the low 8 bits are compared: 0x1AB masked to 0xAB equals 0xAB and gives 1.
        assertEquals(1, CryptoUtils.byteEquals(0x1AB, 0xAB))
        assertEquals(0, CryptoUtils.byteEquals(0x10, 0))
    }
}
