/*
 * The cover is a bitmap created on the first draw once the view has a size, then filled grey.
 * Touches draw CLEAR-mode strokes into it, so whatever lies beneath shows through. Alongside the
 * strokes, wipe marks cells of a 10x10 net whose centres lie within the brush radius of points
 * sampled along each stroke. When at least 50 cells are marked, onEnd fires once and later touches
 * are ignored. reset clears the flags and marked cells and drops the bitmap, so the next draw
 * builds a new cover.
 */
package com.jallenia.walke.view.weight

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The scratch layer of the scratch card: a silver cover that the finger wipes away. The listener
 * hears the first touch on a fresh cover ([ScratchListener.onStart]) and the moment half of it is
 * gone ([ScratchListener.onEnd]); [reset] lays a fresh cover.
 */
class GuaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface ScratchListener {
        fun onStart()
        fun onEnd()
    }

    private var listener: ScratchListener? = null
    private var cover: Bitmap? = null
    /**
     * brush is 15 dp in pixels. It is the half-width of the erase stroke and also the hit distance
     * for marking cells.
     */
    private val brush = 15 * resources.displayMetrics.density
    private val erase = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        style = Paint.Style.STROKE
        strokeWidth = brush * 2
        strokeCap = Paint.Cap.ROUND
    }
    /** Cells of a GRID x GRID net over the cover that the finger has passed over. */
    private val wiped = HashSet<Int>()
    private var started = false
    private var ended = false
    private var lastX = 0f
    private var lastY = 0f

    fun setListener(listener: ScratchListener) {
        this.listener = listener
    }

    fun reset() {
        cover = null
        wiped.clear()
        started = false
        ended = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (width == 0 || height == 0) return
        // The bitmap only exists after a draw. A touch before the first draw leaves the bitmap
        // untouched but still marks cells.
        val bitmap = cover ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
            it.eraseColor(Color.parseColor("#C9C9C9"))
            cover = it
        }
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Once onEnd has fired, every touch is consumed without effect until reset.
        if (ended) return true
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (!started) {
                    started = true
                    listener?.onStart()
                }
                // A press wipes a zero-length segment, so a plain tap marks the cells around it.
                wipe(x, y, x, y)
            }
            // A move continues from the point stored on the previous event. Other actions, such as
            // ACTION_UP, only update that point.
            MotionEvent.ACTION_MOVE -> wipe(lastX, lastY, x, y)
        }
        lastX = x
        lastY = y
        // With GRID 10, this means 50 of the 100 cells.
        if (!ended && wiped.size * 2 >= GRID * GRID) {
            ended = true
            listener?.onEnd()
        }
        return true
    }

    private fun wipe(fromX: Float, fromY: Float, toX: Float, toY: Float) {
        cover?.let { Canvas(it).drawLine(fromX, fromY, toX, toY, erase) }
        if (width == 0 || height == 0) return
        val cellW = width / GRID.toFloat()
        val cellH = height / GRID.toFloat()
        // Sample points are spaced half a brush apart, so fast swipes still mark the cells in
        // between. For example, with a 30 px brush a 60 px move gives 60 / 15 = 4 steps, which
        // samples at 0, 15, 30, 45 and 60 px. A short move still gets at least 1 step.
        val steps = maxOf(1, (Math.hypot((toX - fromX).toDouble(), (toY - fromY).toDouble()) / (brush / 2)).toInt())
        for (s in 0..steps) {
            val px = fromX + (toX - fromX) * s / steps
            val py = fromY + (toY - fromY) * s / steps
            for (i in 0 until GRID) for (j in 0 until GRID) {
                // A cell counts once its centre is within brush of a sample point. The index is i
                // * GRID + j, which is unique in 0..99, so the HashSet ignores repeats.
                if (Math.hypot((cellW * (i + 0.5f) - px).toDouble(), (cellH * (j + 0.5f) - py).toDouble()) <= brush) {
                    wiped.add(i * GRID + j)
                }
            }
        }
        // This redraws so the cleared pixels show.
        invalidate()
    }

    private companion object {
        const val GRID = 10
    }
}
