/*
 * Pairs nullable data with a status, delivered through Result.
 */
package com.quamelio.basemodule.net.result

class DataResult<DATA> constructor(
    val data: DATA?,
    val responseStatus: ResponseStatus = ResponseStatus()
) {


    interface Result<DATA> {
        fun onResult(dataResult: DataResult<DATA>)
    }
}
