/*
 * Builds a card with one encouragement: the text passed to newInstance, or else an entry from the
 * tools_encouragements array chosen by the day of the year.
 */
package com.jallenia.tools.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jallenia.tools.R
import java.util.Calendar

/** A card with a word of encouragement: the one given, or else the day's from the library's list. */
class EncouragementFragment : Fragment() {

    companion object {
        fun newInstance(text: String?) = EncouragementFragment().apply {
            arguments = Bundle().apply { putString("text", text) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_encouragement, container, false)
        val words = resources.getStringArray(R.array.tools_encouragements)
        // Text that was passed in is used first. Otherwise the day of the year modulo the list
        // size picks the entry, so day 40 with 30 entries shows index 10, and the card stays the
        // same all day.
        view.findViewById<TextView>(R.id.tv_encouragement).text = arguments?.getString("text")
            ?: words[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % words.size]
        return view
    }
}
