/*
 * Adds a single SettingsRequest to the accountRequest inherited from BaseViewModel.
 */
package com.galrirex.livechat.viewmodel

import com.galrirex.livechat.net.request.SettingsRequest

class SettingsViewModel : BaseViewModel() {
    val settingsRequest = SettingsRequest()
}
