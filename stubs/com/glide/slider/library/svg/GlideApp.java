package com.glide.slider.library.svg;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Stand-in for the image slider library's generated GlideApp: hands image loading on to Glide. */
public final class GlideApp {
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
