/*
 * View lookup for the surprise screen: inflate builds the layout with no parent, and the
 * constructor finds the back view, six image items, six Lottie animation views and the ad slot
 * once. Each field is non-null, so a layout lacking any of these ids throws at construction rather
 * than on first use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.ads.nativetemplates.TemplateView
import com.hcmspaie.msgreop.spria.sewprds.R

class ActivitySupMeBinding(val root: View) {
    val backPressed: View = root.findViewById(R.id.backPressed)
    val surpriseItem1: AppCompatImageView = root.findViewById(R.id.surpriseItem1)
    val surpriseItem2: AppCompatImageView = root.findViewById(R.id.surpriseItem2)
    val surpriseItem3: AppCompatImageView = root.findViewById(R.id.surpriseItem3)
    val surpriseItem4: AppCompatImageView = root.findViewById(R.id.surpriseItem4)
    val surpriseItem5: AppCompatImageView = root.findViewById(R.id.surpriseItem5)
    val surpriseItem6: AppCompatImageView = root.findViewById(R.id.surpriseItem6)
    val surpriseAnim1: LottieAnimationView = root.findViewById(R.id.surpriseAnim1)
    val surpriseAnim2: LottieAnimationView = root.findViewById(R.id.surpriseAnim2)
    val surpriseAnim3: LottieAnimationView = root.findViewById(R.id.surpriseAnim3)
    val surpriseAnim4: LottieAnimationView = root.findViewById(R.id.surpriseAnim4)
    val surpriseAnim5: LottieAnimationView = root.findViewById(R.id.surpriseAnim5)
    val surpriseAnim6: LottieAnimationView = root.findViewById(R.id.surpriseAnim6)
    /**
     * Unlike the other screens' FrameLayout slots, this ad slot is a TemplateView from the native
     * templates library.
     */
    val nateView: TemplateView = root.findViewById(R.id.nateView)

    companion object {
        // Because no parent is passed, the root gets no layout parameters until setContentView
        // attaches it.
        fun inflate(inflater: LayoutInflater) = ActivitySupMeBinding(inflater.inflate(R.layout.activity_sup_me, null, false))
    }
}
