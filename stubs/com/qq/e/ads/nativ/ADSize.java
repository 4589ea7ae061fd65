/* Stand-in for the Tencent ad SDK (an ad service, not rebuilt here): a native ad's size, in pixels. */
package com.qq.e.ads.nativ;

public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
