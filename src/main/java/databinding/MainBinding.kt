/*
 * Finds the home layout's views once: the collection and setting entries, the surprise controls,
 * six category items and two ad slots. Every field is non-null, so any missing id fails when the
 * binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.ads.nativetemplates.TemplateView
import com.hcmspaie.msgreop.spria.sewprds.R

/**
 * The views of the home layout that MainActivity uses.
 */
class MainBinding(val root: View) {
    val myCollection: View = root.findViewById(R.id.myCollection)
    val setting: View = root.findViewById(R.id.setting)
    val surpriseImage: View = root.findViewById(R.id.surpriseImage)
    val btnSurprise: View = root.findViewById(R.id.btnSurprise)
    val cqItem1: View = root.findViewById(R.id.cqItem1)
    val cqItem2: View = root.findViewById(R.id.cqItem2)
    val cqItem3: View = root.findViewById(R.id.cqItem3)
    val cqItem4: View = root.findViewById(R.id.cqItem4)
    val cqItem5: View = root.findViewById(R.id.cqItem5)
    val cqItem6: View = root.findViewById(R.id.cqItem6)
    /**
     * Of the two ad slots, this one is a TemplateView; mfbNateView is a plain FrameLayout.
     */
    val nateView: TemplateView = root.findViewById(R.id.nateView)
    val mfbNateView: FrameLayout = root.findViewById(R.id.mfbNateView)

    companion object {
        fun inflate(inflater: LayoutInflater) = MainBinding(inflater.inflate(R.layout.main, null, false))
    }
}
