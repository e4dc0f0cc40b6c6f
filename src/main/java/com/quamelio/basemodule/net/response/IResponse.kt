/*
 * Marker interface with no members.
 */
package com.quamelio.basemodule.net.response

interface IResponse
