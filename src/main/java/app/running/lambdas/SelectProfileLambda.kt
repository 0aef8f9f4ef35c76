/*
 * Chooses a server profile and applies it through MainViewModel.applyServer. A saved host that
 * matches a cached server is applied directly. Otherwise every candidate's delay is measured in a
 * concurrent IO job, results are collected until all arrive or two seconds pass since startTime,
 * and one of the three fastest servers is chosen at random.
 */
package app.running.lambdas

import app.running.data.AdLogger
import app.running.data.DelayTestCoroutine
import app.running.lifecycle.Messages
import app.running.lifecycle.RunningDataCache
import androidx.lifecycle.viewModelScope
import com.privetor.running.beanrunning.SerBeanRunning
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import java.util.concurrent.CopyOnWriteArrayList
import main.MainViewModel

suspend fun MainViewModel.selectProfile(startTime : Long) {
    // If the saved host matches no cached server, nothing is applied.
    if (savedHost.isNotEmpty()) {
        val savedHostServer: SerBeanRunning? = RunningDataCache.rcrServers.find { it.rcrip == savedHost }
        savedHostServer?.let {
            Messages["", ""]
            MainViewModel.applyServer(this, it)
        } ?: return
        return
    }
    val fastServices: List<SerBeanRunning> = RunningDataCache.fastServices.ifEmpty {
        RunningDataCache.rcrServers
    }

    // Copy-on-write, since IO jobs add to it while the wait loop reads its size.
    val fastList: MutableList<SerBeanRunning> = CopyOnWriteArrayList()
    val jobList: MutableList<Job> = mutableListOf()

    fastServices.indices.map {
        jobList.add(viewModelScope.async(Dispatchers.IO) {
            val ip = fastServices[it].rcrip
            val measuredDelay: Int
            var pingDelay : Int = Int.MAX_VALUE
            val command = Messages["", ""] + "1" + Messages["", ""] + "1 " + ip
            measuredDelay = withContext(Dispatchers.IO) {
                pingDelay = DelayTestCoroutine(command, Ref.IntRef().apply { element = pingDelay })
                pingDelay
            }
            fastServices[it].delay = measuredDelay
            fastList.add(fastServices[it])
        })
    }

    // Wait up to 2 seconds for the delay tests to finish
    withContext(Dispatchers.Main) {
        // The two-second budget counts from startTime, so earlier work shortens the wait.
        while (fastList.size < fastServices.size && System.currentTimeMillis() - startTime < 2000L) {
            delay(200)
        }
    }

    // Cancelling stops late jobs from adding to fastList after sorting starts.
    jobList.forEach {
        it.cancel()
    }

    // When no measurement finished, all candidates are kept, with their delays unchanged.
    if (fastList.size == 0) fastList.addAll(fastServices)
    fastList.sortWith(DelayComparator())
    try {
        // With fewer than three servers, take(3) returns them all; random throws on an empty list,
        // which lands in the catch.
        val randomProfile = fastList.take(3).random(
            Random(System.currentTimeMillis())
        )
        MainViewModel.applyServer(this, randomProfile)
    } catch (e : Exception) {
        e.printStackTrace()
        AdLogger.log(Unit.toString())
        MainViewModel.applyServer(this, fastServices[0])
    }
}
