/*
 * Starts property animations on views and keeps some of them in a shared view-to-AnimatorSet map
 * so they can be stopped later. alphaAnimation, rotate, scaleAnimation, scaleAnimationLuck and
 * scaleAnimationMain store their set. removeAnimation and removeAllAnimation cancel stored sets
 * and call clearAnimation on their views. The other starters are not stored, so removal reaches
 * them only through clearAnimation when the same view is also in the map. That stops a view
 * Animation but not an ObjectAnimator.
 */
package com.jallenia.base.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.jallenia.base.R

object MyAnimationUtils {

    /**
     * One entry per view: starting another tracked animation on the same view replaces the entry,
     * and the earlier set is not cancelled here.
     */
    private val aniMaps: HashMap<View, AnimatorSet> = HashMap()

    /**
     * 透明和不透明切换 动画
     */
    fun alphaAnimation(view: View) {
        val animatorSet = AnimatorSet()
        // Repeats in RESTART mode by default, so alpha jumps back to 0 and fades in again every
        // 500 ms.
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        alpha.duration = 500
        alpha.repeatCount = ValueAnimator.INFINITE
        animatorSet.play(alpha)
        animatorSet.start()
        aniMaps[view] = animatorSet
    }

    /**
     * 抖动+左右抖动动画
     */
    fun jitter(view: View) {
        // Keyframes move 50 px left, back, 50 px right and back within each 200 ms run.
        val anim = ObjectAnimator.ofFloat(
            view, "translationX",
            0f, -50f, 0f, 50f, 0f
        )
        anim.duration = 200
        // A repeatCount of 2 means three runs in total, about 600 ms, after which the view ends at
        // 0.
        anim.repeatCount = 2
        anim.interpolator = LinearInterpolator()
        anim.repeatMode = ValueAnimator.RESTART
        anim.start()
    }

    /**
     * 加载旋转动画（R.anim.rotate_anim）
     */
    fun startRotateAnim(view: View) {
        // Exceptions such as a failed resource load are dropped. The view Animation is not stored
        // in aniMaps.
        try {
            val rotate =
                AnimationUtils.loadAnimation(view.context, R.anim.rotate_anim)
            val lin = LinearInterpolator() //线性插值器。这个其实是设定动画执行的快慢程度，LinearInterpolator 表示速率不变即匀速
            rotate.interpolator = lin
            view.startAnimation(rotate)
        } catch (e: java.lang.Exception) {
        }
    }

    fun removeAllAnimation() {
        // Each stored set is cancelled and its view's animation is cleared, then the whole map is
        // emptied.
        for (view in aniMaps.keys) {
            val animatorSet = aniMaps[view]
            animatorSet?.cancel()
            view.clearAnimation()
        }
        aniMaps.clear()
    }

    fun removeAnimation(view: View) {
        // Views with no stored set are left untouched.
        val animatorSet = aniMaps[view]
        if (animatorSet != null) {
            animatorSet?.cancel()
            view.clearAnimation()
            aniMaps.remove(view)
        }
    }

    /**
     * 360度匀速不停的旋转动画
     */
    fun rotate(view: View, duration: Long = 3000L) {
        // Each 360° turn takes duration ms (3000 by default), and the rotation repeats without
        // end.
        val animatorSet = AnimatorSet()
        val animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
        animator.duration = duration
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator() //匀速
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // With an infinite repeat this runs once the animator is cancelled or ended. Reversing
            // with a duration of 0 snaps the rotation back to 0, and the check stops the reverse's
            // own end from reversing again.
            override fun onAnimationEnd(animation: Animator) {
                if (animator.duration != 0L) {
                    animator.duration = 0L
                    animator.reverse()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.play(animator)
        animatorSet.start()
        aniMaps[view] = animatorSet
    }

    /**
     * 缩小(1-1.1-1)放大再缩小的动画
     */
    fun scaleAnimation(view: View) {
        // Each cycle scales both axes from 1 up to 1.1 and back over 2000 ms, repeating until
        // cancelled.
        val animatorSet = AnimatorSet()
        val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
        scaleX.duration = 2000
        scaleY.duration = 2000
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleY.repeatCount = ValueAnimator.INFINITE
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.start()
        aniMaps[view] = animatorSet
    }

    /**
     * Same pulse as scaleAnimation, but the set is not stored, so neither removal method can
     * cancel it.
     */
    fun scaleAnimationUntracked(view: View?) {
        val animatorSet = AnimatorSet()
        val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
        scaleX.duration = 2000
        scaleY.duration = 2000
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleY.repeatCount = ValueAnimator.INFINITE
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.start()
    }

    /**
     * 缩小(1-1.1-1)放大再缩小的动画
     */
    fun scaleAnimationLuck(view: View) {
        // Same pulse as scaleAnimation, stored under the view.
        val animatorSet = AnimatorSet()
        val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
        scaleX.duration = 2000
        scaleY.duration = 2000
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleY.repeatCount = ValueAnimator.INFINITE
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.start()
        aniMaps[view] = animatorSet
    }

    /**
     * 缩小(1-1.1-1)放大再缩小的动画
     */
    fun scaleAnimationMain(view: View) {
        // Same pulse as scaleAnimation, stored under the view.
        val animatorSet = AnimatorSet()
        val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
        scaleX.duration = 2000
        scaleY.duration = 2000
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleY.repeatCount = ValueAnimator.INFINITE
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.start()
        aniMaps[view] = animatorSet
    }

    /**
     * Swings between -15° and 15° each second and is not stored. The start delay in ms applies
     * only before the first run, not between repeats, so staggered delays offset several views.
     */
    fun smartLot(view: View, delay: Int) {
        val animatorSet = AnimatorSet()
        val rotation: ObjectAnimator = ObjectAnimator.ofFloat(
            view, "rotation",
            -15f, 0f, 15f, 0f, -15f
        )
        rotation.duration = 1000
        rotation.startDelay = delay.toLong()
        rotation.repeatCount = ValueAnimator.INFINITE
        animatorSet.play(rotation)
        animatorSet.start()
    }

    fun translationXDownload(view: View?, width: Float?) {
        val animatorSet = AnimatorSet()
        // width!! throws if width is null. Otherwise the view slides from 0 to width over 2 s,
        // jumps back and repeats without being stored.
        val translationX = ObjectAnimator.ofFloat(view, "translationX", 0f, width!!)
        translationX.duration = 2000
        translationX.repeatCount = ValueAnimator.INFINITE
        animatorSet.play(translationX)
        animatorSet.start()
    }

    /**
     * 上下抖动
     */
    fun translationY(view: View, y: Float = -10f, y2: Float = 10f) {
        // Bobs up by y and down by y2 (10 px each by default) over 3 s, repeating without being
        // stored.
        val animatorSet = AnimatorSet()
        val translationY: ObjectAnimator = ObjectAnimator.ofFloat(
            view, "translationY", 0f, y,
            0f, y2, 0f
        )
        translationY.duration = 3000
        translationY.repeatCount = ValueAnimator.INFINITE
        animatorSet.play(translationY)
        animatorSet.start()
    }

    fun translationYsuspension(view: View?) {
        // A 2 px up-and-down float over 2 s that repeats without end and is not stored.
        val animatorSet = AnimatorSet()
        val translationY: ObjectAnimator = ObjectAnimator.ofFloat(
            view, "translationY", 0f, -2f,
            0f, 2f, 0f
        )
        translationY.duration = 2000
        translationY.repeatCount = ValueAnimator.INFINITE
        animatorSet.play(translationY)
        animatorSet.start()
    }


}
