// Stand-in for Google Mobile Ads' AdLoader (the ads SDK is not served).
package adsdk;

import android.content.Context;

import com.google.android.gms.internal.ads.AdRequestMapper;
import com.google.android.gms.internal.ads.AdLoaderService;

public class SdkAdLoader {
    public final Context context;
    public final AdLoaderService loaderService;
    public final AdRequestMapper requestMapper;

    public SdkAdLoader(Context context, AdLoaderService loaderService, AdRequestMapper requestMapper) {
        this.context = context;
        this.loaderService = loaderService;
        this.requestMapper = requestMapper;
    }
}
