package com.glide.slider.library.Animations;

/** Stand-in for the image slider library's DescriptionAnimation; the stand-in slider draws none. */
public class DescriptionAnimation {
}
