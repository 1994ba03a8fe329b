/*
 * A StepsFeature whose start opens SportAnalyzeResultActivity with an explicit intent from the
 * given context.
 */
package health.sport

import android.content.Context
import android.content.Intent
import app.device.StepsFeature
import com.mi.zenvetor.sport.activity.SportAnalyzeResultActivity

class SportAnalyzeNavigator : StepsFeature {
    override fun start(context: Context) {
        context.startActivity(Intent(context, SportAnalyzeResultActivity::class.java))
    }

}
