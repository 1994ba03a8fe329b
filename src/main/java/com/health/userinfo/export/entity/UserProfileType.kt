/*
 * Annotation kept at runtime whose companion holds string keys for the profile fields gender,
 * birthday (key "birth"), height, weight and phone.
 */
package com.health.userinfo.export.entity

@Retention(AnnotationRetention.RUNTIME)
annotation class UserProfileType {
    companion object {
        // 性别
        const val GENDER = "gender"
        const val BIRTHDAY = "birth"
        const val HEIGHT = "height"
        const val WEIGHT = "weight"

        // 电话号
        const val PHONE = "phone"
    }
}
