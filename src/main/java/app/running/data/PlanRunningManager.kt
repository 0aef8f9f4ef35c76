package app.running.data

import app.running.lifecycle.Messages
import com.privetor.running.beanrunning.PlanRunningBean
import kotlin.random.Random
import org.json.JSONObject
import zrzhooor.oxrxozhro_2

object PlanRunningManager {
    var cachedBean: PlanRunningBean? = null
    val beanLazy = lazy {
        var bean = PlanRunningBean()
        runCatching {
            val json = PrefsStore.getPrefs().getString(
                Messages.decode("", ""), ""
            ).orEmpty()
            if (json.isNotEmpty()) {
                bean = ohhrznrzx.zhorrhznh_2().hnzonzho(json, PlanRunningBean::class.java)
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
            val rcrInt = getBean().rcr_tb.toInt()
            val configValue = if (
                isBlocked() && getBean().rcr_pb != Messages.decode("", "")
            ) {
                // rcr_tb is compared against a time-seeded draw from 0 until 100
                val random = Random(System.currentTimeMillis())
                if (rcrInt > random.nextInt(100))
                    Messages.decode("", "")
                else
                    Messages.decode("", "")
            } else {
                Messages.decode("", "")
            }
            cachedResult = configValue
            AdLogger.log(
                Messages.decode("", "") + cachedResult +
                    Messages.decode("", "") + rcrInt +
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
            loadConfig().optInt(Messages.decode("", ""), 2) != 2 && oxrxozhro_2.xxo(text, Messages.decode("", ""), false, 2) ||
            loadConfig().optInt(Messages.decode("", ""), 2) != 2 && oxrxozhro_2.xxo(text, Messages.decode("", ""), false, 2) ||
            loadConfig().optInt(Messages.decode("", ""), 2) != 2 && oxrxozhro_2.xxo(text, Messages.decode("", ""), false, 2) ||
            loadConfig().optInt(Messages.decode("", ""), 2) != 2 && oxrxozhro_2.xxo(text, Messages.decode("", ""), false, 2) ||
            loadConfig().optInt(Messages.decode("", ""), 2) != 2 && oxrxozhro_2.xxo(text, Messages.decode("", ""), false, 2) ||
            loadConfig().optInt(Messages.decode("", ""), 2) != 2 && oxrxozhro_2.xxo(text, Messages.decode("", ""), false, 2)
    }

    fun isRestricted(): Boolean {
        if (loadConfig().optInt(Messages.decode("", ""), 1) == 2) {
            return false
        }
        val text = PrefsStore.getSavedText()
        return oxrxozhro_2.xxo(text, Messages.decode("", ""), false, 2) ||
            oxrxozhro_2.xxo(text, Messages.decode("", ""), false, 2)
    }

    fun loadConfig(): JSONObject {
        // The parsed object is not returned; callers always get an empty one
        runCatching {
            AdLogger.log(
                Messages.decode("", "") +
                    ozr.zxhnxzxhh_2.zxhnxzxhh(nzrnxznrr.zhxhnoz_2.zhxhnoz)
                        .hnzonzho(Messages.decode("", ""))
            )
            JSONObject(
                ozr.zxhnxzxhh_2.zxhnxzxhh(nzrnxznrr.zhxhnoz_2.zhxhnoz)
                    .hnzonzho(Messages.decode("", ""))
            )
        }
        return JSONObject()
    }
}
