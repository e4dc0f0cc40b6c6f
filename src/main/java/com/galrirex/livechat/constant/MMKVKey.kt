/*
 * Collects the string keys for values kept in MMKV: greeting time, login details, token and user
 * data, device id, withdrawal accounts and pending background call data. Every key must stay a
 * distinct string, since two constants sharing one value would read and overwrite the same stored
 * entry.
 */
package com.galrirex.livechat.constant

/**
 * MMKV对应的键
 */
object MMKVKey {

    const val LAST_SAY_HELLO_USER_TIMESTAMP = "last_say_hello_user_timestamp"   //上次打招呼的时间戳

    //用户登录基础信息
    const val USER_LAST_LOGIN_TIME = "user_last_login_time"
    const val USER_LOGIN_CREATE_TYPE = "user_login_create_type"
    const val USER_LOGIN_REGISTER_TYPE = "user_login_register_type"
    const val USER_LOGIN_REGISTER_ID = "user_login_register_id"

    const val USER_TOKEN_NAME = "user_token_name" //token名字
    const val USER_TOKEN = "user_token" //token
    const val USER_SIGN_KEY = "user_sign_key" //sign
    const val USER_ID = "user_id"  // user id
    const val USER_INFO = "user_info" // user info
    const val USER_SETTINGS_INFO = "user_settings_info" // user setting info
    const val DEVICE_ID_KEY = "device_id_key"  //唯一ID

    const val WITHDRAW_ACCOUNT_DATA = "withdraw_account_data" //用户提现账号信息
    const val WITHDRAW_ACCOUNT_HOT = "withdraw_account_hot" //用户查询的银行卡信息

    //后台来电数据
    const val KEY_BACKGROUND_CALL_DATA = "key_background_call_data"
}
