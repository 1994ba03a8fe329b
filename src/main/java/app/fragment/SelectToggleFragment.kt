/*
 * Shows the fragment_select_toggle layout with two image buttons, each acting as an on/off toggle.
 * Every tap swaps the button's background between the on and off drawables and flips a local flag.
 * The two toggles have separate flags, so they change independently. The flags live only inside
 * onViewCreated, so the toggle state is not saved and starts off again whenever the view is
 * recreated.
 */
package app.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import app.base2.BaseFragment
import app.res.R

class SelectToggleFragment : BaseFragment(R.layout.fragment_select_toggle) {

    private var param1: String? = null
    private var param2: String? = null

    companion object {
        /**
         * The two strings are saved in the argument bundle so that onCreate can read them back
         * into param1 and param2.
         */
        fun newInstance(param1: String, param2: String): SelectToggleFragment {
            val fragment = SelectToggleFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(false)
        // The click lambda captures this flag. The first tap sets the on background, and later
        // taps alternate between off and on.
        var isSelectOne = false
        view.findViewById<ImageButton>(R.id.select_one).setOnClickListener {
            if(!isSelectOne) {
                it.setBackgroundResource(R.drawable.bg_toggle_on)
            } else {
                it.setBackgroundResource(R.drawable.bg_toggle_off)
            }
            isSelectOne = !isSelectOne
        }

        // This flag is separate from isSelectOne, so tapping one button never changes the other.
        var isSelectTwo = false
        view.findViewById<ImageButton>(R.id.select_two).setOnClickListener {
            if(!isSelectTwo) {
                it.setBackgroundResource(R.drawable.bg_toggle_on)
            } else {
                it.setBackgroundResource(R.drawable.bg_toggle_off)
            }
            isSelectTwo = !isSelectTwo
        }
    }

}
