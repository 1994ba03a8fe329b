/*
 * Empty holder with an empty companion object, created by UserInfoComponent.
 */
package app.userinfo

class UserInfoHolder {

    companion object
}
