/*
 * Shows a list of OptionItem rows in a RecyclerView with a single selected row, which gets a
 * checked background and selected state on its texts and optional badge. Tapping a row moves the
 * selection there, redraws the old and new rows, and reports to the attached SelectManager, which
 * may call clearSelection to drop it. A null option list shows no rows. attachManager must be
 * called before the first tap, since the click handler requires a non-null manager.
 */
package com.prirato.sdk.core.option

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quiz.party.aboutu.R
import com.quiz.party.aboutu.main.withdraw.adapter.SelectManager

class OptionAdapter(val options: List<OptionItem>?) : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>(),
    SelectManager.Selectable {

    /**
     * Starts at 0, so the first row is shown selected; -1 means no row is selected.
     */
    private var selectedPosition: Int = 0

    private var selectManager: SelectManager? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.dialog_coupon_option, parent, false)
        return OptionViewHolder(itemView)
    }

    class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.title)!!
        val subtitleView: TextView = view.findViewById(R.id.subtitle)!!
        val iconView: ImageView = view.findViewById(R.id.icon)!!
        val checkView: ImageView = view.findViewById(R.id.check)!!
        /**
         * The badge is optional in the row layout, so unlike the other views it may be null.
         */
        val badgeView: ImageView? = view.findViewById(R.id.badgeView)
    }

    override fun getItemCount() = options?.size ?: 0

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {

        if (selectedPosition == position) {
            holder.checkView.setBackgroundResource(R.drawable.shape_checked)
            holder.titleView.isSelected = true
            holder.subtitleView.isSelected = true
        } else {
            holder.checkView.setBackgroundResource(R.drawable.shape_no_check)
            holder.titleView.isSelected = false
            holder.subtitleView.isSelected = false
        }
        holder.badgeView?.isSelected = selectedPosition == position

        if (options != null && options[position] != null) {
            val item = options[position]
            holder.iconView.setImageResource(item.iconRes)
            holder.titleView.text = item.title
            holder.subtitleView.text = item.subtitle
            // The click handler is rebuilt on every bind, so it always refers to the item
            // currently bound to this holder.
            holder.itemView.setOnClickListener {
                val lastCheckItem = selectedPosition
                // The index is looked up at click time with indexOf, which compares OptionItem by
                // reference; if one object appears twice, the first index is selected.
                selectedPosition = options.indexOf(item)

                // Both rows are redrawn so the old one loses its check; tapping the selected row
                // redraws that same row twice.
                notifyItemChanged(lastCheckItem)
                notifyItemChanged(selectedPosition)

                selectManager!!.onSelected(this)
            }
        }
    }

    override fun clearSelection() {
        val lastCheckItem = selectedPosition
        // -1 matches no position, so after redrawing the previous row, every row shows unchecked.
        selectedPosition = -1
        notifyItemChanged(lastCheckItem)
    }

    override fun attachManager(manager: SelectManager?) {
        selectManager = manager
    }
}
