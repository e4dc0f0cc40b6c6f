/*
 * Turns each app-level request into a call on a Retrofit service and hands the result to an
 * HttpCallback. Every request method follows the same path. It fills a fresh map from
 * getParamsMap, wraps it with the shared headers in generateRequestParams, and gets an
 * Observable<BaseResponse<T>> from mApiService. It then passes that Observable to observer(),
 * which checks the network and subscribes through an HttpObserver built around the caller's
 * callback. All requests share one lazily built service whose OkHttp client uses a persistent
 * cookie jar, so cookies set by one response are sent with later requests. App.instance must be
 * ready before the first request, because the service, the cookie store and the offline check all
 * use it.
 */
package com.galrirex.livechat.net

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.quamelio.basemodule.net.HttpHelper
import com.quamelio.basemodule.net.callback.HttpCallback
import com.quamelio.basemodule.net.exception.HttpManagerException
import com.quamelio.basemodule.utils.NetWorkUtils
import com.galrirex.livechat.App
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.AnchorUserBean
import com.galrirex.livechat.bean.AppVersionBean
import com.galrirex.livechat.bean.BannerDataBean
import com.galrirex.livechat.bean.BillRecordBean
import com.galrirex.livechat.bean.CallEndBean
import com.galrirex.livechat.bean.CallLogBean
import com.galrirex.livechat.bean.ClientUserBean
import com.galrirex.livechat.bean.EvaluateReasonBean
import com.galrirex.livechat.bean.FindMatchBean
import com.galrirex.livechat.bean.FollowUserBean
import com.galrirex.livechat.bean.GiftDataBean
import com.galrirex.livechat.bean.LanguageBean
import com.galrirex.livechat.bean.LevelDataBean
import com.galrirex.livechat.bean.LiveRankAudienceBean
import com.galrirex.livechat.bean.LiveRoomBean
import com.galrirex.livechat.bean.LoginInfoBean
import com.galrirex.livechat.bean.NationBean
import com.galrirex.livechat.bean.RechargeDataBean
import com.galrirex.livechat.bean.ReportTypeBean
import com.galrirex.livechat.bean.RoomNameBean
import com.galrirex.livechat.bean.SettingsDataBean
import com.galrirex.livechat.bean.UserFollowCountBean
import com.galrirex.livechat.constant.AppConfig
import com.galrirex.livechat.net.response.BaseResponse
import com.galrirex.livechat.utils.HeaderUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The private constructor makes the companion's mInstance the only HttpManager; callers reach it
 * through instance or getInstance().
 */
class HttpManager private constructor() {

    companion object {
        /**
         * This property has a getter and no backing field, so it reads mInstance at access time,
         * even though mInstance is declared on a later line.
         */
        val instance: HttpManager
            get() = mInstance
        /**
         * Created eagerly when the companion object is first initialized.
         */
        private val mInstance = HttpManager()

        /**
         * The instance property already compiles to a JVM method getInstance(), so this function
         * needs another JVM name to avoid a signature clash. Java sees it as obtainInstance(),
         * while Kotlin code still calls getInstance().
         */
        @JvmName("obtainInstance")
        fun getInstance() = instance
    }

