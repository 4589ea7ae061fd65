/* Stand-in for Tencent YSDK (a sign-in and billing service, not rebuilt here): a payment result. */
package com.tencent.ysdk.module.pay;

public class PayRet {
    public int ret = -1;
    public int flag = -1;
    public int payState = -1;
    public int provideState = -1;
    public int realSaveNum;
    public int payChannel;
    public String extendInfo;

    @Override
    public String toString() {
        return "PayRet{ret=" + ret + ", flag=" + flag + ", payState=" + payState + ", realSaveNum="
                + realSaveNum + ", extendInfo=" + extendInfo + "}";
    }
}
