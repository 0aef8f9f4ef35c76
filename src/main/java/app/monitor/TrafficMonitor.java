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
    public final TrafficStats stats;
    public TrafficStats snapshot;
    public TrafficStats previousStats;
    public boolean dirty;

    public final void updateProfile(long j) {
        Profile profile;
        TrafficStats trafficStats = this.stats;
        TrafficStats trafficStats2 = this.previousStats;
        boolean z = true;
        if (!(trafficStats2 == null || Intrinsics.areEqual(trafficStats2, trafficStats))) {
            z = false;
        }
        if (z) {
            this.previousStats = trafficStats;
            try {
                try {
                    if (false) {
                        throw (SQLException) null;
                    }
                    PrivateDatabase privateDatabase = PrivateDatabase.INSTANCE;
                    profile = PrivateDatabase.getProfileDao().get(j);
                } catch (SQLiteCantOpenDatabaseException e) {
                    throw new IOException(e);
                } catch (SQLException e2) {
                    Timber.w(e2);
                    profile = null;
                }
                if (profile == null) {
                    return;
                }
                profile.setTx(profile.getTx() + trafficStats.tx);
                profile.setRx(profile.getRx() + trafficStats.rx);
                Intrinsics.checkNotNullParameter(profile, Messages.get("", ""));
                PrivateDatabase privateDatabase2 = PrivateDatabase.INSTANCE;
                if (!(PrivateDatabase.getProfileDao().update(profile) == 1)) {
                    throw new IllegalStateException(Messages.get("", "").toString());
                }
            } catch (IOException e3) {
                if (!DataStore.getDirectBootAware()) {
                    throw sneakyThrow(e3);
                }
                // without the database, update the DirectBoot copy of the profile instead
                ProfileManager.ExpandedProfile deviceProfile = DirectBoot.INSTANCE.getDeviceProfile();
                Intrinsics.checkNotNull(deviceProfile);
                Iterator<Profile> iterator = deviceProfile.toList().iterator();
                Profile match = null;
                boolean found = false;
                while (iterator.hasNext()) {
                    Profile candidate = iterator.next();
                    if (candidate.getId() == j) {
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
                match.setTx(match.getTx() + trafficStats.tx);
                match.setRx(match.getRx() + trafficStats.rx);
                match.setDirty(true);
                DirectBoot directBoot = DirectBoot.INSTANCE;
                directBoot.update(match);
                Objects.requireNonNull(directBoot);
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
        String str = "TrafficMonitor-" + file.getName();
        LocalSocketServer localSocketServer = new LocalSocketServer(str, file) {
            public final byte[] buffer = new byte[16];
            public final ByteBuffer byteBuffer = ByteBuffer.wrap(this.buffer).order(ByteOrder.LITTLE_ENDIAN);

            @Override
            public final void handleConnection(LocalSocket localSocket) {
                try {
                    Messages.get("", "");
                    InputStream inputStream = localSocket.getInputStream();
                    byte[] bArr = this.buffer;
                    int read = inputStream.read(bArr);
                    if (read != -1) {
                        if (read == 16) {
                            // two little-endian longs: tx, then rx
                            long j = this.byteBuffer.getLong(0);
                            long j2 = this.byteBuffer.getLong(8);
                            TrafficStats trafficStats = TrafficMonitor.this.stats;
                            if (trafficStats.tx != j) {
                                trafficStats.tx = j;
                                TrafficMonitor.this.dirty = true;
                            }
                            TrafficStats trafficStats2 = TrafficMonitor.this.stats;
                            if (trafficStats2.rx != j2) {
                                trafficStats2.rx = j2;
                                TrafficMonitor.this.dirty = true;
                                return;
                            }
                            return;
                        }
                        throw new IOException(MessageBuilder.buildMessage(40, "Unexpected traffic stat length ", read));
                    }
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
            }
        };
        localSocketServer.start();
        this.server = localSocketServer;
        this.stats = new TrafficStats(0L, 0L, 0L, 0L, 15);
        this.snapshot = new TrafficStats(0L, 0L, 0L, 0L, 15);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
