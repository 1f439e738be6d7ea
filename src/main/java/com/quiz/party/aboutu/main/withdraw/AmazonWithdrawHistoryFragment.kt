/*
 * Shows the user's withdrawal records in a RecyclerView and opens a record's link when its row is
 * tapped. initView binds the layout, attaches the lazily built adapter and asks CashHelper for the
 * records. Both callbacks post to the main thread through HandlerHolder before they touch the
 * adapter or show a toast. Each bound row keeps its position in its view tag, so one shared
 * listener can find the record, get its URL from CashHelper and pass it to the fragment's
 * callback, which starts an activity for that URI.
 */
package com.quiz.party.aboutu.main.withdraw

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.quiz.party.aboutu.R
import com.prirato.base.CommonCallback
import com.prirato.sdk.core.ui.ItemAmazonHistoryBinding
import com.prirato.sdk.core.ui.FragmentAmazonHistoryBinding
import com.prirato.sdk.core.n8.a
import com.prirato.sdk.core.base.BaseFragment
import com.prirato.sdk.core.offerwall.HandlerHolder
import com.prirato.sdk.core.offerwall.toast
import com.prirato.strategy.base.bean.StrategyWithdrawRecord

class AmazonWithdrawHistoryFragment:BaseFragment() {
    private lateinit var binding : FragmentAmazonHistoryBinding

    /**
     * A parse failure or a failed startActivity is caught and logged with its stack trace, so a
     * bad link does not crash the fragment.
     */
    private val historyAdapter by lazy { WithdrawHistoryAdapter {
        try {
            val uri = Uri.parse(it)
            val intent = Intent(a.a(""), uri)
            startActivity(intent)
        } catch (e: Exception) {
            com.prirato.sdk.core.offerwall.Logger2.log(a.a("") + Log.getStackTraceString(e))
        }
    } }

    override fun getLayoutId() = R.layout.fragment_amazon_history

    override fun initData() {}

    override fun initView(view: View) {
        binding = FragmentAmazonHistoryBinding.bind(view)
        binding.ivBack.setOnClickListener { findNavController().popBackStack() }
        binding.rvRecords.adapter = historyAdapter
        CashHelper.getWithdrawRecords(object : CommonCallback<List<StrategyWithdrawRecord>> {
            override fun onSuccess(records: List<StrategyWithdrawRecord>?) {
                HandlerHolder.postToMain {
                    // A null list is stored as is, and getItemCount then reports 0 rows.
                    historyAdapter.records = records
                }
            }

            override fun onFailed(code: Int, message: String?) {
                HandlerHolder.postToMain {
                    (code.toString() + "" + message).toast()
                }
            }
        })
    }
    private class WithdrawHistoryAdapter(val itemClickListener: ((url: String) -> Unit)?) :RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        var records: List<StrategyWithdrawRecord>? = null
            @SuppressLint("NotifyDataSetChanged")
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = ItemAmazonHistoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as ItemViewHolder
            // records is non-null here because getItemCount returns 0 while it is null, so binding
            // only happens for indices below its size.
            val record = records!![position]
            val itemBinding = holder.binding
            itemBinding.tvAmount.text = CashHelper.formatCashAmount(record.cashAmount)
            itemBinding.ivStatus.setImageResource(
                when (record.status) {
                    5 -> 2131231622
                    100 -> 2131231623
                    else -> 2131231621
                }
            )
            // The tag is rewritten on every bind because a recycled row can show a different
            // position.
            itemBinding.root.tag = position
            itemBinding.root.setOnClickListener(clickListener)
            itemBinding.tvStatus.text = when (record.status) {
                5 -> a.a("")
                100 -> a.a("")
                else -> a.a("")
            }
            itemBinding.statusBg.setBackgroundResource(when (record.status) {
                5 ->  2131230952
                100 -> 2131230950
                else -> 2131230951
            })
        }

        override fun getItemCount() = records?.size ?: 0

        class ItemViewHolder(val binding: ItemAmazonHistoryBinding): RecyclerView.ViewHolder(binding.root)

        private fun onRecordClick(v: View){
            val index = (v.tag as? Int)?: return
            /**
             * An out-of-range tag ends the click without an action instead of throwing, for
             * example index 3 after the list shrank to 2 entries.
             */
            val record = records?.takeIf { it.isNotEmpty() && it.size > index }?.get(index)?: return
            val url = CashHelper.getRecordUrl(record)
            itemClickListener?.invoke(url)
        }

        /**
         * One listener serves every row, and onRecordClick reads records at click time, not at
         * bind time.
         */
        private val clickListener = View.OnClickListener(::onRecordClick)
    }

}
