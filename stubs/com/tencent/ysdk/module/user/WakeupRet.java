/* Stand-in for Tencent YSDK (a sign-in and billing service, not rebuilt here): a wake-up notice. */
package com.tencent.ysdk.module.user;

public class WakeupRet {
}
