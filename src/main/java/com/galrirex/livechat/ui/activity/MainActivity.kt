package com.galrirex.livechat.ui.activity

import com.galrirex.livechat.databinding.ActivityMainBinding
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.viewmodel.BaseViewModel

/**
 * 主页
 */
class MainActivity : BaseActivity<ActivityMainBinding, BaseViewModel>() {

    override fun initData() {
    }
}
