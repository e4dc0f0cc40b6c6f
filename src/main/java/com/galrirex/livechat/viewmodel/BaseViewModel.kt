/*
 * Base for every ViewModel in this package; each subclass inherits one AccountRequest built at
 * construction.
 */
package com.galrirex.livechat.viewmodel

import androidx.lifecycle.ViewModel

import com.galrirex.livechat.net.request.AccountRequest

open class BaseViewModel: ViewModel() {
    val accountRequest = AccountRequest()
}
