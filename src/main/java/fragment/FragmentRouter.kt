package fragment

import android.content.Intent
import androidx.fragment.app.Fragment
import com.xiaomi.fitness.baseui.common.FragmentParams

/**
 * Reads the FragmentParams that CommonActivityLauncher put under "fragment_param" and builds the
 * fragment it names, with its arguments.
 */
class FragmentRouter private constructor() {

    fun parseParams(intent: Intent?): FragmentParams? {
        return intent?.extras?.get("fragment_param") as? FragmentParams
    }

    fun createFragment(intent: Intent?): Fragment? {
        val params = parseParams(intent) ?: return null
        val name = params.fragmentName ?: return null
        val fragment = Class.forName(name).getDeclaredConstructor().newInstance() as Fragment
        fragment.arguments = params.arguments
        return fragment
    }

    companion object {
        private val INSTANCE = FragmentRouter()

        fun getInstance(): FragmentRouter = INSTANCE
    }
}
