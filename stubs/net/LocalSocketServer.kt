// Stand-in for the VPN core's local socket listener: a thread that listens on a socket file (a JDK Unix-domain channel,
// as Robolectric has no LocalServerSocket) and hands each connection to handleConnection as a LocalSocket.
package net

import android.net.LocalSocket
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel

abstract class LocalSocketServer(name: String, private val socketFile: File) : Thread(name) {
    init {
        isDaemon = true
    }

    abstract fun handleConnection(socket: LocalSocket)

    override fun run() {
        try {
            socketFile.delete()
            ServerSocketChannel.open(StandardProtocolFamily.UNIX).use { server ->
                server.bind(UnixDomainSocketAddress.of(socketFile.path))
                while (true) server.accept().use {
                    try {
                        handleConnection(ChannelSocket(it))
                    } catch (e: IOException) {
                        Timber.w(e)
                    }
                }
            }
        } catch (e: IOException) {
            Timber.w(e)
        }
    }

    private class ChannelSocket(private val channel: SocketChannel) : LocalSocket() {
        override fun getInputStream(): InputStream = Channels.newInputStream(channel)
        override fun getOutputStream(): OutputStream = Channels.newOutputStream(channel)
        override fun close() = channel.close()
    }
}
