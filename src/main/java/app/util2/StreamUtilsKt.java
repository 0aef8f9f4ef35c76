/*
 * Static helpers with no shared fields: precondition checks, a lazily created coroutine scope
 * stored on a ViewModel, coroutine exception dispatch, Okio wrappers for streams and sockets,
 * byte-array concatenation and XOR, thin Lottie keyframe parsing wrappers, and the last element of
 * an integer progression. Several methods are chained: progressionLastElement builds on floorMod,
 * xor delegates to xorRange, parseAnimatable calls parseAnimatableScaled, the scale and integer
 * keyframe parsers go through parseList, and requireNoNulls formats its message with
 * MessageBuilder. The only state that lives across calls is the scope kept in the ViewModel's tag,
 * so repeated calls for one ViewModel return the same scope.
 */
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

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlinx.coroutines.CoroutineScope;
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

/**
 * Holds only static methods and no fields, so calls may come in any order from any caller.
 */
public class StreamUtilsKt {
    /**
     * Throws an IllegalStateException without a message when condition is false and returns
     * otherwise.
     */
    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    /**
     * Returns the scope already stored in the ViewModel's tag under the JOB_KEY string, or builds
     * and stores one on the first call.
     */
    public static final CoroutineScope getViewModelScope(ViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModelScope");
        // Fast path: after the first call the stored scope is found here and nothing new is built.
        CoroutineScope coroutineScope = (CoroutineScope) ViewModelTagAccess.getTag(viewModel, "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
        if (coroutineScope != null) {
            return coroutineScope;
        }
        // A SupervisorJob with a null parent, so a failing child coroutine does not cancel the
        // scope's other children.
        Job job = SupervisorKt.SupervisorJob(null);
        // Main.immediate runs work on the main thread without a redispatch when the caller is
        // already on it.
        MainCoroutineDispatcher immediate = MainDispatcherLoader.dispatcher.getImmediate();
        CoroutineContext coroutineContext = CoroutineContext.Element.DefaultImpls.plus(job, immediate);
        // The value returned here, not the freshly built scope, is used, so whatever the tag holds
        // after this call is what every caller gets.
        Object scope = ViewModelTagAccess.setTagIfAbsent(viewModel, "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY",
                new CloseableCoroutineScope(coroutineContext));
        Intrinsics.checkNotNullExpressionValue(scope, "setTagIfAbsent(\n        \u2026Main.immediate)\n        )");
        return (CoroutineScope) scope;
    }

    /**
     * The result has the sign of divisor, e.g. floorMod(-7, 3): -7 % 3 = -1, then -1 + 3 = 2. A zero divisor
     * throws ArithmeticException.
     */
    public static final int floorMod(int dividend, int divisor) {
        // Java's % keeps the dividend's sign, so a negative remainder is moved up by one divisor.
        int remainder = dividend % divisor;
        return remainder < 0 ? remainder + divisor : remainder;
    }

    public static final BufferedSource bufferSource(Source source) {
        return Okio.buffer(source);
    }

    /**
     * Hands the exception to the CoroutineExceptionHandler found in the context, or to the
     * uncaught-exception path when there is none or when the handler itself throws.
     */
    public static final void handleCoroutineException(CoroutineContext coroutineContext, Throwable exception) {
        try {
            CoroutineExceptionHandler coroutineExceptionHandler = coroutineContext.get(CoroutineExceptionHandler.Key);
            if (coroutineExceptionHandler != null) {
                coroutineExceptionHandler.handleException(coroutineContext, exception);
                return;
            }
        } catch (Throwable handlerException) {
            // If the handler rethrew the same exception it is passed on as is; otherwise the
            // handler's failure is wrapped and the original is attached as suppressed, so neither
            // is lost.
            if (exception != handlerException) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                kotlin.ExceptionsKt.addSuppressed(runtimeException, exception);
                exception = runtimeException;
            }
            CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(coroutineContext, exception);
            return;
        }
        // Reached only when the context holds no CoroutineExceptionHandler.
        CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(coroutineContext, exception);
    }

