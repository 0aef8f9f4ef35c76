/*
 * Shows a list of server entries built once from RunningDataCache.rcrServers. When that cache has
 * entries, a fixed first entry is added before one entry per server; an empty cache gives an empty
 * list. A row gets the checked icon and highlighted background when its key equals selectedId,
 * which starts from PrefsStore's saved value. Taps are passed to onItemSelected.
 */
package app.running.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.running.lifecycle.Messages
import app.running.lifecycle.RunningDataCache
import app.running.lifecycle.ServerEntry
import com.running.secure.wifi.open.tool.R
import databinding.LayoutItemRunningBinding

class RunningListAdapter : RecyclerView.Adapter<ServerViewHolder>() {
    /**
     * Filled only at construction, so servers added to the cache later do not appear until a new
     * adapter is made.
     */
    private val items: MutableList<ServerEntry> = run {
        val servers = RunningDataCache.rcrServers
        if (servers.isEmpty()) {
            mutableListOf()
        } else {
            mutableListOf<ServerEntry>().apply {
                add(ServerEntry(Messages.decode("", ""), Messages.decode("", ""), ""))
                servers.forEach { bean ->
                    add(ServerEntry(bean.rcrcou + Messages.decode("", "") + bean.rcrci, bean.rcrcou, bean.rcrip))
                }
            }
        }
    }
    private var selectedId: String = PrefsStore.getSavedValue()
    var onItemSelected: (ServerEntry) -> Unit = {}
    /**
     * Only stores the id and makes no notify call, so rows show the new selection only after the
     * caller triggers a rebind.
     */
    fun setSelectedId(id: String) { selectedId = id }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerViewHolder {
        val binding = DataBindingUtil.inflate<LayoutItemRunningBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_running,
            parent,
            false
        )
        return ServerViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ServerViewHolder, position: Int) {
        val binding = holder.binding
        val item = items[position]
        val isSelected = (selectedId == item.key)
        binding.checkIcon.setImageResource(if (isSelected) R.drawable.ic_checked_item else R.drawable.ic_unchecked_item)
        binding.itemRoot.setBackgroundResource(if (isSelected) R.drawable.bg_ser_item2 else R.drawable.bg_ser_item1)

        // The status icon is chosen from the entry's address, while selection is matched on its
        // key.
        binding.statusIcon.setImageResource(StatusIconMapper.getIconResId(item.address))
        binding.nameText.text = item.name

        binding.itemRoot.setOnClickListener {
            onItemSelected(item)
        }
    }
}
