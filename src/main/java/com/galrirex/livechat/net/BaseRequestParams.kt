/*
 * Wraps each API request body: nullable payload plus header map.
 */
package com.galrirex.livechat.net

class BaseRequestParams<T>(
    var data: T?,
    var header: Map<String, Any>) {

    override fun toString(): String {
        return "BaseRequestData(data=$data, header=$header)"
    }
}
