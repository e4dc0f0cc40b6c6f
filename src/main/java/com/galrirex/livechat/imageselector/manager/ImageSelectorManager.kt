package com.galrirex.livechat.imageselector.manager

import android.app.Activity
import androidx.fragment.app.Fragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.galrirex.livechat.imageselector.engine.GlideEngine
import com.galrirex.livechat.imageselector.engine.ImageFileCompressEngine

/**
 * 图片选择器管理类
 */
object ImageSelectorManager {

    /**
     * 打开相册选择图片
     * @param activity 当前Activity
     * @param isMulitipleMode 是否多选模式
     * @param maxSelectNum 最大选择数量
     * @param selectedData 已选数据
     * @param callback 选择结果回调
     */
    fun openAblum(
        activity: Activity,
        isMulitipleMode: Boolean = true,
        maxSelectNum: Int,
        selectedData: MutableList<LocalMedia>?,
        callback: ImageSelectorCallback?
    ) {
        // The default isMulitipleMode comes before the required maxSelectNum, so callers keep that
        // default only by naming the later arguments.
        val pictureSelector = PictureSelector.create(activity)
        openPictureSelector(pictureSelector, isMulitipleMode, maxSelectNum, selectedData, callback)
    }

    /**
     * 打开相册选择图片（Fragment）
     * @param fragment 当前Fragment
     * @param isMulitipleMode 是否多选模式
     * @param maxSelectNum 最大选择数量
     * @param selectedData 已选数据
     * @param callback 选择结果回调
     */
    fun openAblum(
        fragment: Fragment,
        isMulitipleMode: Boolean = true,
        maxSelectNum: Int,
        selectedData: MutableList<LocalMedia>?,
        callback: ImageSelectorCallback?,
    ) {
        val pictureSelector = PictureSelector.create(fragment)
        openPictureSelector(pictureSelector, isMulitipleMode, maxSelectNum, selectedData, callback)
    }

    /**
     * 配置并打开图片选择器
     * @param selector 图片选择器实例
     * @param isMulitipleMode 是否多选模式
     * @param maxSelectNum 最大选择数量
     * @param selectedData 已选数据
     * @param callback 选择结果回调
     */
    fun openPictureSelector(
        selector: PictureSelector,
        isMulitipleMode: Boolean = true,
        maxSelectNum: Int,
        selectedData: MutableList<LocalMedia>?,
        callback: ImageSelectorCallback?,
    ) {
        // Opens the image-only gallery with a camera tile. The Activity and Fragment overloads
        // share this one configuration, so a change here affects both.
        selector.openGallery(SelectMimeType.ofImage()) // 相册 媒体类型 全部传SelectMimeType.ofAll()
            .setSelectionMode(if (isMulitipleMode) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE) // 多选 or 单选
            .isDisplayCamera(true) // 是否显示拍照按钮
            .setSelectedData(selectedData)
            .setMaxSelectNum(maxSelectNum)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageFileCompressEngine(400)) // 图片压缩
            .setImageSpanCount(4)// 每行显示数理
            .isEmptyResultReturn(false) // 禁止在没有选择图片的情况下返回按钮还是返回上一个页面
            .isPreviewImage(true) // 是否预览
            .isDirectReturnSingle(true)
            .isSelectZoomAnim(true) // 图片列表点击 缩放效果
            .isPreviewFullScreenMode(true) // 预览全屏模式
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // The library's ArrayList goes to the callback as a MutableList, and a null result
                // is passed on as null. With a null callback the picker still opens, but its
                // result is dropped.
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    callback?.onResult(result)
                }

                // ImageSelectorCallback.onCancel has an empty default, so callers that ignore
                // cancellation need not override it.
                override fun onCancel() {
                    callback?.onCancel()
                }
            })
    }

    // 拍照相关方法
    /**
     * 打开相机拍照
     * @param activity 当前Activity
     * @param callback 拍照结果回调
     */
    fun openCamera(activity: Activity, callback: ImageSelectorCallback?) {
        val pictureSelector = PictureSelector.create(activity)
        openPictureSelectorCamera(pictureSelector, callback)
    }

    /**
     * 打开相机拍照（Fragment）
     * @param fragment 当前Fragment
     * @param callback 拍照结果回调
     */
    fun openCamera(fragment: Fragment, callback: ImageSelectorCallback?) {
        val pictureSelector = PictureSelector.create(fragment)
        openPictureSelectorCamera(pictureSelector, callback)
    }

    /**
     * 配置并打开相机拍照
     * @param selector 图片选择器实例
     * @param callback 拍照结果回调
     */
    fun openPictureSelectorCamera(selector: PictureSelector, callback: ImageSelectorCallback?) {
        // Camera capture sets no selection limit and no preselected data. Only compression and the
        // result callback are configured.
        selector.openCamera(SelectMimeType.ofImage()) // 相机 仅拍照
            .setCompressEngine(ImageFileCompressEngine(400)) // 图片压缩
            .forResult(object : OnResultCallbackListener<LocalMedia> { // 结果回调
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    callback?.onResult(result)
                }

                override fun onCancel() {
                    callback?.onCancel()
                }
            })
    }

    /**
     * 图片选择结果回调接口
     */
    interface ImageSelectorCallback {
        /**
         * 取消选择
         */
        fun onCancel() {}

        /**
         * 选择结果回调
         * @param result 选择的图片列表
         */
        fun onResult(result: MutableList<LocalMedia>?)
    }
}
