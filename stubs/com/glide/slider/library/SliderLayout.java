/*
 * Unlike the library's SliderLayout, which pages through a ViewPager that can be swiped, this
 * swaps a single slide view inside a FrameLayout with no swiping. Listeners only ever get
 * onPageSelected, never onPageScrolled or onPageScrollStateChanged.
 */
package com.glide.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.glide.slider.library.Animations.DescriptionAnimation;
import com.glide.slider.library.SliderTypes.BaseSliderView;
import com.glide.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the image slider library's SliderLayout (com.glide.slider.library, not served here):
 * shows the added slides one at a time and moves on to the next every duration milliseconds, from
 * startAutoCycle until stopAutoCycle. The preset transformer, indicator and custom animation are
 * taken and not drawn.
 */
public class SliderLayout extends FrameLayout {
    public enum Transformer { Background2Foreground }

    public enum PresetIndicators { Center_Bottom }

    private final List<BaseSliderView> sliders = new ArrayList<>();
    private final List<ViewPagerEx.OnPageChangeListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long duration = 4000;
    private boolean cycling = true;
    private int current;
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            showSlider(current + 1);
            handler.postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        startAutoCycle();
    }

    public void addSlider(BaseSliderView slider) {
        sliders.add(slider);
        if (sliders.size() == 1) {
            showSlider(0);
        }
    }

    public void removeAllSliders() {
        sliders.clear();
        removeAllViews();
    }

    private void showSlider(int position) {
        if (sliders.isEmpty()) {
            return;
        }
        current = position % sliders.size();
        removeAllViews();
        addView(sliders.get(current).getView());
        for (ViewPagerEx.OnPageChangeListener listener : listeners) {
            listener.onPageSelected(current);
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
        if (cycling) {
            startAutoCycle();
        }
    }

    public void startAutoCycle() {
        cycling = true;
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, duration);
    }

    public void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(cycle);
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setPresetTransformer(Transformer transformer) {
    }

    public void setPresetIndicator(PresetIndicators presetIndicator) {
    }

    public void setCustomAnimation(DescriptionAnimation animation) {
    }
}
