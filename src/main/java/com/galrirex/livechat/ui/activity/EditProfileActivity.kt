/*
 * Lets the signed-in user change their avatar, location, age and spoken languages. Each change
 * calls updateUserInfo with the cached user from mShareViewModel and one field replaced. A
 * successful update triggers getSelfDetails, and its result repaints the screen with a success
 * toast. An avatar change first uploads the picked image, and the URL returned by the upload feeds
 * updateUserAvatar. Language and country lists are fetched on demand into companion caches; when a
 * list arrives, the selection step that asked for it runs again.
 */
package com.galrirex.livechat.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View

import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.quamelio.basemodule.glide.GlideLoadManager
import com.luck.picture.lib.entity.LocalMedia
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.ClientUserBean
import com.galrirex.livechat.bean.LanguageBean
import com.galrirex.livechat.bean.NationBean
import com.galrirex.livechat.databinding.ActivityEditProfileBinding
import com.galrirex.livechat.ext.ViewExt
import com.galrirex.livechat.imageselector.manager.ImageSelectorManager
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.ui.dialog.NormalSheetBottomDialog
import com.galrirex.livechat.ui.popupwindow.ProfileBasicPopupWindow
import com.galrirex.livechat.ui.popupwindow.SelectCountryPopupWindow
import com.galrirex.livechat.ui.popupwindow.SelectLanguagesPopupWindow
import com.galrirex.livechat.viewmodel.SignUpViewModel

import java.io.File

