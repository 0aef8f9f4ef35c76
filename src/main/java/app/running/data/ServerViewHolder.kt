package app.running.data

import androidx.recyclerview.widget.RecyclerView
import databinding.LayoutItemRunningBinding

class ServerViewHolder(val binding: LayoutItemRunningBinding) : RecyclerView.ViewHolder(binding.root)
