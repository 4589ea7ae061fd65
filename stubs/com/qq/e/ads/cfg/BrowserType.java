/* Stand-in for the Tencent ad SDK (an ad service, not rebuilt here): where a tapped ad opens. */
package com.qq.e.ads.cfg;

public enum BrowserType {
    Inner
}
