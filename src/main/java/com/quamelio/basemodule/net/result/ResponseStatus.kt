/*
 * Request outcome; defaults mean success: code 0, empty message.
 */
package com.quamelio.basemodule.net.result

class ResponseStatus(val code: Int = 0, val success: Boolean = true, val message: String = "")
