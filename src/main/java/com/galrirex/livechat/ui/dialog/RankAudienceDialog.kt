/*
 * Shows a bottom-anchored dialog that holds two LiveRankListFragment lists for one live room, a
 * rank list and an audience list, and switches between them with two tabs. newInstance puts the
 * room id into the arguments, and onCreate reads it back. After onCreateView sizes the window and
 * inflates the layout, onViewCreated resolves the callback, wires the tabs and then loads the
 * child fragments. The dialog closes itself when the room id is empty. A child sets a fragment
 * result under mRquestKey on the child FragmentManager, and the dialog forwards the carried bean
 * to the callback: the target fragment if one was set, otherwise the host activity.
 */
package com.galrirex.livechat.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import com.quamelio.basemodule.lazyload.ext.loadFragments
import com.quamelio.basemodule.lazyload.ext.showHideFragment
import com.quamelio.basemodule.logger.LoggerManager
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.LiveRankAudienceBean
import com.galrirex.livechat.databinding.DialogRankAudienceBinding
import com.galrirex.livechat.ui.fragment.live.LiveRankListFragment
import com.galrirex.livechat.utils.ScreenUtil

/**
 * Description : 直播间排行榜与观众列表弹窗
 */
class RankAudienceDialog : DialogFragment(), View.OnClickListener {

    /**
     * Assigned in initCallbackListener. It stays null when neither the target fragment nor the
     * activity implements the interface, and item clicks are then ignored.
     */
    private var mCallback: RankAudienceDialogCallback? = null

    interface RankAudienceDialogCallback {
        fun onRankAudienceDialogItemClick(liveRankAudienceBean: LiveRankAudienceBean)
    }
    /**
     * Position in mFragments of the visible tab: 0 is rank, 1 is audience. It is also the start
     * index given to loadFragments.
     */
    private var mIndex = 0
    private var mLiveRoom: String? = null
    private var mBinding: DialogRankAudienceBinding? = null
    /**
     * initData adds rank then audience, so list positions match the mIndex values.
     */
    private val mFragments: MutableList<Fragment> = mutableListOf()

    companion object {

        private const val ITEM_LIVE_ROOM_KEY = "item_live_room_key"
        const val mRquestKey = "item_rank_audience"

        // No target fragment is set here, so the host activity receives item clicks if it
        // implements the callback.
        fun showDialogInActivity(
            liveRoom: String,
            fm: FragmentManager,
            dialogTag: String
        ) {
            newInstance(liveRoom).run {
                this.isCancelable = true
                show(fm, dialogTag)
            }
        }

        // The given fragment becomes the target, which initCallbackListener prefers over the
        // activity.
        fun showDialogInFragment(
            liveRoom: String,
            fragment: Fragment,
            fragmentManager: FragmentManager,
            targetRequestCode: Int,
            dialogId: Int,
            dialogTag: String
        ) {
            newInstance(liveRoom).run {
                setTargetFragment(fragment, targetRequestCode)
                this.isCancelable = true
                show(fragmentManager, dialogTag)
            }
        }

        fun newInstance(liveRoom: String): RankAudienceDialog {
            return RankAudienceDialog().apply {
                arguments = Bundle().also {
                    it.putString(ITEM_LIVE_ROOM_KEY, liveRoom)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Falls back to an empty string when the key is absent, and initData treats that as no
            // room.
            mLiveRoom = requireArguments().getString(ITEM_LIVE_ROOM_KEY, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Drops the title and the decor padding so that the inflated layout spans the full window
        // width.
        dialog!!.let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = it.window!!
            val decorView = window.decorView
            decorView.setPadding(0, 0, 0, 0)
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The final height is 76% of the screen height, for example 2000 px gives 1520 px.
            params.height = (ScreenUtil.screenHeight * 0.76F).toInt()
            params.gravity = Gravity.BOTTOM
            params.windowAnimations = R.style.ActionSheetDialogAnimation
            window.attributes = params
            // A default ColorDrawable is transparent, so only the layout's own background is
            // drawn.
            window.setBackgroundDrawable(ColorDrawable())
        }
        mBinding = DialogRankAudienceBinding.inflate(inflater, container, false)
        return mBinding?.run {
            root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback is resolved here, before any child can deliver a result.
        initListenter()
        initData()
    }

    private fun initListenter() {
        initCallbackListener()
        mBinding?.apply {
            tabRank.setOnClickListener {
                // Tapping the tab already shown does nothing.
                if (mIndex == 0) return@setOnClickListener
                mIndex = 0
                rankIndicatorIv.visibility = View.VISIBLE
                rankIndicatorTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_bright_turquoise))
                audienceIndicatorIv.visibility = View.GONE
                audienceIndicatorTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white_percent_50))
                showHideFragment(mFragments[mIndex])
            }
            tabAudience.setOnClickListener {
                if (mIndex == 1) return@setOnClickListener
                mIndex = 1
                rankIndicatorIv.visibility = View.GONE
                rankIndicatorTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white_percent_50))
                audienceIndicatorIv.visibility = View.VISIBLE
                audienceIndicatorTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_bright_turquoise))
                showHideFragment(mFragments[mIndex])
            }
        }
    }



    private fun initData() {
        // With no room to query, the dialog closes before any child fragment is created.
        if (mLiveRoom.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        val rankFragment = LiveRankListFragment.newInstance(LiveRankListFragment.TYPE_RANK, mLiveRoom!!)
        val audienceFragment = LiveRankListFragment.newInstance(LiveRankListFragment.TYPE_AUDIENCE, mLiveRoom!!)
        // Registered on childFragmentManager and bound to viewLifecycleOwner, so only this
        // dialog's children reach the listener, and only while its view exists.
        childFragmentManager.setFragmentResultListener(
            mRquestKey,
            viewLifecycleOwner,
            mFragmentResultListener
        )
        mFragments.add(rankFragment)
        mFragments.add(audienceFragment)
        loadFragments(R.id.container, mIndex, *mFragments.toTypedArray())
    }

    /**
     * Created lazily on first use, so initData registers a single listener instance.
     */
    private val mFragmentResultListener by lazy {
        FragmentResultListener { requestKey, result ->
            when (requestKey) {
                mRquestKey -> {
                    // Expects a Parcelable under "item_data"; a result without it throws here
                    // because of !!.
                    val bean: LiveRankAudienceBean = result.getParcelable("item_data")!!
                    mCallback?.onRankAudienceDialogItemClick(bean)
                }
            }
        }
    }

    private fun initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = $targetFragment")
        // A target fragment that does not implement the interface still blocks the activity
        // fallback.
        if (targetFragment != null) {
            if (targetFragment is RankAudienceDialogCallback) {
                mCallback = targetFragment as RankAudienceDialogCallback
            }
        } else {
            if (activity is RankAudienceDialogCallback) {
                mCallback = activity as RankAudienceDialogCallback
            }
        }
    }

    override fun onClick(v: View) {

    }
}
