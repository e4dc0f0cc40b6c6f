/*
 * Loads live-streaming data through HttpManager: the hot banner, room info and viewer count, plus
 * four paged lists (live rooms, anchors, room audience and room rank) and a fixed top-3 rank.
 * Every call is asynchronous and ends by passing either its data or the HttpManagerException to
 * the BaseRequest helpers, which feed one UnPeekLiveData per query. Each paged list owns its own
 * page counter, but all share the page size mRows. Refresh resets a counter and asks for page 1,
 * load-more asks for the next page, and a counter moves only when a page arrives.
 */
package com.galrirex.livechat.net.request

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quamelio.basemodule.net.callback.HttpCallback
import com.quamelio.basemodule.net.exception.HttpManagerException
import com.quamelio.basemodule.net.result.DataResult
import com.galrirex.livechat.bean.AnchorUserBean
import com.galrirex.livechat.bean.BannerDataBean
import com.galrirex.livechat.bean.LiveRankAudienceBean
import com.galrirex.livechat.bean.LiveRoomBean
import com.galrirex.livechat.net.HttpManager

/**
 * @description:直播间
 */
class LiveRequest : BaseRequest() {

    /**
     * 直播热门banner
     */
    val liveBannerResult: UnPeekLiveData<DataResult<List<BannerDataBean>>> = UnPeekLiveData()

    fun getLiveHotBanner() {
        HttpManager.instance.getLiveHotBanner(object : HttpCallback<List<BannerDataBean>> {
            override fun onSuccess(data: List<BannerDataBean>) {
                postSuccessResult(liveBannerResult, data)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(liveBannerResult, exception)
            }
        })
    }

    /**
     * 直播列表
     */
    val liveListResult: UnPeekLiveData<DataResult<List<LiveRoomBean>>> = UnPeekLiveData()

    /**
     * Highest page of the live list loaded so far. It is not tracked per queryType, so switching
     * type needs a refresh, or load-more continues from the old type's page.
     */
    private var mLiveListPage = 1

    /**
     * Page size of 20, sent with every paged request in this class, including the anchor, audience
     * and rank lists.
     */
    private var mRows = 20

    fun refreshLiveList(queryType: Int) {
        // Set to 0 so the next request is page 1; if that request fails the counter stays 0 and
        // load-more asks for page 1 again.
        mLiveListPage = 0
        getLiveList(mLiveListPage + 1, mRows, queryType)
    }

    fun loadMoreLiveList(queryType: Int) {
        getLiveList(mLiveListPage + 1, mRows, queryType)
    }

    /**
     * Public, so a direct call with any page also raises mLiveListPage on success if that page is
     * higher than the current value.
     */
    fun getLiveList(page: Int, rows: Int, queryType: Int) {
        HttpManager.instance.getLiveList(page, rows, queryType,
            object : HttpCallback<List<LiveRoomBean>> {
                override fun onSuccess(data: List<LiveRoomBean>) {
                    // Raised only on success and only upward. For example, with page 2 loaded, a
                    // failed request for page 3 leaves the counter at 2 so load-more retries page
                    // 3, and a late reply for page 1 cannot pull it back.
                    if (mLiveListPage < page) {
                        mLiveListPage = page
                    }
                    postSuccessResult(liveListResult, data)
                }

                override fun onError(exception: HttpManagerException) {
                    handleErrorResult(liveListResult, exception)
                }
            })
    }

    /**
     * 直播间信息
     */
    val livingInfoResult: UnPeekLiveData<DataResult<LiveRoomBean>> = UnPeekLiveData()

    fun getLivingInfo(livingChannelRoom: String) {
        HttpManager.instance.getLivingInfo(livingChannelRoom, object : HttpCallback<LiveRoomBean> {
            override fun onSuccess(data: LiveRoomBean) {
                postSuccessResult(livingInfoResult, data)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(livingInfoResult, exception)
            }
        })
    }

    /**
     * 直播间在线人数
     */
    val livingViewersResult: UnPeekLiveData<DataResult<Int>> = UnPeekLiveData()

    fun getLivingViewerNum(livingChannelRoom: String) {
        HttpManager.instance.getLivingViewerNum(livingChannelRoom, object : HttpCallback<Int> {
            override fun onSuccess(data: Int) {
                postSuccessResult(livingViewersResult, data)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(livingViewersResult, exception)
            }
        })
    }

