package com.prirato.sdk.core.image;

import android.graphics.Bitmap;

/**
 * 图像处理接口
 */
public interface ImageFilter {
    Bitmap apply(Bitmap bitmap);
}
