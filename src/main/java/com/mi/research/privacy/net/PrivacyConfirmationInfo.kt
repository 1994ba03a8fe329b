/*
 * Body of a privacy confirmation request, turned into JSON by the request layer. The
 * SerializedName annotations set snake_case keys for the version and document fields, while model,
 * type and time keep their property names.
 */
package com.mi.research.privacy.net

import com.google.gson.annotations.SerializedName

class PrivacyConfirmationInfo {

    /**
     * 设备对应的模型
     * innovation_research_app
     */
    var model: String = "innovation_research_app"

    /**
     * 本次操作的种类:
     *  - [PrivacyConfirmationInfo.TYPE_ACCEPT] 接受；
     *  - [PrivacyConfirmationInfo.TYPE_REVOKE] 撤销;
     */
    var type: Int = TYPE_ACCEPT

    /**
     * 当前时间戳
     */
    var time: Long = 0L

    /**
     * 版本号
     */
    @SerializedName("app_version")
    var appVersion: String? = null

    /**
     * 文档 Id
     */
    @SerializedName("privacy_id")
    var privacyId: Int = 1

    /**
     * 隐私文档版本号
     */
    @SerializedName("privacy_version")
    var privacyVersion: String? = null

    /**
     * Prints model under the label did.
     */
    override fun toString(): String {
        return "PrivacyConfirmationInfo{" +
                "did='" + model + '\'' +
                ", type='" + type + '\'' +
                ", time=" + time +
                ", appVersion='" + appVersion + '\'' +
                ", privacyId=" + privacyId +
                ", privacyVersion='" + privacyVersion + '\'' +
                '}'
    }

    companion object {

        /**
         * 隐私文档确认（当前的隐私文档已经用户接受）
         */
        const val TYPE_ACCEPT = 1

        /**
         * 隐私文档撤销（撤销当前的隐私文档）
         */
        const val TYPE_REVOKE = 0
    }
}
