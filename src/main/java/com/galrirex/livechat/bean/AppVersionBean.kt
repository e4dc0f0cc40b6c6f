/*
 * Carries app version and update details; appUrl is the only field typed as nullable.
 */
package com.galrirex.livechat.bean

data class AppVersionBean(
    val appBuildVersion: String,
    val appInReview: Int,
    val appName: String,
    val appType: Int,
    val appUpdateContent: String,
    val appUrl: String?,
    val appVersion: String,
    val id: Int,
    val osForce: Int,
)
