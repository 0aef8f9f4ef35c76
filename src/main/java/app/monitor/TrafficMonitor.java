/*
 * Receives tx and rx byte counts over a local socket and adds them to a stored profile's totals.
 * The constructor starts a LocalSocketServer named after the given file. Each connection delivers
 * one 16-byte message that overwrites the fields of stats and sets dirty when either value
 * changed. updateProfile adds stats to the profile in the database, or to the DirectBoot copy when
 * the database cannot be opened and the app is direct-boot aware. It proceeds only while
 * previousStats is null or equal to stats.
 */
package app.monitor;

import android.content.IntentFilter;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.net.LocalSocket;
import app.util2.MessageBuilder;

import com.github.shadowsocks.database.PrivateDatabase;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.database.ProfileManager;
import com.github.shadowsocks.utils.DirectBoot;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import android.database.SQLException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

import core.ServiceBroadcaster;
import timber.log.Timber;
import net.LocalSocketServer;
import store.DataStore;
import app.running.lifecycle.Messages;
import traffic.TrafficStats;

public final class TrafficMonitor {
    public final LocalSocketServer server;
    public long lastUpdate;
    /**
     * Live counters, mutated in place by the socket handler; the field itself never changes
     * object.
     */
    public final TrafficStats stats;
    public TrafficStats snapshot;
    /**
     * Null until the first updateProfile, which sets it to stats.
     */
    public TrafficStats previousStats;
    /**
     * Set by the socket handler whenever a received value differs from the stored one; not cleared
     * in this class.
     */
    public boolean dirty;

    /**
     * Throws IllegalStateException at the end when previousStats is a different object not equal
     * to stats.
     */
    public final void updateProfile(long profileId) {
        Profile profile;
        TrafficStats current = this.stats;
        TrafficStats previous = this.previousStats;
        boolean previousMatches = true;
        if (!(previous == null || Intrinsics.areEqual(previous, current))) {
            previousMatches = false;
        }
        if (previousMatches) {
            // Assigned before the database work, so it stays set even if the update later throws.
            this.previousStats = current;
            try {
                try {
                    // An unopenable database becomes an IOException handled by the DirectBoot
                    // fallback; other SQL errors are logged and treated as a missing profile,
                    // which returns without changes.
                    profile = PrivateDatabase.getProfileDao().get(profileId);
                } catch (SQLiteCantOpenDatabaseException e) {
                    throw new IOException(e);
                } catch (SQLException e) {
                    Timber.w(e);
                    profile = null;
                }
                if (profile == null) {
                    return;
                }
                // Adds rather than replaces, e.g. stored tx 1000 plus current.tx 200 gives 1200.
                profile.setTx(profile.getTx() + current.tx);
                profile.setRx(profile.getRx() + current.rx);
                Intrinsics.checkNotNullParameter(profile, Messages.get("", ""));
                // update returns the number of rows changed; anything but exactly one is an error.
                if (!(PrivateDatabase.getProfileDao().update(profile) == 1)) {
                    throw new IllegalStateException(Messages.get("", "").toString());
                }
            } catch (IOException e) {
                // Without direct-boot awareness there is no device copy to fall back on, so the
                // IOException is rethrown unchecked.
                if (!DataStore.getDirectBootAware()) {
                    throw sneakyThrow(e);
                }
                // without the database, update the DirectBoot copy of the profile instead
                ProfileManager.ExpandedProfile deviceProfile = DirectBoot.INSTANCE.getDeviceProfile();
                Intrinsics.checkNotNull(deviceProfile);
                // Requires exactly one profile with the id: a second match throws
                // IllegalArgumentException, and no match throws NoSuchElementException.
                Iterator<Profile> iterator = deviceProfile.toList().iterator();
                Profile match = null;
                boolean found = false;
                while (iterator.hasNext()) {
                    Profile candidate = iterator.next();
                    if (candidate.getId() == profileId) {
                        if (found) {
                            throw new IllegalArgumentException(Messages.get("", ""));
                        }
                        found = true;
                        match = candidate;
                    }
                }
                if (!found) {
                    throw new NoSuchElementException(Messages.get("", ""));
                }
                match.setTx(match.getTx() + current.tx);
                match.setRx(match.getRx() + current.rx);
                // Flags the device copy as changed after adding the same tx and rx as the database
                // path would.
                match.setDirty(true);
                DirectBoot directBoot = DirectBoot.INSTANCE;
                directBoot.update(match);
                Objects.requireNonNull(directBoot);
                // Registers DirectBoot as a broadcast receiver at most once, tracked by its static
                // registered flag.
                if (!DirectBoot.registered) {
                    ServiceBroadcaster.app.registerReceiver(directBoot, new IntentFilter(Messages.get("", "")));
                    DirectBoot.registered = true;
                }
            }
            return;
        }
        throw new IllegalStateException(Messages.get("", "").toString());
    }

    public TrafficMonitor(File file) {
        Messages.get("", "");
        String name = "TrafficMonitor-" + file.getName();
        LocalSocketServer server = new LocalSocketServer(name, file) {
            // One buffer shared by all connections; byteBuffer is a little-endian view over the
            // same 16 bytes, so its absolute reads see each new message.
            public final byte[] buffer = new byte[16];
            public final ByteBuffer byteBuffer = ByteBuffer.wrap(this.buffer).order(ByteOrder.LITTLE_ENDIAN);

            @Override
            public final void handleConnection(LocalSocket localSocket) {
                try {
                    Messages.get("", "");
                    InputStream inputStream = localSocket.getInputStream();
                    // A single read must return all 16 bytes: end of stream (-1) is ignored, while
                    // any other count, such as a short read of 8, throws an IOException naming
                    // that count.
                    int read = inputStream.read(this.buffer);
                    if (read != -1) {
                        if (read == 16) {
                            // two little-endian longs: tx, then rx
                            long tx = this.byteBuffer.getLong(0);
                            long rx = this.byteBuffer.getLong(8);
                            TrafficStats stats = TrafficMonitor.this.stats;
                            // dirty is set only on a change, so repeating an identical message
                            // leaves it untouched.
                            if (stats.tx != tx) {
                                stats.tx = tx;
                                TrafficMonitor.this.dirty = true;
                            }
                            if (stats.rx != rx) {
                                stats.rx = rx;
                                TrafficMonitor.this.dirty = true;
                                return;
                            }
                            return;
                        }
                        throw new IOException(MessageBuilder.buildMessage(40, "Unexpected traffic stat length ", read));
                    }
                } catch (IOException e) {
                    // Rethrown unchecked because handleConnection declares no checked exceptions.
                    throw sneakyThrow(e);
                }
            }
        };
        server.start();
        this.server = server;
        // Both counters start at zero.
        this.stats = new TrafficStats(0L, 0L, 0L, 0L, 15);
        this.snapshot = new TrafficStats(0L, 0L, 0L, 0L, 15);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
