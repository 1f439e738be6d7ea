package com.quiz.party.aboutu.main.withdraw.adapter

/** Keeps one selection across several [Selectable] lists: selecting in one clears the others. */
class SelectManager {

    private val selectables = ArrayList<Selectable>()

    fun attach(selectable: Selectable) {
        selectables.add(selectable)
        selectable.attachManager(this)
    }

    fun onSelected(selected: Selectable) {
        selectables.filter { it !== selected }.forEach { it.clearSelection() }
    }

    interface Selectable {
        fun clearSelection()
        fun attachManager(manager: SelectManager?)
    }
}
