/*
 * Runs a shell command, reads all of its standard output, and parses a number that follows a
 * marker in that text. The number is rounded and stored in the shared Ref.IntRef. If the command
 * fails, the marker is missing or parsing throws, the IntRef keeps the caller's value, and that
 * value is returned.
 */
package app.running.data

import app.running.lifecycle.Messages
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

suspend fun DelayTestCoroutine(command: String, result: Ref.IntRef): Int {
    var process: Process? = null
    var output: String? = null
    try {
        process = Runtime.getRuntime().exec(command)
        val input = BufferedReader(InputStreamReader(process.inputStream))
        val sb = java.lang.StringBuilder()
        while (true) {
            val line = input.readLine() ?: break
            sb.append(line).append("\n")
        }
        input.close()
        process.inputStream.close()
        output = sb.toString()
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        // destroy sits in finally so the process is stopped even when exec or reading throws.
        process?.destroy()
    }

    if (output != null) {
        try {
            val index = output.indexOf(Messages.decode("", ""))
            if (index != -1) {
                // The slice starts 19 characters past the start of the match, then is cut at the
                // first separator match.
                val rest = output.substring(index + 19)
                val delayResult = rest.split(Messages.decode("", "").toRegex())
                    .toTypedArray()[0]
                result.element = delayResult.toFloat().roundToInt()
            }
        } catch (e: Exception) {
        }
    }
    return result.element
}
