// Stand-in for Google Mobile Ads' AdLoader (the ads SDK is not served).
package adsdk;

import android.content.Context;

import com.google.android.gms.internal.ads.ozhzhr;
import com.google.android.gms.internal.ads.xnoohrxor;

public class SdkAdLoader {
    public final Context context;
    public final xnoohrxor loaderService;
    public final ozhzhr requestMapper;

    public SdkAdLoader(Context context, xnoohrxor loaderService, ozhzhr requestMapper) {
        this.context = context;
        this.loaderService = loaderService;
        this.requestMapper = requestMapper;
    }
}
