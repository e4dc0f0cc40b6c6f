/*
 * Contract for side-sliding live-room rows: bind data, then report width.
 */
package com.galrirex.livechat.ui.views

import com.galrirex.livechat.utils.SideSlidingData

interface LiveSlideView {
    fun updateData(sideSlidingData: SideSlidingData)
    fun getFullWidth(): Float
}
