/*
 * Base activity that rescales the display density so the screen height spans 760dp, inflates the
 * data-binding layout, then calls the subclass hooks initView and then loadAd. Subclasses can read
 * binding only after onCreate has set it. isResumed follows onResume and onPause, and getApp
 * fetches AppRunning.instance lazily on first call.
 */
package com.privetor.running

import android.os.Bundle
import android.util.DisplayMetrics
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

@Keep
abstract class BaseActivityRcr <B : ViewDataBinding> constructor(@LayoutRes val layoutId: Int): AppCompatActivity() {

    private val appLazy = lazy { AppRunning.instance }
    @get:JvmName("isPageResumed")
    var isResumed = false
        private set
    lateinit var binding: B
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val displayMetrics = resources.displayMetrics;
        // Scale the density so that the screen height always spans 760dp
        val targetDensity = displayMetrics.heightPixels/760f;
        // For example, a screen 1520px high gives a density of 2.0 and a densityDpi of 320 (160 ×
        // 2). scaledDensity gets the same value, so text scales with the layout.
        displayMetrics.density = targetDensity;
        displayMetrics.scaledDensity = targetDensity;
        displayMetrics.densityDpi = (DisplayMetrics.DENSITY_DEFAULT*targetDensity).toInt();
        // This runs after the metrics change, so the inflated views use the new density.
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding.lifecycleOwner = this
        initView()
        loadAd()
    }

    abstract fun loadAd()

    abstract fun initView()

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    fun getApp(): AppRunning {
        return appLazy.value
    }


}
