/*
 * Holds a server's name, address and key, each checked non-null in the constructor, with equality
 * and hashing over all three fields.
 */
package app.running.lifecycle;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashCodes;

// 服务器条目
public final class ServerEntry {
    public final String name;
    public final String address;
    public final String key;

    public ServerEntry(String name, String address, String key) {
        Intrinsics.checkNotNullParameter(name, Messages.get("", ""));
        Intrinsics.checkNotNullParameter(address, Messages.get("", ""));
        Intrinsics.checkNotNullParameter(key, Messages.get("", ""));
        this.name = name;
        this.address = address;
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServerEntry)) {
            return false;
        }
        ServerEntry serverEntry = (ServerEntry) other;
        if (!Intrinsics.areEqual(this.name, serverEntry.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, serverEntry.address)) {
            return false;
        }
        return Intrinsics.areEqual(this.key, serverEntry.key);
    }

    @Override
    public int hashCode() {
        // Equal entries hash alike because all three fields feed in: HashCodes.combine gets the
        // address and the name's hash times 31, and the key's hash is added to its result.
        return this.key.hashCode() + HashCodes.combine(this.address, this.name.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        // Prints the three fields between labelled pieces, ending with a closing parenthesis.
        return Messages.get("", "") + this.name + Messages.get("", "") + this.address + Messages.get("", "") + this.key + ")";
    }
}
