// Stand-in for Google Mobile Ads' NativeAd (the ads SDK is not served): a plain ad whose headline is
// its ad unit id; it has no body, call to action, icon or media.
package nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

import adsdk.AdValueInfo;
import adsdk.ResponseDetails;
import callback.Callback;

public class NativeAdHolder {
    private final String adUnitId;
    private final MediaContent mediaContent = new MediaContent();
    private Callback<?> paidListener;
    private boolean shown;

    public NativeAdHolder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() { return adUnitId; }

    public String getBody() { return null; }

    public String getCallToAction() { return null; }

    public Image getIcon() { return null; }

    public MediaContent getMediaContent() { return mediaContent; }

    public ResponseDetails responseDetails() { return new ResponseDetails(null); }

    public void setPaidListener(Callback<?> listener) { paidListener = listener; }

    /** The ad is on screen (once): its (unpaid) value is reported. */
    public void recordImpression() {
        if (shown) return;
        shown = true;
        if (paidListener != null) paidListener.onPaidEvent(new AdValueInfo(0L, "USD", 0));
    }

    public void destroy() { paidListener = null; }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnLoadedListener {
        void onLoaded(NativeAdHolder ad);
    }
}