    /**
     * Two passes: the first sums the lengths with an overflow check, the second copies each array
     * in order. No arrays give an empty result, and a null element throws NullPointerException in
     * the first pass.
     */
    public static byte[] concat(byte[]... arrays) throws GeneralSecurityException {
        int total = 0;
        for (byte[] array : arrays) {
            int length = array.length;
            // The sum is never formed, so it cannot wrap; e.g. total 2,000,000,000 with length
            // 200,000,000: 2,147,483,647 - 200,000,000 = 1,947,483,647 is below total, so this
            // throws.
            if (total > Integer.MAX_VALUE - length) {
                throw new GeneralSecurityException("exceeded size limit");
            }
            total += length;
        }
        byte[] result = new byte[total];
        int offset = 0;
        for (byte[] array : arrays) {
            int length = array.length;
            System.arraycopy(array, 0, result, offset, length);
            offset += length;
        }
        return result;
    }

    /**
     * True only when the error has a cause and its message contains "getsockname failed", matched
     * case-sensitively; a null message gives false.
     */
    public static final boolean isGetsocknameError(AssertionError assertionError) {
        Throwable cause = assertionError.getCause();
        boolean matches = false;
        if (cause != null) {
            String message = assertionError.getMessage();
            if (message == null ? false : StringsKt.contains(message, "getsockname failed", false)) {
                matches = true;
            }
        }
        return matches;
    }

    /**
     * Parses float keyframes with FloatParser at the chosen scale and wraps them in an
     * AnimatableFloatValue.
     */
    public static AnimatableFloatValue parseAnimatableScaled(JsonReader jsonReader, LottieComposition composition, boolean scaleToDisplay) throws IOException {
        float scale;
        List<Keyframe<Float>> keyframes;
        // When scaleToDisplay is true, values are multiplied by the display scale. Otherwise they are kept as
        // is.
        if (scaleToDisplay) {
            scale = Utils.dpScale();
        } else {
            scale = 1.0f;
        }
        keyframes = KeyframesParserAccess.parse(jsonReader, composition, scale, FloatParser.INSTANCE, false);
        return new AnimatableFloatValue(keyframes);
    }

    /**
     * message must be a String or null; any other type fails the cast.
     */
    public static void checkStateWithMessage(boolean condition, Object message) {
        if (!condition) {
            // The cast runs only when the condition fails, so a non-String message causes no error
            // while the condition holds.
            throw new IllegalStateException((String) message);
        }
    }

    /**
     * Returns the last value reached from start in steps of step without passing end, e.g. (0, 10, 3)
     * gives 10 - ((1 - 0) mod 3) = 9. For (10, 0, -3) it gives 0 + ((1 - 0) mod 3) = 1. An empty
     * range returns end unchanged.
     */
    public static final int progressionLastElement(int start, int end, int step) {
        // A positive step with start not below end is empty or has one element, so end is returned
        // as is, e.g. (5, 5, 2) gives 5.
        if (step > 0) {
            if (start < end) {
                // Each operand is reduced separately so end - start is never computed and cannot
                // overflow.
                end -= floorMod(floorMod(end, step) - floorMod(start, step), step);
            }
        } else if (step < 0) {
            if (start > end) {
                int magnitude = -step;
                // Mirror of the positive case, e.g. (10, 2, -4): 10 mod 4 = 2, 2 mod 4 = 2,
                // difference 0, so end stays 2, matching 10, 6, 2.
                end += floorMod(floorMod(start, magnitude) - floorMod(end, magnitude), magnitude);
            }
        } else {
            // A zero step would never move, so no last element exists.
            throw new IllegalArgumentException("Step is zero.");
        }
        return end;
    }

    /**
     * Rejects a null stream with a parameter-named message, then wraps it as an Okio Source.
     */
    public static final Source inputStreamSource(InputStream inputStream) {
        Intrinsics.checkNotNullParameter(inputStream, "$this$source");
        return Okio.source(inputStream);
    }

    /**
     * Always logs at error level under the fixed tag, with the exception's stack trace.
     */
    public static void logError(String message, Exception exception) {
        int logLevel = LogLevelHolder.level;
        Log.e("OMIDLIB", message, exception);
    }

