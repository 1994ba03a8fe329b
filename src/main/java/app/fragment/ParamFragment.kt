/*
 * A fragment that uses the fragment_param layout and hides the action bar. Its factory stores two
 * strings in the argument bundle, and onCreate reads them back into param1 and param2.
 */
package app.fragment

import android.os.Bundle
import app.base2.BaseFragment
import app.res.R

/**
 * A simple [Fragment] subclass.
 * Use the [ParamFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ParamFragment : BaseFragment(R.layout.fragment_param) {

    private var param1: String? = null
    private var param2: String? = null

    companion object {
        /**
         * The strings are stored under the keys "param1" and "param2", which onCreate reads back.
         */
        fun newInstance(param1: String, param2: String): ParamFragment {
            val fragment = ParamFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, both fields stay null. A missing key also gives null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

        setActionBarShown(false)
    }


}
