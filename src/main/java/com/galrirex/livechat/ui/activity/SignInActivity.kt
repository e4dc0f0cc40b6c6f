/*
 * Presents three sign-in choices (Facebook, Google and visitor) and turns each into the same
 * backend login call, tagged with a numeric login type. Each entry method sets mLoginType before
 * its flow starts. The resulting account id is then passed to login: the Facebook user id, the
 * Google account id, or the device id for visitors. The loginResult observer either fetches the
 * user's own details or, when isSkip is non-zero, opens sign-up. The selfDetails observer then
 * opens MainActivity or, if the screen was opened for an expired token, logs into IM and finishes.
 * A forever-observer on the shared sign-up flag closes this screen once sign-up completes.
 */
package com.galrirex.livechat.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.Observer
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.gyf.immersionbar.ImmersionBar
import com.quamelio.basemodule.mmkv.MMKVManager
import com.galrirex.livechat.App
import com.galrirex.livechat.R
import com.galrirex.livechat.constant.AppConfig
import com.galrirex.livechat.databinding.ActivitySignInBinding
import com.galrirex.livechat.ext.ViewExt
import com.galrirex.livechat.im.IMUtils
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.utils.DeviceIdUtils
import com.galrirex.livechat.viewmodel.BaseViewModel
import com.tencent.qcloud.tuicore.interfaces.TUICallback

class SignInActivity : BaseActivity<ActivitySignInBinding, BaseViewModel>() {

