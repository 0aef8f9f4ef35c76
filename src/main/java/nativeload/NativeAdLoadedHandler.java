package nativeload;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nativead.NativeAdHolder;

public final class NativeAdLoadedHandler implements NativeAdHolder.OnLoadedListener {
    public final Function1<Object, Unit> transform;

    public NativeAdLoadedHandler(Function1<Object, Unit> transform) {
        this.transform = transform;
    }

    @Override
    public void onLoaded(NativeAdHolder ad) {
        transform.invoke(ad);
    }
}
