/*
 * Drives a nine-cell prize spinner in a RecyclerView: fillSlots places up to eight prize strings
 * into fixed cells, cell 4 is the spin button, and cells 1 and 7 show icons. selectValue finds the
 * cell holding the reward and starts spin. spin runs a ValueAnimator, and each new integer it
 * emits moves the highlight one step along the eight outer cells listed in offsets. When the
 * animation ends, the highlight rests on the target cell and the listener's onSpinFinished is
 * called. The spinEnabled flag blocks a second spin while one is running.
 */
package com.prirato.sdk.core.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirato.sdk.core.R
import com.prirato.sdk.core.strings.StringLookup
import java.util.Arrays
import java.util.Random

class SpinnerAdapter(private val context: Context, items: List<String>?) : RecyclerView.Adapter<SpinnerAdapter.SpinnerViewHolder>() {
  private var items: List<String>? = null
  private var listener: SpinnerCallback<*>? = null
  private val random = Random()
  /**
   * fillSlots reuses this array, and the list it returns is backed by it, so a later fillSlots
   * also changes the list already stored in items.
   */
  private val slots = arrayOf("", "", "", "", "", "", "", "", "")

  /**
   * Per-slot values added to the end value of the spin animation
   */
  private val slotOffsets = intArrayOf(0, 1, 2, 7, 0, 3, 6, 5, 4)

  /**
   * Multiplied by 8 in spin, adding 64 animated values beyond the slot offset so the highlight
   * makes several laps.
   */
  private val rotations = 8

  private val animDuration = 6000

  /**
   * Cell indices highlighted in turn while the animation runs
   */
  private val offsets = intArrayOf(0, 1, 2, 5, 8, 7, 6, 3)

  /**
   * Starting at -1 makes the first nextOffset call return offsets[0].
   */
  private var offsetIndex = -1
  var containerHeight = 0

  private var spinEnabled = true

  private var scrollOffset = 0

  /**
   * A value of -1 means no cell is highlighted; 1 is the fallback target when no slot matches the
   * reward.
   */
  private var selectedIndex = -1
  private var targetIndex = 1
  private var currentValue = -1

  /**
   * @param items List to show in carousel
   */
  init {
    if (items != null) {
      this.items = fillSlots(items)
    }
  }

  /**
   * Clears all nine cells to "", then places items by count; for example, three items go to cells
   * 0, 2 and 6. Cell 4 is never filled, and a count of 0 or above 8 leaves every cell empty.
   */
  private fun fillSlots(items: List<String>): List<String> {
    slots.fill("")
    when (items.size) {
      1 -> {
        slots[0] = items[0]
      }
      2 -> {
        slots[0] = items[0]
        slots[2] = items[1]
      }
      3 -> {
        slots[0] = items[0]
        slots[2] = items[1]
        slots[6] = items[2]
      }
      4 -> {
        slots[0] = items[0]
        slots[2] = items[1]
        slots[6] = items[2]
        slots[8] = items[3]
      }
      5 -> {
        slots[0] = items[0]
        slots[1] = items[1]
        slots[2] = items[2]
        slots[6] = items[3]
        slots[8] = items[4]
      }
      6 -> {
        slots[0] = items[0]
        slots[1] = items[1]
        slots[2] = items[2]
        slots[6] = items[3]
        slots[7] = items[4]
        slots[8] = items[5]
      }
      7 -> {
        slots[0] = items[0]
        slots[1] = items[1]
        slots[2] = items[2]
        slots[5] = items[3]
        slots[6] = items[4]
        slots[7] = items[5]
        slots[8] = items[6]
      }
      8 -> {
        slots[0] = items[0]
        slots[1] = items[1]
        slots[2] = items[2]
        slots[3] = items[3]
        slots[5] = items[4]
        slots[6] = items[5]
        slots[7] = items[6]
        slots[8] = items[7]
      }
    }
    return Arrays.asList(*slots)
  }

  /**
   * Cycles through the eight offsets; after index 7 it wraps back to 0.
   */
  private fun nextOffset(): Int {
    if (offsetIndex < offsets.size - 1) {
      offsetIndex++
    } else {
      offsetIndex = 0
    }
    return offsets[offsetIndex]
  }

