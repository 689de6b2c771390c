/*
 * A Glide bitmap transformation that rounds image corners by a radius given in dp and converted to
 * pixels once, in the constructor. equals, hashCode and the disk cache key all depend on that
 * pixel radius, so Glide reuses a cached result only for the same radius.
 */
package com.lanmevik.media.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide 圆角变换，圆角半径单位 dp（0 为直角）。
 */
public class AdGlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.lanmevik.media.utils.AdGlideRoundTransform";
    private final int radiusPx;

    public AdGlideRoundTransform(Context context, int radius) {
        this.radiusPx = PandaUtils.dip2px(context, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A radius of 0 dp, or a negative one, returns the source bitmap unchanged.
        if (radiusPx <= 0) {
            return toTransform;
        }
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdGlideRoundTransform && ((AdGlideRoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the class ID bytes followed by the radius as four big-endian bytes; for
        // example, 24 px gives 00 00 00 18.
        messageDigest.update(ID.getBytes(CHARSET));
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }
}
