/* Stand-in for the Tencent ad SDK (an ad service, not rebuilt here): banner sizes, in pixels. */
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER(320, 50);

    final int width;
    final int height;

    ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
