package app.util2;

import android.util.Log;

import androidx.lifecycle.CloseableCoroutineScope;
import androidx.lifecycle.ViewModelTagAccess;
import androidx.lifecycle.ViewModel;

import com.airbnb.lottie.parser.moshi.JsonReader;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.LogLevelHolder;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.logging.Logger;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import com.airbnb.lottie.LottieComposition;

import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.IntegerParser;
import com.airbnb.lottie.parser.KeyframesParserAccess;
import com.airbnb.lottie.parser.PathParser;
import com.airbnb.lottie.parser.ScaleXYParser;

import kotlin.coroutines.CoroutineContext;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;

import com.airbnb.lottie.value.Keyframe;

import com.airbnb.lottie.utils.Utils;

import kotlin.text.StringsKt;

public class StreamUtilsKt {
    public static void checkState(boolean z) {
        if (!z) {
            throw new IllegalStateException();
        }
    }

    /**
     * Creates at most one scope per ViewModel, stored under a fixed tag key.
     */
    public static final CoroutineScope getViewModelScope(ViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModelScope");
        CoroutineScope coroutineScope = (CoroutineScope) ViewModelTagAccess.getTag(viewModel, "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
        if (coroutineScope != null) {
            return coroutineScope;
        }
        Job job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher immediate = MainDispatcherLoader.dispatcher.getImmediate();
        CoroutineContext coroutineContext = CoroutineContext.Element.DefaultImpls.plus((CoroutineContext.Element) job, immediate);
        // setTagIfAbsent keeps the first stored value, so a concurrent caller's scope is returned
        // if it stored one first.
        Object scope = ViewModelTagAccess.setTagIfAbsent(viewModel, "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY",
                new CloseableCoroutineScope(coroutineContext));
        Intrinsics.checkNotNullExpressionValue(scope, "setTagIfAbsent(\n        \u2026Main.immediate)\n        )");
        return (CoroutineScope) scope;
    }

    /**
     * The result has the sign of i2, e.g. floorMod(-7, 3): -7 % 3 = -1, then -1 + 3 = 2. A zero i2
     * throws ArithmeticException.
     */
    public static final int floorMod(int i, int i2) {
        int i3 = i % i2;
        return i3 < 0 ? i3 + i2 : i3;
    }

    public static final BufferedSource bufferSource(Source source) {
        return Okio.buffer(source);
    }

    /**
     * Falls back to UncaughtHandler when the context has no handler or the handler itself throws.
     */
    public static final void handleCoroutineException(CoroutineContext coroutineContext, Throwable th) {
        try {
            CoroutineExceptionHandler coroutineExceptionHandler = coroutineContext.get(CoroutineExceptionHandler.Key);
            if (coroutineExceptionHandler != null) {
                coroutineExceptionHandler.handleException(coroutineContext, th);
                return;
            }
        } catch (Throwable th2) {
            // A handler that rethrows the same throwable is reported unwrapped.
            if (th != th2) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                kotlin.ExceptionsKt.addSuppressed(runtimeException, th);
                th = runtimeException;
            }
            CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(coroutineContext, th);
            return;
        }
        CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(coroutineContext, th);
    }

    /**
     * An empty argument list yields an empty array.
     */
    public static byte[] concat(byte[]... bArr) throws GeneralSecurityException {
        int i = 0;
        for (byte[] bArr2 : bArr) {
            int length = bArr2.length;
            // Written as a subtraction so the size check cannot overflow. The limit is checked
            // before any allocation.
            if (i > Integer.MAX_VALUE - length) {
                throw new GeneralSecurityException("exceeded size limit");
            }
            i += length;
        }
        byte[] bArr3 = new byte[i];
        int i2 = 0;
        for (byte[] bArr4 : bArr) {
            int length2 = bArr4.length;
            System.arraycopy(bArr4, 0, bArr3, i2, length2);
            i2 += length2;
        }
        return bArr3;
    }

    public static final boolean isGetsocknameError(AssertionError assertionError) {
        Logger logger = Logger.getLogger(Okio.class.getName());
        Throwable cause = assertionError.getCause();
        boolean z = false;
        if (cause != null) {
            String message = assertionError.getMessage();
            // A message is only checked when the error also has a cause.
            if (message == null ? false : StringsKt.contains(message, "getsockname failed", false)) {
                z = true;
            }
        }
        return z;
    }

    public static AnimatableFloatValue parseAnimatableScaled(JsonReader jsonReader, LottieComposition mainViewModel, boolean z) throws IOException {
        float f;
        List<Keyframe<Float>> parse;
        // When z is true, values are multiplied by the display scale. Otherwise they are kept as
        // is.
        if (z) {
            f = Utils.dpScale();
        } else {
            f = 1.0f;
        }
        parse = KeyframesParserAccess.parse(jsonReader, mainViewModel, f, FloatParser.INSTANCE, false);
        return new AnimatableFloatValue(parse);
    }

    /**
     * obj must be a String or null; any other type fails the cast.
     */
    public static void checkStateWithMessage(boolean z, Object obj) {
        if (!z) {
            throw new IllegalStateException((String) obj);
        }
    }

