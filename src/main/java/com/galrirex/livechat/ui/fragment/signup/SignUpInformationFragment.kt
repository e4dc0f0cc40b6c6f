/*
 * A sign-up step where the user picks spoken languages, a country and an age, then either
 * continues or skips. Language and nation lists are requested through mViewModel.commonRequest,
 * and the LiveData observers registered in initObserver render the results. Each successful list
 * is kept in companion-object caches, so later visits reuse it without a new request. The user's
 * choices are written to the shared SignUpUtils fields before mSignUpCallback is told which step
 * finished. initData restores earlier choices from SignUpUtils and the cache, so reopening the
 * step shows what was picked before.
 */
package com.galrirex.livechat.ui.fragment.signup

import android.os.Bundle
import android.view.View

import com.galrirex.livechat.R
import com.galrirex.livechat.adapter.LanguageTagAdapter
import com.galrirex.livechat.bean.LanguageBean
import com.galrirex.livechat.bean.NationBean
import com.galrirex.livechat.databinding.FragmentSignUpInformationBinding
import com.galrirex.livechat.ext.ViewExt
import com.galrirex.livechat.ui.popupwindow.ProfileBasicPopupWindow
import com.galrirex.livechat.ui.popupwindow.SelectCountryPopupWindow
import com.galrirex.livechat.utils.SignUpUtils
import com.galrirex.livechat.viewmodel.SignUpViewModel

class SignUpInformationFragment : SignUpBaseFragment<FragmentSignUpInformationBinding, SignUpViewModel>() {

    /**
     * Passed to onNextClick and onSkipClick so the callback knows which step reported.
     */
    private val mStep = SignUpStep.STEP_INFORMATION
    /**
     * Backing list for the language tags; positions in the flow layout's selection index into this
     * list.
     */
    private val mLanguageDatas by lazy { mutableListOf<LanguageBean>() }
    private var mLanguageTagAdapter: LanguageTagAdapter? = null

    override fun initObserver() {
        mViewModel.commonRequest.run {
            languageListResult.observe(viewLifecycleOwner) { result ->
                dismissLoading()
                if (result.responseStatus.success) {
                    // Builds a new list for the cache rather than storing result.data itself, then
                    // refills the visible list from the same data.
                    mCacheLanguageList = result.data!!.toTypedArray().toMutableList()
                    mLanguageDatas.clear()
                    mLanguageDatas.addAll(result.data!!)
                    showLanguageList()

                } else {
                    toast(result.responseStatus.message)
                }
            }
            // Nation data is requested only from the location click, so on success the country
            // popup opens at once with the fresh list.
            nationListResult.observe(viewLifecycleOwner) { result ->
                dismissLoading()
                if (result.responseStatus.success) {
                    mCacheCountryList = result.data!!.toTypedArray().toMutableList()
                    showSelectCountryPopupWindow(
                        getString(R.string.select_your_country),
                        mCacheCountryList!!
                    ) { item, _ ->
                        SignUpUtils.mCountry = item
                        mBinding!!.locationTv.text = item.nationName
                        trackEvent("event_wherepage_clickarea")
                    }
                } else {
                    toast(result.responseStatus.message)
                }
            }
        }
    }

