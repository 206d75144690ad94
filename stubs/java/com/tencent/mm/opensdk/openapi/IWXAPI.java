// Stands in for the WeChat open SDK's API handle (billing stand-in: every request is refused).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    /** Hands a request to WeChat; false when it was not sent. */
    boolean sendReq(BaseReq req);
}
