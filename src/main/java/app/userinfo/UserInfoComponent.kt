/*
 * Component whose instance is a new UserInfoHolder; it rejects every call and event by throwing
 * IllegalArgumentException naming the method or event code.
 */
package app.userinfo

import component.ComponentBase

class UserInfoComponent : ComponentBase<UserInfoHolder>() {

    override fun createInstance(): UserInfoHolder {
        return UserInfoHolder()
    }

    override fun onCall(appContext: Any, methodName: String, inputData: Any?): Any {
        throw IllegalArgumentException("UserInfoComponent:$methodName")
    }

    override fun onEvent(appContext: Any, code: Int) {
        throw IllegalArgumentException("UserInfoComponent:$code")
    }
}