  override fun onBindViewHolder(holder: SpinnerViewHolder, position: Int) {
    holder.setIsRecyclable(false)
    // Both branches set the same background; only the enabled state differs, so clicks reach
    // onSpinClick only while no spin is running.
    if (position == 4) {
      if (spinEnabled) {
        holder.text.setBackgroundResource(R.drawable.roulette_active)
        holder.text.setEnabled(true)
      } else {
        holder.text.setBackgroundResource(R.drawable.roulette_active)
        holder.text.setEnabled(false)
      }
      holder.text.setOnClickListener(object : View.OnClickListener {
        private fun performClick() {
          listener?.onSpinClick()
        }

        override fun onClick(view: View) {
          performClick()
        }
      })
    } else {
      val item = items!![position]
      holder.text.setText(item)
      // Cells 1 and 7 clear their text and show an icon instead of whatever item landed there.
      if (position == 1) {
        holder.text.setText("")
        holder.icon.setVisibility(View.VISIBLE)
        holder.icon.setImageResource(R.drawable.gift)
      }
      if (position == 7) {
        holder.text.setText("")
        holder.icon.setVisibility(View.VISIBLE)
        holder.icon.setImageResource(R.drawable.exclamation)
      }
      if (selectedIndex == position) {
        holder.text.setBackgroundResource(R.drawable.roulette_highlighted)
      } else {
        holder.text.setBackgroundResource(R.drawable.roulette_inactive)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpinnerViewHolder {
    val itemView: View = LayoutInflater.from(context).inflate(R.layout.roulette_crad_item, parent, false)
    if (containerHeight != 0) {
      // Splits the container into three rows after taking 32 px off; for example, a height of 332
      // gives rows of 100.
      itemView.getLayoutParams().height = (containerHeight - 32) / 3
    }
    return SpinnerViewHolder(itemView)
  }

  /**
   * @param reward Value on which carousel should stop
   */
  fun selectValue(reward: String?) {
    // A null or empty reward becomes "". Because empty cells are skipped, "" never matches and the
    // target stays 1. If the reward appears twice, the later cell wins.
    var reward = reward
    if (reward == null || reward.isEmpty()) {
      reward = ""
    }
    targetIndex = 1
    for (i in items!!.indices) {
      if (!items!![i].isEmpty()) {
        if (reward == items!![i]) {
          targetIndex = i
        }
      }
    }
    offsetIndex = -1
    selectedIndex = -1
    spin(targetIndex)
  }

  private fun spin(targetIndex: Int) {
    if (!spinEnabled) {
      return
    }
    currentValue = -1
    // The end value is slotOffsets[target] + 64. For target 6, it animates from 0 to 70 over 6000
    // ms, giving at most one highlight step per distinct value.
    val spinAnimator = ValueAnimator.ofInt(scrollOffset, slotOffsets[targetIndex] + rotations * 8)
        .setDuration(animDuration.toLong())
    spinAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
      override fun onAnimationUpdate(animation: ValueAnimator) {
        val v = animation.getAnimatedValue() as Int
        Log.i(StringLookup.decode(""), StringLookup.decode("") + v)
        // currentValue was reset to -1, so the first emitted value always counts as a change.
        if (currentValue != v) {
          currentValue = v
          selectedIndex = nextOffset()
          // Clearing the flag disables the button and makes any further spin call return at once
          // until the animation ends.
          spinEnabled = false
          notifyDataSetChanged()
        }
      }
    })
    spinAnimator.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        spinEnabled = true
        scrollOffset = 0
        // Forces the final highlight onto the target cell, whatever cell the stepping last
        // reached.
        selectedIndex = targetIndex
        notifyDataSetChanged()
        if (listener != null) {
          listener!!.onSpinFinished(null)
        }
      }
    })
    spinAnimator.start()
  }

  fun updateItems(items: List<String>?) {
    if (items != null) {
      this.items = fillSlots(items)
    }
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    // The count is 9 once items are set, because fillSlots always returns nine cells; it is 0
    // before that.
    return if (items != null) items!!.size else 0
  }

  fun setListener(listener: SpinnerCallback<*>?) {
    this.listener = listener
  }

  /**
   * The value is ignored; this call only rebinds all cells.
   */
  fun refresh(value: String?) {
    notifyDataSetChanged()
  }

  class SpinnerViewHolder : RecyclerView.ViewHolder {
    val text: TextView
    val icon: ImageView

    constructor(itemView: View) : super(itemView) {
      // The !! throws if the inflated layout lacks either view id.
      text = itemView.findViewById<TextView>(R.id.spintitle)!!
      icon = itemView.findViewById<ImageView>(R.id.spinicon)!!
    }
  }

  interface SpinnerCallback<T> {
    fun onSpinClick()
    fun onSpinFinished(result: Void?)
  }
}
