/*
 * Gives AndroidScope a second name; both denote one type.
 */
package app.scope

import com.xiaomi.fitness.net.scope.AndroidScope

typealias ScopeJob = AndroidScope
