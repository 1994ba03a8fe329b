package app.userinfo

import app.component.ComponentBase

class UserInfoComponent : ComponentBase<UserInfoHolder>() {

    override fun createState(): UserInfoHolder {
        return UserInfoHolder()
    }

    /**
     * No method names or codes are supported; every dispatch throws IllegalArgumentException
     * naming the request.
     */
    override fun dispatch(appContext: Any, methodName: String, inputData: Any?): Any {
        throw IllegalArgumentException("UserInfoComponent:$methodName")
    }

    override fun dispatchCode(appContext: Any, code: Int) {
        throw IllegalArgumentException("UserInfoComponent:$code")
    }
}
