/*
 * Generates a random code of digits, letters or both, draws it into an offscreen bitmap with
 * randomly rotated and coloured characters plus random coloured points and lines, and checks user
 * input against it. The constructor reads the XML attributes, generates the first code, builds the
 * paints and derives a default size from the measured text width. onMeasure falls back to that
 * default size, and onDraw builds the bitmap from the laid-out size on first draw and caches it.
 * refreshCode replaces the code at once and rebuilds the cached bitmap later, on a posted
 * runnable. Each rebuild recycles the previous cached bitmap first.
 */
package com.renbeto.common.res.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.crownvip88.pro.R.styleable as ResourceStyleable
import java.util.Random

class VerifyCodeView : View {
    private lateinit var textPaint: Paint
    private lateinit var pointPaint: Paint
    private lateinit var linePaint: Paint
    private lateinit var bitmapPaint: Paint
    /**
     * Holds the last image built by getVerifyCodeBitmap. While it is null, the next onDraw builds
     * a new one.
     */
    private var cachedBitmap: Bitmap? = null

    /**验证码的位数*/
    private var codeCount: Int = 4
    /**验证码文字大小，单位px*/
    private var codeTextSize = 35f
    /**验证码背景颜色*/
    private var codeBackgroundColor: Int = Color.WHITE
    /**
     * One generator serves both code generation and every random choice made while drawing.
     */
    private val random: Random = Random()
    /**验证码 默认四位数字*/
    private var code: String = ""
    /**验证码类型 数字、字母、数字+字母*/
    private var codeType = 0
    /**扭曲点的数量[0,∞)*/
    private var distractionPointCount: Int = 0
    /**扭曲线的数量, [0, ∞)*/
    private var distractionLineCount: Int = 0
    /**
     * 用于绘制文本的宽度，由于文本的长度不是固定的，所以需要有一个标准长度
     * */
    private var textWidth = 0f

    /**
     * Used by onMeasure whenever a dimension is not EXACTLY. Both are derived once from textWidth
     * in the constructor.
     */
    private var defaultWidth: Int = 0
    private var defaultHeight: Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        context.obtainStyledAttributes(attr, ResourceStyleable.VerifyCodeView).apply {
            // generateCode knows codeType 0 (digits), 1 (letters) and 2 (mixed). Any other value
            // appends nothing, which leaves the code empty.
            codeType = getInt(ResourceStyleable.VerifyCodeView_codeType, 0)
            codeCount = getInteger(ResourceStyleable.VerifyCodeView_codeCount, 4)
            distractionPointCount = getInteger(ResourceStyleable.VerifyCodeView_distractionPointCount, 0)
            distractionLineCount = getInteger(ResourceStyleable.VerifyCodeView_distractionLineCount, 0)
            codeTextSize = getDimension(ResourceStyleable.VerifyCodeView_codeTextSize, 35f)
            codeBackgroundColor = getColor(ResourceStyleable.VerifyCodeView_codeBackgroundColor, Color.WHITE)
            recycle()
        }

        // The code has to exist before textWidth is measured below, since the default size depends
        // on it.
        code = generateCode(codeCount)

        textPaint = Paint().apply {
            strokeWidth = 3f
            textSize = codeTextSize
        }
        pointPaint = Paint().apply {
            strokeWidth = 3f
            strokeCap = Paint.Cap.ROUND
        }
        linePaint = Paint().apply {
            strokeWidth = 4f
            color = Color.LTGRAY
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        bitmapPaint = Paint()

        // Measured only once, from the first code. For example, a code measuring 80px gives a
        // default size of 120 by 88.
        textWidth = textPaint.measureText(code)
        defaultWidth = (textWidth * 1.5).toInt()
        defaultHeight = (textWidth * 1.1).toInt()
    }

