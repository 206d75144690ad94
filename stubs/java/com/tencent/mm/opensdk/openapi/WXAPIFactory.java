// Stands in for the WeChat open SDK's factory. There is no WeChat on this host, so the handle it
// makes refuses every request and nothing is ever paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                Log.w("WXAPI", "WeChat is not available here; request type " + req.getType() + " for " + appId + " refused");
                return false;
            }
        };
    }
}
