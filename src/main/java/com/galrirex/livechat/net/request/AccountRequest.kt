/*
 * Wraps each account-related call on the HttpManager singleton and turns its callback into a
 * DataResult, posted to a per-operation UnPeekLiveData field that screens observe. Every method
 * follows the same path: success goes through postSuccessResult and failure through
 * handleErrorResult from BaseRequest. Calls whose payload is not used post true instead. Login and
 * self-details also write to MMKV, and getSelfDetails reads the user_id that a successful login
 * stored, so it needs login first. The two user-detail lookups share one result field.
 */
package com.galrirex.livechat.net.request

import com.google.gson.Gson
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quamelio.basemodule.mmkv.MMKVManager
import com.quamelio.basemodule.net.callback.HttpCallback
import com.quamelio.basemodule.net.exception.HttpManagerException
import com.quamelio.basemodule.net.result.DataResult
import com.galrirex.livechat.App
import com.galrirex.livechat.bean.AnchorUserBean
import com.galrirex.livechat.bean.ClientUserBean
import com.galrirex.livechat.bean.LevelDataBean
import com.galrirex.livechat.bean.LoginInfoBean
import com.galrirex.livechat.bean.UserFollowCountBean
import com.galrirex.livechat.net.HttpManager
import java.util.Date

class AccountRequest : BaseRequest() {

    /**
     * Each field is filled only by its matching method below: success carries the payload, and
     * failure carries a null payload with a failed ResponseStatus.
     */
    val loginResult = UnPeekLiveData<DataResult<LoginInfoBean>>()
    val selfDetailsResult = UnPeekLiveData<DataResult<ClientUserBean>>()
    /**
     * Shared by getUserDetailsByUserId and getUserDetailsByImMark, so an observer cannot tell
     * which lookup produced a value, and two lookups in flight may arrive in either order.
     */
    val userDetailsResult = UnPeekLiveData<DataResult<ClientUserBean>>()
    val randomNicknameResult = UnPeekLiveData<DataResult<String>>()
    val updateUserInfoResult = UnPeekLiveData<DataResult<Boolean>>()
    val updateStateResult = UnPeekLiveData<DataResult<Boolean>>()
    val anchorDetailsResult = UnPeekLiveData<DataResult<AnchorUserBean>>()
    val sendEmailCodeResult = UnPeekLiveData<DataResult<Boolean>>()
    val bindEmailResult = UnPeekLiveData<DataResult<Boolean>>()
    val userFollowInfosResult = UnPeekLiveData<DataResult<UserFollowCountBean>>()
    val levelDataResult = UnPeekLiveData<DataResult<LevelDataBean>>()
    val deleteAccountResult = UnPeekLiveData<DataResult<Boolean>>()

    /**
     * Logs in and stores the login parameters, IM signature, user id and login time locally.
     */
    fun login(createType: Int = 0, registerType: Int, registerId: String) {
        // createType has a default but comes before required parameters, so a caller relying on
        // the default must pass registerType and registerId by name.
        HttpManager.getInstance().login(createType, registerType, registerId,
            object : HttpCallback<LoginInfoBean> {
                override fun onSuccess(data: LoginInfoBean) {
                    // All MMKV writes happen before the result is posted, so an observer reacting
                    // to loginResult can already read user_id and the sign key; on error nothing
                    // is written and earlier stored values remain.
                    MMKVManager.getInstance().putInt("user_login_create_type", createType)
                    MMKVManager.getInstance().putInt("user_login_register_type", registerType)
                    MMKVManager.getInstance().putString("user_login_register_id", registerId)
                    MMKVManager.getInstance().putString("user_sign_key", data.imUserSign)
                    MMKVManager.getInstance().putLong("user_id", data.id)
                    // Stored as milliseconds since the epoch, taken at the moment of the
                    // successful response.
                    MMKVManager.getInstance().putLong("user_last_login_time", Date().time)
                    postSuccessResult(loginResult, data)
                }

                override fun onError(exception: HttpManagerException) {
                    handleErrorResult(loginResult, exception)
                }
            })
    }

    fun getSelfDetails() {
        // Reads the id stored by login; the IM account argument is null so the lookup goes by id
        // only.
        HttpManager.getInstance().getUserDetails(
            MMKVManager.getInstance().getLong("user_id"), null,
            object : HttpCallback<ClientUserBean> {
                override fun onSuccess(data: ClientUserBean) {
                    // Caches the profile as Gson JSON under user_info and pushes it to the shared
                    // view model before posting, so app-wide state is updated even if nobody
                    // observes selfDetailsResult.
                    MMKVManager.getInstance()
                        .putString("user_info", Gson().toJson(data))
                    App.getInstance().mShareViewModel.updateUserDetails(data)
                    postSuccessResult(selfDetailsResult, data)
                }

                override fun onError(exception: HttpManagerException) {
                    handleErrorResult(selfDetailsResult, exception)
                }
            })
    }