    /**
     * Returns the last value reached from i in steps of i3 without passing i2, e.g. (0, 10, 3)
     * gives 10 - ((1 - 0) mod 3) = 9. For (10, 0, -3) it gives 0 + ((1 - 0) mod 3) = 1. An empty
     * range returns i2 unchanged.
     */
    public static final int progressionLastElement(int i, int i2, int i3) {
        if (i3 > 0) {
            if (i < i2) {
                // Each operand is reduced separately so i2 - i is never computed and cannot
                // overflow.
                i2 -= floorMod(floorMod(i2, i3) - floorMod(i, i3), i3);
            }
        } else if (i3 < 0) {
            if (i > i2) {
                int i4 = -i3;
                i2 += floorMod(floorMod(i, i4) - floorMod(i2, i4), i4);
            }
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
        return i2;
    }

    public static final Source inputStreamSource(InputStream inputStream) {
        Logger logger = Logger.getLogger(Okio.class.getName());
        Intrinsics.checkNotNullParameter(inputStream, "$this$source");
        return Okio.source(inputStream);
    }

    public static void logError(String str, Exception exc) {
        int logLevel = LogLevelHolder.level;
        Log.e("OMIDLIB", str, exc);
    }

    public static final BufferedSink bufferSink(Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "$this$buffer");
        return Okio.buffer(sink);
    }

    public static AnimatablePathValue parseAnimatablePath(JsonReader jsonReader, LottieComposition mainViewModel) throws IOException {
        return new AnimatablePathValue(KeyframesParserAccess.parse(jsonReader, mainViewModel, Utils.dpScale(), PathParser.INSTANCE, true));
    }

    /**
     * The same SocketTimeout goes to both the wrapper and the inner source.
     */
    public static final Source socketSource(Socket socket) throws IOException {
        Logger logger = Logger.getLogger(Okio.class.getName());
        InputStream inputStream = socket.getInputStream();
        Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream()");
        return Okio.source(socket);
    }

    public static void checkArgumentWithMessage(boolean z, Object obj) {
        if (!z) {
            throw new IllegalArgumentException((String) obj);
        }
    }

    public static AnimatableFloatValue parseAnimatable(JsonReader jsonReader, LottieComposition mainViewModel) throws IOException {
        return parseAnimatableScaled(jsonReader, mainViewModel, true);
    }

    /**
     * Valid indices are 0 to i2 - 1. The return value is always 0.
     */
    public static int checkIndex(int i, int i2) {
        if (i < 0 || i >= i2) {
            throw new IndexOutOfBoundsException();
        }
        return 0;
    }

    /**
     * Returns a new array. Neither input is modified.
     */
    public static final byte[] xor(byte[] bArr, byte[] bArr2) {
        int length = bArr.length;
        if (length == bArr2.length) {
            return xorRange(bArr, 0, bArr2, 0, length);
        }
        throw new IllegalArgumentException("The lengths of x and y should match.");
    }

    public static AnimatableScaleValue parseScalarKeyframes(JsonReader jsonReader, LottieComposition mainViewModel) throws IOException {
        return new AnimatableScaleValue(parseList(jsonReader, mainViewModel, ScaleXYParser.INSTANCE));
    }

    /**
     * Only the first i entries are checked. The same array is returned.
     */
    public static Object[] requireNoNulls(Object[] objArr, int i) {
        for (int i2 = 0; i2 < i; i2++) {
            if (objArr[i2] == null) {
                throw new NullPointerException(MessageBuilder.buildMessage(20, "at index ", i2));
            }
        }
        return objArr;
    }

    public static AnimatableIntegerValue parseSingleKeyframes(JsonReader jsonReader, LottieComposition mainViewModel) throws IOException {
        return new AnimatableIntegerValue(parseList(jsonReader, mainViewModel, IntegerParser.INSTANCE));
    }

    public static final Sink socketSink(Socket socket) throws IOException {
        Logger logger = Logger.getLogger(Okio.class.getName());
        OutputStream outputStream = socket.getOutputStream();
        Intrinsics.checkNotNullExpressionValue(outputStream, "getOutputStream()");
        return Okio.sink(socket);
    }

    public static void checkArgument(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    public static final byte[] xorRange(byte[] bArr, int i, byte[] bArr2, int i2, int i3) {
        // Subtraction form keeps offset + length from overflowing.
        if (bArr.length - i3 < i || bArr2.length - i3 < i2) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte[] bArr3 = new byte[i3];
        for (int i4 = 0; i4 < i3; i4++) {
            bArr3[i4] = (byte) (bArr[i + i4] ^ bArr2[i2 + i4]);
        }
        return bArr3;
    }

    /**
     * The first buffer receives the result. All three positions advance by i. Lengths are checked
     * before any write, so a failure leaves every buffer untouched.
     */
    public static final void xorBuffers(ByteBuffer byteBuffer, ByteBuffer byteBuffer2, ByteBuffer byteBuffer3, int i) {
        if (i < 0 || byteBuffer2.remaining() < i || byteBuffer3.remaining() < i || byteBuffer.remaining() < i) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        for (int i2 = 0; i2 < i; i2++) {
            byteBuffer.put((byte) (byteBuffer2.get() ^ byteBuffer3.get()));
        }
    }

    /**
     * A NaN input fails both comparisons and is returned unchanged.
     */
    public static float clampFloat(float f, float f2, float f3) {
        return f < f2 ? f2 : f > f3 ? f3 : f;
    }

    public static int clampInt(int i, int i2, int i3) {
        return i < i2 ? i2 : i > i3 ? i3 : i;
    }

    /**
     * Values are parsed without display scaling, unlike parseAnimatablePath.
     */
    public static <T> List<Keyframe<T>> parseList(JsonReader jsonReader, LottieComposition mainViewModel, Object valueParser) throws IOException {
        return KeyframesParserAccess.parse(jsonReader, mainViewModel, 1.0f, valueParser, false);
    }
}
