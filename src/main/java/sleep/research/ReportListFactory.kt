/*
 * Supplies a new OblaVioAdapter over an empty mutable list on each call.
 */
package sleep.research

import oblavio.OblaVioAdapter

object ReportListFactory : () -> OblaVioAdapter {
    override fun invoke(): OblaVioAdapter {
        return OblaVioAdapter(mutableListOf())
    }
}
