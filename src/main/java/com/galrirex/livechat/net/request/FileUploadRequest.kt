/*
 * Uploads a list of files through HttpManager and posts the server's list of strings, or an error
 * status, to fileUploadResult.
 */
package com.galrirex.livechat.net.request

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quamelio.basemodule.net.callback.HttpCallback
import com.quamelio.basemodule.net.exception.HttpManagerException
import com.quamelio.basemodule.net.result.DataResult
import com.galrirex.livechat.net.HttpManager
import java.io.File

class FileUploadRequest : BaseRequest() {
    val fileUploadResult: UnPeekLiveData<DataResult<List<String>>> = UnPeekLiveData()

    /**
     * type defaults to 1 but comes before files, so callers relying on the default must name
     * files; the list is passed on as given, even when empty.
     */
    fun fileUpload(type: Int = 1, files: List<File>) {
        HttpManager.getInstance().fileUpload(type, files, object : HttpCallback<List<String>> {
            override fun onSuccess(data: List<String>) {
                postSuccessResult(fileUploadResult, data)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(fileUploadResult, exception)
            }

        })
    }
}
