/*
 * Lists servers through RunningListAdapter and handles a pick. With a live connection it asks in a
 * dialog whether to switch, handing the choices to ServerSwitchListener, ConfirmClickListener and
 * ServerCancelListener. Without one it passes the pick straight to MainActivity.resultCallback and
 * closes. initView also preloads the BACK ad, which onBackPressed tries to show before leaving.
 */
package com.privetor.running

import android.app.AlertDialog
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManagerRunning
import app.ads.UnitSupplier
import app.running.data.RunningListAdapter
import app.running.lifecycle.ConfirmClickListener
import app.running.lifecycle.Messages
import app.running.lifecycle.NavClickListener
import app.running.lifecycle.ServerCancelListener
import app.running.lifecycle.ServerSwitchListener
import com.github.shadowsocks.bg.BaseService
import com.privetor.running.main.MainActivity
import com.privetor.running.runningad.AdSpaceRunning
import com.running.secure.wifi.open.tool.R
import databinding.LayoutSerPagerunningBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Keep
class ServerActivityRunning: BaseActivityRcr<LayoutSerPagerunningBinding>(R.layout.layout_ser_pagerunning) {

    /**
     * Created on first use, so the RecyclerView and the selection handler share one adapter
     * instance.
     */
    private val adapterLazy = lazy { RunningListAdapter() }

    /**
     * Left empty because initView requests the BACK ad itself.
     */
    override fun loadAd() {}

    override fun initView() {
        val binding = binding
        binding.backButton.setOnClickListener(NavClickListener(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = getAdapter()
        // Here it is the item the adapter reports as selected. It goes unchanged to
        // ServerSwitchListener or to resultCallback.
        getAdapter().onItemSelected = {
            if (MainActivity.state == BaseService.State.Connected) {
                val builder = AlertDialog.Builder(this)
                builder.setOnCancelListener(ServerCancelListener(this))
                builder.setMessage(Messages.decode("", ""))
                builder.setNegativeButton(Messages.decode("", ""), ConfirmClickListener(this))
                builder.setPositiveButton(Messages.decode("", ""), ServerSwitchListener(it, this))
                builder.create().show()
            } else {
                MainActivity.resultCallback.invoke(it)
                finish()
            }
        }
        AdManagerRunning.loadAd(AdSpaceRunning.BACK, UnitSupplier)
    }

    override fun onBackPressed() {
        // If no ad is shown, super.onBackPressed closes the page. Otherwise the callback finishes
        // it after a fixed 200 ms delay.
        if (!AdManagerRunning.showAd(AdSpaceRunning.BACK, this) {
            lifecycleScope.launch {
                delay(200)
                finish()
            }
        }) {
            super.onBackPressed()
        }
    }

    fun getAdapter(): RunningListAdapter {
        return adapterLazy.value
    }
}