    /**
     * 主播列表
     */
    val anchorListResult: UnPeekLiveData<DataResult<List<AnchorUserBean>>> = UnPeekLiveData()

    /**
     * Same scheme as mLiveListPage, for the anchor list, which takes no query arguments.
     */
    private var mAnchroListPage = 1

    fun refreshAnchorList() {
        mAnchroListPage = 0
        getAnchorList(mAnchroListPage + 1, mRows)
    }

    fun loadMoreAnchorList() {
        getAnchorList(mAnchroListPage + 1, mRows)
    }

    fun getAnchorList(page: Int, rows: Int) {
        HttpManager.instance.getAnchorList(page, rows, object : HttpCallback<List<AnchorUserBean>> {
            override fun onSuccess(data: List<AnchorUserBean>) {
                if (mAnchroListPage < page) {
                    mAnchroListPage = page
                }
                postSuccessResult(anchorListResult, data)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(anchorListResult, exception)
            }
        })
    }

    /**
     * 直播间观众
     */
    val liveAudiencesResult: UnPeekLiveData<DataResult<List<LiveRankAudienceBean>>> = UnPeekLiveData()

    /**
     * Counter for the audience list. It is not tracked per channel, so a new liveChannelName needs
     * refreshLiveAudiences first.
     */
    private var mLiveAudiencePage = 1

    fun refreshLiveAudiences(liveChannelName: String) {
        mLiveAudiencePage = 0
        getLiveAudiences(liveChannelName, mLiveAudiencePage + 1, mRows)
    }

    fun loadMoreLiveAudiences(liveChannelName: String) {
        getLiveAudiences(liveChannelName, mLiveAudiencePage + 1, mRows)
    }

    fun getLiveAudiences(liveChannelName: String, page: Int, rows: Int) {
        HttpManager.instance.getLiveAudiences(liveChannelName, page, rows,
            object : HttpCallback<List<LiveRankAudienceBean>> {
                override fun onSuccess(data: List<LiveRankAudienceBean>) {
                    if (mLiveAudiencePage < page) {
                        mLiveAudiencePage = page
                    }
                    postSuccessResult(liveAudiencesResult, data)
                }

                override fun onError(exception: HttpManagerException) {
                    handleErrorResult(liveAudiencesResult, exception)
                }
            })
    }

    /**
     * 直播间实时排名
     */
    val top3RankResult: UnPeekLiveData<DataResult<List<LiveRankAudienceBean>>> = UnPeekLiveData()

    /**
     * Reuses the rank endpoint with page 1 and 3 rows, but posts to its own field and leaves
     * mLiveRankPage alone, so it can run alongside the paged rank list without disturbing it.
     */
    fun getTop3Rank(liveChannelName: String) {
        HttpManager.instance.getLiveRank(
            liveChannelName,
            1,
            3,
            object : HttpCallback<List<LiveRankAudienceBean>> {
                override fun onSuccess(data: List<LiveRankAudienceBean>) {
                    postSuccessResult(top3RankResult, data)
                }

                override fun onError(exception: HttpManagerException) {
                    handleErrorResult(top3RankResult, exception)
                }
            })
    }

    /**
     * 直播间实时排名
     */
    val liveRankResult: UnPeekLiveData<DataResult<List<LiveRankAudienceBean>>> = UnPeekLiveData()

    /**
     * Counter for the full rank list, kept apart from the top-3 query. Like the other counters it
     * belongs to this object, not to a channel.
     */
    private var mLiveRankPage = 1

    fun refreshLiveRank(liveChannelName: String) {
        mLiveRankPage = 0
        getLiveRank(liveChannelName, mLiveRankPage + 1, mRows)
    }

    fun loadMoreLiveRank(liveChannelName: String) {
        getLiveRank(liveChannelName, mLiveRankPage + 1, mRows)
    }

    fun getLiveRank(liveChannelName: String, page: Int, rows: Int) {
        HttpManager.instance.getLiveRank(
            liveChannelName,
            page,
            rows,
            object : HttpCallback<List<LiveRankAudienceBean>> {
                override fun onSuccess(data: List<LiveRankAudienceBean>) {
                    if (mLiveRankPage < page) {
                        mLiveRankPage = page
                    }
                    postSuccessResult(liveRankResult, data)
                }

                override fun onError(exception: HttpManagerException) {
                    handleErrorResult(liveRankResult, exception)
                }
            })
    }
}