    /**
     * Rejects a null sink, then wraps it in an Okio BufferedSink.
     */
    public static final BufferedSink bufferSink(Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "$this$buffer");
        return Okio.buffer(sink);
    }

    /**
     * Path keyframes are always parsed at display scale, and the final flag passed is true, unlike
     * the float parser.
     */
    public static AnimatablePathValue parseAnimatablePath(JsonReader jsonReader, LottieComposition composition) throws IOException {
        return new AnimatablePathValue(KeyframesParserAccess.parse(jsonReader, composition, Utils.dpScale(), PathParser.INSTANCE, true));
    }

    public static final Source socketSource(Socket socket) throws IOException {
        // Fetching the stream first makes a closed or unconnected socket fail here with
        // IOException before Okio wraps the socket.
        InputStream inputStream = socket.getInputStream();
        Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream()");
        return Okio.source(socket);
    }

    /**
     * Same rule as checkStateWithMessage: the String cast happens only when the condition fails.
     */
    public static void checkArgumentWithMessage(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException((String) message);
        }
    }

    public static AnimatableFloatValue parseAnimatable(JsonReader jsonReader, LottieComposition composition) throws IOException {
        // Display scaling is always switched on here.
        return parseAnimatableScaled(jsonReader, composition, true);
    }

    /**
     * Valid indices are 0 to size - 1. The return value is always 0.
     */
    public static int checkIndex(int index, int size) {
        // A size of zero or below rejects every index; e.g. index 3 with size 3 throws.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
        return 0;
    }

    /**
     * Both arrays must have equal lengths; the result is a new array and neither input is changed.
     */
    public static final byte[] xor(byte[] x, byte[] y) {
        int length = x.length;
        if (length == y.length) {
            return xorRange(x, 0, y, 0, length);
        }
        throw new IllegalArgumentException("The lengths of x and y should match.");
    }

    public static AnimatableScaleValue parseScalarKeyframes(JsonReader jsonReader, LottieComposition composition) throws IOException {
        // Scale values are parsed through parseList, so they are not multiplied by the display
        // scale.
        return new AnimatableScaleValue(parseList(jsonReader, composition, ScaleXYParser.INSTANCE));
    }

    /**
     * Only the first count entries are checked. The same array is returned.
     */
    public static Object[] requireNoNulls(Object[] array, int count) {
        for (int index = 0; index < count; index++) {
            if (array[index] == null) {
                // The message reads like "at index 2"; 20 only sets the builder's starting size.
                throw new NullPointerException(MessageBuilder.buildMessage(20, "at index ", index));
            }
        }
        return array;
    }

    public static AnimatableIntegerValue parseSingleKeyframes(JsonReader jsonReader, LottieComposition composition) throws IOException {
        return new AnimatableIntegerValue(parseList(jsonReader, composition, IntegerParser.INSTANCE));
    }

    public static final Sink socketSink(Socket socket) throws IOException {
        // As in socketSource, a closed or unconnected socket fails here before Okio wraps it.
        OutputStream outputStream = socket.getOutputStream();
        Intrinsics.checkNotNullExpressionValue(outputStream, "getOutputStream()");
        return Okio.sink(socket);
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static final byte[] xorRange(byte[] x, int xOffset, byte[] y, int yOffset, int length) {
        // Written as subtractions so no offset plus length sum is formed; e.g. x.length 8, length
        // 4, xOffset 5: 8 - 4 = 4 is below 5, so this throws.
        if (x.length - length < xOffset || y.length - length < yOffset) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte[] result = new byte[length];
        for (int index = 0; index < length; index++) {
            // The ^ result is an int, so it is cast back to a byte.
            result[index] = (byte) (x[xOffset + index] ^ y[yOffset + index]);
        }
        return result;
    }

    /**
     * The first buffer receives the result. All three positions advance by length. Lengths are checked
     * before any write, so a failure leaves every buffer untouched.
     */
    public static final void xorBuffers(ByteBuffer output, ByteBuffer x, ByteBuffer y, int length) {
        if (length < 0 || x.remaining() < length || y.remaining() < length || output.remaining() < length) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        for (int index = 0; index < length; index++) {
            // Relative get and put each move their buffer's position by one, so bytes are read and
            // written starting from each buffer's current position.
            output.put((byte) (x.get() ^ y.get()));
        }
    }

    public static float clampFloat(float value, float min, float max) {
        // The lower bound is tested first, so if min exceeds max, values below min give min; a NaN
        // value fails both tests and comes back as NaN.
        return value < min ? min : value > max ? max : value;
    }

    public static int clampInt(int value, int min, int max) {
        // Same order as clampFloat: with min above max, e.g. value 5, min 10, max 0, the result is
        // 10.
        return value < min ? min : value > max ? max : value;
    }

    /**
     * The scale is fixed at 1, so parsed values are never multiplied by the display scale;
     * valueParser is passed through as given.
     */
    public static <T> List<Keyframe<T>> parseList(JsonReader jsonReader, LottieComposition composition, Object valueParser) throws IOException {
        return KeyframesParserAccess.parse(jsonReader, composition, 1.0f, valueParser, false);
    }
}
