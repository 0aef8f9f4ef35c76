/*
 * Routes a result load to two functions: failures are logged as errors and then run completion,
 * while a loaded object is cast to ADCResult and handed to onSuccess.
 */
package app.ads;

import app.running.data.AdLogger;
import app.running.lifecycle.Messages;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import result.ADCResult;
import result.ResultLoadCallback;
import sdk.LoadError;

public final class ResultCallback extends ResultLoadCallback {
    public final Function0<Unit> completion;
    public final Function1<Object, Unit> onSuccess;

    public ResultCallback(Function0<Unit> completion, Function1<Object, Unit> onSuccess) {
        this.completion = completion;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onFailedToLoad(
            LoadError error
    ) {
        Messages.get("", "");
        AdLogger.INSTANCE.error(Intrinsics.stringPlus(Messages.get("", ""), error));

        // Completion runs only on failure, and success goes only through onSuccess.
        completion.invoke();
    }

    @Override
    public void onLoaded(
            Object object
    ) {
        // Any other type throws ClassCastException before onSuccess runs.
        ADCResult result = (ADCResult) object;

        Messages.get("", "");
        onSuccess.invoke(result);
    }
}