    /**
     * Reads the view's current width and height, so it needs a laid-out view. Bitmap.createBitmap
     * throws IllegalArgumentException when either dimension is 0.
     */
    private fun getVerifyCodeBitmap(): Bitmap {
        //先把旧的Bitmap释放掉，减小内存消耗
        cachedBitmap.apply {
            if (this != null && !isRecycled) {
                recycle()
                cachedBitmap = null
            }
        }

        // 返回 20~220 范围的随机数
        fun randomChannelValue(): Int = random.nextInt(201) + 20

        val measuredWidth = this.width
        val measuredHeight = this.height

        val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(codeBackgroundColor)

        //1.首先绘制文本数字
        val codeLength = code.length
        // Each character gets an equal share of textWidth, and its x is i * charSpace * 1.5 + 10.
        // With textWidth 80 and 4 characters, charSpace is 20 and the characters start at x = 10,
        // 40, 70 and 100.
        val charSpace = textWidth / codeLength
        // The angle is 0..19 degrees, negated on a coin flip, so it falls between -19 and 19.
        for (i in 0 until codeLength) {
            //根据随机数取正负值，来设置字体旋转角度随机性
            val radian = random.nextInt(20).let { reversal ->
                random.nextInt(2).let { if (it != 0) -reversal else reversal }
            }

            val redValue = randomChannelValue()
            val greenValue = randomChannelValue()
            val blueValue = randomChannelValue()
            //设置画笔的颜色
            textPaint.setARGB(255, redValue, greenValue, blueValue)

            // save and restore limit each rotation to one character. Without them the angles would
            // pile up from one character to the next.
            canvas.save()

            //把画布旋转角度
            canvas.rotate(radian.toFloat(), (measuredWidth / 2f), (measuredHeight / 2f))
            // Every character shares a baseline at two thirds of the view height, and rotation is
            // always about the view centre.
            canvas.drawText(code[i].toString(), (i * charSpace * 1.5f + 10f), 2f * measuredHeight / 3f, textPaint)

            //把把画布的旋转角度，移动回原状
            canvas.restore()
        }

        //2.绘制用于扭曲效果的点
        for (i in 0 until distractionPointCount) {
            val redValue = randomChannelValue()
            val greenValue = randomChannelValue()
            val blueValue = randomChannelValue()
            // The +10 offset can push a point past the right or bottom edge, where the canvas
            // clips it.
            pointPaint.setARGB(255, redValue, greenValue, blueValue)
            //随机的点，都是增加10，把坐标点的开始值从(0,0)的左上角移动到（10，10）的位置，让点的位置更契合
            canvas.drawPoint(
                random.nextInt(width) + 10f, random.nextInt(height) + 10f, pointPaint)
        }

        //3.绘制用于扭曲效果的线条
        for (i in 0 until distractionLineCount) {
            val redValue = randomChannelValue()
            val greenValue = randomChannelValue()
            val blueValue = randomChannelValue()
            linePaint.setARGB(255, redValue, greenValue, blueValue)
            // Both endpoints are random within the view, and the end point gets an extra 5px added
            // to each coordinate.
            canvas.drawLine(random.nextInt(width).toFloat(), random.nextInt(height).toFloat(), random.nextInt(width)+5f, random.nextInt(height)+5f, linePaint)
        }

        return bitmap
    }

    /**
     * Builds the bitmap lazily on first draw, so cachedBitmap is non-null by the time drawBitmap
     * runs.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cachedBitmap == null) {
            cachedBitmap = getVerifyCodeBitmap()
        }
        canvas.drawBitmap(cachedBitmap!!, 0f, 0f, bitmapPaint)
    }

    /**
     * An EXACTLY spec uses the given size. AT_MOST and UNSPECIFIED use the text-based default as
     * it stands.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)

        val measuredWidth = if (modeWidth == MeasureSpec.EXACTLY) {
            sizeWidth
        } else {
            defaultWidth
        }
        val measuredHeight = if (modeHeight == MeasureSpec.EXACTLY) {
            sizeHeight
        } else {
            defaultHeight
        }
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * 生成验证码
     * @param codeCount 指定验证码长度
     */
    private fun generateCode(codeCount: Int): String {
        // Builds the code one character at a time. With codeType 2, a fresh coin flip for each
        // character picks between a digit and a letter.
        val stringBuilder = StringBuilder()
        for (index in 0 until codeCount) {
            when (codeType) {
                0 -> stringBuilder.append(random.nextInt(10))
                1 -> {
                    // A letter starts at 'A' or 'a' with equal chance, then adds an offset of
                    // 0..25. For example, 'a' plus 3 gives 'd'.
                    val start = if (random.nextInt(2) == 0) "A".toCharArray()[0] else "a".toCharArray()[0]
                    stringBuilder.append((random.nextInt(26) + start.code).toChar())
                }
                2 -> {
                    when (random.nextInt(2)) {
                        0 -> stringBuilder.append(random.nextInt(10))
                        1 -> {
                            val start = if (random.nextInt(2) == 0) "A".toCharArray()[0] else "a".toCharArray()[0]
                            stringBuilder.append((random.nextInt(26) + start.code).toChar())
                        }
                    }
                }
            }
        }
        return stringBuilder.toString()
    }

    /**
     * 刷新验证码
     */
    fun refreshCode() {
        // The code changes immediately, so checkInput uses the new value right away. The bitmap
        // rebuild and redraw are queued to the view's message queue through post.
        code = generateCode(codeCount)
        this@VerifyCodeView.post {
            cachedBitmap = getVerifyCodeBitmap()
            invalidate()
        }

    }

    /**
     * 检查输入的验证码是否正确
     * @param inputCode 输入的验证码
     */
    fun checkInput(inputCode: String): Boolean {
        // An exact, case-sensitive comparison, so "a" does not match "A".
        return inputCode == code
    }

}
