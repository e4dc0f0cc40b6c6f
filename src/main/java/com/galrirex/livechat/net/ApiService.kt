/*
 * Declares the backend's HTTP endpoints for Retrofit as a single interface, all sent as POST and
 * grouped under two path prefixes, one starting with customs/api and one with anchors. Every
 * method except the file upload takes a BaseRequestParams wrapping a string-keyed map, which the
 * registered converter turns into the JSON request body. Each call returns an RxJava Observable of
 * BaseResponse, whose data type differs per endpoint. HttpObserver in this package consumes
 * streams of this shape and splits server success from failure.
 */
package com.galrirex.livechat.net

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
import com.galrirex.livechat.net.response.BaseResponse

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Retrofit builds the implementation at runtime from the annotations. Because every payload is a
 * Map<String, Any>, nothing at compile time checks which keys an endpoint expects, so a misspelled
 * or missing key only shows up as a server-side failure. Each paths is relative and resolves
 * against the base URL of the Retrofit instance that creates this service. With the RxJava call
 * adapter, the request is sent when the Observable is subscribed, and a second subscription sends
 * it again.
 */
interface ApiService {

    /*登录*/
    @POST("customs/api/user/system/login")
    fun login(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<LoginInfoBean>>

    /*获取个人信息*/
    @POST("customs/api/user/user/queryUserDetails")
    fun getUserDetails(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<ClientUserBean>>

    /*显示的关注数 Followers  正在关注数 Following	 动力Energy*/
    @POST("customs/api/user/user/queryUserInfoCount")
    fun getUserFollowInfos(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<UserFollowCountBean>>

    /*获取用户设置*/
    @POST("customs/api/user/settings/queryUserSettings")
    fun getUserSettings(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<SettingsDataBean>>

    /*修改用户设置*/
    @POST("customs/api/user/settings/updateUserSettings")
    fun updateUserSettings(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<Any>>

    /*随机生成匿名昵称*/
    @POST("customs/api/user/user/buildNickname")
    fun getRandomNickname(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<String>>

    /*获取国籍*/
    @POST("customs/api/user/nation/queryNationById")
    fun getNationList(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<List<NationBean>>>

    /*获取语言*/
    @POST("customs/api/community/common/queryLanguage")
    fun getLanguageList(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<List<LanguageBean>>>

    /*更新用户在线状态*/
    @POST("customs/api/user/user/updateUserStatus")
    fun updateOnlineState(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<Any>>

    /*客户端更新用户详情*/
    @POST("customs/api/user/user/userUpdateDetails")
    fun updateUserInfo(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<Any>>

    /*取消匹配*/
    @POST("customs/api/user/matchRefactor/userQuitMatchPool")
    fun exitMatch(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<Any>>

    /*查询匹配中的用户数，可匹配的角色，金额数*/
    @POST("customs/api/user/matchRefactor/getMatchRolesAndBalance")
    fun getMatchingCount(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<FindMatchBean>>

    /*房间名称*/
    @POST("customs/api/liveing/chat/creatorRoom")
    fun createRoom(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<RoomNameBean>>

    /*开始计时*/
    @POST("customs/api/liveing/chat/startTime")
    fun startTime(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<Any>>

    /*开始匹配*/
    @POST("customs/api/user/matchRefactor/startMatch")
    fun startMatching(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<AnchorUserBean>>

    /*结束1v1直播*/
    @POST("customs/api/liveing/chat/stop1V1Live")
    fun stop1V1Live(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<CallEndBean>>

    /*获取通话结算收入*/
    @POST("customs/api/liveing/chat/liveEndAnchorIncomeInfo")
    fun getCallEndIncome(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<CallEndBean>>

    /*获取用户出帐记录*/
    @POST("customs/api/user/wallet/queryUserConsumeRecord")
    fun getUserBills(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<List<BillRecordBean>>>

    /*获取等级*/
    @POST("customs/api/user/user/queryUserGrade")
    fun getMyLevel(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<LevelDataBean>>

    /*获取关注/粉丝列表*/
    @POST("customs/api/user/follow/queryUserFollowList")
    fun getFollowList(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<List<FollowUserBean>>>

    /*添加关注*/
    @POST("customs/api/user/follow/addFollow")
    fun addFollow(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<Any>>

    /*取消关注*/
    @POST("customs/api/user/follow/deleteFollow")
    fun deleteFollow(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<Any>>

    /*获取礼物列表*/
    @POST("customs/api/liveing/gift/queryGiftList")
    fun getGiftList(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<List<GiftDataBean>>>

    /*赠送礼物*/
    @POST("customs/api/liveing/chat/liveSendGift")
    fun sendGift(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<Any>>

    /*获取充值列表*/
    @POST("customs/api/user/pay/queryPayProductList")
    fun getRechargeList(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<List<RechargeDataBean>>>

    /*google pay 签验*/
    @POST("customs/api/user/pay/googlePay")
    fun googlePaySign(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<Any>>

    /*通话记录*/
    @POST("customs/api/liveing/call/liveHistoryRecord")
    fun liveHistoryRecord(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<List<CallLogBean>>>

    /*获取主播列表*/
    @POST("customs/api/liveing/chat/queryPrivateAnchorList")
    fun getAnchorList(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<List<AnchorUserBean>>>

    /*返回最新版本的信息*/
    @POST("anchors/users/commonData/getAppVersion")
    fun getAppVersion(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<AppVersionBean>>

    /*提交审核信息*/
    @POST("anchors/users/commonData/uploadInfo")
    fun uploadAuditInfo(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<Any>>

    /*获取直播房间列表*/
    @POST("anchors/lives/living/list")
    fun getLiveList(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<List<LiveRoomBean>>>

    /*获取直播房间详情*/
    @POST("anchors/lives/living/getLivingInfo")
    fun getLivingInfo(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<LiveRoomBean>>

    /*直播间观众列表*/
    @POST("anchors/lives/living/users")
    fun getLiveAudiences(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<List<LiveRankAudienceBean>>>

    /*直播间贵宾排行*/
    @POST("anchors/lives/living/rank")
    fun getLiveRank(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<List<LiveRankAudienceBean>>>

    /*获取当前直播房间人数*/
    @POST("anchors/lives/living/getLivingViewerNum")
    fun getLivingViewerNum(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<Int>>

    /*获取直播热门Banner*/
    @POST("customs/api/user/banner/queryBanner")
    fun getLiveHotBanner(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<List<BannerDataBean>>>

    /*获取主播详情*/
    @POST("customs/api/liveing/chat/queryAnchorDetails")
    fun getAnchorDetails(@Body data: BaseRequestParams<Map<String, Any>>): Observable<BaseResponse<AnchorUserBean>>

    /*绑定邮箱*/
    @POST("customs/api/user/email/bingEmail")
    fun bindEmail(@Body data: BaseRequestParams<Map<String, Any>>):Observable<BaseResponse<Any>>

    /*发送验证码*/
    @POST("customs/api/user/email/sendEmail")
    fun sendEmailCode(@Body data: BaseRequestParams<Map<String, Any>>):Observable<BaseResponse<Any>>

    /*拉黑用户*/
    @POST("customs/api/user/user/userShield")
    fun blockUser(@Body data: BaseRequestParams<Map<String, Any>>):Observable<BaseResponse<Any>>

    /*查询举报类型*/
    @POST("customs/api/user/user/queryReportType")
    fun getReportTypeList(@Body data: BaseRequestParams<Map<String, Any>>):Observable<BaseResponse<List<ReportTypeBean>>>

    /*举报用户*/
    @POST("customs/api/user/user/userReport")
    fun reportUser(@Body data: BaseRequestParams<Map<String, Any>>):Observable<BaseResponse<Any>>

    /**
     * Posts to the 1v1 live chat evaluate path. The BaseResponse<Any> result means callers get no
     * typed payload back, only the success flag, code and message that HttpObserver examines.
     */
    @POST("customs/api/liveing/chat/live1v1Evaluate")
    fun evaluateCallEnd(@Body data: BaseRequestParams<Map<String, Any>>):Observable<BaseResponse<Any>>

    /**
     * Returns the list of EvaluateReasonBean entries as the payload of BaseResponse. A successful
     * response with an empty list is still passed to onSuccess, so callers have to handle the
     * no-reasons case themselves.
     */
    @POST("customs/api/liveing/evaluate/queryEvaluateReasonDetails")
    fun getEvaluateReasonList(@Body data: BaseRequestParams<Map<String, Any>>):Observable<BaseResponse<List<EvaluateReasonBean>>>

    /**
     * Posts to the system deleteUserAccount path with an untyped result, so success is signalled
     * only by the response's success flag. Like every other call, a server failure with code 401
     * handled by HttpObserver clears the cache and opens sign-in before the caller's onError runs.
     */
    @POST("customs/api/user/system/deleteUserAccount")
    fun deleteAccount(@Body data: BaseRequestParams<Map<String, Any>>):Observable<BaseResponse<Any>>

    @Multipart
    @POST("customs/api/community/s3/upload")
    fun fileUpload(@Part("type") type:Int,@Part parts:List<MultipartBody.Part>):Observable<BaseResponse<List<String>>>
}
