/*
 * Wraps the recharge and billing calls on HttpManager and publishes each outcome to its own
 * UnPeekLiveData as a DataResult, with success going through postSuccessResult and failure through
 * handleErrorResult. Bill records are paged. refreshBillRecordList starts again from page 1, and
 * loadMoreBillRecordList asks for the page after the last one that loaded. Only a successful reply
 * moves the page counter.
 */
package com.galrirex.livechat.net.request

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quamelio.basemodule.net.callback.HttpCallback
import com.quamelio.basemodule.net.exception.HttpManagerException
import com.quamelio.basemodule.net.result.DataResult
import com.galrirex.livechat.bean.BillRecordBean
import com.galrirex.livechat.bean.RechargeDataBean
import com.galrirex.livechat.net.HttpManager

class RechargeRequest : BaseRequest(){
    val billRecordListResult = UnPeekLiveData<DataResult<List<BillRecordBean>>>()
    val rechargeListResult = UnPeekLiveData<DataResult<List<RechargeDataBean>>>()
    val googlePaySignResult = UnPeekLiveData<DataResult<Boolean>>()

    /**
     * Highest bill page that has come back successfully. Load-more requests this value plus one.
     */
    private var mBillListPage = 1
    private var mRows = 20

    companion object

    /**
     * 刷新账单流水列表
     */
    fun refreshBillRecordList(){
        // Resetting to 0 makes the request ask for page 1. The counter itself stays at 0 until
        // that page succeeds.
        mBillListPage = 0
        val page = mBillListPage + 1
        getUserBills(page,mRows)
    }

    /**
     * 加载更多账单流水列表
     */
    fun loadMoreBillRecordList(){
        val page = mBillListPage + 1
        getUserBills(page,mRows)
    }


    /**
     *获取账单流水列表
     */
    fun getUserBills(page:Int,rows:Int){
        HttpManager.getInstance().getUserBills(page,rows,object : HttpCallback<List<BillRecordBean>>{
            override fun onSuccess(data: List<BillRecordBean>?) {
                // The counter only rises, so a late reply for an older page cannot pull it back.
                // For example, if page 3 has loaded and a stale page 2 then succeeds, the counter
                // stays 3. A failed page leaves the counter unchanged, so the next load-more asks
                // for the same page again.
                if (mBillListPage < page) mBillListPage = page
                postSuccessResult(billRecordListResult,data)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(billRecordListResult,exception)
            }
        })
    }

    /**
     *获取充值金币列表
     */
    fun getRechargeList(source : Int){
        HttpManager.getInstance().getRechargeList(source,object : HttpCallback<List<RechargeDataBean>>{
            override fun onSuccess(data: List<RechargeDataBean>?) {
                postSuccessResult(rechargeListResult,data)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(rechargeListResult,exception)
            }
        })
    }

    /**
     *上传Google支付订单数据，进行充值操作
     */
    fun googlePaySign(chargeId:String,purchaseData:String,signature:String,token:String,source : Int){
        HttpManager.getInstance().googlePaySign(chargeId,purchaseData,signature,token,source,object : HttpCallback<Any>{
            override fun onSuccess(data: Any?) {
               // The server payload is dropped, and observers receive only true.
               postSuccessResult(googlePaySignResult,true)
            }

            override fun onError(exception: HttpManagerException) {
               handleErrorResult(googlePaySignResult,exception)
            }
        })
    }
}
