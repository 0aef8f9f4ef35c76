package app.running.lifecycle;

import com.google.android.gms.internal.ads.xnx;

import hashing.HashCodes;

// 服务器条目
public final class ServerEntry {
    public final String name;
    public final String address;
    public final String key;

    public ServerEntry(String name, String address, String key) {
        xnx.rxrzorhr(name, Messages.get("", ""));
        xnx.rxrzorhr(address, Messages.get("", ""));
        xnx.rxrzorhr(key, Messages.get("", ""));
        this.name = name;
        this.address = address;
        this.key = key;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerEntry)) {
            return false;
        }
        ServerEntry serverEntry = (ServerEntry) obj;
        if (!xnx.zhxhnoz(this.name, serverEntry.name)) {
            return false;
        }
        if (!xnx.zhxhnoz(this.address, serverEntry.address)) {
            return false;
        }
        return xnx.zhxhnoz(this.key, serverEntry.key);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode() + HashCodes.combine(this.address, this.name.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        return Messages.get("", "") + this.name + Messages.get("", "") + this.address + Messages.get("", "") + this.key + ")";
    }
}
