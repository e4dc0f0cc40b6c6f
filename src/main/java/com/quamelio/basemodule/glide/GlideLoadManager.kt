/*
 * Wraps Glide loading behind a lazily created singleton. Each display method builds a request from
 * the view's context with the shared options from getRequestOptions, then targets an ImageView or
 * a CustomTarget. The blur variants take the decoded bitmap, blur it on an RxJava IO thread if
 * asked, and apply the drawable on the main thread. The placeholder resource also serves as the
 * error image.
 */
package com.quamelio.basemodule.glide

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quamelio.basemodule.R
import com.quamelio.basemodule.glide.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GlideLoadManager private constructor() {

    companion object {
        /**
         * The instance is created on the first getInstance call, and lazy's default synchronized
         * mode shares one instance across threads.
         */
        private val mInstance: GlideLoadManager by lazy { GlideLoadManager() }
        fun getInstance(): GlideLoadManager = mInstance
    }

    /**
     * 图片加载
     * @param imageView
     * @param imageUrl
     */
    fun displayImageForView(
        imageView: ImageView,
        imageUrl: String?,
        placeHolderResId: Int = R.drawable.default_image_placeholder
    ) {
        // asBitmap decodes a single still frame, so animated sources do not play here. A null
        // imageUrl ends on the placeholder, because it is also the error image.
        Glide.with(imageView.context)
            .asBitmap()
            .load(imageUrl)
            .apply(getRequestOptions(placeHolderResId))
            .into(imageView)
    }

    fun displayImageForView(
        imageView: ImageView,
        resId: Int,
        placeHolderResId: Int = R.drawable.default_image_placeholder
    ) {
        Glide.with(imageView.context)
            .asBitmap()
            .load(resId)
            .apply(getRequestOptions(placeHolderResId))
            .into(imageView)
    }

    /**
     * asGif decodes only GIF data, so other content falls back to the error drawable, which is the
     * placeholder.
     */
    fun displayGifImageForView(
        imageView: ImageView,
        url: String,
        placeHolderResId: Int = R.drawable.default_image_placeholder
    ) {
        Glide.with(imageView.context)
            .asGif()
            .load(url)
            .apply(getRequestOptions(placeHolderResId))
            .into(imageView)
    }

    fun displayWebpImageForView(
        imageView: ImageView,
        url: String,
        placeHolderResId: Int = R.drawable.default_image_placeholder
    ) {
        // One CenterCrop serves both calls. The first crops static images, and the second wraps it
        // so animated WebP frames are cropped the same way. optionalTransform skips types it
        // cannot handle instead of failing.
        val optionTransform = CenterCrop()
        Glide.with(imageView.context)
            .load(url)
            .apply(getRequestOptions(placeHolderResId))
            .optionalTransform(optionTransform)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(optionTransform))
            .into(imageView)
    }

    fun displayImageForViewGroup(
        viewGroup: ViewGroup,
        url: String,
        isObscure: Boolean,
        placeHolderResId: Int
    ) {
        // A CustomTarget receives the bitmap because the result becomes the ViewGroup background,
        // while into(view) accepts only an ImageView.
        Glide.with(viewGroup.context)
            .asBitmap()
            .load(url)
            .apply(getRequestOptions(placeHolderResId))
            .into(object : CustomTarget<Bitmap>() {
                // Clearing the request leaves the current background in place.
                override fun onLoadCleared(placeholder: Drawable?) {}
                // When isObscure is false the bitmap is wrapped as is; otherwise the result of
                // Utils.doBlur is wrapped. Either way the view's resources supply the display
                // density.
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Blur off the main thread, then apply as background on the main thread
                    Observable.just(resource)
                        .map<Drawable> { bitmap: Bitmap ->
                            if (!isObscure) BitmapDrawable(viewGroup.resources, bitmap) else BitmapDrawable(
                                viewGroup.resources,
                                Utils.doBlur(bitmap, 100, true)
                            )
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { drawable: Drawable -> viewGroup.background = drawable }
                }
            })
    }

    /**
     * This follows the same flow as the view-group loader, but the drawable becomes the
     * ImageView's image rather than a background.
     */
    fun displayImageBlurForView(
        imageView: ImageView,
        url: String,
        isObscure: Boolean,
        placeHolderResId: Int
    ) {
        Glide.with(imageView.context)
            .asBitmap()
            .load(url)
            .apply(getRequestOptions(placeHolderResId))
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Blur off the main thread, then set the image on the main thread
                    Observable.just(resource)
                        .map<Drawable> { bitmap: Bitmap ->
                            if (!isObscure) BitmapDrawable(imageView.resources, bitmap) else BitmapDrawable(
                                imageView.resources,
                                Utils.doBlur(bitmap, 100, true)
                            )
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { drawable: Drawable -> imageView.setImageDrawable(drawable) }
                }
            })
    }

    /**
     * The same resource is used as placeholder and error image, so failed loads look like pending
     * ones. The memory cache stays on, and AUTOMATIC lets Glide pick the disk caching per source.
     * This method is public so callers can reuse the same options.
     */
    fun getRequestOptions(placeHolderResId: Int): RequestOptions {
        val options = RequestOptions()
        options.placeholder(placeHolderResId)
        options.error(placeHolderResId)
        options.skipMemoryCache(false)
        options.priority(Priority.NORMAL)
        options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        return options
    }
}
