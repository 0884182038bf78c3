/*
 * Passes each animation frame's value to a progress bar. Id 0 targets MyCollectionActivity's bar,
 * and any other id targets SpActivity's indicator.
 */
package app.ui.callbacks

import android.animation.ValueAnimator
import androidx.appcompat.app.AppCompatActivity
import com.quarebex.greopc.MyCollectionActivity
import com.quarebex.greopc.SpActivity

class AnimatorProgressListener(val mActivity: AppCompatActivity, val id: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (id) {
            0 -> {
                (mActivity as MyCollectionActivity).run {
                    // animatedValue is cast to Int, so the animator must produce Int values; float
                    // values throw ClassCastException.
                    myCollection.progressBar.progress = animation.animatedValue as Int
                }
            }
            else -> {
                (mActivity as SpActivity).run {
                    binding.progressIndicator.progress = animation.animatedValue as Int
                }

            }

        }

    }
}
