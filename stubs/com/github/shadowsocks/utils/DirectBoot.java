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
    public static final DirectBoot INSTANCE = new DirectBoot();
    /** Whether this receiver is registered for the unlock broadcast. */
    public static boolean registered;
    private ProfileManager.ExpandedProfile deviceProfile;

    /** The device-storage copy, or null. */
    public ProfileManager.ExpandedProfile getDeviceProfile() {
        return deviceProfile;
    }

    /** Keeps this profile as the device-storage copy. */
    public void update(Profile profile) {
        deviceProfile = new ProfileManager.ExpandedProfile(profile);
    }

    /** Writes the dirty copies back to the profile database. */
    public static void flushTrafficStats() {
        ProfileManager.ExpandedProfile copy = INSTANCE.deviceProfile;
        if (copy == null) return;
        for (Profile profile : copy.toList()) {
            if (profile.getDirty()) {
                ProfileManager.INSTANCE.updateProfile(profile);
                profile.setDirty(false);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        flushTrafficStats();
        ServiceBroadcaster.app.unregisterReceiver(this);
        registered = false;
    }
}
