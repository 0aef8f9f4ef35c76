package app.util2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.parser.moshi.JsonReader
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.isActive
import okio.Okio
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class StreamUtilsKtTest {
    class Model : ViewModel()

    @Test
    fun bytesXorAndConcatWithinBounds() {
        val a = byteArrayOf(1, 2, 3)
        val b = byteArrayOf(4, 6, 3)
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 6, 3), StreamUtilsKt.concat(a, b))
        assertArrayEquals(byteArrayOf(5, 4, 0), StreamUtilsKt.xor(a, b))
        assertArrayEquals(byteArrayOf(6, 5), StreamUtilsKt.xorRange(a, 1, b, 0, 2))
        val out = ByteBuffer.allocate(2)
        StreamUtilsKt.xorBuffers(out, ByteBuffer.wrap(a), ByteBuffer.wrap(b), 2)
        assertArrayEquals(byteArrayOf(5, 4), out.array())
        assertThrows(IllegalArgumentException::class.java) { StreamUtilsKt.xor(a, byteArrayOf(1)) }
        assertThrows(IllegalArgumentException::class.java) { StreamUtilsKt.xorRange(a, 2, b, 0, 2) }
        assertThrows(IllegalArgumentException::class.java) { StreamUtilsKt.xorBuffers(out, ByteBuffer.wrap(a), ByteBuffer.wrap(b), 1) }
    }

    @Test
    fun okioAdaptersOverStreamsAndSockets() {
        assertEquals("hi", StreamUtilsKt.bufferSource(StreamUtilsKt.inputStreamSource("hi".byteInputStream())).readUtf8())
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            Socket(server.inetAddress, server.localPort).use { client ->
                server.accept().use { peer ->
                    StreamUtilsKt.bufferSink(StreamUtilsKt.socketSink(client)).writeUtf8("ping").flush()
                    assertEquals("ping", StreamUtilsKt.bufferSource(StreamUtilsKt.socketSource(peer)).readUtf8(4))
                }
            }
        }
        assertTrue(StreamUtilsKt.isGetsocknameError(AssertionError("getsockname failed", Exception())))
        assertFalse(StreamUtilsKt.isGetsocknameError(AssertionError("getsockname failed")))
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun lottieValuesParseScaledAndUnscaled() {
        fun reader(json: String) = JsonReader.of(Okio.buffer(Okio.source(json.byteInputStream())))
        val composition = LottieComposition()
        assertEquals(4f, StreamUtilsKt.parseAnimatable(reader("{\"k\":2}"), composition).keyframes[0].startValue!!, 0f)
        assertEquals(2f, StreamUtilsKt.parseAnimatableScaled(reader("{\"k\":2}"), composition, false).keyframes[0].startValue!!, 0f)
        assertEquals(5, StreamUtilsKt.parseSingleKeyframes(reader("{\"k\":5}"), composition).keyframes[0].startValue)
    }

    @Test
    fun checksAndProgressionLastElement() {
        StreamUtilsKt.checkArgument(true)
        assertThrows(IllegalStateException::class.java) { StreamUtilsKt.checkState(false) }
        assertEquals("m", assertThrows(IllegalArgumentException::class.java) { StreamUtilsKt.checkArgumentWithMessage(false, "m") }.message)
        assertThrows(IndexOutOfBoundsException::class.java) { StreamUtilsKt.checkIndex(2, 2) }
        assertEquals("at index 1", assertThrows(NullPointerException::class.java) { StreamUtilsKt.requireNoNulls(arrayOf("a", null), 2) }.message)
        assertEquals((0..10 step 3).last, StreamUtilsKt.progressionLastElement(0, 10, 3))
        assertEquals((10 downTo 0 step 3).last, StreamUtilsKt.progressionLastElement(10, 0, -3))
        assertThrows(IllegalArgumentException::class.java) { StreamUtilsKt.progressionLastElement(0, 1, 0) }
    }

    @Test
    fun coroutineExceptionGoesToHandlerElseToThread() {
        val seen = mutableListOf<Throwable>()
        val boom = Exception()
        StreamUtilsKt.handleCoroutineException(CoroutineExceptionHandler { _, e -> seen += e }, boom)
        val thread = Thread.currentThread()
        val old = thread.uncaughtExceptionHandler
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> seen += e }
        try {
            StreamUtilsKt.handleCoroutineException(CoroutineExceptionHandler { _, _ -> throw IllegalStateException() }, boom)
        } finally {
            thread.uncaughtExceptionHandler = old
        }
        assertSame(boom, seen[0])
        assertTrue(seen[1].cause is IllegalStateException)
        assertSame(boom, seen[1].suppressed[0])
    }

    @Test
    fun viewModelScopeIsKeptPerModelAndEndsWithIt() {
        val store = ViewModelStore()
        val model = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory()).get(Model::class.java)
        val scope = StreamUtilsKt.getViewModelScope(model)
        assertSame(scope, StreamUtilsKt.getViewModelScope(model))
        assertTrue(scope.isActive)
        store.clear()
        assertFalse(scope.isActive)
    }
}
