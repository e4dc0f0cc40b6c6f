/*
 * Receives a request's outcome: its typed data, or an HttpManagerException on failure.
 */
package com.quamelio.basemodule.net.callback;

import com.quamelio.basemodule.net.exception.HttpManagerException;

public interface HttpCallback<DATA> {

    void onSuccess(DATA data);

    void onError(HttpManagerException exception);
}
