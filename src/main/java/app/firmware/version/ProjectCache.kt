/*
 * Holds the project list that CommandVersionControl reads during support checks; it stays empty
 * until reassigned.
 */
package app.firmware.version

import com.mi.research.project.http.bean.Project
import java.util.ArrayList

object ProjectCache {
    var projects: List<Project> = ArrayList()
}
