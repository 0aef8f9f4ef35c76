/*
 * Runs one of several main-screen actions on a click, chosen by the integer given at construction.
 * Each branch first checks the held MainActivity is non-null through Intrinsics, then does one
 * thing: calls MainActivity's static connection helpers, launches an external or internal intent,
 * or hides ad views before toggling the connection. The two connection branches both go through
 * MainActivity.startConnection with a pair of callback arguments, but put their lambda in
 * different argument positions.
 */
package app.running.lambdas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import com.privetor.running.commonrunning.WebRunningActivity;
import com.privetor.running.main.MainActivity;

import java.util.List;

import app.ads.UnitSupplier;
import app.util.LogUtil;
import app.running.lifecycle.Messages;
import arealimit.AreaLimitConfig;

/** Click handler for the main screen's buttons; {@code action} selects the button. */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * action picks the branch in onClick; any value other than 0 to 5 falls through to the default
     * branch, so the same listener type serves every button.
     */
    public final int action; public final MainActivity activity;

    public ActionClickListener(MainActivity activity, int action) { this.action = action; this.activity = activity; }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                MainActivity host = activity;
                Intrinsics.checkNotNullParameter(host, Messages.getString("", ""));
                // Case 0 passes UnitSupplier.INSTANCE second and a StartServerLambda third; case 1
                // swaps these positions, putting its StopCheckLambda second.
                MainActivity.startConnection(host, UnitSupplier.INSTANCE, new StartServerLambda(host));
                return;
            }
            case 1: {
                MainActivity host = activity;
                Intrinsics.checkNotNullParameter(host, Messages.getString("", ""));
                // When the static AreaLimitConfig.inLimitArea flag is set, only the error dialog
                // is shown and startConnection is never reached.
                if (AreaLimitConfig.inLimitArea) {
                    host.showErrorDialog();
                } else {
                    MainActivity.startConnection(host, new StopCheckLambda(host), UnitSupplier.INSTANCE);
                }
                return;
            }
            case 2: {
                Activity host = activity;
                Intrinsics.checkNotNullParameter(host, Messages.getString("", ""));
                String target = Messages.getString("", "");
                Messages.getString("", "");
                Messages.getString("", "");
                // The URL is a looked-up prefix with target appended by stringPlus, and target
                // also reappears in the fallback toast.
                String url = Intrinsics.stringPlus(Messages.getString("", ""), target);
                Intent intent = new Intent(Messages.getString("", ""));
                intent.setData(Uri.parse(url));
                Messages.getString("", "");
                Messages.getString("", "");
                Messages.getString("", "");
                PackageManager packageManager = host.getPackageManager();
                Intrinsics.checkNotNullExpressionValue(packageManager, Messages.getString("", ""));
                // With MATCH_DEFAULT_ONLY this lists only activities that accept the intent
                // without an explicit component.
                List<ResolveInfo> handlers = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                Intrinsics.checkNotNullExpressionValue(handlers, Messages.getString("", ""));
                // An empty handler list means startActivity would have no activity to open, so a
                // long toast ending in target is shown instead of launching.
                if (handlers.size() > 0) {
                    host.startActivity(intent);
                } else {
                    Toast.makeText(host, Intrinsics.stringPlus(Messages.getString("", ""), target), Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 3: {
                Activity host = activity;
                Intrinsics.checkNotNullParameter(host, Messages.getString("", ""));
                // Opens the in-app WebRunningActivity by explicit class, so no handler lookup is
                // needed.
                host.startActivity(new Intent(host, WebRunningActivity.class));
                return;
            }
            case 4: {
                Context host = activity;
                Intrinsics.checkNotNullParameter(host, Messages.getString("", ""));
                Messages.getString("", "");
                // The shared text is a prefix followed by this app's own package name, read
                // through LogUtil.getPackageInfo.
                String text = Intrinsics.stringPlus(Messages.getString("", ""),
                        LogUtil.getPackageInfo(host).packageName);
                Messages.getString("", "");
                Intrinsics.checkNotNullParameter(text, Messages.getString("", ""));
                Intent shareIntent = new Intent(Messages.getString("", ""));
                shareIntent.setType(Messages.getString("", ""));
                shareIntent.putExtra(Messages.getString("", ""), text);
                // Wrapping in createChooser makes the system ask which app receives the text on
                // every click.
                host.startActivity(Intent.createChooser(shareIntent, Messages.getString("", "")));
                return;
            }
            case 5: {
                Context host = activity;
                Intrinsics.checkNotNullParameter(host, Messages.getString("", ""));
                Messages.getString("", "");
                String packageName = LogUtil.getPackageInfo(host).packageName;
                Intent viewIntent = new Intent(Messages.getString("", ""));
                // The view URI is a prefix followed by this app's package name, opened directly
                // with startActivity.
                viewIntent.setData(Uri.parse(Intrinsics.stringPlus(Messages.getString("", ""), packageName)));
                host.startActivity(viewIntent);
                return;
            }
            default: {
                MainActivity host = activity;
                Intrinsics.checkNotNullParameter(host, Messages.getString("", ""));
                // The default branch stops the native view's animation and hides both the ad
                // setting layout and the native view before calling toggleConnection.
                host.getBinding().nativeView.cancelAnimation();
                host.getBinding().layNativeAdSetting.setVisibility(View.GONE);
                host.getBinding().nativeView.setVisibility(View.GONE);
                MainActivity.toggleConnection(host);
                return;
            }
        }
    }
}
