/*
 * A bet item row that inflates its own content layout, binds the main text, the left and right
 * descriptions and a chip group with an icon and an amount, and applies XML attributes. Selection
 * is stored and pushed to the row and each direct child. The chip group starts hidden, and
 * setChipItemAmount formats an amount into a compact "K" label.
 */
package com.renbeto.common.res.widget.app

import androidx.core.content.ContextCompat
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.ui.ids.ResourceIds
import com.crownvip88.pro.R
import com.renbeto.common.res.widget.SuperTextView

class LuckyBetItemLayout : ConstraintLayout {
    val mainContentTextView: TextView
    private val leftDescTextView: TextView
    private val rightDescTextView: TextView

    val chipViewGroup: ViewGroup
    val chipIconImageView: ImageView
    private val chipAmountTextView: TextView

    private var leftTextVisible: Boolean = false
    private var itemSelected: Boolean = false

    private var contentText: CharSequence? = null

    private var leftDescText: CharSequence? = null

    private var rightDescText: CharSequence? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflating with this view as the root attaches the content as children, which lets the
        // findViewById calls below find the views.
        LayoutInflater.from(context).inflate(R.layout.layout_bet_item_content,this)
        mainContentTextView = findViewById<TextView>(ResourceIds.mainContentTv)
        leftDescTextView = findViewById<TextView>(ResourceIds.leftDescTv)
        rightDescTextView = findViewById<TextView>(ResourceIds.rightDescTv)

        chipViewGroup = findViewById<ConstraintLayout>( ResourceIds.betItemChipViewGroup)
        chipIconImageView = findViewById<ImageView>( ResourceIds.betItemChipIv)
        chipAmountTextView = findViewById<SuperTextView>( ResourceIds.betItemAmountTv)

        // The chip group starts hidden, and nothing in this class makes it visible again. Callers
        // reach it through the public chipViewGroup.
        chipViewGroup.visibility = View.GONE
        ViewCompat.setBackground(this, ContextCompat.getDrawable(context,R.color.sel_green_normal_white))

        // With null attrs, as from the single-argument constructor, none of the texts or the
        // selection state below get applied.
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.LuckyBetItemLayout).apply {
                leftTextVisible =
                    getBoolean(
                        R.styleable.LuckyBetItemLayout_leftTextVisible,
                        leftTextVisible
                    )
                itemSelected =
                    getBoolean(R.styleable.LuckyBetItemLayout_itemSelected, itemSelected)
                contentText = getString(R.styleable.LuckyBetItemLayout_contentText)
                leftDescText = getString(R.styleable.LuckyBetItemLayout_leftDescText)
                rightDescText = getString(R.styleable.LuckyBetItemLayout_rightDescText)

                // setLeftDescText, two lines below, reassigns this visibility based on whether the
                // text is empty. The final visibility therefore follows the text.
                leftDescTextView.visibility = if (leftTextVisible) View.VISIBLE else View.GONE
                setContentText(contentText)
                setLeftDescText(leftDescText)
                setRightDescText(rightDescText)
                setItemSelected(itemSelected)

                recycle()
            }
        }

    }


    fun setContentText(contentText: CharSequence?) {
        mainContentTextView.text = contentText
    }

    /**
     * Stores the flag and applies it to this view and to every direct child, so their selector
     * states switch together.
     */
    fun setItemSelected(itemSelected: Boolean) {
        this.itemSelected = itemSelected
        isSelected = itemSelected
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = itemSelected
        }
    }


    fun setLeftDescText(text: CharSequence?) {
        // Hides the view for both null and empty text.
        if (!TextUtils.isEmpty(text)) {
            leftDescTextView.visibility = View.VISIBLE
        } else {
            leftDescTextView.visibility = View.GONE
        }
        leftDescTextView.text = text
    }

    fun setRightDescText(text: CharSequence?) {
        rightDescTextView.visibility =
            if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        rightDescTextView.text = text
    }

    /**
     * Amounts of 1000 and above become thousands plus a fraction with trailing zeros dropped: 2000
     * gives "2K", 1500 gives "1.5K" and 1005 gives "1.005K".
     */
    fun setChipItemAmount(amount: Int){
        var showStr = ""
        if (amount>= 1000) {
            val canReducedCount = amount/1000
            var alignMethodVal = amount % 1000
            showStr = if(alignMethodVal == 0) {
                "${amount/1000}K"
            } else if(alignMethodVal % 100 == 0){
                // A remainder that is a multiple of 100 leaves a single tenths digit, so 1200
                // gives "1.2K".
                alignMethodVal /=100
                "${canReducedCount}.${alignMethodVal}K"
            }else if(alignMethodVal %10 == 0){
                alignMethodVal /= 10
                // keep the leading zero of the fraction, e.g. 1050 -> 1.05K
                "${canReducedCount}.${alignMethodVal.toString().padStart(2, '0')}K"
            }else {
                "${canReducedCount}.${alignMethodVal.toString().padStart(3, '0')}K"
            }
        } else {
            // Amounts below 1000, including zero and negative values, are shown unchanged, so 999
            // gives "999".
            showStr = amount.toString()
        }
        chipAmountTextView.text = showStr
    }

}