    companion object {
        /**
         * Intent extra key; when true, a successful sign-in re-logs into IM and finishes instead
         * of opening MainActivity.
         */
        private const val PARAM_TOKEN_INVAILD = "param_token_invaild"


        fun startSignInActivity(context: Context) {
            val intent = Intent(context, SignInActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * token过期进登录页
         */
        fun startSignInActivityOnTokenInvaild() {
            // Uses the application context so it can be called without an activity, which is why
            // FLAG_ACTIVITY_NEW_TASK is required.
            val intent = Intent(App.instance, SignInActivity::class.java).apply {
                putExtra(PARAM_TOKEN_INVAILD, true)
                // CLEAR_TOP: several requests failing at once open one sign-in screen, not one each.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            App.instance.startActivity(intent)
        }

    }

    private lateinit var mCallbackManager: CallbackManager
    private lateinit var mGoogleClient: GoogleSignInClient
    private var mTokenInvaild = false
    /**
     * Login type sent to the backend: facebookSignIn sets 1, googleSignIn 4 and visitorLogin 3
     * (also the default); onActivityResult also reads it to route Facebook results.
     */
    private var mLoginType = 3
    /**
     * Request code that onActivityResult matches to recognise the Google sign-in result.
     */
    private val GOOGLE_SINGIN_CODE = 30001
    /**
     * Lazy so the same Observer instance is registered in initObserver and later found by
     * removeObserver in onDestroy.
     */
    private val mSignUpSuccessObserver by lazy {
        Observer<Boolean> {
            if (it && !isFinishing) {
                finish()
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this, false)
            .transparentStatusBar()
            .init()
    }

    override fun onDestroy() {
        // observeForever is not tied to the lifecycle, so without this removal the shared LiveData
        // would keep referencing the destroyed activity.
        mShareViewModel.mSignUpSuccessLiveData.removeObserver(mSignUpSuccessObserver)
        super.onDestroy()
    }


    override fun initObserver() {
        // A lifecycle-bound observer would only deliver once this stopped activity restarts;
        // observing forever lets it finish while SignUpActivity is in front.
        mShareViewModel.mSignUpSuccessLiveData.observeForever(mSignUpSuccessObserver)
        mViewModel.accountRequest.loginResult.observe(this) {
            if (it.responseStatus.success) {
                // A successful response is expected to carry data; a null here throws.
                val loginData = it.data!!
                // isSkip 0 chains straight into the self-details request and keeps the loading
                // indicator up; any other value ends the chain, so loading is dismissed before
                // opening sign-up.
                if (loginData.isSkip == 0) {
                    getSelfDetails()
                } else {
                    dismissLoading()
                    gotoSignUp()
                }
            } else {
                dismissLoading()
                toast(it.responseStatus.message)
            }
        }
        // Last stage of the request chain, so loading is dismissed on both success and failure.
        mViewModel.accountRequest.selfDetailsResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                // For an expired token, the screen re-logs into IM and finishes only once that
                // succeeds, instead of opening another MainActivity.
                if (mTokenInvaild) {
                    loginIM()
                } else {
                    gotoMain()
                }
            } else {
                toast(it.responseStatus.message)
            }
        }
    }


    override fun initListener() {
        mBinding.signInFacebookLayout.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                trackEvent("event_login_facebook")
                facebookSignIn()

            }

        })
        mBinding.signInGoogleLayout.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                trackEvent("event_login_google")
                googleSignIn()
            }

        })
        mBinding.signInVisitorLayout.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                // Delegates to skipTv so both visitor entries share one tracking event and one
                // visitorLogin call.
                mBinding.skipTv.callOnClick()
            }

        })
        mBinding.skipTv.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                trackEvent("event_login_visitor")
                visitorLogin()
            }
        })
    }

    override fun initData() {
        trackEvent("event_arrive_loadingpage")
        mTokenInvaild = intent.getBooleanExtra(PARAM_TOKEN_INVAILD, false)
        // Assignment replaces the existing paint flags, leaving only antialiasing plus underline.
        mBinding.skipTv.paintFlags = Paint.ANTI_ALIAS_FLAG or Paint.UNDERLINE_TEXT_FLAG
        initPrivacyTermsTips()
        initGoogleClient()
        initFacebook()
        // In audit mode only the visitor entry stays visible; Facebook and Google are hidden.
        if (AppConfig.mAuditMode) {
            mBinding.signInVisitorLayout.visibility = View.VISIBLE
            mBinding.signInFacebookLayout.visibility = View.GONE
            mBinding.signInGoogleLayout.visibility = View.GONE
        }
    }


    /**
     * Each tappable range is located by searching the full sentence for a separately localised
     * link text, so every translation must contain both link texts verbatim; otherwise indexOf
     * gives -1 and setSpan rejects the negative start.
     */
    private fun initPrivacyTermsTips() {
        val content = getString(R.string.register_privacy_policy_and_terms_of_use)
        val termsString = getString(R.string.terms_of_use)
        val privacyString = getString(R.string.privacy_policy)
        val termOfUseSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                EasyWebViewActivity.startEasyWebViewAcitity(
                    mContext,
                    termsString,
                    "https://legal.example/terms.html"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Drops the underline ClickableSpan draws by default; the colour span added below
                // is the only link marking.
                ds.isUnderlineText = false
            }
        }
        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                EasyWebViewActivity.startEasyWebViewAcitity(
                    mContext,
                    privacyString,
                    "https://legal.example/privacy.html"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        // Example: content "Agree to Terms of Use" with termsString "Terms of Use" gives start 9
        // and end 21; EXCLUSIVE_EXCLUSIVE keeps the span from widening over text inserted at its
        // edges.
        val startIndex = content.indexOf(termsString)
        val endIndex = startIndex + termsString.length

        var spannableString = SpannableStringBuilder(content);
        spannableString.setSpan(
            termOfUseSpan,
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF2986FF")),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val startIndex0 = content.indexOf(privacyString)
        val endIndex0 = startIndex0 + privacyString.length
        spannableString.setSpan(
            privacySpan,
            startIndex0,
            endIndex0,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF2986FF")),
            startIndex0,
            endIndex0,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        // Without LinkMovementMethod the ClickableSpans never receive taps; highlightColor 0 hides
        // the tint shown on the tapped range.
        mBinding.privacyTermsTv.movementMethod = LinkMovementMethod.getInstance();
        mBinding.privacyTermsTv.highlightColor = 0
        mBinding.privacyTermsTv.text = spannableString
    }

    private fun gotoSignUp() {
        SignUpActivity.startSignUpActivity(mContext)
        mViewModel.accountRequest
    }

    private fun gotoMain() {
        val intent = Intent(mContext, MainActivity::class.java)
        startActivity(intent)
        finish()
    }


    /**
     * Visitors have no third-party account, so the device id serves as the account id.
     */
    private fun visitorLogin() {
        mLoginType = 3
        login(DeviceIdUtils.getDeviceId())
    }

    /**
     * Shared by all three providers; it sends whatever mLoginType the caller last set, and the
     * loading indicator stays until one of the observers dismisses it.
     */
    private fun login(thirdAccount: String) {
        showLoading()
        mViewModel.accountRequest.login(
            App.createType,
            mLoginType,
            thirdAccount
        )
    }

    /**
     * The response is handled by the selfDetailsResult observer in initObserver.
     */
    private fun getSelfDetails() {
        mViewModel.accountRequest.getSelfDetails()
    }


    /**
     * Requires user details in the shared view model and a stored "user_sign_key"; either one
     * missing throws via !!. On an IM error only a toast appears and the screen stays open.
     */
    private fun loginIM() {
        val userData = mShareViewModel.userDetailsLiveData.value!!
        val signKey = MMKVManager.getInstance().getString("user_sign_key")!!
        IMUtils.getInstance().login(userData.imAccount, signKey, object : TUICallback() {
            override fun onSuccess() {
                finish()
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                if (errorMessage != null) {
                    toast(errorMessage)
                }
            }
        })
    }


    private fun initFacebook() {
        // onActivityResult forwards Facebook results to this manager, and the registered callback
        // passes the Facebook user id to login; a cancel leaves the screen unchanged.
        mCallbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(mCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                login(result.accessToken.userId)
            }

            override fun onCancel() {
            }

            override fun onError(error: FacebookException) {
                if (error.message != null) {
                    toast(error.message!!)
                }
            }

        })
    }


    private fun facebookSignIn() {
        mLoginType = 1
        // The result returns through onActivityResult, which forwards it to mCallbackManager
        // because mLoginType is 1.
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile"))
    }

    private fun initGoogleClient() {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val googlePlayServicesAvailable =
            apiAvailability.isGooglePlayServicesAvailable(mContext)
        // Returns early and leaves mGoogleClient uninitialised; googleSignIn checks for that case.
        if (googlePlayServicesAvailable != ConnectionResult.SUCCESS) {
            return
        }
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
        mGoogleClient = GoogleSignIn.getClient(this, gso)
    }

    private fun googleSignIn() {
        mLoginType = 4
        // Without Play services initGoogleClient leaves the client unset.
        if (!::mGoogleClient.isInitialized) {
            toast(getString(R.string.google_sign_in_failed))
            return
        }
        val signInIntent = mGoogleClient.signInIntent
        // The result is handled in onActivityResult under GOOGLE_SINGIN_CODE.
        startActivityForResult(signInIntent, GOOGLE_SINGIN_CODE)
    }

    private fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // Task.result throws if the sign-in task failed, and account.id!! throws on a null id;
            // the catch turns every such failure into the same toast.
            val account = completedTask.result
            val idToken = account.idToken
            val googleId = account.id!!
            login(googleId)
        } catch (e: Exception) {
            toast(getString(R.string.google_sign_in_failed))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Google result is recognised by its request code; any other result reaches the
        // Facebook manager only while Facebook is the last chosen login type.
        if (requestCode == GOOGLE_SINGIN_CODE) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignInResult(task)
        } else if (mLoginType == 1) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }


}
