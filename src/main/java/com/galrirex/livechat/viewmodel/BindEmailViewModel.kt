/*
 * Runs a one-second countdown and publishes the seconds left through
 * verificationCodeTimerLiveData, then -1 when it ends. The running countdown is held in a single
 * Disposable field. Start, stop and onCleared all go through stopVerificationCodeTimer, so at most
 * one countdown posts at a time.
 */
package com.galrirex.livechat.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class BindEmailViewModel: BaseViewModel() {
    val verificationCodeTimerLiveData = UnPeekLiveData<Int>()

    /** 验证码定时器 Disposable **/
    private var mVerificationCodeRefreshTimer: Disposable? = null

    fun startVerificationCodeTimer(totalSeconds: Long = 60L) {
        // A countdown still running is stopped, so only the new one posts.
        stopVerificationCodeTimer()
        // Emits 0 to totalSeconds-1, the first at once and then one per second. A count of 0
        // completes at once, and a negative count throws.
        mVerificationCodeRefreshTimer = Observable.intervalRange(0, totalSeconds, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // With 60 the posted values run 60, 59, … 1.
                verificationCodeTimerLiveData.postValue((totalSeconds - it).toInt())
            }, {
                stopVerificationCodeTimer()
                it.printStackTrace()
            }, {
                // Posted after the last tick, so with 60 the sequence ends 2, 1, -1.
                verificationCodeTimerLiveData.postValue(-1)
            })
    }

    /**
     * Does nothing when no countdown is held. Otherwise it disposes the countdown and nulls the
     * field, so a later start begins fresh.
     */
    fun stopVerificationCodeTimer() {
        mVerificationCodeRefreshTimer?.let {
            if (!it.isDisposed) {
                it.dispose()
            }

            mVerificationCodeRefreshTimer = null
        }
    }

    /**
     * Disposing here stops the interval from posting after the ViewModel is cleared.
     */
    override fun onCleared() {
        stopVerificationCodeTimer()
        super.onCleared()
    }
}
