/*
 * Contract for fragments that want to take over the back key.
 */
package app.base2

interface BackInterceptor {
    // 该片段是否要拦截返回键事件
    fun interceptsBack(): Boolean
}
