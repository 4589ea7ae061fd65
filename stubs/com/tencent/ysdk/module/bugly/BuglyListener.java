/* Stand-in for Tencent YSDK (a sign-in and billing service, not rebuilt here): the crash report hook. */
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
    String OnCrashExtMessageNotify();

    byte[] OnCrashExtDataNotify();
}
