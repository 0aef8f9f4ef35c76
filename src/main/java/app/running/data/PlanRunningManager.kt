package app.running.data

import app.running.lifecycle.Messages
import com.privetor.running.beanrunning.PlanRunningBean
import kotlin.random.Random
import org.json.JSONObject
import com.google.gson.Gson
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

object PlanRunningManager {
    var cachedBean: PlanRunningBean? = null
    val beanLazy = lazy {
        var bean = PlanRunningBean()
        runCatching {
            val json = PrefsStore.getPrefs().getString(
                Messages.decode("", ""), ""
            ).orEmpty()
            if (json.isNotEmpty()) {
                bean = Gson().fromJson(json, PlanRunningBean::class.java)
            }
        }
        bean
    }

    var checked = false
    var cachedResult = ""

    fun getBean(): PlanRunningBean {
        cachedBean?.let { return it }
        return beanLazy.value
    }

    fun isNotOptedOut(): Boolean {
        val shouldNotRunning = getBean().rcr_ca == Messages.decode("", "")
        return !(shouldNotRunning && PrefsStore.getPrefs().getBoolean(
            Messages.decode("", ""), true
        ))
    }

    fun getResult(): String {
        if (cachedResult.isEmpty()) {
            val drawThreshold = getBean().rcr_tb.toIntOrNull() ?: 0
            val result = if (
                isBlocked() && getBean().rcr_pb != Messages.decode("", "")
            ) {
                // rcr_tb is compared against a time-seeded draw from 0 until 100
                val random = Random(System.currentTimeMillis())
                if (drawThreshold > random.nextInt(100))
                    Messages.decode("", "")
                else
                    Messages.decode("", "")
            } else {
                Messages.decode("", "")
            }
            cachedResult = result
            AdLogger.log(
                Messages.decode("", "") + cachedResult +
                    Messages.decode("", "") + drawThreshold +
                    Messages.decode("", "") + isBlocked() +
                    Messages.decode("", "") + PrefsStore.getSavedText() +
                    Messages.decode("", "")
            )
        }
        return cachedResult
    }

    fun isBlocked(): Boolean {
        val text = PrefsStore.getSavedText()
        return isRestricted() ||
            loadConfig().optInt(Messages.decode("", ""), 2) != 2 && text.contains(Messages.decode("", "")) ||
            loadConfig().optInt(Messages.decode("", ""), 2) != 2 && text.contains(Messages.decode("", "")) ||
            loadConfig().optInt(Messages.decode("", ""), 2) != 2 && text.contains(Messages.decode("", "")) ||
            loadConfig().optInt(Messages.decode("", ""), 2) != 2 && text.contains(Messages.decode("", "")) ||
            loadConfig().optInt(Messages.decode("", ""), 2) != 2 && text.contains(Messages.decode("", "")) ||
            loadConfig().optInt(Messages.decode("", ""), 2) != 2 && text.contains(Messages.decode("", ""))
    }

    fun isRestricted(): Boolean {
        if (loadConfig().optInt(Messages.decode("", ""), 1) == 2) {
            return false
        }
        val text = PrefsStore.getSavedText()
        return text.contains(Messages.decode("", "")) ||
            text.contains(Messages.decode("", ""))
    }

    fun loadConfig(): JSONObject {
        return runCatching {
            AdLogger.log(
                Messages.decode("", "") +
                    Firebase.remoteConfig
                        .getString(Messages.decode("", ""))
            )
            JSONObject(
                Firebase.remoteConfig
                    .getString(Messages.decode("", ""))
            )
        }.getOrElse { JSONObject() }
    }
}
