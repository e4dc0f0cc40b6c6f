/*
 * Runs the sign-up step where the user picks an avatar and a nickname, then saves the whole
 * sign-up profile. On arrival it shows a placeholder based on gender and fetches a random
 * nickname, and the avatar sheet opens the gallery or the camera and keeps the picked image's
 * path. Pressing go checks the nickname, then either uploads the image and uses the returned URL
 * or falls back to a default avatar, before sending all SignUpUtils fields in one update. A
 * successful update starts a self-details fetch, and only that success moves the host to the next
 * step, with one loading indicator held across the chain.
 */
package com.galrirex.livechat.ui.fragment.signup

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import com.quamelio.basemodule.glide.GlideLoadManager
import com.quamelio.basemodule.utils.KeyboardUtils
import com.luck.picture.lib.entity.LocalMedia
import com.galrirex.livechat.R
import com.galrirex.livechat.databinding.FragmentSignUpAvatarNameBinding
import com.galrirex.livechat.ext.ViewExt
import com.galrirex.livechat.imageselector.manager.ImageSelectorManager
import com.galrirex.livechat.ui.dialog.NormalSheetBottomDialog
import com.galrirex.livechat.utils.SignUpUtils
import com.galrirex.livechat.viewmodel.SignUpViewModel
import java.io.File

/**
 *  头像昵称页面
 */
