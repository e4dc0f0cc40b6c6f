/*
 * Shows a gift picker anchored to the bottom of the screen. onCreate takes the gift list from the
 * arguments, clears every selection flag and splits the list into pages of six. onCreateView
 * styles the window and inflates the binding, then onViewCreated wires the listeners before
 * initData preselects the first gift and fills a ViewPager2 with its indicator. mLastCheckedGift
 * keeps one gift checked at a time, and a number popup sets mTotalNum. The send button passes both
 * values to a callback taken from the target fragment or, when there is none, from the host
 * activity.
 */
package com.galrirex.livechat.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.galrirex.livechat.App
import com.galrirex.livechat.R
import com.galrirex.livechat.adapter.GiftAdapter
import com.galrirex.livechat.adapter.GiftPagerAdapter
import com.galrirex.livechat.bean.ClientUserBean
import com.galrirex.livechat.bean.GiftDataBean
import com.galrirex.livechat.databinding.DialogGiftListBinding
import com.galrirex.livechat.ext.ViewExt
import com.galrirex.livechat.ui.popupwindow.GiftNumPopupWindow

class GiftListDialog : DialogFragment() {

    /**
     * Implemented by the target fragment or the host activity; each method is called right after
     * the dialog has started dismissing.
     */
    interface GiftListDialogCallback {
        fun onGiftItemClick(totalNum: Int, giftData: GiftDataBean)
        fun onGetCoinsClick()
    }

    private var mGiftPageDatas: List<List<GiftDataBean>>? = null
    private var mLastCheckedGift: GiftDataBean? = null//上一个点击的item
    private var mGiftPagerAdapter: GiftPagerAdapter? = null
    private var mGiftListDialogCallback: GiftListDialogCallback? = null
    private var mBinding: DialogGiftListBinding? = null
    /**
     * Quantity sent with the gift; it starts at 1 and changes only when an entry is picked in the
     * number popup.
     */
    private var mTotalNum: Int = 1

    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            val parcelableArrayList =
                getParcelableArrayList<GiftDataBean>(PARAM_GIFT_DATA)

