/*
 * Shows a bottom-anchored action sheet with an optional title, a vertical list of string items and
 * a cancel row, whose text colors are given as color resource ids. The companion factories put the
 * title, items, cancel text, dialog id and colors into the fragment arguments, and onCreate reads
 * them back. onCreateView then stretches the window across the bottom, and onViewCreated resolves
 * the callback before filling the list. Item and cancel clicks dismiss the sheet first and then
 * report the dialog id, so one host can tell several sheets apart.
 */
package com.galrirex.livechat.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quamelio.basemodule.logger.LoggerManager
import com.galrirex.livechat.R
import com.galrirex.livechat.adapter.NormalSheetAdapter
import com.galrirex.livechat.databinding.DialogNormalSheetBottomBinding
import com.galrirex.livechat.utils.ScreenUtil

class NormalSheetBottomDialog : DialogFragment(), View.OnClickListener {

    /**
     * Implemented by the host fragment or activity. The cancel method has an empty default, so a
     * host may override only the item click.
     */
    interface NormalSheetBottomDialogCallback {
        fun normalBottomDialogItemClick(dialogId : Int, position: Int, itemText: String)
        fun normalBottomDialogCancelClick(dialogId : Int) {
        }
    }

    /**
     * Set in onCreateView and read with !! by the setup methods, which run only after onCreateView
     * has returned.
     */
    private var mBinding: DialogNormalSheetBottomBinding? = null
    /**
     * These three are assigned only when arguments exist. A dialog built without the factories
     * fails on first access in initData.
     */
    private lateinit var mTitleText : String
    private lateinit var mCancelText : String
    private lateinit var mItemDatas : Array<String>
    private var mCallback: NormalSheetBottomDialogCallback? = null
    /**
     * Holds a color resource id, not a resolved color, and is handed as is to NormalSheetAdapter.
     */
    @ColorRes
    private var mTextColor : Int = R.color.color_white
    private var mDialogId : Int = 0

    @ColorRes
    private var mCancelColor : Int = R.color.color_malachite

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Title, cancel text and items use !!, so their keys must be present; both newInstance
        // overloads always write them. The colors fall back to the defaults when their keys are
        // absent, as after the four-argument newInstance.
        arguments?.let {
            mTitleText = it.getString(ITEM_TITLE_KEY)!!
            mCancelText = it.getString(ITEM_CANCEL_KEY)!!
            mItemDatas = it.getStringArray(ITEM_DATA_KEY)!!
            mDialogId = it.getInt(DIALOG_ID_KEY)
            mTextColor = it.getInt(ITEM_TEXT_COLOR, R.color.color_white)
            mCancelColor = it.getInt(ITEM_CANCEL_COLOR, R.color.color_malachite)

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature has to be requested before the dialog gets its content view, so it
        // is done here before the view is returned.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window!!
        // Dropping the decor padding lets the MATCH_PARENT width below reach both screen edges.
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.windowAnimations = R.style.ActionSheetDialogAnimation
        window.attributes = layoutParams
        // A ColorDrawable with no color is transparent, so only the layout's own background is
        // visible.
        window.setBackgroundDrawable(ColorDrawable())

        // attachToRoot is false because the dialog attaches the returned root itself.
        mBinding = DialogNormalSheetBottomBinding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before initData so mCallback is already resolved when the list becomes clickable.
        initListenter()
        initData()
    }

    private fun initListenter() {
        mBinding!!.cancelLayout.setOnClickListener(this)
        initCallbackListener()
    }

    private fun initData() {
        // Both null and "" count as empty, and either one hides the title and its divider.
        if(TextUtils.isEmpty(mTitleText)) {
            mBinding!!.titleTv.visibility = View.GONE
            mBinding!!.titleDivider.visibility = View.GONE
        }else {
            mBinding!!.titleTv.visibility = View.VISIBLE
            mBinding!!.titleTv.text = mTitleText
            mBinding!!.titleDivider.visibility = View.VISIBLE
        }

        mBinding!!.cancelTv.text = mCancelText
        mBinding!!.cancelTv.setTextColor(
                ContextCompat.getColor(
                        requireContext(),
                        mCancelColor
                )
        )
        mBinding!!.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL,false)
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(requireContext(),R.drawable.price_sheet_item_divider)
        itemDecoration.setDrawable(drawable!!)
        mBinding!!.recyclerView.addItemDecoration(itemDecoration)

        val adapter = NormalSheetAdapter(mTextColor)
        mBinding!!.recyclerView.adapter = adapter
        // dismissAllowingStateLoss avoids an exception if the host state was already saved. The
        // callback fires after dismissal with the clicked position and text.
        adapter.mItemClickListener = { data, position ->
            dismissAllowingStateLoss()
            mCallback?.normalBottomDialogItemClick(mDialogId, position = position, data)
        }