class SignUpAvatarNameFragment :
    SignUpBaseFragment<FragmentSignUpAvatarNameBinding, SignUpViewModel>(),
    NormalSheetBottomDialog.NormalSheetBottomDialogCallback {

    private val mStep = SignUpStep.SETP_AVATAR_NICKNAME
    /**
     * Local file path of the chosen image; null or empty means no image was picked, so checkDatas
     * uses a default avatar and skips the upload.
     */
    private var mAvatarPath: String? = null
    /**
     * Passed to the bottom sheet and handed back in normalBottomDialogItemClick, which branches
     * only on the item position.
     */
    private val AVATAR_DIALOG_ID = 1001
    /**
     * Remote defaults written to SignUpUtils.mAvatar when no image is picked, chosen by gender.
     */
    private val mDefaultMaleAvatar = "https://assets.example/icon_male.png"
    private val mDefaultFemaleAvatar =
        "https://assets.example/icon_female.png"

    companion object {
        fun newInstance(): SignUpAvatarNameFragment {
            val args = Bundle()
            val fragment = SignUpAvatarNameFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initObserver() {
        // Serves both the silent first fetch and the button fetches; on success it overwrites the
        // nickname field with the returned name.
        mViewModel.accountRequest.randomNicknameResult.observe(viewLifecycleOwner) {
            dismissLoading()
            if (it.responseStatus.success) {
                mBinding!!.nicknameEt.setText(it.data!!)
            } else {
                toast(it.responseStatus.message)
            }
        }

        // On success the loading indicator stays up because the chain continues with the
        // self-details request.
        mViewModel.accountRequest.updateUserInfoResult.observe(viewLifecycleOwner) {
            if (it.responseStatus.success) {
                getSelfDetails()
            } else {
                dismissLoading()
                toast(it.responseStatus.message)
            }
        }

        // Last link of the save chain; only its success tells the host activity to move past this
        // step.
        mViewModel.accountRequest.selfDetailsResult.observe(viewLifecycleOwner) {
            dismissLoading()
            if (it.responseStatus.success) {
                mSignUpCallback?.onNextClick(mStep)
            } else {
                toast(it.responseStatus.message)
            }
        }

        // Expects a non-empty URL list; the first URL becomes the avatar sent with the profile
        // update.
        mViewModel.fileUploadRequest.fileUploadResult.observe(this) {
            if (it.responseStatus.success) {
                val urls = it.data!!
                SignUpUtils.mAvatar = urls.first()
                updateUserInfo()
            } else {
                dismissLoading()
                toast(it.responseStatus.message)
            }
        }
    }

    override fun initListener() {
        // Done hides the keyboard and consumes the action; any other action is left to the default
        // handling.
        mBinding?.nicknameEt?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideSoftInput(v)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        mBinding?.avatarLayout?.setOnClickListener(object: ViewExt.OnDebouncingClickListener(){
            override fun onDebouncingClick(v: View) {
                trackEvent("event_nicknamepage_clickuploadhead")
                showPhotoSheetDialog(AVATAR_DIALOG_ID)
            }
        })

        mBinding?.nicknameRandomLayout?.setOnClickListener(object: ViewExt.OnDebouncingClickListener(){
            override fun onDebouncingClick(v: View) {
                trackEvent("event_nicknamepage_clicknickname")
                getRandomNickname()
            }
        })

        mBinding?.goLayout?.setOnClickListener(object: ViewExt.OnDebouncingClickListener(){
            override fun onDebouncingClick(v: View) {
                trackEvent("event_nicknamepage_clickgo")
                checkDatas()
            }
        })
    }

    override fun initData() {
        trackEvent("event_arrive_nicknamepage")
        // Any gender other than GENDER_MALE gets the female placeholder, which matches the default
        // avatar choice in checkDatas.
        if (SignUpUtils.mGender == SignUpGenderFragment.GENDER_MALE) {
            mBinding?.civAvatar?.setImageResource(R.drawable.ic_sign_up_gender_male_square)
        } else {
            mBinding?.civAvatar?.setImageResource(R.drawable.ic_sign_up_gender_female_square)
        }
        // The first nickname is fetched without showing a loading indicator.
        getRandomNickname(false)
    }

    private fun showPhotoSheetDialog(dialogId: Int) {
        NormalSheetBottomDialog.showDialogInFragment(
            "",
            resources.getStringArray(R.array.dialog_photo_item),
            getString(R.string.app_cancel),
            this,
            parentFragmentManager,
            1202,
            dialogId,
            "photo_sheet_dialog"
        )
    }


    /**
     * Position 0 opens the gallery limited to one image; any other position opens the camera.
     */
    private fun openPictrueSelector(position: Int) {
        if (position == 0) {
            openGallery(false, maxSelectNum = 1, selectedData = null)
        } else {
            openCamera()
        }
    }

    private var mImageSelectorCallback = object : ImageSelectorManager.ImageSelectorCallback {
        override fun onResult(result: MutableList<LocalMedia>?) {
            // Only the first picked item is used, with the compressed file preferred over the
            // original path, and it is previewed right away.
            val media = result!!.first()
            mAvatarPath = if (media.isCompressed) {
                media.compressPath
            } else {
                media.realPath
            }
            GlideLoadManager.getInstance()
                .displayImageForView(mBinding!!.civAvatar, mAvatarPath)
        }
    }

    private fun openGallery(
        isMulitipleMode: Boolean = true,
        maxSelectNum: Int,
        selectedData: MutableList<LocalMedia>?
    ) {
        ImageSelectorManager.openAblum(
            this@SignUpAvatarNameFragment,
            isMulitipleMode,
            maxSelectNum,
            selectedData,
            mImageSelectorCallback
        )
    }

    private fun openCamera() {
        ImageSelectorManager.openCamera(this, mImageSelectorCallback)
    }

    /**
     * Positions 0 and 1 both go to openPictrueSelector, which maps them to gallery and camera;
     * other positions do nothing.
     */
    override fun normalBottomDialogItemClick(dialogId: Int, position: Int, itemText: String) {
        when (position) {
            0 -> {
                openPictrueSelector(position)
            }

            1 -> {
                openPictrueSelector(position)
            }

            else -> {

            }
        }
    }


    /**
     * Example: with no image picked and a male gender, the male default avatar is set, the
     * nickname "Ann" is stored and updateUserInfo runs directly. With a picked image, the avatar
     * comes from the upload result instead. An empty nickname stops here with a toast, after any
     * default avatar has already been written.
     */
    private fun checkDatas() {
        if (mAvatarPath.isNullOrEmpty()) {
            if (SignUpUtils.mGender == SignUpGenderFragment.GENDER_MALE) {
                SignUpUtils.mAvatar = mDefaultMaleAvatar
            } else {
                SignUpUtils.mAvatar = mDefaultFemaleAvatar
            }
        }
        val nickname = mBinding!!.nicknameEt.text.toString()
        if (TextUtils.isEmpty(nickname)) {
            toast(getString(R.string.input_your_name))
            return
        } else {
            SignUpUtils.mNickname = nickname
        }

        if (mAvatarPath.isNullOrEmpty()) {
            showLoading()
            updateUserInfo()
        } else {
            val files = mutableListOf<File>()
            files.add(File(mAvatarPath!!))
            uploadFile(files)
        }
    }

    private fun uploadFile(files: List<File>) {
        showLoading()
        mViewModel.fileUploadRequest.fileUpload(1, files)
    }

    private fun getRandomNickname(showLoading: Boolean = true) {
        if (showLoading) {
            showLoading()
        }
        mViewModel.accountRequest.getRandomNickname()
    }

    private fun updateUserInfo() {
        // Sends the ids of the chosen languages, the country id or -1 when none is set, and the
        // other SignUpUtils fields; mLanguages must be non-null here.
        val userExpect = arrayListOf<Long>()
        for (item in SignUpUtils.mLanguages!!) {
            userExpect.add(item.id)
        }
        mViewModel.accountRequest.updateUserInfo(
            SignUpUtils.mGender,
            userExpect,
            SignUpUtils.mCountry?.id ?: -1,
            SignUpUtils.mAge,
            SignUpUtils.mAvatar,
            SignUpUtils.mNickname
        )
    }

    private fun getSelfDetails() {
        mViewModel.accountRequest.getSelfDetails()
    }
}