            // Every incoming gift is unchecked first, so a checked flag carried in the parcelled
            // beans cannot show beside the one initData selects.
            if (parcelableArrayList != null && parcelableArrayList.size > 0) {
                for (giftData in parcelableArrayList) {
                    giftData.isChecked = false
                }
                mGiftPageDatas = splistList(parcelableArrayList, 6)
            }


        }
    }

    /**
     * Cuts the list into consecutive pages of at most splitSize items, each built with subList
     * over the given list. Example with 14 items and size 6: page_count is 3, giving index ranges
     * 0–6, 6–12 and 12–14.
     */
    fun splistList(list: List<GiftDataBean>, splitSize: Int): List<List<GiftDataBean>> {
        val list_size = list.size // list的大小
        val l = ArrayList<List<GiftDataBean>>()//返回的结果集合
        // A list shorter than one page becomes the only page; an empty list also lands here and
        // yields one empty page.
        if (list_size < splitSize) {
            l.add(list)
            return l
        }

        val page_count = if (list_size % splitSize == 0)
            list_size / splitSize
        else
            list_size / splitSize + 1// 页数
        val pageCount_1 = page_count - 1
        for (i in 0..pageCount_1) {
            val fromIndex = i * splitSize // 开始位置
            // Only the last page ends at list_size, so it may hold fewer than splitSize items.
            val toIndex = if (i < pageCount_1) i * splitSize + splitSize else list_size
            val sub = list.subList(fromIndex, toIndex)// 截取开始位置和结束位置的集合
            l.add(sub)
        }
        return l
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature must be requested before the dialog's content is set, which
        // DialogFragment does only after onCreateView returns.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.apply {


            decorView.setPadding(0, 0, 0, 0)
            val attributes: WindowManager.LayoutParams? = this.attributes //获得窗口参数
            attributes?.width = LinearLayout.LayoutParams.MATCH_PARENT //设置窗口宽度
            attributes?.height = LinearLayout.LayoutParams.WRAP_CONTENT //设置窗口高度
            attributes?.gravity = Gravity.BOTTOM //将窗口定位在底部居中显示
            attributes?.windowAnimations = R.style.ActionSheetDialogAnimation
            this.attributes = attributes //设置窗口参数
            // An empty ColorDrawable makes the window background transparent, so only the inflated
            // layout's own background shows.
            this.setBackgroundDrawable(ColorDrawable())
        }

        mBinding = DialogGiftListBinding.inflate(inflater, container, false)

        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListenter()
        initData()
    }


    private fun initListenter() {

        mBinding!!.balanceTv.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                // The picker closes first, then onGetCoinsClick hands control to the host.
                dismissAllowingStateLoss()
                mGiftListDialogCallback?.onGetCoinsClick()
            }

        })

        mBinding!!.sendBtn.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                dismissAllowingStateLoss()

                // mLastCheckedGift is assigned in initData before any click can arrive, so the
                // non-null assertion holds once the view exists.
                mGiftListDialogCallback?.onGiftItemClick(mTotalNum, mLastCheckedGift!!)

            }

        })

        mBinding!!.giftNumLayout.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                showGiftNumberWindow()
            }

        })

        initCallbackListener()
    }


    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun initData() {

        // The balance comes from the user held in the app-wide view model.
        mBinding!!.balanceTv.text = "" + getSelfUser().coins

        mBinding!!.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        mBinding!!.viewPager.overScrollMode = View.OVER_SCROLL_NEVER


        // The first gift of the first page is preselected, so the argument list must contain at
        // least one gift.
        mLastCheckedGift = mGiftPageDatas!!.first().first()
        mLastCheckedGift!!.isChecked = true
        mGiftPagerAdapter = GiftPagerAdapter(mGiftPageDatas!!)
        mBinding!!.viewPager.adapter = mGiftPagerAdapter
        mGiftPagerAdapter!!.setOnGiftItemCallback(object : GiftAdapter.OnGiftItemCallback {
            override fun onGiftItemClick(giftData: GiftDataBean) {

                // Clearing the old flag before setting the new one keeps exactly one gift checked
                // across all pages; notifyDataSetChanged then redraws every page, so the old
                // highlight also disappears when it sat on another page.
                mLastCheckedGift?.let {
                    it.isChecked = false
                }

                giftData.isChecked = true
                mLastCheckedGift = giftData

                mGiftPagerAdapter?.notifyDataSetChanged()
            }

        })

        mBinding!!.indicator.setViewPager2(mBinding!!.viewPager)
    }

    private fun initCallbackListener() {
        // A target fragment takes precedence; when one is set but does not implement the
        // interface, the activity is not checked and the callback stays null, so the buttons only
        // dismiss.
        if (targetFragment != null) {
            if (targetFragment is GiftListDialogCallback) {
                mGiftListDialogCallback = targetFragment as GiftListDialogCallback
            }
        } else {
            if (activity is GiftListDialogCallback) {
                mGiftListDialogCallback = activity as GiftListDialogCallback
            }
        }
    }

    private fun showGiftNumberWindow() {

        // The arrow turns by -180 degrees on open and by +180 on dismiss, so each open and close
        // pair returns it to its starting angle.
        mBinding!!.giftNumArrowIv.animate().rotationBy(-180f).start()

        val window = GiftNumPopupWindow(requireContext())
        window.setOnDismissListener {
            mBinding!!.giftNumArrowIv.animate().rotationBy(180f).start()
        }
        // The chosen string becomes both the label and mTotalNum; the offered entries are the
        // numeric strings below, so toInt parses them.
        window.mGiftNumberPopupWindowCallback = { item: String ->
            mBinding!!.giftNumTv.text = item
            mTotalNum = item.toInt()
        }

        val list: MutableList<String> = ArrayList()
        list.add("1000")
        list.add("100")
        list.add("10")
        list.add("1")
        // The current label text is passed along with the options, which are listed from highest
        // to lowest.
        window.showAtLocation(mBinding!!.giftNumLayout, mBinding!!.giftNumTv.text.toString(), list)
    }

    /**
     * Assumes the user details LiveData already holds a value; a null value throws here.
     */
    private fun getSelfUser(): ClientUserBean {
        return App.getInstance().mShareViewModel.userDetailsLiveData.value!!
    }

    companion object {

        /**
         * Bundle key under which newInstance stores the gift list and onCreate reads it back.
         */
        private const val PARAM_GIFT_DATA = "gift_data"

        var mGiftDataCaches: ArrayList<GiftDataBean>? = null

        /**
         * 用于在Activity中显示弹窗。
         */
        fun showDialogInActivity(
            fm: FragmentManager,
            dialogTag: String,
            giftDataBeans: ArrayList<GiftDataBean>
        ) {
            val listDialogFragment = newInstance(giftDataBeans)
            listDialogFragment.isCancelable = true
            listDialogFragment.show(fm, dialogTag)
        }

        /**
         * 用于在Fragment中显示弹窗。
         */
        fun showDialogInFragment(
            fragment: androidx.fragment.app.Fragment,

            targetRequestCode: Int,
            dialogTag: String,
            giftDataBeans: ArrayList<GiftDataBean>
        ) {
            val listDialogFragment = newInstance(giftDataBeans)
            // With a target fragment set, initCallbackListener routes the clicks to that fragment
            // rather than to the activity, while the dialog itself is shown through the activity's
            // fragment manager.
            listDialogFragment.setTargetFragment(fragment, targetRequestCode)
            listDialogFragment.isCancelable = true
            listDialogFragment.show(fragment.requireActivity().supportFragmentManager, dialogTag)
        }

        /**
         * The gifts travel in the arguments bundle, which the framework restores when it recreates
         * the fragment.
         */
        fun newInstance(giftDataBeans: ArrayList<GiftDataBean>): GiftListDialog {
            val args = Bundle()
            args.putParcelableArrayList(
                PARAM_GIFT_DATA,
                giftDataBeans
            )
            val fragment = GiftListDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