    override fun initListener() {
        mBinding?.locationItemLayout?.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                // With no cached nations, this only starts the request; the popup is opened later
                // by the nationListResult observer.
                if (mCacheCountryList.isNullOrEmpty()) {
                    getNationList()
                } else {
                    showSelectCountryPopupWindow(
                        getString(R.string.select_your_country),
                        mCacheCountryList!!
                    ) { item, _ ->
                        SignUpUtils.mCountry = item
                        mBinding!!.locationTv.text = item.nationName
                        trackEvent("event_wherepage_clickarea")
                    }
                }
            }
        })
        mBinding?.ageItemLayout?.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                showAgePopupWindow()
            }
        })
        mBinding?.skipLayout?.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                // Skipping needs the language list to be loaded; it keeps only the first language,
                // clears the country and resets the age to 18.
                if (mLanguageDatas.isEmpty()) {
                    toast(getString(R.string.please_select_a_language))
                    return
                }
                trackEvent("event_wherepage_clickskip")
                SignUpUtils.mLanguages = mutableListOf(mLanguageDatas[0])
                SignUpUtils.mCountry = null
                SignUpUtils.mAge = 18
                mSignUpCallback?.onSkipClick(mStep)
            }
        })
        mBinding?.nextLayout?.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                // selectedList holds adapter positions, so at least one tag must be selected
                // before continuing.
                if (mBinding!!.languageFlowLayout.selectedList.isEmpty()) {
                    toast(getString(R.string.please_select_a_language))
                    return
                }
                trackEvent("event_wherepage_clicknext")
                val languages =
                    ArrayList<LanguageBean>()
                for (item in mBinding!!.languageFlowLayout.selectedList) {
                    languages.add(mLanguageTagAdapter!!.getItem(item))
                }
                SignUpUtils.mLanguages = languages
                // The age text comes either from SignUpUtils.mAge in initData or from the 18–90
                // popup list.
                SignUpUtils.mAge = mBinding!!.ageTv.text.toString().toInt()
                mSignUpCallback?.onNextClick(mStep)
            }
        })
    }

    override fun initData() {
        trackEvent("event_arrive_wherepage")
        // A cached list from an earlier visit is shown directly; otherwise a request is made, and
        // the observer calls showLanguageList when it returns.
        if (mCacheLanguageList.isNullOrEmpty()) {
            getLanguageList()
        } else {
            mLanguageDatas.clear()
            mLanguageDatas.addAll(mCacheLanguageList!!)
            showLanguageList()
        }
        // Restores earlier choices, so coming back to this step shows the same country and age.
        mBinding!!.locationTv.text = SignUpUtils.mCountry?.nationName
        mBinding!!.ageTv.text = SignUpUtils.mAge.toString()
    }

    private fun showLanguageList() {
        // A new adapter is built on each call, so the selection set below applies to the current
        // mLanguageDatas.
        mLanguageTagAdapter = LanguageTagAdapter(mLanguageDatas)
        mLanguageTagAdapter!!.mCallback = { _, selected ->
            if (selected) {
                trackEvent("event_wherepage_clicklanguage")
            }
        }
        mBinding?.let { binding ->
            if (SignUpUtils.mLanguages.isNullOrEmpty()) {
                mLanguageTagAdapter!!.setSelectedList(mutableSetOf(0))
            } else {
                val indexDatas = mutableSetOf<Int>()
                SignUpUtils.mLanguages!!.forEach { savedLanguage ->
                    mLanguageDatas.forEachIndexed { index, language ->
                        if (savedLanguage.id == language.id) {
                            indexDatas.add(index)
                        }
                    }
                }
                mLanguageTagAdapter!!.setSelectedList(indexDatas)
            }
            // The adapter is attached only after its selection is set, so the layout first draws
            // with the restored selection.
            binding.languageFlowLayout.adapter = mLanguageTagAdapter
        }
    }

    private fun showAgePopupWindow() {
        mBinding?.let { binding ->
            showProfileBasicPopupWindow(
                getString(R.string.age),
                mutableListOf<String>().apply {
                    // Both ends are included, which gives 73 choices from "18" to "90".
                    for (i in 18..90) {
                        add(i.toString())
                    }
                },
                binding.ageTv.text.toString()
            ) { item, _ ->
                binding.ageTv.text = item
                trackEvent("event_wherepage_clickage")
            }
        }
    }

    private fun getLanguageList() {
        showLoading()
        mViewModel.commonRequest.getLanguageList()
    }

    private fun getNationList() {
        showLoading()
        mViewModel.commonRequest.getNationList()
    }

    private fun showProfileBasicPopupWindow(
        title: String,
        datas: List<String>,
        selectValue: String,
        callback: (String, Int) -> Unit
    ) {
        // Does nothing if the view binding is already gone; the window is shown over the fragment
        // root.
        mBinding?.let { binding ->
            ProfileBasicPopupWindow(
                mContext,
                requireActivity().window
            ).apply {
                // The callback receives the chosen string and its index in datas.
                mProfileBasicPopupWindowCallback = callback
                showAtLocation(
                    binding.root,
                    title,
                    datas,
                    selectValue
                )
            }
        }
    }

    private fun showSelectCountryPopupWindow(
        title: String,
        datas: List<NationBean>,
        callback: (NationBean, Int) -> Unit
    ) {
        // The same guard applies here; the country popup reports the chosen NationBean through a
        // field that has the same name as the one on the age popup.
        mBinding?.let { binding ->
            SelectCountryPopupWindow(
                mContext,
                requireActivity().window
            ).apply {
                mProfileBasicPopupWindowCallback = callback
                showAtLocation(
                    binding.root,
                    title,
                    datas
                )
            }
        }
    }

    companion object {

        /**
         * These are static, so they outlive each fragment instance and are shared by all of them.
         * A list loaded once is reused on every later visit in the same process.
         */
        private var mCacheLanguageList: MutableList<LanguageBean>? = null
        private var mCacheCountryList: MutableList<NationBean>? = null

        /**
         * 创建一个带有空参数 Bundle 的 SignUpInformationFragment 实例。
         *
         * @return SignUpInformationFragment 实例。
         */
        fun newInstance(): SignUpInformationFragment {
            return SignUpInformationFragment().apply {
                val args = Bundle().apply {}
                arguments = args
            }
        }
    }

}
