/*
 * Provides a shared singleton listener whose onAppEvent ignores every event it receives.
 */
package app.running.lifecycle;

import events.AppEvent;
import events.AppEventListener;

public final class AppCallbackHandler implements AppEventListener {
    public static final AppCallbackHandler instance = new AppCallbackHandler();

    @Override
    public final void onAppEvent(AppEvent event) {
    }
}
