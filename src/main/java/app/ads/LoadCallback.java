package app.ads;

import app.running.data.AdLogger;
import app.running.lifecycle.Messages;
import com.google.android.gms.internal.ads.xnx;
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
        xnx.rxrzorhr(loadAdError, Messages.get("", ""));
        AdLogger.INSTANCE.log(xnx.oh(Messages.get("", ""), loadAdError));

        completion.invoke();
    }
}
