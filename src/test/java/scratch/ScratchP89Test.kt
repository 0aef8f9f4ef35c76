package scratch

import android.os.Bundle
import app.monitor.ProcessKiller
import app.monitor.TrafficMonitor
import app.service.ServiceBridge
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import commands.CommandExecutor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import store.DataStore
import java.io.File
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.SocketChannel
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ScratchP89Test {
    fun send(f: File, b: ByteArray) = SocketChannel.open(UnixDomainSocketAddress.of(f.path)).use { it.write(ByteBuffer.wrap(b)) }
    fun st(tx: Long, rx: Long) = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).putLong(tx).putLong(rx).array()

    @Test
    fun byHand() {
        timber.log.Timber.plant(object : timber.log.Timber.Tree() { override fun log(p: Int, t: String?, m: String, e: Throwable?) = println("TIMBER $m") })
        val f = File("/tmp/stP89hand"); f.delete()
        val m = TrafficMonitor(f)
        while (!f.exists()) Thread.sleep(10)
        val p = ProfileManager.zhxhnoz(Profile().apply { name = "a"; tx = 1000 })
        for ((tx, rx) in listOf(10L to 20L, 10L to 20L, 300L to 20L, 5000L to 7000L)) {
            m.dirty = false; send(f, st(tx, rx)); Thread.sleep(150)
            println("J18 sent $tx/$rx -> stats ${m.stats.tx}/${m.stats.rx} dirty=${m.dirty}")
        }
        send(f, ByteArray(5)); Thread.sleep(150); println("J18 short -> stats ${m.stats.tx}/${m.stats.rx}")
        send(f, st(6000, 8000)); Thread.sleep(150); println("J18 after short -> stats ${m.stats.tx}/${m.stats.rx} (server alive)")
        m.updateProfile(p.id); println("J18 profile ${p.id}: tx=${p.tx} rx=${p.rx}")
        try { m.updateProfile(9999) ; println("J18 unknown id: nothing") } catch (e: Throwable) { println("J18 unknown id: $e") }
        f.delete()

        val s = DataStore.publicStore
        s.listeners.add { _, k -> println("J19 changed '$k'") }
        DataStore.profileId = 42; println("J19 profileId=${DataStore.profileId}")
        s.putString("serviceMode", "proxy"); println("J19 serviceMode=${DataStore.serviceMode}")
        s.putBoolean("directBootAware", true); println("J19 directBootAware=${DataStore.directBootAware} asString=${s.getString("directBootAware")} asLong=${s.getLong("directBootAware")}")
        s.putString("serviceMode", null); println("J19 serviceMode after null=${DataStore.serviceMode}")
        println("J19 missing long=${s.getLong("nope")} bool default=${s.getBoolean("nope", true)} string(key,def)=${s.getString("nope", "def")}")

        val keep = ProcessBuilder("sleep", "30").start()
        ProcessKiller.INSTANCE.killStaleProcesses(); println("J20 names=${ProcessKiller.processNames} sleep alive=${keep.isAlive}")
        keep.destroy()

        val pool = Executors.newSingleThreadExecutor()
        val ce = CommandExecutor(pool); val b = ServiceBridge(ce)
        b.postResult("u1"); b.postResult("u2"); b.postCallback("u1")
        b.postBundle(Bundle().apply { putString("origin", "app"); putString("name", "p1"); putLong("value", 3) })
        b.postEvent("nothere", null, null)
        b.sendEvent("app", "ev", Bundle().apply { putInt("n", 1) })
        pool.submit {}.get(2, TimeUnit.SECONDS)
        println("J21 exposures=${ce.exposures.keys} map=${b.queryMap("app", "", true)} count=${b.getCount("app")} other=${b.getCount("x")} events=${ce.events.map { it.getString("name") }} name=${b.name} version=${b.version} status=${b.status} ts=${b.timestamp},${b.timestamp}")
        pool.shutdown()
    }
}