class EditProfileActivity : BaseActivity<ActivityEditProfileBinding, SignUpViewModel>(),
    NormalSheetBottomDialog.NormalSheetBottomDialogCallback {
    /**
     * Local path of the picked image. It is shown as a preview right away, before the upload
     * finishes.
     */
    private var mAvatarPath: String? = null
    /**
     * Rebuilt every time the language popup opens. The popup gets it as the preselected set, and
     * it is replaced by the popup's result.
     */
    private val mSelectedLanguages: MutableList<LanguageBean> by lazy { mutableListOf() }
    /**
     * Lets normalBottomDialogItemClick tell the photo sheet apart from other sheets that report
     * through the same callback.
     */
    private val mDialogPhotoId = 1020
    companion object {
        fun startEditProfileActivity(context: Context) {
            context.startActivity(Intent(context, EditProfileActivity::class.java))
        }

        /**
         * Kept in the companion so later openings of this screen reuse the lists. A null or empty
         * cache makes selectLanguage or selectCountry fetch the list again.
         */
        private var mCacheLanguageList: MutableList<LanguageBean>? = null
        private var mCacheCountryList: MutableList<NationBean>? = null
    }

    override fun initObserver() {
        // Repaints the fields whenever the shared user details emit a new value, not only when the
        // screen opens.
        mShareViewModel.userDetailsLiveData.observe(this) {
            showUserInfo(it)
        }
        mViewModel.fileUploadRequest.fileUploadResult.observe(this) {
            if (it.responseStatus.success) {
                it.data.let {
                    // Only one file is ever uploaded here, so the first returned entry is the new
                    // avatar URL. Loading stays visible until the details refresh finishes.
                    val path = it!!.first()
                    updateUserAvatar(path)
                }
            } else {
                dismissLoading()
                toast(it.responseStatus.message)
            }
        }

        mViewModel.commonRequest.languageListResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                // Once the cache holds items, calling selectLanguage again goes straight to the
                // popup instead of fetching.
                mCacheLanguageList = it.data!!.toMutableList()
                selectLanguage()
            } else {
                toast(it.responseStatus.message)
            }
        }

        mViewModel.commonRequest.nationListResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                // As with languages, the fresh cache makes the retried selectCountry open the
                // popup.
                mCacheCountryList = it.data!!.toMutableList()
                selectCountry()
            } else {
                toast(it.responseStatus.message)
            }
        }

        mViewModel.accountRequest.updateUserInfoResult.observe(this) {
            if (it.responseStatus.success) {
                // Loading is deliberately not dismissed on success. The selfDetailsResult observer
                // dismisses it after the refreshed details arrive.
                getSelfDetails()
            } else {
                dismissLoading()
                toast(it.responseStatus.message)
            }
        }
        mViewModel.accountRequest.selfDetailsResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                toast(getString(R.string.app_success))
                showUserInfo(it.data!!)
            } else {
                toast(it.responseStatus.message)
            }
        }
    }

    override fun initListener() {
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                onBackPressed()
            }
        })
        mBinding.avatarLayout.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                showPhotoSheetDialog(mDialogPhotoId)
            }
        })

        mBinding.nicknameTv.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                EditNicknameActivity.startEditNicknameActivity(mContext)
            }
        })
        mBinding.locationTv.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                selectCountry()
            }
        })
        mBinding.ageTv.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                showAgePopupWindow()
            }
        })
        mBinding.languageTv.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                selectLanguage()
            }
        })
    }

    /**
     * getLocalUser throws here if the shared user details have no value yet.
     */
    override fun initData() {
        showUserInfo(getLocalUser())
    }


    private fun getLocalUser(): ClientUserBean {
        return mShareViewModel.userDetailsLiveData.value!!
    }

    private fun showUserInfo(userInfo: ClientUserBean) {
        GlideLoadManager.getInstance().displayImageForView(
            mBinding.avatarCiv,
            userInfo.avatar
        )
        mBinding.nicknameTv.text = userInfo.nickname
        // A sex of 0 shows male; any other value shows female.
        mBinding.genderTv.text = if (userInfo.sex == 0) getString(R.string.male) else getString(
            R.string.female
        )
        mBinding.locationTv.text = userInfo.nation
        mBinding.ageTv.text = userInfo.age.toString()
        // Names are joined with four spaces. The display text is later split on that same
        // separator to recover the current selection, so both places must stay in step.
        var languageNamePath = StringBuilder("")
        for (languageName in userInfo.languages) {
            languageNamePath.append(languageName).append("    ");
        }
        // Removes the trailing separator. For example, ["English","French"] builds "English
        // French    ", and deleting from the last separator leaves "English    French".
        if (languageNamePath.isNotEmpty()) {
            try {
                languageNamePath.delete(languageNamePath.lastIndexOf("    "), languageNamePath.length)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mBinding.languageTv.text = languageNamePath.toString()
    }


    private fun selectLanguage() {
        if (mCacheLanguageList.isNullOrEmpty()) {
            getLanguageList()
        } else {
            showSelectLanguagePopupWindow()
        }
    }

    private fun showSelectLanguagePopupWindow() {
        mSelectedLanguages.clear()
        // Current choices are read back from the displayed text, not from stored ids. Each piece
        // is matched against cached languages by exact languageName, and text with no match is
        // dropped.
        val languages = mBinding.languageTv.text.toString().split("    ")
        languages.forEach {
            mCacheLanguageList!!.forEach { bean ->
                if (it == bean.languageName) {
                    mSelectedLanguages.add(bean)
                }
            }
        }
        val popup =
            SelectLanguagesPopupWindow(
                mContext,
                window,
                getString(R.string.save)
            )

        popup.mLanguagePopupWindowCallback = {
            if (it.isNotEmpty()) {
                mSelectedLanguages.clear()
                mSelectedLanguages.addAll(it)
                mBinding.languageTv.text =
                    mSelectedLanguages.joinToString(separator = "    ", transform = {
                        it.languageName
                    }).trimEnd()
                // The server receives the chosen language ids, while the screen shows their names.
                updateUserLanguages(mSelectedLanguages.map { it.id }.toMutableList())
            }
        }
        popup.showAtLocation(
            mBinding.root,
            null,
            mCacheLanguageList!!,
            mSelectedLanguages
        )
    }

    private fun selectCountry() {
        // If the cache is missing or empty, the nation list is fetched and its observer calls this
        // method again.
        if (mCacheCountryList.isNullOrEmpty()) {
            getNationList()
        } else {
            showSelectCountryPopupWindow(
                getString(R.string.select_your_country),
                mCacheCountryList!!
            ) {
                    item, pos ->
                mBinding.locationTv.text = item.nationName
                updateUserLocation(item)
            }
        }
    }


    private fun showSelectCountryPopupWindow(
        title: String,
        datas: MutableList<NationBean>,
        callback: (item: NationBean, pos: Int) -> Unit
    ) {
        // Preselects the nation whose id equals the user's nationId. If several match, the last
        // one wins; if none match, nothing is preselected.
        var selectData: NationBean? = null
        datas.forEach {
            if (mShareViewModel.userDetailsLiveData.value!!.nationId == it.id) {
                selectData = it
            }
        }
        val popup = SelectCountryPopupWindow(
            mContext,
            window
        )
        popup.mProfileBasicPopupWindowCallback = callback
        popup.showAtLocation(mBinding.root, title, datas, selectData)
    }

    private fun showAgePopupWindow() {
        showProfileBasicPopupWindow(
            getString(R.string.age),
            (18..90).map { it.toString() }.toMutableList(),
            mBinding.ageTv.text.toString()
        ) { item
            , pos ->
            mBinding.ageTv.text = item
            updateUserAge(item.toInt())
        }
    }

    /**
     * Generic single-choice picker. The confirm text defaults to the save label, and the callback
     * receives the chosen string and its position.
     */
    private fun showProfileBasicPopupWindow(
        title: String,
        datas: MutableList<String>,
        selectValue: String,
        confrimText: String = getString(R.string.save),
        callback: (item: String, pos: Int) -> Unit
    ) {

        val popup = ProfileBasicPopupWindow(
            mContext,
            window,
            confrimText
        )

        popup.mProfileBasicPopupWindowCallback = callback
        popup.showAtLocation(mBinding.root, title, datas, selectValue)
    }

    private fun showPhotoSheetDialog(dialogId: Int) {
        NormalSheetBottomDialog.showDialogInActivity(
            "",
            resources.getStringArray(R.array.dialog_photo_item),
            getString(R.string.app_cancel)
            ,
            supportFragmentManager,
            dialogId,
            "photo_sheet_dialog"
        )
    }

    override fun normalBottomDialogItemClick(dialogId: Int, position: Int, itemText: String) {
        // Both rows go through openPictrueSelector, where position 0 opens the gallery and 1 the
        // camera. This relies on the order of R.array.dialog_photo_item. Other positions and other
        // dialog ids do nothing.
        if (dialogId == mDialogPhotoId) {
            when (position) {
                0 -> {
                    openPictrueSelector(position)
                }

                1 -> {
                    openPictrueSelector(position)
                }
            }
        }

    }


    private fun openPictrueSelector(position: Int) {
        when (position) {
            0 -> {
                // Single-selection mode capped at one image with nothing preselected, because only
                // one avatar is needed.
                openGallery(isMulitipleMode = false, maxSelectNum = 1,selectedData = null)
            }

            1 -> {
                openCamera()
            }
        }
    }

    /*
      * 选择图片
      * */
    private fun openGallery(
        isMulitipleMode: Boolean = true,
        maxSelectNum: Int,
        selectedData : MutableList<LocalMedia> ?
    ) {
        // Gallery and camera share mImageSelectorCallback, so both paths end in the same
        // preview-and-upload step.
        ImageSelectorManager.openAblum(
            this,
            isMulitipleMode,
            maxSelectNum,
            selectedData,
            mImageSelectorCallback
        )


    }

    /*
     * 拍照
     * */
    private fun openCamera() {
        ImageSelectorManager.openCamera(
            this,
            mImageSelectorCallback
        )

    }


    /**
     * Lazy so that one callback instance is created once and reused by both the gallery and the
     * camera.
     */
    private val mImageSelectorCallback: ImageSelectorManager.ImageSelectorCallback by lazy {
        object : ImageSelectorManager.ImageSelectorCallback {
            override fun onResult(result: MutableList<LocalMedia>?) {
                // Uses the compressed file when the selector produced one, otherwise the original
                // real path. The upload is sent from that same path.
                result!!.first().let {
                    mAvatarPath = if (it.isCompressed) {
                        it.compressPath
                    } else {
                        it.realPath
                    }
                };
                GlideLoadManager.getInstance()
                    .displayImageForView(mBinding.avatarCiv, mAvatarPath)
                uploadFile(mutableListOf(File(mAvatarPath!!)))

            }
        }
    }


    private fun getLanguageList(

    ) {
        showLoading()
        mViewModel.commonRequest.getLanguageList()
    }

    private fun getNationList(

    ) {
        showLoading()
        mViewModel.commonRequest.getNationList()
    }

    private fun getSelfDetails(
    ) {
        mViewModel.accountRequest.getSelfDetails()
    }

    private fun uploadFile(files: MutableList<File>) {
        // Shows loading for the whole avatar chain. updateUserAvatar adds no loading call of its
        // own because of this.
        showLoading()
        mViewModel.fileUploadRequest.fileUpload(1, files)
    }

    /**
     * Copies every field from the cached user and swaps in the uploaded URL.
     */
    private fun updateUserAvatar(avatarUrl: String) {
        mViewModel.accountRequest.updateUserInfo(
            getLocalUser().sex,
            getLocalUser().languageId.split(",").map { it.toLong() }.toMutableList(),
            getLocalUser().nationId,
            getLocalUser().age,
            avatarUrl,
            getLocalUser().nickname
        )
    }

    /**
     * Same rebuild as the avatar update, with only nationId replaced by the chosen nation's id.
     */
    private fun updateUserLocation(nationBean: NationBean) {
        showLoading()
        mViewModel.accountRequest.updateUserInfo(
            getLocalUser().sex,
            getLocalUser().languageId.split(",").map { it.toLong() }.toMutableList(),
            nationBean.id,
            getLocalUser().age,
            getLocalUser().avatar,
            getLocalUser().nickname

        )
    }

    /**
     * Replaces only the age, taken from the picker item parsed with toInt.
     */
    fun updateUserAge(age: Int) {
        showLoading()
        mViewModel.accountRequest.updateUserInfo(
            getLocalUser().sex,
            getLocalUser().languageId.split(",").map { it.toLong() }.toMutableList(),
            getLocalUser().nationId,
            age,
            getLocalUser().avatar,
            getLocalUser().nickname

        )
    }

    /**
     * Here the language ids come from the popup selection instead of being parsed from the cached
     * languageId string.
     */
    private fun updateUserLanguages(languages: MutableList<Long>) {
        showLoading()
        mViewModel.accountRequest.updateUserInfo(
            getLocalUser().sex,
            languages,
            getLocalUser().nationId,
            getLocalUser().age,
            getLocalUser().avatar,
            getLocalUser().nickname

        )
    }


}
