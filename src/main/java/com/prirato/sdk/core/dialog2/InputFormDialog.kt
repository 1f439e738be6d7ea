/*
 * Dialog with up to three text fields whose visibility, hints and extra hint lines come from the
 * countries added before it is shown. Callers chain addCountry and setListener, then initView
 * hides everything, lays out the single country or a switch between the first two, and attaches
 * one shared watcher to every field. Each text change rechecks whether every visible field is
 * non-empty and enables the confirm button only then. Confirm and close both dismiss before
 * telling the listener, and callers read the values back with getTrimmedText.
 */
package com.prirato.sdk.core.dialog2

import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.quiz.party.aboutu.base.countryConfig.CountryConfig
import com.quiz.party.aboutu.main.WebviewAct
import com.prirato.sdk.core.base.BaseDialog
import com.prirato.sdk.core.strings.StringLookup
import com.quiz.party.aboutu.R

class InputFormDialog(
    val activity: Activity
): BaseDialog(activity) {

    /**
     * Filled by addCountry, and initView displays at most the first two entries.
     */
    private var countries: MutableList<CountryConfig.CountryItem> = ArrayList()
    /**
     * Maps a field index to its maximum character count, and is read only while initView runs.
     */
    private val maxLengths = HashMap<Int, Int>()
    /**
     * Three parallel arrays that share one index per field row: the inputs, their rows and their
     * hint labels.
     */
    private lateinit var inputs: Array<EditText>
    private lateinit var inputRows: Array<LinearLayoutCompat>
    private lateinit var hints: Array<TextView>
    private lateinit var flagFirst: ImageView
    private lateinit var flagSecond: ImageView
    private lateinit var arrowPrev: ImageView
    private lateinit var arrowNext: ImageView
    /**
     * Nullable because this lookup is not asserted, so a missing view just leaves the button
     * unhandled.
     */
    private var confirmButton: TextView? = null
    private var listener: ActionListener? = null

    override fun initView(view: View) {

        // Each !! fails with NullPointerException if the layout lacks that id.
        inputs = arrayOf(
            view.findViewById(R.id.et_content1)!!,
            view.findViewById(R.id.et_content2)!!,
            view.findViewById(R.id.et_content3)!!,
        )

        inputRows = arrayOf(
            view.findViewById(R.id.cl_et_container1)!!,
            view.findViewById(R.id.cl_et_container2)!!,
            view.findViewById(R.id.cl_et_container3)!!
        )

        hints = arrayOf(
            view.findViewById(R.id.tv_hint1)!!,
            view.findViewById(R.id.tv_hint2)!!,
            view.findViewById(R.id.tv_hint3)!!)

        // Keys outside 0..2 and negative lengths are skipped, and a valid entry replaces any
        // filters already on that field.
        if (maxLengths.isNotEmpty()) {
            for (i in maxLengths.keys) {
                val max = maxLengths[i]
                if (i < inputs.size && i >= 0) {
                    if (max!! >= 0) {
                        inputs[i].filters = arrayOf(InputFilter.LengthFilter(max))
                    }
                }
            }
        }

        flagFirst  = view.findViewById(R.id.iv_container1)!!
        arrowPrev  = view.findViewById(R.id.iv_arrow1)!!
        flagSecond = view.findViewById(R.id.iv_container2)!!
        arrowNext  = view.findViewById(R.id.iv_arrow2)!!
        confirmButton = view.findViewById(R.id.tv_positive)

        view.findViewById<ImageView>(R.id.btn_close)!!.setOnClickListener(::onCancelClick)

        // Resets flags, arrows and inputs so that only the branch below decides what shows.
        flagFirst.visibility  = View.GONE
        flagSecond.visibility = View.GONE
        flagFirst.setOnClickListener(null)
        flagSecond.setOnClickListener(null)
        arrowPrev.visibility  = View.GONE
        arrowNext.visibility  = View.GONE
        inputs.forEach { it.visibility = View.GONE }

        // With no countries the method returns here, so no watcher is attached and the confirm
        // button never gets a listener.
        when (countries.size) {
            0 -> return
            1 -> {
                // 单国家直接显示其支持的内容
                flagFirst.visibility = View.VISIBLE
                val country = countries[0]
                flagFirst.setImageResource(country.iconRes())
                // Types beyond the third are skipped because only three fields exist.
                country.inputTypes().forEachIndexed { index, item ->
                    if (index >= inputs.size) {
                        return@forEachIndexed
                    }

                    val et  = inputs[index]
                    inputRows[index].visibility = View.VISIBLE
                    et.visibility = View.VISIBLE
                    et.setHint(item.hint_id)

                    // Extra hints are indexed by the type's enum ordinal, not by field position,
                    // so a type with ordinal 4 in the first field reads hints()[4].
                    val extraHint = country.hints()[item.ordinal]
                    if (!TextUtils.isEmpty(extraHint)) {
                        hints[index].visibility = View.VISIBLE
                        hints[index].text = extraHint
                    }
                }

                // Only this icon makes the flag open the help page, and other single countries
                // leave the flag unclickable.
                if (country.iconRes() == 2131231537) {
                    flagFirst.setOnClickListener { onHelpClick(view) }
                }
            }
            else -> {
                // 多国家用左右切换箭头
                flagFirst.visibility = View.VISIBLE
                flagSecond.visibility = View.VISIBLE
                flagFirst.setImageResource(countries[0].iconRes())
                flagSecond.setImageResource(countries[1].iconRes())
                // Starts on the first country, after which the two flags act as a two-way switch.
                showCountry(0)
                flagFirst.setOnClickListener(::onFirstClick)
                flagSecond.setOnClickListener(::onSecondClick)
            }
        }

        // One watcher instance is shared, and it ignores which field changed and rechecks all of
        // them.
        val watcher = object: InputTextWatcher() {

            override fun afterTextChanged(s: Editable) {
                onInputChanged()
            }
        }
        for (et in inputs) {
            et.addTextChangedListener(watcher)
        }

    }

    /**
     * Dismiss comes before the listener call here and in onPositiveClick.
     */
    private fun onCancelClick(view: View) {
        dismiss()
        listener?.onCancel()
    }

    private fun onPositiveClick(view: View) {
        dismiss()
        listener?.onConfirm()
    }

    private fun onFirstClick(view: View) {
        showCountry(0)
    }

    private fun onSecondClick(view: View) {
        showCountry(1)
    }

    private fun onInputChanged() {
        updateConfirmState()
    }

    private fun onHelpClick(view: View) {
        val context = view.context
        WebviewAct.start(context, "", StringLookup.decode(""), 0)
    }

    /**
     * Returns this for chaining and must be called before initView, which reads the list; a
     * duplicate is added again as a separate entry.
     */
    fun addCountry(country: CountryConfig.CountryItem): InputFormDialog {
        countries.add(country)
        return this
    }

    override fun getLayoutId(): Int = 2131558504

    /**
     * Null clears the listener, so close and confirm then only dismiss.
     */
    fun setListener(listener: ActionListener?): InputFormDialog {
        this.listener = listener
        return this
    }

    /**
     * Returns null before initView runs or for an index outside 0..2, otherwise the text with
     * leading and trailing characters up to the space code point removed, so " 12 " becomes "12";
     * hidden fields still return their text.
     */
    fun getTrimmedText(index: Int): String? {
        if (::inputs.isInitialized) {
            inputs.apply {
                if (size > index && index >= 0) {
                    return inputs[index].text.toString().trim { it <= ' ' }
                }
            }
        }
        return null
    }

    /**
     * Requires initView to have run, because inputs is read without an initialization check.
     * Hidden fields are ignored, so with no visible field the result is true.
     */
    fun isAllFilled(): Boolean {
        inputs.forEach {
            if (it.visibility == View.VISIBLE) {
                if (null == it.text || TextUtils.isEmpty(it.text.toString())) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Half opacity plus a null click listener marks the button disabled; both are reassigned on
     * each call, so the button follows the latest check.
     */
    fun updateConfirmState() {
        val isAllFilled = isAllFilled()
        confirmButton?.alpha = if (isAllFilled) 1.0f else 0.5f
        if (isAllFilled) {
            confirmButton?.setOnClickListener(::onPositiveClick)
        } else {
            confirmButton?.setOnClickListener(null)
        }
    }

    /**
     * Index 0 shows the previous arrow and any other index shows the next arrow; an index past the
     * end of countries throws IndexOutOfBoundsException.
     */
    fun showCountry(index: Int) {

        val isPrev = index == 0
        arrowPrev.visibility = if (isPrev) View.VISIBLE else View.GONE
        arrowNext.visibility = if (isPrev) View.GONE else View.VISIBLE

        val country = countries[index]
        country.inputTypes().forEachIndexed { i, it ->
            if (i >= inputs.size) {
                return@forEachIndexed
            }
            val et  = inputs[i]
            inputRows[i].visibility = View.VISIBLE
            et.visibility = View.VISIBLE
            et.setHint(it.hint_id)

            val extraHint = country.hints()[it.ordinal]
            if (!TextUtils.isEmpty(extraHint)) {
                hints[i].visibility = View.VISIBLE
                hints[i].text = extraHint
            }
        }

        // Hides fields the chosen country does not use; switching from three types to two hides
        // the third row, and its leftover text no longer counts in isAllFilled.
        for (i in country.inputTypes().size until inputs.size) {
            inputRows[i].visibility = View.GONE
            inputs[i].visibility = View.GONE
        }

        // Rechecked because the set of visible fields just changed.
        updateConfirmState()

    }
}
