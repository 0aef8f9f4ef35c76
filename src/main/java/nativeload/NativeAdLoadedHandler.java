package nativeload;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nativead.NativeAdHolder;

public final class NativeAdLoadedHandler implements NativeAdHolder.OnLoadedListener {
    public final Function1<Object, Unit> onAdLoaded;

    public NativeAdLoadedHandler(Function1<Object, Unit> onAdLoaded) {
        this.onAdLoaded = onAdLoaded;
    }

    @Override
    public void onLoaded(NativeAdHolder ad) {
        onAdLoaded.invoke(ad);
    }
}
