// Stand-in for the IM SDK (not its code): offline push settings; there is no push service here, callers pass null.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
