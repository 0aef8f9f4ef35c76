/*
 * Adapts a content callback so that one completion function runs whether showing fails or the
 * content is dismissed.
 */
package app.ads;

import app.running.lifecycle.Messages;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sdk.ContentCallback;
import sdk.ShowError;

public final class DismissCallback extends ContentCallback {
    public final Function0<Unit> completion;

    public DismissCallback(Function0<Unit> completion) {
        Messages.get("", "");

        this.completion = completion;
    }

    @Override
    public void onShowFailed(
            ShowError error
    ) {
        Messages.get("", "");
        // Completion gets no error, so callers cannot tell a failed show from a dismissal.
        completion.invoke();
    }

    @Override
    public void onDismissed() {
        completion.invoke();
    }
}