    fun getUserDetailsByUserId(userId: Long) {
        // Passes the id with null for the IM account; getUserDetailsByImMark does the reverse.
        HttpManager.getInstance().getUserDetails(userId, null, object : HttpCallback<ClientUserBean> {
            override fun onSuccess(data: ClientUserBean) {
                postSuccessResult(userDetailsResult, data)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(userDetailsResult, exception)
            }
        })
    }

    fun getUserDetailsByImMark(userImAccount: String) {
        HttpManager.getInstance().getUserDetails(null, userImAccount, object : HttpCallback<ClientUserBean> {
            override fun onSuccess(data: ClientUserBean) {
                postSuccessResult(userDetailsResult, data)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(userDetailsResult, exception)
            }
        })
    }

    /**
     * Each call posts a fresh server-chosen nickname to randomNicknameResult; nothing is stored
     * locally.
     */
    fun getRandomNickname() {
        HttpManager.getInstance()
            .getRandomNickname(object : HttpCallback<String> {
                override fun onSuccess(data: String) {
                    postSuccessResult(randomNicknameResult, data)
                }

                override fun onError(exception: HttpManagerException) {
                    handleErrorResult(randomNicknameResult, exception)
                }
            })
    }

    /**
     * Nullable language, avatar and nickname are handed to HttpManager as they are; only the
     * outcome is reported, as true on success.
     */
    fun updateUserInfo(
        sex: Int,
        language: List<Long>?,
        nation: Long,
        age: Int,
        avatar: String?,
        nickname: String?,
    ) {
        HttpManager.getInstance()
            .updateUserInfo(sex, language, nation, age, avatar, nickname, object : HttpCallback<Any> {
                // The server payload is ignored here.
                override fun onSuccess(data: Any?) {
                    postSuccessResult(updateUserInfoResult, true)
                }

                override fun onError(exception: HttpManagerException) {
                    handleErrorResult(updateUserInfoResult, exception)
                }
            })
    }

    /**
     * As with the other update calls, success posts true rather than any returned data.
     */
    fun updateOnlineState(onlineState: Int) {
        HttpManager.getInstance()
            .updateOnlineState(onlineState, object : HttpCallback<Any> {
                override fun onSuccess(data: Any?) {
                    postSuccessResult(updateStateResult, true)
                }

                override fun onError(exception: HttpManagerException) {
                    handleErrorResult(updateStateResult, exception)
                }
            })
    }

    /**
     * Get anchor details
     */
    fun getAnchorDetails(anchorId: Long) {
        HttpManager.getInstance()
            .getAnchorDetails(anchorId, object : HttpCallback<AnchorUserBean> {
                override fun onSuccess(data: AnchorUserBean) {
                    postSuccessResult(anchorDetailsResult, data)
                }

                override fun onError(exception: HttpManagerException) {
                    handleErrorResult(anchorDetailsResult, exception)
                }
            })
    }

    /**
     * Send email verification code
     */
    fun sendEmailCode(email: String) {
        HttpManager.getInstance()
            .sendEmailCode(email, object : HttpCallback<Any> {
                override fun onSuccess(data: Any?) {
                    postSuccessResult(sendEmailCodeResult, true)
                }

                override fun onError(exception: HttpManagerException) {
                    handleErrorResult(sendEmailCodeResult, exception)
                }
            })
    }

    /**
     * Bind email
     */
    fun bindEmail(email: String, code: String) {
        HttpManager.getInstance()
            .bindEmail(email, code, object : HttpCallback<Any> {
                override fun onSuccess(data: Any?) {
                    postSuccessResult(bindEmailResult, true)
                }

                override fun onError(exception: HttpManagerException) {
                    handleErrorResult(bindEmailResult, exception)
                }
            })
    }

    fun getUserFollowInfos() {
        // Follow counts and level data are posted as received, with no local caching.
        HttpManager.getInstance().getUserFollowInfos(object : HttpCallback<UserFollowCountBean> {
            override fun onSuccess(data: UserFollowCountBean) {
                postSuccessResult(userFollowInfosResult, data)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(userFollowInfosResult, exception)
            }
        })
    }

    fun getMyLevel() {
        HttpManager.getInstance().getMyLevel(object : HttpCallback<LevelDataBean> {
            override fun onSuccess(data: LevelDataBean) {
                postSuccessResult(levelDataResult, data)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(levelDataResult, exception)
            }
        })
    }

    /**
     * Success only posts true; none of the MMKV entries written by login or getSelfDetails are
     * cleared here.
     */
    fun deleteAccount() {
        HttpManager.getInstance().deleteAccount(object : HttpCallback<Any> {
            override fun onSuccess(data: Any?) {
                postSuccessResult(deleteAccountResult, true)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(deleteAccountResult, exception)
            }
        })
    }
}
