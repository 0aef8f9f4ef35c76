// Stand-in for the VPN core's service base: only its state enum is used (in this order; the service reports ordinals).
package com.github.shadowsocks.bg

object BaseService {
    enum class State { Idle, Connecting, Connected, Stopping, Stopped }
}