    /**
     * Built once, on the first request, by Kotlin's default synchronized lazy. The base URL is
     * read only at that moment, so later changes to AppConfig.mBaseUrl do not reach this service.
     * The cookie jar pairs an in-memory SetCookieCache with a SharedPreferences-backed persistor,
     * so cookies outlive the process.
     */
    private val mApiService by lazy {
        val retrofit = HttpHelper.createRetrofit(
            AppConfig.mBaseUrl,
            HttpHelper.getOkHttpClient(
                cookieJar = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(App.instance))
            ),
        )
        // Creates the Retrofit implementation of ApiService; every request method in this class
        // goes through this one object.
        HttpHelper.getApiService(retrofit, ApiService::class.java)
    }

    /**
     * Returns a new map on every call, so parameters from one request never leak into another.
     */
    private fun getParamsMap(): MutableMap<String, Any?> {
        return mutableMapOf()
    }

    /**
     * Builds the request envelope: the caller's parameters (possibly null) plus a header map.
     */
    private fun generateRequestParams(params: Map<String, Any?>?):
            BaseRequestParams<Map<String, Any>> {
        // toMutableMap copies HeaderUtils.headers, so adding dataType below does not change the
        // shared header map.
        val headers = HeaderUtils.headers.toMutableMap()
        headers["dataType"] = AppConfig.mDataType
        // The cast only relabels the map's value type to non-null. The callers in this class put
        // only non-null values into the map; they skip or null-check optional fields before
        // inserting.
        @Suppress("UNCHECKED_CAST")
        return BaseRequestParams(params as Map<String, Any>?, headers)
    }

    /**
     * Starts a request and routes its outcome to the HttpObserver.
     */
    private fun <T> observer(
        observable: Observable<BaseResponse<T>>,
        observer: HttpObserver<T>
    ) {
        // When there is no network, the request is never subscribed and nothing is sent. onFailure
        // is called at once, on the caller's thread, with FAILURE_CODE and the localized
        // unavailable-network text.
        if (!NetWorkUtils.isNetworkEnable(App.instance)) {
            observer.onFailure(
                HttpManagerException(
                    HttpManagerException.FAILURE_CODE,
                    App.instance.getString(R.string.network_unavailabel),
                    null
                )
            )
        } else {
            // The network call runs on the IO scheduler, and results are delivered on the Android
            // main thread, so callbacks may touch views. This differs from the offline branch,
            // which reports on the caller's thread.
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        }
    }

    /**
     * TODO######################### 国家相关 #########################
     */

    /**
     * 获取语言列表
     */
    fun getLanguageList(callback: HttpCallback<List<LanguageBean>>) {
        // Passes null instead of an empty map, so the request's parameter field is null and only
        // the headers are filled.
        val observable = mApiService.getLanguageList(generateRequestParams(null))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 获取国家列表
     */
    fun getNationList(callback: HttpCallback<List<NationBean>>) {
        // Sends no fields; the empty map is wrapped only so the headers and dataType are attached.
        val params = getParamsMap()
        val observable = mApiService.getNationList(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }


    /**
     * TODO######################### 用户信息相关 #########################
     */
    /**
     * 获取随机昵称
     */
    fun getRandomNickname(callback: HttpCallback<String>) {
        val params = getParamsMap()
        val observable = mApiService.getRandomNickname(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 文件上传
     */
    fun fileUpload(
        type: Int = 1,
        files: List<File>,
        callback: HttpCallback<List<String>>
    ) {
        // Each file becomes its own multipart part, all under the form field name "file".
        val partFiles = mutableListOf<MultipartBody.Part>()
        files.forEach { file ->
            var param = if (type == 1) "image/*".toMediaType() else "video/*".toMediaType()
            val body: RequestBody = file.asRequestBody(param)
            // The server-side name is the current millisecond time plus the local extension. For
            // example, clip.mp4 at time 1234567890123 is named "1234567890123.mp4". Files handled
            // within the same millisecond get the same name when they share an extension.
            val fileName = "${System.currentTimeMillis()}.${file.extension}"
            partFiles.add(MultipartBody.Part.createFormData("file", fileName, body))
        }
        // Unlike the other requests, this call gets the type and parts directly and does not go
        // through generateRequestParams, so this class attaches no HeaderUtils headers or dataType
        // to it.
        val observable = mApiService.fileUpload(type, partFiles)
        observer(observable, HttpObserver(callback))
    }

    /**
     * 获取用户登录信息
     *
     * @param createType 用户创建类型 0：自然创建（游客） 1：用户名创建 2：邮箱创建 3：手机号创建
     * @param registerType 注册类型(1:FaceBook, 2:Apple, 3:Google, 4:账号)
     * @param registerId 注册id
     */
    fun login(
        createType: Int = 0,
        registerType: Int,
        registerId: String,
        callback: HttpCallback<LoginInfoBean>
    ) {
        // createType defaults to 0; registerType and registerId identify the sign-in source and
        // are always sent.
        val params = getParamsMap()
        params["createType"] = createType
        params["registerType"] = registerType
        params["registerId"] = registerId
        val observable = mApiService.login(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 更新用户信息
     * @param sex 性别（0：女，1：男）
     * @param language 语言
     * @param nation 所在国家
     * @param age 年龄
     * @param avatar 头像
     * @param nickname 昵称
     */
    fun updateUserInfo(
        sex: Int,
        language: List<Long>?,
        nation: Long,
        age: Int,
        avatar: String?,
        nickname: String?,
        callback: HttpCallback<Any>
    ) {
        val params = getParamsMap()
        // Uses -1 for sex, nation and age, and null or empty for language, avatar and nickname, to
        // mean "leave unchanged"; only the other fields are sent. For example, updateUserInfo(-1,
        // null, 5, -1, null, "Ann", cb) sends only nation=5 and nickname="Ann".
        if (sex != -1) {
            params["sex"] = sex
        }
        if (!language.isNullOrEmpty()) {
            params["language"] = language
        }
        // -1.toLong() parses as -(1.toLong()), which is -1L, so the Long nation is compared with a
        // Long.
        if (nation != -1.toLong()) {
            params["nation"] = nation
        }
        if (age != -1) {
            params["age"] = age
        }
        if (!avatar.isNullOrEmpty()) {
            params["avatar"] = avatar
        }
        if (!nickname.isNullOrEmpty()) {
            params["nickname"] = nickname
        }
        val observable = mApiService.updateUserInfo(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 发送邮箱验证码
     * @param email 邮箱
     */
    fun sendEmailCode(
        email: String,
        callback: HttpCallback<Any>
    ) {
        // The email is sent as given; no format check is done here.
        val params = getParamsMap()
        params["email"] = email
        val observable = mApiService.sendEmailCode(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 校验手机登录的邮箱验证码
     * @param email 邮箱
     * @param code 验证码
     */
    fun bindEmail(
        email: String,
        code: String,
        callback: HttpCallback<Any>
    ) {
        // The email and the code go together in one request.
        val params = getParamsMap()
        params["email"] = email
        params["code"] = code
        val observable = mApiService.bindEmail(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 获取用户详情
     * @param userId userId
     * @param userImAccount 当前登录用户imAccount
     */
    fun getUserDetails(
        userId: Long?,
        userImAccount: String?,
        callback: HttpCallback<ClientUserBean>
    ) {
        val params = getParamsMap()
        // Each identifier is added only when non-null. If both are null, the request carries an
        // empty map plus the headers.
        userId?.let {
            params["userId"] = it
        }
        userImAccount?.let {
            params["userImAccount"] = it
        }
        val observable = mApiService.getUserDetails(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 获取用户粉丝和关注数量
     */
    fun getUserFollowInfos(
        callback: HttpCallback<UserFollowCountBean>
    ) {
        // No fields are sent; the response relates to the session carried by the headers and
        // cookies.
        val params = getParamsMap()
        val observable = mApiService.getUserFollowInfos(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 设置在线状态
     * @param onlineState 用户在线状态(1在线、隐身、忙碌)
     */
    fun updateOnlineState(
        onlineState: Int,
        callback: HttpCallback<Any>
    ) {
        val params = getParamsMap()
        // The value goes under the key "status", not "onlineState", so this key must match what
        // the server reads.
        params["status"] = onlineState
        val observable = mApiService.updateOnlineState(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * TODO ##################### 主页相关 ##########################
     */

    /**
     * 获取热门Banner
     */
    fun getLiveHotBanner(
        callback: HttpCallback<List<BannerDataBean>>
    ) {
        val params = getParamsMap()
        val observable = mApiService.getLiveHotBanner(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 获取直播列表
     * @param pageNumber 当前页码
     * @param pageSize 每页数据量
     * @param queryType 查询类型(0:推荐，1:最热门，2:国家，3:新人) 非必传
     */
    fun getLiveList(
        pageNumber: Int,
        pageSize: Int,
        queryType: Int,
        callback: HttpCallback<List<LiveRoomBean>>
    ) {
        val params = getParamsMap()
        // Paging uses pageNumber and pageSize here, while getLiveAudiences and getLiveRank use
        // page and rows; each endpoint has its own key names.
        params["pageNumber"] = pageNumber
        params["pageSize"] = pageSize
        params["queryType"] = queryType
        val observable = mApiService.getLiveList(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 查询直播间信息
     * @param livingChannelRoom livingChannelRoom
     */
    fun getLivingInfo(
        livingChannelRoom: String,
        callback: HttpCallback<LiveRoomBean>
    ) {
        val params = getParamsMap()
        // The room string is passed through unchanged; getLivingViewerNum below sends the same
        // key.
        params["livingChannelRoom"] = livingChannelRoom
        val observable = mApiService.getLivingInfo(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 获取直播间观众人数
     * @param livingChannelRoom livingChannelRoom
     */
    fun getLivingViewerNum(
        livingChannelRoom: String,
        callback: HttpCallback<Int>
    ) {
        val params = getParamsMap()
        // Returns a single Int count rather than a list.
        params["livingChannelRoom"] = livingChannelRoom
        val observable = mApiService.getLivingViewerNum(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 获取在线主播数据
     * @param pageNumber 当前页码
     * @param pageSize 每页数据量
     */
    fun getAnchorList(
        pageNumber: Int,
        pageSize: Int,
        callback: HttpCallback<List<AnchorUserBean>>
    ) {
        val params = getParamsMap()
        // Same paging keys as getLiveList, without a queryType.
        params["pageNumber"] = pageNumber
        params["pageSize"] = pageSize
        val observable = mApiService.getAnchorList(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 获取主播详情(权重排序)
     * @param anchorId anchorId
     */
    fun getAnchorDetails(
        anchorId: Long,
        callback: HttpCallback<AnchorUserBean>
    ) {
        val params = getParamsMap()
        // The anchor id is sent as a Long under "anchorId".
        params["anchorId"] = anchorId
        val observable = mApiService.getAnchorDetails(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 获取直播间观众排行榜
     * @param liveChannelName liveChannelName
     * @param page 当前页
     * @param rows 每页数量
     */
    fun getLiveAudiences(
        liveChannelName: String,
        page: Int,
        rows: Int,
        callback: HttpCallback<List<LiveRankAudienceBean>>
    ) {
        val params = getParamsMap()
        // The same three keys as getLiveRank; only the service endpoint differs.
        params["liveChannelName"] = liveChannelName
        params["page"] = page
        params["rows"] = rows
        val observable = mApiService.getLiveAudiences(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 获取周礼物排行榜
     * @param liveChannelName liveChannelName
     * @param page 当前页
     * @param rows 每页数量
     */
    fun getLiveRank(
        liveChannelName: String,
        page: Int,
        rows: Int,
        callback: HttpCallback<List<LiveRankAudienceBean>>
    ) {
        val params = getParamsMap()
        // Paging here uses page and rows, not pageNumber and pageSize.
        params["liveChannelName"] = liveChannelName
        params["page"] = page
        params["rows"] = rows
        val observable = mApiService.getLiveRank(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * TODO ################### 视频通话 #####################
     */
    /**
     * 用户主动发起通话
     * @param anchorId 主播id
     * @param userId 观众id
     * @param incomeType 收益类型(1:视频 2:私聊)
     * @param initType 发起者类型(1:主播 0:观众)
     */
    fun createRoom(
        anchorId: Long,
        userId: Long,
        incomeType: Int,
        initType: Int,
        callback: HttpCallback<RoomNameBean>
    ) {
        val params = getParamsMap()
        // Both ids are always sent, whichever side starts the call.
        params["anchorId"] = anchorId
        params["userId"] = userId
        // The wire keys are "inComeType" (capital C) and "initiatorType", not the parameter names;
        // renaming them breaks the server mapping.
        params["inComeType"] = incomeType
        params["initiatorType"] = initType
        val observable = mApiService.createRoom(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 1V1直播开始倒计时(主播使用,观众点击同意加入/主播主动点击视频按钮)
     * @param channelName channelName
     */
    fun startTime(
        channelName: String,
        callback: HttpCallback<Any>
    ) {
        val params = getParamsMap()
        // Only the channel name is sent; this call's result is typed Any.
        params["channelName"] = channelName
        val observable = mApiService.startTime(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 获取结束直播挽留数据
     * @param channelName channelName
     * @param liveEndType 直播结束类型 1:未超过2分钟 2:超过2分钟
     */
    fun stop1V1Live(
        channelName: String,
        liveEndType: Int,
        callback: HttpCallback<CallEndBean>
    ) {
        val params = getParamsMap()
        // liveEndType is sent unchanged next to the channel name; the result is decoded as
        // CallEndBean, the same type getCallEndIncome returns.
        params["channelName"] = channelName
        params["liveEndType"] = liveEndType
        val observable = mApiService.stop1V1Live(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 获取通话结束收益
     * @param roomName roomName
     */
    fun getCallEndIncome(
        roomName: String,
        callback: HttpCallback<CallEndBean>
    ) {
        val params = getParamsMap()
        // The roomName argument goes out under the key "channelName".
        params["channelName"] = roomName
        val observable = mApiService.getCallEndIncome(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * TODO ################### 礼物 #########################
     */

    /**
     * 获取礼物列表
     */
    fun getGiftList(callback: HttpCallback<List<GiftDataBean>>) {
        val params = getParamsMap()
        // No fields are sent.
        val observable = mApiService.getGiftList(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 赠送礼物(赠送礼物(type:1 付费私信 2 视频通话 3 私人直播间))
     * @param anchorId 主播id
     * @param channelName 频道名称
     * @param giftId 礼物id
     * @param giftCount giftCount
     * @param type 类型 (type:1 付费私信 2 视频通话 3 私人直播间)
     */
    fun sendGift(
        anchorId: Long,
        channelName: String?,
        giftId: Long,
        giftCount: Int,
        type: Int,
        callback: HttpCallback<Any>
    ) {
        val params = getParamsMap()
        params["anchorId"] = anchorId
        // channelName is left out when it is null or empty; the gift, count and type are always
        // sent.
        if (!channelName.isNullOrEmpty())
            params["channelName"] = channelName
        params["giftId"] = giftId
        params["giftCount"] = giftCount
        params["type"] = type
        val observable = mApiService.sendGift(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 通话评价接口
     * @param channelName channelName
     * @param reviewType 是否好评(0：否 1：是)
     * @param evaluateIds 评价标签id
     */
    fun evaluateCallEnd(
        channelName: String,
        reviewType: Int,
        evaluateIds: List<Long>?,
        callback: HttpCallback<Any>
    ) {
        val params = getParamsMap()
        // reviewType is always sent.
        params["channelName"] = channelName
        params["reviewType"] = reviewType
        // evaluateIds is left out when it is null or empty, so a review without tags carries only
        // the channel and reviewType.
        if (!evaluateIds.isNullOrEmpty()) {
            params["evaluateIds"] = evaluateIds
        }
        val observable = mApiService.evaluateCallEnd(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 获取评价标签列表
     */
    fun getEvaluateReasonList(
        callback: HttpCallback<List<EvaluateReasonBean>>
    ) {
        val params = getParamsMap()
        // No fields are sent.
        val observable = mApiService.getEvaluateReasonList(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 通话记录
     *
     * @param callback LiveHistoryRecord
     */
    fun getLiveHistoryRecord(
        callback: HttpCallback<List<CallLogBean>>
    ) {
        val params = getParamsMap()
        // The service method here is named liveHistoryRecord, unlike this wrapper, and the request
        // sends no paging fields.
        val observable = mApiService.liveHistoryRecord(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * TODO ################### 关注相关 ###################
     */

    /**
     * 添加关注
     * @param userId 用户ID
     */
    fun addFollow(
        userId: Long,
        callback: HttpCallback<Any>
    ) {
        val params = getParamsMap()
        // The target user's id goes out under the key "linkFollowId".
        params["linkFollowId"] = userId
        val observable = mApiService.addFollow(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 解除关注
     * @param userId 用户ID
     */
    fun deleteFollow(
        userId: Long,
        callback: HttpCallback<Any>
    ) {
        val params = getParamsMap()
        // Uses the same "linkFollowId" key as addFollow; only the endpoint differs.
        params["linkFollowId"] = userId
        val observable = mApiService.deleteFollow(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 获取关注/粉丝列表
     * @param userId 用户ID
     * @param type 查询类型(0:查看自己的关注 1:查看自己的粉丝)
     * @param pageNumber 当前页
     * @param pageSize 每页数据量
     */
    fun getFollowList(
        userId: Long,
        type: Int,
        pageNumber: Int,
        pageSize: Int,
        callback: HttpCallback<List<FollowUserBean>>
    ) {
        val params = getParamsMap()
        // All four fields are always sent, including userId alongside type.
        params["userId"] = userId
        params["type"] = type
        params["pageNumber"] = pageNumber
        params["pageSize"] = pageSize
        val observable = mApiService.getFollowList(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * TODO ################### 钱包 #################
     */

    /**
     * 获取账单数据
     * @param pageNumber 当前页
     * @param pageSize 每页数据
     */
    fun getUserBills(
        pageNumber: Int,
        pageSize: Int,
        callback: HttpCallback<List<BillRecordBean>>
    ) {
        val params = getParamsMap()
        // Paging uses pageNumber and pageSize.
        params["pageNumber"] = pageNumber
        params["pageSize"] = pageSize
        val observable = mApiService.getUserBills(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * TODO ################### 我的等级 #################
     */
    fun getMyLevel(
        callback: HttpCallback<LevelDataBean>
    ) {
        val params = getParamsMap()
        // No fields are sent; the result is decoded as LevelDataBean.
        val observable = mApiService.getMyLevel(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * TODO ################### 设置 #################
     */

    /**
     * 获取用户设置
     */
    fun getUserSettings(
        callback: HttpCallback<SettingsDataBean>
    ) {
        val params = getParamsMap()
        // No fields are sent.
        val observable = mApiService.getUserSettings(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 修改用户设置
     * @param followSwitch 关注开关 1开0关
     * @param msgInform 推送开关 1开0关
     */
    fun updateUserSettings(
        followSwitch: Int,
        msgInform: Int,
        callback: HttpCallback<Any>
    ) {
        val params = getParamsMap()
        // Both switches are always sent together, so changing one setting still needs the current
        // value of the other.
        params["followSwitch"] = followSwitch
        params["msgInform"] = msgInform
        val observable = mApiService.updateUserSettings(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * TODO ################### 充值 #####################
     */

    /**
     * 获取充值数据
     * @source
     * 1:低于客户端最小知道提示充值（解锁一键表白弹框提示）
     * 2:低于指定金额提示充值（终止一键表白不能使用弹框提示）
     * 3:加好友聊天（不断发私信点亮图标）
     * 4:直播间礼物
     * 5:接通前-等待接通（余额不足弹框）
     * 6:接通后-通话中（余额不足弹框）
     * 7:充值中心
     */
    fun getRechargeList(
        source: Int,
        callback: HttpCallback<List<RechargeDataBean>>
    ) {
        val params = getParamsMap()
        // The source code is the only field; it selects which recharge list the server returns.
        params["source"] = source
        val observable = mApiService.getRechargeList(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 谷歌支付签名
     * @param chargeId 充值ID
     * @param purchaseData 内购数据
     * @param signature 内购签名
     * @param token 支付Token
     * @source
     * 1:低于客户端最小知道提示充值（解锁一键表白弹框提示）
     * 2:低于指定金额提示充值（终止一键表白不能使用弹框提示）
     * 3:加好友聊天（不断发私信点亮图标）
     * 4:直播间礼物
     * 5:接通前-等待接通（余额不足弹框）
     * 6:接通后-通话中（余额不足弹框）
     * 7:充值中心
     */
    fun googlePaySign(
        chargeId: String,
        purchaseData: String,
        signature: String,
        token: String,
        source: Int,
        callback: HttpCallback<Any>
    ) {
        // The Google Play purchase data, signature and token are forwarded as strings, together
        // with chargeId and source. This class does no local verification.
        val params = getParamsMap()
        params["chargeId"] = chargeId
        params["purchaseData"] = purchaseData
        params["signature"] = signature
        params["token"] = token
        params["source"] = source
        val observable = mApiService.googlePaySign(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * TODO ################### 其他 #####################
     */

    /**
     * 注销账户
     */
    fun deleteAccount(
        callback: HttpCallback<Any>
    ) {
        val params = getParamsMap()
        // No fields are sent; the account is identified by the headers and cookies.
        val observable = mApiService.deleteAccount(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 检查最新版本
     */
    fun getAppVersion(
        callback: HttpCallback<AppVersionBean>
    ) {
        val params = getParamsMap()
        // No fields are sent; the result is decoded as AppVersionBean.
        val observable = mApiService.getAppVersion(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 上传审核信息
     * @param isProxy 是否使用代理 0：不使用 1：已使用
     * @param isVpn 是否使用VPN 0：不使用 1：已使用
     * @param isPad 设备类型 1:手机 2:pad
     */
    fun uploadAuditInfo(
        isProxy: Int,
        isVpn: Int,
        isPad: Int,
        callback: HttpCallback<Any>
    ) {
        val params = getParamsMap()
        // isProxy, isVpn and isPad go out under the keys queryType, reqType and responseType; the
        // server reads these keys, not the parameter names.
        params["queryType"] = isProxy
        params["reqType"] = isVpn
        params["responseType"] = isPad
        val observable = mApiService.uploadAuditInfo(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * TODO ################### 黑名单，举报用户 #####################
     */
    /**
     * 获取举报类型
     */
    fun getReportTypeList(
        callback: HttpCallback<List<ReportTypeBean>>
    ) {
        val params = getParamsMap()
        // No fields are sent.
        val observable = mApiService.getReportTypeList(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 举报用户
     * @param toUserId 被举报用户ID
     * @param typeId 举报类型
     */
    fun reportUser(
        toUserId: Long,
        typeId: Long,
        callback: HttpCallback<Any>
    ) {
        val params = getParamsMap()
        // Both ids are sent as Longs.
        params["toUserId"] = toUserId
        params["typeId"] = typeId
        val observable = mApiService.reportUser(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 将用户加入黑名单
     * @param toUserId 用户ID
     */
    fun blockUser(
        toUserId: Long,
        callback: HttpCallback<Any>
    ) {
        val params = getParamsMap()
        // Only the target user id is sent, under "toUserId", the same key reportUser uses.
        params["toUserId"] = toUserId
        val observable = mApiService.blockUser(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * TODO ################### 我要聊 #####################
     */

    /**
     * 获取我要聊在线人数
     */
    fun getMatchingCount(
        callback: HttpCallback<FindMatchBean>
    ) {
        val params = getParamsMap()
        // No fields are sent; the result is decoded as FindMatchBean.
        val observable = mApiService.getMatchingCount(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 开始匹配
     * @param matchType 匹配类型(1:表白 2:聊天)
     */
    fun startMatching(
        matchType: Int,
        callback: HttpCallback<AnchorUserBean>
    ) {
        val params = getParamsMap()
        // The result of a match is decoded as AnchorUserBean.
        params["matchType"] = matchType
        val observable = mApiService.startMatching(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }

    /**
     * 退出匹配
     */
    fun exitMatch(
        callback: HttpCallback<Any>
    ) {
        val params = getParamsMap()
        // No fields are sent; this call and startMatching are separate requests, with no state
        // held between them in this class.
        val observable = mApiService.exitMatch(generateRequestParams(params))
        observer(observable, HttpObserver(callback))
    }
}
