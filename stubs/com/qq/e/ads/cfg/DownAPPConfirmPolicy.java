/* Stand-in for the Tencent ad SDK (an ad service, not rebuilt here): whether an app download asks first. */
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default
}
