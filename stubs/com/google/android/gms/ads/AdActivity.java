// Stand-in for Google Mobile Ads' AdActivity (the ads SDK is not served): shows the pending
// full-screen ad (its ad unit id and a close button) and reports its dismissal when it finishes.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdActivity extends Activity {
    static FullScreenAd pending;
    private FullScreenAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = pending;
        pending = null;
        if (ad == null) {
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(ad.adUnitId);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        layout.addView(text);
        layout.addView(close);
        setContentView(layout);
        ad.onShown();
    }

    @Override
    public void finish() {
        super.finish();
        if (ad != null) {
            FullScreenAd closed = ad;
            ad = null;
            closed.onClosed();
        }
    }
}
