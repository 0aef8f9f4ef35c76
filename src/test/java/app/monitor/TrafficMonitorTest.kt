package app.monitor

import android.net.LocalSocket
import android.os.UserManager
import org.robolectric.RuntimeEnvironment
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.github.shadowsocks.utils.DirectBoot
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import store.DataStore
import java.io.File
import java.io.IOException
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.SocketChannel

@RunWith(RobolectricTestRunner::class)
class TrafficMonitorTest {
    // a short path: Unix socket paths must stay under 108 bytes
    private val file = File.createTempFile("stat", null, File("/tmp")).apply { delete(); deleteOnExit() }
    private val users = shadowOf(RuntimeEnvironment.getApplication().getSystemService(UserManager::class.java))

    private fun stats(tx: Long, rx: Long) = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).putLong(tx).putLong(rx).array()
    private fun socket(bytes: ByteArray) = object : LocalSocket() { override fun getInputStream() = bytes.inputStream() }
    private fun waitFor(test: () -> Boolean) { val end = System.currentTimeMillis() + 5000; while (!test() && System.currentTimeMillis() < end) Thread.sleep(20) }

    @After
    fun reset() {
        file.deleteRecursively()
        users.setUserUnlocked(true)
        DataStore.publicStore.remove("directBootAware")
    }

    @Test
    fun statsFromSocketAddToStoredProfile() {
        val monitor = TrafficMonitor(file)
        val profile = ProfileManager.createProfile(Profile().apply { tx = 5 })
        waitFor { file.exists() }
        SocketChannel.open(UnixDomainSocketAddress.of(file.path)).use { it.write(ByteBuffer.wrap(stats(100, 200))) }
        waitFor { monitor.dirty }
        assertEquals(100L, monitor.stats.tx)
        monitor.updateProfile(profile.id)
        assertEquals(105L, ProfileManager.getProfile(profile.id)!!.tx)
        assertEquals(200L, ProfileManager.getProfile(profile.id)!!.rx)
    }

    @Test
    fun shortReadFailsAndUnchangedStatsStayClean() {
        val monitor = TrafficMonitor(file)
        monitor.server.handleConnection(socket(stats(0, 0)))
        assertFalse(monitor.dirty)
        val e = assertThrows(IOException::class.java) { monitor.server.handleConnection(socket(ByteArray(8))) }
        assertEquals("Unexpected traffic stat length 8", e.message)
        monitor.server.handleConnection(socket(stats(0, 3)))
        assertTrue(monitor.dirty)
        assertEquals(3L, monitor.stats.rx)
    }

    @Test
    fun lockedDatabaseFallsBackToDirectBootCopy() {
        val monitor = TrafficMonitor(file)
        val profile = ProfileManager.createProfile(Profile())
        val copy = Profile().apply { id = profile.id }
        DirectBoot.INSTANCE.update(copy)
        monitor.server.handleConnection(socket(stats(7, 9)))
        users.setUserUnlocked(false)
        assertThrows(IOException::class.java) { monitor.updateProfile(profile.id) }
        DataStore.publicStore.putBoolean("directBootAware", true)
        monitor.updateProfile(profile.id)
        assertEquals(listOf(7L, 9L, 0L), listOf(copy.tx, copy.rx, profile.tx))
        assertTrue(copy.dirty && DirectBoot.registered)
    }

    @Test
    fun processKillerListsOnlyNumericEntries() {
        // the process directory, file and names are hidden (""): new File("") lists nothing, so nothing is killed
        assertEquals(setOf(""), ProcessKiller.processNames)
        ProcessKiller.INSTANCE.killStaleProcesses()
        listOf("123", "abc", "12a").forEach { File(file, it).mkdirs() }
        assertEquals(listOf("123"), file.listFiles(DigitsFilter.INSTANCE)!!.map { it.name })
    }
}
