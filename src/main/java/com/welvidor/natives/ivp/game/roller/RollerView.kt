/*
 * Draws a 3×3 grid of card backgrounds with an empty center and moves a rounded-rectangle cursor
 * clockwise around the eight outer cells until it stops on a requested ring slot. start sets a
 * target step count and triggers a redraw. Each onDraw paints the cards, then the cursor at
 * position modulo eight, then advances position and schedules the next frame with a delay that
 * grows near the target. At the target the view waits, ResetRunnable clears all animation state,
 * and the OnCompleteListener is notified.
 */
package com.welvidor.natives.ivp.game.roller

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.core.DisplayUtils
import app.core.Logger2
import com.welvidor.natives.ivp.sdk.R
import kotlin.math.pow

class RollerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val ROWS = 3
        private const val COLUMNS = 3
        private const val CELL_COUNT = 8
    }

    private var cellWidth: Float = 0f
    private var cellHeight: Float = 0f

    private var totalWidth = 0
    private var totalHeight = 0

    private var paddingLeft = 0
    private var paddingTop = 0

    private val cursorRadius = DisplayUtils.dp2px(10)
    private val cursorStrokeWidth = DisplayUtils.dp2px(5)

    private var started = false
    private var finished = false

    /**
     * Total cursor steps for one spin (three full laps plus the ring offset); 0 means no spin is
     * pending.
     */
    private var targetCount = 0
    /**
     * Current step; the highlighted ring slot is position modulo cellCount.
     */
    private var position = 0

    private var hasTarget = false

    private lateinit var cardBackgrounds: IntArray

    private var bitmapPaint: Paint? = null
    private lateinit var cursorPaint: Paint

    private var listener: OnCompleteListener? = null

    init {
        initPaints()
    }

    override fun onDraw(canvas: Canvas) {
        drawCards(canvas)
        drawCursorAndAnimate(canvas)
    }

    private fun drawCursorAndAnimate(canvas: Canvas) {
        if (started && !finished) {
            for (i in 0 until ROWS * COLUMNS) {
                // Each cell's offset is its column or row times its size plus padding; for
                // example, i = 5 is column 2, row 1.
                val x = paddingLeft * (i % COLUMNS) + cellWidth * (i % COLUMNS)
                val y = paddingTop * (i / ROWS) + cellHeight * (i / ROWS)

                if (isCursorAt(i)) {
                    // Inset by half the stroke width so the stroke stays inside the cell.
                    canvas.drawRoundRect(
                        x + cursorStrokeWidth / 2,
                        y + cursorStrokeWidth / 2,
                        x + cellWidth - cursorStrokeWidth / 2,
                        y + cellHeight - cursorStrokeWidth / 2,
                        cursorRadius.toFloat(), cursorRadius.toFloat(),
                        cursorPaint
                    )
                }
            }
            // finished stops cursor drawing, so the frame redrawn after 1000 ms shows only cards,
            // and the reset after 1100 ms calls the listener.
            if (position == targetCount) {
                finished = true
                postInvalidateDelayed(1000)
                postDelayed(ResetRunnable(), 1100)
            } else {
                position++
                val input = (position - cellCount).toFloat() / (targetCount.toFloat() - cellCount)
                Logger2.i("input: $input")
                // The first lap steps every 25 ms. After that each step waits 25 ms plus input⁴
                // times 500 in the second lap, or times 800 later. For example, with targetCount
                // 29, step 16 waits about 35 ms and step 28 about 683 ms.
                when {
                    position <= cellCount -> {
                        postInvalidateDelayed(25)
                    }
                    position <= cellCount * 2 -> {
                        val delay = 25 + input.toDouble().pow(4) * 500
                        postInvalidateDelayed(delay.toLong())
                    }
                    else -> {
                        val delay = 25 + input.toDouble().pow(4) * 800
                        postInvalidateDelayed(delay.toLong())
                    }
                }
            }
        }
    }

    private val cellCount: Int
        get() = CELL_COUNT

    /**
     * Whether the cursor is on the given grid cell (row-major index); the center cell is never selected.
     */
    private fun isCursorAt(index: Int): Boolean {
        // A cell matches only if it is one of the eight ring cells and its slot equals position
        // modulo cellCount; cell 4 is never listed, so the center never gets a cursor.
        return position % cellCount == mapLayoutIndex(index) && index == 0 ||
                position % cellCount == mapLayoutIndex(index) && index == 1 ||
                position % cellCount == mapLayoutIndex(index) && index == 2 ||
                position % cellCount == mapLayoutIndex(index) && index == 5 ||
                position % cellCount == mapLayoutIndex(index) && index == 8 ||
                position % cellCount == mapLayoutIndex(index) && index == 7 ||
                position % cellCount == mapLayoutIndex(index) && index == 6 ||
                position % cellCount == mapLayoutIndex(index) && index == 3
    }

    /**
     * Public so callers can turn a row-major cell index into the slot passed to start; unlisted
     * indexes, including the center 4, fall back to slot 0.
     */
    fun mapLayoutIndex(layoutIndex: Int): Int {
        return when (layoutIndex) {
            // Grid cell (row-major) to its position on the clockwise ring:
            // 0 1 2
            // 7   3
            // 6 5 4
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 7
            5 -> 3
            6 -> 6
            7 -> 5
            8 -> 4
            else -> 0
        }
    }

    private fun drawCards(canvas: Canvas) {
        for (i in cardBackgrounds.indices) {
            val x = paddingLeft * (i % COLUMNS) + cellWidth * (i % COLUMNS)
            val y = paddingTop * (i / ROWS) + cellHeight * (i / ROWS)
            val bitmap = BitmapFactory.decodeResource(context.resources, cardBackgrounds[i])
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, x, y, bitmapPaint)
            }
        }
    }

    private fun initPaints() {
        loadDimens()
        initCardBackgrounds()

        bitmapPaint = Paint()

        cursorPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = cursorStrokeWidth.toFloat()
            color = Color.parseColor("#FF1ED8")
        }
    }

    private fun loadDimens() {
        paddingLeft = context.resources.getDimension(R.dimen.roller_left_padding).toInt()
        paddingTop = context.resources.getDimension(R.dimen.roller_top_padding).toInt()
        cellWidth = context.resources.getDimension(R.dimen.roller_card_width)
        cellHeight = context.resources.getDimension(R.dimen.roller_card_height)
        // Per axis, three cells plus the two gaps between them, matching the offsets used when
        // drawing.
        totalWidth = cellWidth.times(COLUMNS).plus(paddingLeft * 2).toInt()
        totalHeight = cellHeight.times(COLUMNS).plus(paddingTop * 2).toInt()
    }

    private fun initCardBackgrounds() {
        // Row-major drawable ids for the nine cells; the center entry is 0, meaning no card there.
        cardBackgrounds = intArrayOf(
            R.drawable.roller_item_bg, R.drawable.roller_item_bg, R.drawable.roller_item_bg,
            R.drawable.roller_item_bg, 0, R.drawable.roller_item_bg,
            R.drawable.roller_item_bg, R.drawable.roller_item_bg, R.drawable.roller_item_bg
        )
    }

    fun setOnCompleteListener(listener: OnCompleteListener) {
        this.listener = listener
    }

    fun start(offset: Int) {
        // For example, offset 5 gives 8×3+5 = 29 steps, and 29 mod 8 = 5, so the cursor stops on
        // slot 5.
        if (targetCount == 0 || hasTarget) {
            targetCount = cellCount.times(3).plus(offset)
            hasTarget = true
        }
        // started lets onDraw draw and advance the cursor, and invalidate requests the first
        // frame.
        started = true
        invalidate()
    }

    fun interface OnCompleteListener {
        fun onFinish()
    }

    private inner class ResetRunnable : Runnable {
        /**
         * Clears every animation field so the next start begins at step 0, and calls the listener
         * last so the view is already idle.
         */
        override fun run() {
            finished = false
            started = false
            position = 0
            targetCount = 0
            hasTarget = false
            listener?.onFinish()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's measure specs and always reports the size from loadDimens.
        setMeasuredDimension(totalWidth, totalHeight)
    }
}
