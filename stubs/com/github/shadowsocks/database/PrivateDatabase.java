// Stand-in for the VPN core's private database: the profile table is a map in memory. Like a database kept in
// credential-protected storage, it can't be opened while the user is locked (direct boot).
package com.github.shadowsocks.database;

import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.os.Build;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import core.ServiceBroadcaster;

public final class PrivateDatabase {
    public static final PrivateDatabase INSTANCE = new PrivateDatabase();
    private static final ProfileDao profileDao = new ProfileDao();

    private PrivateDatabase() {
    }

    /** The profile DAO. */
    public static ProfileDao getProfileDao() {
        if (Build.VERSION.SDK_INT >= 24 && !ServiceBroadcaster.INSTANCE.getUserManager().isUserUnlocked()) {
            throw new SQLiteCantOpenDatabaseException("the user is locked");
        }
        return profileDao;
    }

    public static final class ProfileDao {
        private final Map<Long, Profile> profiles = new ConcurrentHashMap<>();
        private long lastId;

        /** The profile with this id, or null. */
        public Profile get(long id) {
            return profiles.get(id);
        }

        /** Stores a new profile under the next id. */
        public synchronized void create(Profile profile) {
            profile.setId(++lastId);
            profiles.put(lastId, profile);
        }

        /** Updates a stored profile; answers the number of rows changed. */
        public int update(Profile profile) {
            return profiles.replace(profile.getId(), profile) == null ? 0 : 1;
        }
    }
}
