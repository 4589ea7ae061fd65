/* Stand-in for Tencent YSDK (a sign-in and billing service, not rebuilt here): a share result. */
package com.tencent.ysdk.module.share.impl;

public class ShareRet {
    public enum ShareType {
        QQ
    }

    public ShareType shareType = ShareType.QQ;
    public int retCode;
    public String retMsg;
    public String extInfo;
}
