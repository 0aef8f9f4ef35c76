// Stand-in for the VPN core's profile: one server's connection settings and the traffic counted on it.
package com.github.shadowsocks.database

class Profile {
    var id = 0L
    var name = ""
    var host = ""
    var remotePort = 0
    var password = ""
    var method = ""
    var tx = 0L
    var rx = 0L
    /** Set on a direct-boot copy whose traffic is not yet written back to the database. */
    var dirty = false
}
