/*
 * Builds the view's background from XML attributes at construction: one GradientDrawable, or, when
 * useSelector is set, a StateListDrawable holding three of them for the pressed, disabled and
 * default states. Every drawable comes from buildDrawable, which reads the current field values.
 * The public setters therefore only change fields, and nothing shows until applyBackground
 * rebuilds the background. Setting a gradient orientation replaces the solid fill with a gradient
 * and also turns off the per-state selector colors.
 */
package com.renbeto.common.res.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.renbeto.common.res.R

class SuperTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    private lateinit var gradientDrawable: GradientDrawable
    private val defaultColor: Int = 0x20000000    // 默认的颜色值
    private val defaultSelectorColor: Int = defaultColor    // 默认按钮选择器颜色值
    /**
     * The value -1 means that no orientation was given; buildDrawable compares against it to
     * choose between a solid fill and a gradient.
     */
    private val defaultGradientOrientation: Int = -1    // 默认的渐变方向
    private val defaultCornerRadius: Int = 0    // 默认的圆角半径
    private val defaultShapeType: Int = 0   // 默认的形状类型
    private val defaultGradientType: Int = 0    // 默认的渐变类型
    private var shapeType: Int = 0  // 形状类型
    private var solidColor: Int = 0 // 纯色颜色
    private var selectorPressedColor: Int = 0   // selector 按下态颜色
    private var selectorDisableColor: Int = 0  // selector 禁用态颜色
    private var selectorNormalColor: Int = 0 // selector 正常态颜色
    private var cornerRadius: Float = 0f    // 圆角半径
    private var cornerRadiusTopLeft: Float = 0f // 左上角圆角半径
    private var cornerRadiusTopRight: Float = 0f    // 右上角圆角半径
    private var cornerRadiusBottomLeft: Float = 0f  // 左下角圆角半径
    private var cornerRadiusBottomRight: Float = 0f // 右下角圆角半径
    private var strokeWidth: Int = 0    // 描边宽度
    private var strokeDashWidth: Float = 0f // 描边虚线宽度
    private var strokeDashGap: Float = 0f   // 描边虚线间隔
    private var strokeColor: Int = 0    // 描边颜色
    /**
     * Used only when the shape type is 0 (rectangle), where it is passed to
     * GradientDrawable.setSize.
     */
    private var width: Int = 0  // 自定义在xml文件设置的宽度
    private var height: Int = 0 // 自定义在xml文件设置的高度
    private var gradientOrientation: Int = 0    // gradient_orientation 渐变方向
    private var gradientCenterX: Float = 0f    // 渐变中心点X
    private var gradientCenterY: Float = 0f    // 渐变中心点Y
    private var gradientRadius: Int = 0 // 渐变半径
    private var gradientStartColor: Int = 0 // 渐变开始颜色
    private var gradientCenterColor: Int = 0    // 渐变中间颜色
    private var gradientEndColor: Int = 0   // 渐变结束颜色
    private var gradientType: Int = 0   // 渐变类型
    /**
     * When true, the background is a StateListDrawable; the three selector colors matter only in
     * that case, and only when no gradient is set.
     */
    private var useSelector: Boolean = false    // 是否使用selector属性


    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView)
        shapeType = attributes.getInt(R.styleable.SuperTextView_sShapeType, defaultShapeType)
        solidColor = attributes.getColor(R.styleable.SuperTextView_sSolidColor, defaultColor)
        selectorPressedColor = attributes.getColor(R.styleable.SuperTextView_sSelectorPressedColor, defaultSelectorColor)
        selectorDisableColor = attributes.getColor(R.styleable.SuperTextView_sSelectorDisableColor, defaultSelectorColor)
        selectorNormalColor = attributes.getColor(R.styleable.SuperTextView_sSelectorNormalColor, defaultSelectorColor)
        cornerRadius = attributes.getDimensionPixelSize(R.styleable.SuperTextView_sCornersRadius, defaultCornerRadius).toFloat()
        cornerRadiusTopLeft = attributes.getDimensionPixelSize(R.styleable.SuperTextView_sCornersTopLeftRadius, defaultCornerRadius).toFloat()
        cornerRadiusTopRight = attributes.getDimensionPixelSize(R.styleable.SuperTextView_sCornersTopRightRadius, defaultCornerRadius).toFloat()
        cornerRadiusBottomLeft = attributes.getDimensionPixelSize(R.styleable.SuperTextView_sCornersBottomLeftRadius, defaultCornerRadius).toFloat()
        cornerRadiusBottomRight = attributes.getDimensionPixelSize(R.styleable.SuperTextView_sCornersBottomRightRadius, defaultCornerRadius).toFloat()
        strokeWidth = attributes.getDimensionPixelSize(R.styleable.SuperTextView_sStrokeWidth, 0)
        strokeDashWidth = attributes.getDimensionPixelSize(R.styleable.SuperTextView_sStrokeDashWidth, 0).toFloat()
        strokeDashGap = attributes.getDimensionPixelSize(R.styleable.SuperTextView_sStrokeDashGap, 0).toFloat()
        strokeColor = attributes.getColor(R.styleable.SuperTextView_sStrokeColor, defaultColor)
        width = attributes.getDimensionPixelSize(R.styleable.SuperTextView_sSizeWidth, 0)
        height = attributes.getDimensionPixelSize(R.styleable.SuperTextView_sSizeHeight, 0)
        gradientOrientation = attributes.getInt(R.styleable.SuperTextView_sGradientOrientation, defaultGradientOrientation)
        attributes.getDimensionPixelSize(R.styleable.SuperTextView_sGradientAngle, 0)   // 暂时不处理这个属性
        gradientCenterX = attributes.getFloat(R.styleable.SuperTextView_sGradientCenterX, 0f)
        gradientCenterY = attributes.getFloat(R.styleable.SuperTextView_sGradientCenterY, 0f)
        gradientRadius = attributes.getDimensionPixelSize(R.styleable.SuperTextView_sGradientGradientRadius, 0)
        gradientStartColor = attributes.getColor(R.styleable.SuperTextView_sGradientStartColor, Color.WHITE)
        gradientCenterColor = attributes.getColor(R.styleable.SuperTextView_sGradientCenterColor, Color.WHITE)
        gradientEndColor = attributes.getColor(R.styleable.SuperTextView_sGradientEndColor, Color.WHITE)
        gradientType = attributes.getInt(R.styleable.SuperTextView_sGradientType, defaultGradientType)
        useSelector = attributes.getBoolean(R.styleable.SuperTextView_sUseSelector, false)
        attributes.recycle()

        // 设置drawable
        setupBackground()
    }

    /**
     * Called from init and from applyBackground. The state value 0 matches none of the state
     * branches in buildDrawable, so a plain background keeps solidColor.
     */
    private fun setupBackground() {
        // 如果使用selector属性，则返回一个stateListDrawable对象
        background = if (useSelector) getStateListBackground() else buildDrawable(0)
    }

    // 返回一个StateListDrawable对象
    private fun getStateListBackground(): StateListDrawable {
        // StateListDrawable uses the first entry whose states match, so pressed is tested before
        // disabled, and the empty state set, which matches every state, must stay last.
        val stateListDrawable = StateListDrawable()
        stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), buildDrawable(android.R.attr.state_pressed))   // 按下状态
        // A negative attribute id means "not enabled" in a state set, and the same negative value
        // is passed to buildDrawable to pick the disabled color.
        stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), buildDrawable(-android.R.attr.state_enabled))  // 禁用状态
        stateListDrawable.addState(intArrayOf(), buildDrawable(android.R.attr.state_enabled))   // 默认状态
        return stateListDrawable
    }

    /**
     * Creates a new drawable on every call and stores it in gradientDrawable, which ends up
     * holding the last drawable built. Example: with useSelector true and no orientation, the
     * pressed call first fills with solidColor, then replaces it with selectorPressedColor at the
     * end.
     */
    fun buildDrawable(state: Int): GradientDrawable {
        gradientDrawable = GradientDrawable()
        val shape = when (shapeType) {
            0 -> GradientDrawable.RECTANGLE
            1 -> GradientDrawable.OVAL
            2 -> GradientDrawable.LINE
            3 -> GradientDrawable.RING
            else -> -1
        }
        // Shape types outside 0..3 skip the setter and keep GradientDrawable's default rectangle
        // shape, but the size and corners below still apply only to shape type 0.
        if (shape != -1) {
            gradientDrawable.shape = shape
        }
        if (gradientOrientation != defaultGradientOrientation) {    // 只有设置了渐变方向时，才设置下列属性
            // Each step of 1 moves the gradient's starting side a further 45 degrees clockwise,
            // from top (0) to top-left (7).
            val orientation = when(gradientOrientation) {
                0 -> GradientDrawable.Orientation.TOP_BOTTOM
                1 -> GradientDrawable.Orientation.TR_BL
                2 -> GradientDrawable.Orientation.RIGHT_LEFT
                3 -> GradientDrawable.Orientation.BR_TL
                4 -> GradientDrawable.Orientation.BOTTOM_TOP
                5 -> GradientDrawable.Orientation.BL_TR
                6 -> GradientDrawable.Orientation.LEFT_RIGHT
                7 -> GradientDrawable.Orientation.TL_BR
                else -> null
            }
            gradientDrawable.orientation = orientation
            // A center color equal to Color.WHITE, which is also its default, counts as unset and
            // gives a two-stop gradient; any other value gives three stops.
            val colors = if (gradientCenterColor == Color.WHITE) intArrayOf(gradientStartColor, gradientEndColor) else intArrayOf(gradientStartColor, gradientCenterColor, gradientEndColor)
            gradientDrawable.colors = colors
            val type = when (gradientType) {
                1 -> GradientDrawable.SWEEP_GRADIENT
                2 -> {
                    // The radius is set only for radial gradients.
                    gradientDrawable.gradientRadius = gradientRadius.toFloat()
                    GradientDrawable.RADIAL_GRADIENT
                }
                else -> GradientDrawable.LINEAR_GRADIENT
            }
            gradientDrawable.gradientType = type
            // Both coordinates must be non-zero, so a center lying on either 0 axis is not applied
            // and the drawable keeps its default center.
            if (gradientCenterX != 0f && gradientCenterY != 0f) { // 设置渐变中心点
                gradientDrawable.setGradientCenter(gradientCenterX, gradientCenterY)
            }
        } else {
            // 纯色
            gradientDrawable.setColor(solidColor)
        }
        // 设置drawable宽高
        if (shapeType == 0) {    // 矩形
            gradientDrawable.setSize(width, height)
        }
        // 设置描边
        gradientDrawable.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap)
        // 圆角
        if (shapeType == 0) {
            // A non-zero uniform radius takes precedence. Otherwise the four corner radii are
            // used, each given twice as its x and y radius, in the order top-left, top-right,
            // bottom-right, bottom-left.
            if (cornerRadius != 0f) {
                gradientDrawable.cornerRadius = cornerRadius
            } else {
                gradientDrawable.cornerRadii = floatArrayOf(
                        cornerRadiusTopLeft, cornerRadiusTopLeft,
                        cornerRadiusTopRight, cornerRadiusTopRight,
                        cornerRadiusBottomRight, cornerRadiusBottomRight,
                        cornerRadiusBottomLeft, cornerRadiusBottomLeft
                )
            }
        }
        // Runs after the solid fill, so the state color replaces it. When a gradient orientation
        // is set this step is skipped, and all three selector entries look the same.
        if (gradientOrientation == -1) {
            when (state) {
                android.R.attr.state_pressed -> gradientDrawable.setColor(selectorPressedColor)
                android.R.attr.state_enabled -> gradientDrawable.setColor(selectorNormalColor)
                -android.R.attr.state_enabled -> gradientDrawable.setColor(selectorDisableColor)
            }
        }
        return gradientDrawable
    }


    /**
     * Returns this for chaining and takes effect only after applyBackground. It has no effect
     * while a gradient orientation is set, and in selector mode the state colors replace it.
     */
    fun setSolidColor(@ColorInt color: Int): SuperTextView {
        solidColor = color
        return this
    }

    /**
     * Rebuilds the background from the current fields, replacing the previous drawable.
     */
    fun applyBackground() {
        setupBackground()
    }

    fun setStrokeColor(@ColorInt color: Int): SuperTextView {
        strokeColor = color
        return this
    }

    /**
     * Only visible when useSelector is true and no gradient orientation is set.
     */
    fun setSelectorNormalColor(@ColorInt color: Int): SuperTextView {
        selectorNormalColor = color
        return this
    }
}