        // Long lists are limited to half the screen height
        if (mItemDatas.size >= 10) {
            // With 10 or more items the list height is capped, for example at 1000 px on a 2000 px
            // screen, so it scrolls instead of growing. Shorter lists keep the layout's own
            // height.
            val params: ViewGroup.LayoutParams = mBinding!!.recyclerView.getLayoutParams()
            val newHeight = (ScreenUtil.screenHeight * 0.5).toInt()
            params.height = newHeight
            mBinding!!.recyclerView.setLayoutParams(params)
        }
        // The adapter receives a mutable copy, so the argument array is left as it is.
        adapter.refreshData(mItemDatas.toMutableList())
    }

    private fun initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = $targetFragment")
        // The Elvis branch runs only when there is no target fragment. A target that does not
        // implement the interface leaves mCallback null, and the activity is then not consulted.
        targetFragment?.let {
            if(targetFragment is NormalSheetBottomDialogCallback) {
                mCallback = targetFragment as NormalSheetBottomDialogCallback
            }
        } ?: kotlin.run {
            if(activity is NormalSheetBottomDialogCallback) {
                mCallback = activity as NormalSheetBottomDialogCallback
            }
        }
    }

    /**
     * Only the cancel row is registered with this listener. Closing by back key never reaches
     * here, so it sends no cancel callback.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.cancel_layout -> {
                dismiss()
                mCallback?.normalBottomDialogCancelClick(mDialogId)
            }
        }
    }

    companion object {

        /**
         * These keys are private, so arguments are written only by newInstance and read only by
         * onCreate.
         */
        private const val ITEM_DATA_KEY = "item_data_key"
        private const val ITEM_TITLE_KEY = "item_title_key"
        private const val ITEM_CANCEL_KEY = "item_cancel_key"
        private const val DIALOG_ID_KEY = "dialog_id_key"
        private const val ITEM_TEXT_COLOR = "item_text_color"
        private const val ITEM_CANCEL_COLOR = "item_cancel_color"

        /**
         * No target fragment is set, so the callback can resolve only to the hosting activity.
         */
        fun showDialogInActivity(
            titleText : String,
            data : Array<String>,
            cancelText : String,
            fm: FragmentManager,
            dialogId: Int,
            dialogTag : String
        ) {
            val dialog = newInstance(titleText, data, cancelText, dialogId)
            // Cancelable means back and outside touches close the sheet without notifying the
            // callback.
            dialog.isCancelable = true
            dialog.show(fm, dialogTag)
        }

        fun showDialogInActivity(
                titleText : String,
                data : Array<String>,
                cancelText : String,
                fm: FragmentManager,
                dialogId: Int,
                dialogTag : String,
                @ColorRes itemTextColor: Int,
                @ColorRes cancelColor: Int
        ) {
            val dialog = newInstance(titleText, data, cancelText, dialogId, itemTextColor, cancelColor)
            dialog.isCancelable = true
            dialog.show(fm, dialogTag)
        }

        /**
         * setTargetFragment makes the given fragment the preferred callback receiver. This class
         * never reads the request code.
         */
        fun showDialogInFragment(
            titleText : String,
            data : Array<String>,
            cancelText : String,
            fragment: Fragment,
            fragmentManager: FragmentManager,
            targetRequestCode: Int,
            dialogId: Int,
            dialogTag : String
        ) {
            val dialog = newInstance(titleText, data, cancelText, dialogId)
            dialog.setTargetFragment(fragment, targetRequestCode)
            dialog.isCancelable = true
            dialog.show(fragmentManager, dialogTag)
        }

        fun showDialogInFragment(
                titleText : String,
                data : Array<String>,
                cancelText : String,
                fragment: Fragment,
                fragmentManager: FragmentManager,
                targetRequestCode: Int,
                dialogId: Int,
                dialogTag : String,
                @ColorRes itemTextColor: Int,
                @ColorRes cancelColor: Int
        ) {
            val dialog = newInstance(titleText, data, cancelText, dialogId, itemTextColor, cancelColor)
            dialog.setTargetFragment(fragment, targetRequestCode)
            dialog.isCancelable = true
            dialog.show(fragmentManager, dialogTag)
        }

        /**
         * A call with exactly four arguments resolves here rather than to the defaulted overload.
         * No color keys are written, so onCreate uses the default colors.
         */
        fun newInstance(
            titleText : String,
            data : Array<String>,
            cancelText : String,
            dialogId: Int
        ): NormalSheetBottomDialog {
            val bundle = Bundle()
            bundle.putStringArray(ITEM_DATA_KEY, data)
            bundle.putString(ITEM_CANCEL_KEY, cancelText)
            bundle.putString(ITEM_TITLE_KEY, titleText)
            bundle.putInt(DIALOG_ID_KEY, dialogId)
            val dialog = NormalSheetBottomDialog()
            dialog.arguments = bundle
            return dialog
        }

        /**
         * Stores both color ids explicitly, so onCreate reads them instead of falling back.
         */
        fun newInstance(
                titleText : String,
                data : Array<String>,
                cancelText : String,
                dialogId: Int,
                @ColorRes itemTextColor: Int = R.color.color_white,
                @ColorRes cancelColor: Int = R.color.color_malachite
        ): NormalSheetBottomDialog {
            val bundle = Bundle()
            bundle.putStringArray(ITEM_DATA_KEY, data)
            bundle.putString(ITEM_CANCEL_KEY, cancelText)
            bundle.putString(ITEM_TITLE_KEY, titleText)
            bundle.putInt(DIALOG_ID_KEY, dialogId)
            bundle.putInt(ITEM_TEXT_COLOR, itemTextColor)
            bundle.putInt(ITEM_CANCEL_COLOR, cancelColor)
            val dialog = NormalSheetBottomDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
