/*
 * Request failure carrying a numeric code; FAILURE_CODE, -1, marks non-HTTP errors.
 */
package com.quamelio.basemodule.net.exception

class HttpManagerException : RuntimeException {

    var code = 0
    var serverError = false

    companion object {
        val FAILURE_CODE = -1
    }

    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(code: Int, message: String?, cause: Throwable?) : super(message, cause) {
        this.code = code
    }

}
