/*
 * Keeps two pieces of state: the checked flag, which changes at once, and the drawn fraction,
 * which follows it either at once or through a 300 ms animator. The drawing code reads only the
 * fraction.
 */
package com.jallenia.base.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

/**
 * A round check box that fills and draws its tick; a tap toggles it. The listener hears each
 * change, and also the end of the animation when the change was animated.
 */
class SmoothCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), Checkable {

    /**
     * onCheckedChanged fires as soon as the flag changes; onCheckedAnimatorEnd fires only after an
     * animated change finishes.
     */
    interface OnCheckedChangeListener {
        fun onCheckedChanged(checkBox: SmoothCheckBox?, isChecked: Boolean)
        fun onCheckedAnimatorEnd()
    }

    private var checked = false
    private var listener: OnCheckedChangeListener? = null
    /** How far the fill has gone, 0 for unchecked to 1 for checked. */
    private var fraction = 0f
    /**
     * One paint serves every shape; onDraw switches style and colour before each shape, and the 4
     * px stroke width also pulls the ring in from the edge.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 4f }

    init {
        setOnClickListener { toggle() }
    }

    fun setOnCheckedChangeListener(l: OnCheckedChangeListener?) {
        listener = l
    }

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) = setChecked(checked, false)

    override fun toggle() = setChecked(!checked, true)

    /**
     * The listener hears the new state before the fill moves. The animator starts from the current
     * fraction, so a change made during an animation carries on from where the fill is.
     */
    fun setChecked(checked: Boolean, animate: Boolean) {
        this.checked = checked
        listener?.onCheckedChanged(this, checked)
        val target = if (checked) 1f else 0f
        if (!animate) {
            fraction = target
            invalidate()
            return
        }
        ValueAnimator.ofFloat(fraction, target).apply {
            duration = 300
            addUpdateListener { fraction = it.animatedValue as Float; invalidate() }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    listener?.onCheckedAnimatorEnd()
                }
            })
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The smaller side decides the radius: a 100 by 80 view gives 40 minus the 4 px stroke, so
        // r is 36.
        val r = minOf(width, height) / 2f - paint.strokeWidth
        val cx = width / 2f
        val cy = height / 2f
        paint.style = Paint.Style.STROKE
        paint.color = Color.LTGRAY
        canvas.drawCircle(cx, cy, r, paint)
        // Nothing but the grey ring is drawn at fraction 0; above it, the red disc grows with the
        // fraction and the tick is drawn at full size.
        if (fraction > 0f) {
            paint.style = Paint.Style.FILL
            paint.color = Color.rgb(255, 80, 60)
            canvas.drawCircle(cx, cy, r * fraction, paint)
            paint.style = Paint.Style.STROKE
            paint.color = Color.WHITE
            // The tick goes from half the radius left of centre down to its low point, then up to
            // half the radius right; with r 36 the low point is 4.5 left of and 12 below the
            // centre.
            canvas.drawLine(cx - r / 2, cy, cx - r / 8, cy + r / 3, paint)
            canvas.drawLine(cx - r / 8, cy + r / 3, cx + r / 2, cy - r / 3, paint)
        }
    }
}
