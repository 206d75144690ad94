// Stands in for the WeChat open SDK's request base class (billing stand-in: nothing is ever sent).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
