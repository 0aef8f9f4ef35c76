/*
 * Listens for load failures, logs the error, then runs completion; no success event is overridden
 * here.
 */
package app.ads;

import app.running.data.AdLogger;
import app.running.lifecycle.Messages;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import sdk.EventListener;
import sdk.LoadError;

public final class LoadCallback extends EventListener {
    public final Function0<Unit> completion;

    public LoadCallback(Function0<Unit> completion) {
        this.completion = completion;
    }

    @Override
    public void onFailed(LoadError loadAdError) {
        // A null error throws here, so neither logging nor completion happens.
        Intrinsics.checkNotNullParameter(loadAdError, Messages.get("", ""));
        AdLogger.INSTANCE.log(Intrinsics.stringPlus(Messages.get("", ""), loadAdError));

        completion.invoke();
    }
}
