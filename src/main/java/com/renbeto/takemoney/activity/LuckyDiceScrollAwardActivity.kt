/*
 * Runs a game screen that shows the latest result as a number and a colour text and spins a
 * turn-plate view to that number. It also fills two grids: a colour list in three columns and a
 * selectable number list in four. Both adapters are handed to the base class through the
 * overridden properties. initView must run first, because the lateinit views it assigns are used
 * by every reset and display call. Resetting the history, changing the batch or receiving an empty
 * result all return the screen to placeholders.
 */
package com.renbeto.takemoney.activity

import util.ext.ImageLoader
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter2.ProductSettingsAdapter
import app.ui.adapter2.SelectableProductSettingsAdapter
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.ProductResult
import com.renbeto.common.entity.ProductSettings
import com.renbeto.common.res.widget.app.TurnPlateAnimatorView
import com.renbeto.takemoney.mvp.presenter.ProductInfoPresenter

@Presenter(presenterCls = ProductInfoPresenter::class)
class LuckyDiceScrollAwardActivity : BaseLuckyGameActivity() {

    private lateinit var recentlyPreBatchNumber: TextView
    private lateinit var recentlyPreBatchTextDesc: TextView
    private lateinit var turnPlateAnimatorView: TurnPlateAnimatorView
    private lateinit var colorChooseAdapter: ProductSettingsAdapter
    /**
     * Nullable because it is only created in initView, so selectableAdapter gives null before
     * then.
     */
    private var numbersChooseAdapter: SelectableProductSettingsAdapter? = null
    override val contentLayoutId: Int get() {
        return R.layout.acitivity_lucky_dice_scroll_award
    }

    override val selectableAdapter: SelectableProductSettingsAdapter? get() {
        return numbersChooseAdapter
    }

    override val singleChooseAdapter: ProductSettingsAdapter get() {
        return colorChooseAdapter
    }

    override fun resetHistory() {
        resetDisplay()
    }

    /**
     * Sets "?" and "--" as placeholders and resets the plate's rotation. If this runs before
     * initView, the lateinit fields throw UninitializedPropertyAccessException.
     */
    fun resetDisplay() {
        recentlyPreBatchNumber.text = "?"
        recentlyPreBatchTextDesc.text = "--"
        turnPlateAnimatorView.resetRotation()
    }

    override fun createPreBatchView(parent: ViewGroup): View {
        return layoutInflater.inflate(R.layout.layout_lucky_goal_result, parent, false);
    }

    override fun updateLatestResult(result: ProductResult) {
        showResult(result)
    }


    /**
     * An empty resultNumber counts as no result and resets the display. For example, "7" shows "7"
     * with colorResultShowText and calls spinTo(7). A non-numeric string would make toInt throw
     * NumberFormatException.
     */
    fun showResult(result: ProductResult) {
        val betNum = result.resultNumber;
        if (betNum.isEmpty()) {
            resetDisplay()
        } else {
            recentlyPreBatchNumber.text = betNum
            recentlyPreBatchTextDesc.text = result.colorResultShowText
            turnPlateAnimatorView.spinTo(betNum.toInt())
        }

    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        recentlyPreBatchNumber = findViewById(R.id.lucky_goal_result_number_tv)
        recentlyPreBatchTextDesc = findViewById(R.id.lucky_goal_result_text_tv)

        turnPlateAnimatorView = findViewById(R.id.lucky_act_color_turn_plate_view)
        // In the nested apply, iv is the background image and the inner this is the pointer, so
        // each image loads into its own view.
        turnPlateAnimatorView.turnPlateBackgroundImageView
            .apply {
                val iv = this
                turnPlateAnimatorView.pointerImageView.apply {
                    ImageLoader.loadImage(this@LuckyDiceScrollAwardActivity, "ic_product_color_background_h5", iv)
                    ImageLoader.loadImage(this@LuckyDiceScrollAwardActivity, "ic_product_color_pointer", this)
                }
            }

        // Placeholders show first and stay unless a stored latest result replaces them below.
        resetDisplay()

        colorChooseAdapter = ProductSettingsAdapter(productInfo.productCode)
        findViewById<RecyclerView>(R.id.lucky_act_color_choose_rv).apply {
            layoutManager = GridLayoutManager(this@LuckyDiceScrollAwardActivity, 3)
            adapter = colorChooseAdapter
        }

        numbersChooseAdapter = SelectableProductSettingsAdapter()
        findViewById<RecyclerView>(R.id.lucky_act_numbers_choose_rv).apply {
            layoutManager = GridLayoutManager(this@LuckyDiceScrollAwardActivity, 4)
            adapter = numbersChooseAdapter
        }
        // Runs only when a latest result exists, and only after both grids are set up.
        productInfo.latestResult?.apply {
            showResult(this)
        }

    }

    override val bottomView: View?
        get() = findViewById<ImageView>(R.id.lucky_act_color_numbers_clear_iv)

    /**
     * Keeps only the entries whose isColorsGroup is true, in their original order. An empty or
     * all-non-colour input gives an empty list.
     */
    override fun filterSettings(responseList: List<ProductSettings>): List<ProductSettings> {
        val arr = arrayListOf<ProductSettings>()
        responseList.forEach {
            if (it.isColorsGroup) {
                arr.add(it)
            }
        }
        return arr
    }

    override fun onBatchChanged() {
        resetDisplay()
    }
}
