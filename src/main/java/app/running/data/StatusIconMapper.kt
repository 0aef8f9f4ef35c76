package app.running.data

import com.running.secure.wifi.open.tool.R

/** Flag icon for a server's country name, and a connection time as HH:MM:SS. */
object StatusIconMapper {
    // No per-country flag art ships with the app: every country shows the default flag
    fun getIconResId(name: String): Int = R.drawable.ic_flag_default

    fun formatDuration(seconds: Long): String =
        String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
}
