// Stand-in for Google's native ad template view, which can't be reached here.
package com.google.android.ads.nativetemplates

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd

class NativeTemplateStyle

/** Shows a native ad's headline. */
class TemplateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val headline = TextView(context).also { addView(it) }

    fun setNativeAd(nativeAd: NativeAd) {
        headline.text = nativeAd.headline
    }

    /**
     * Styles are ignored here.
     */
    fun setStyles(styles: NativeTemplateStyle) {}

    fun destroyNativeAd() {
        headline.text = ""
    }
}
