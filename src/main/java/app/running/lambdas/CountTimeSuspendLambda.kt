/*
 * Updates the view model's duration text once per second for as long as it reports connected.
 */
package app.running.lambdas

import app.running.data.StatusIconMapper
import com.privetor.running.AppRunning
import kotlinx.coroutines.delay
import main.MainViewModel

suspend fun countTimeSuspendLambda(mainViewModel: MainViewModel) {
    while (mainViewModel.connected) {
        // Whole seconds since lastTime, for example 65,400 ms gives 65.
        val time = (System.currentTimeMillis() - AppRunning.instance.lastTime) / 1000
        mainViewModel.durationText.value = StatusIconMapper.formatDuration(time)
        delay(1000)
    }
}
