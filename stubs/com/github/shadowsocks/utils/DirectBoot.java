// Stand-in for the VPN core's direct-boot helper: keeps the device-storage copy of the active profile (in memory here)
// and, once the user unlocks, writes the traffic counted on it back to the profile database.
package com.github.shadowsocks.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.database.ProfileManager;

import core.ServiceBroadcaster;

public final class DirectBoot extends BroadcastReceiver {
    public static final DirectBoot zhxhnoz = new DirectBoot();
    /** Whether this receiver is registered for the unlock broadcast. */
    public static boolean ohrxnnonx;
    private ProfileManager.ExpandedProfile deviceProfile;

    /** getDeviceProfile: the device-storage copy, or null. */
    public ProfileManager.ExpandedProfile ohrxnnonx() {
        return deviceProfile;
    }

    /** update: keeps this profile as the device-storage copy. */
    public void on(Profile profile) {
        deviceProfile = new ProfileManager.ExpandedProfile(profile);
    }

    /** flushTrafficStats: writes the dirty copies back to the profile database. */
    public static void hnzonzho() {
        ProfileManager.ExpandedProfile copy = zhxhnoz.deviceProfile;
        if (copy == null) return;
        for (Profile profile : copy.toList()) {
            if (profile.getDirty()) {
                ProfileManager.INSTANCE.ohrxnnonx(profile);
                profile.setDirty(false);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        hnzonzho();
        ServiceBroadcaster.app.unregisterReceiver(this);
        ohrxnnonx = false;
    }
}
