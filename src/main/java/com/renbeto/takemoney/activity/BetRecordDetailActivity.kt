/*
 * Shows the details of one bet record passed in through the intent, and offers links to the
 * product's rules and its betting screen. beforeViews must run first, because it fills
 * recordItemData, which initView reads throughout. initView must run before afterViews, which
 * attaches a listener to goBetTv, the field initView assigns. initView fills the text fields,
 * shows at most one of four result layouts chosen by the product code, and starts observing the
 * product list. Two posted tasks adjust the time label and the ticket header once layout has run.
 */
package com.renbeto.takemoney.activity

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.lifecycle.LiveData
import app.settings.getColor
import app.settings.getXmlString
import app.settings.loadRawImage
import app.settings.splicePathUrl
import app.settings.startIntent
import app.takemoney.listeners.RecordProductMatcher
import app.takemoney.listeners.TicketRevealTask
import app.ui.adapter.DefaultAdapter
import app.util.AppDataCache
import app.viewmodel.ProductViewModel
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.common.entity.OrderHistoryItem
import com.renbeto.common.entity.ProductInfo
import com.renbeto.common.entity.getColorResultTextDesc
import com.renbeto.common.entity.getDiceResultNumberList
import com.renbeto.common.entity.getDiceResultTextDesc
import com.renbeto.common.entity.getGoalResultTextDesc
import com.renbeto.common.entity.getResultStringList
import com.renbeto.common.res.widget.SuperTextView
import com.renbeto.common.res.widget.anim.ViewWidthHeightObjAnimator
import com.renbeto.common.util.DialogUtil
import util.ext.ImageLoader

class BetRecordDetailActivity : DefaultAdapter() {

    /**
     * Set from the intent in beforeViews. Reading it earlier throws, because it is lateinit.
     */
    lateinit var  recordItemData: OrderHistoryItem
    lateinit var goBetTv: TextView
    /**
     * No method here assigns it. While it is null, the go-bet tap does nothing.
     */
    var productInfo: ProductInfo? = null
    /**
     * Read once when the activity is constructed. When it is null, no product list is observed.
     */
    val viewModel: ProductViewModel? = AppDataCache.instance.getProductStore()
    /**
     * Filled in initView with the lotto or path result views in display order. setResultTexts
     * writes into it by index.
     */
    val  resultTextViews = ArrayList<TextView>()

    override fun getLayoutId(): Int = R.layout.activity_bet_record_detail

    override fun onViewClicked(clickView: View) {
        when(clickView.id){
            R.id.activity_bet_record_rule_tv ->{
                // For example, product code 03 yields the data URL followed by /APP/Rule_03.html.
                var ruleUrl = AppDataCache.instance.getDataUrl() + "/APP/Rule_" + recordItemData.productCode + ".html"
                DialogUtil.showWebDialog(
                    this,
                    ruleUrl
                )
            }

            R.id.activity_bet_record_go_bet_tv ->{
                val prodInfo = productInfo
                if (prodInfo != null) {
                    // Codes 03 and 09 both open LuckyDiceActivity. Any other code gives null, and
                    // the tap is ignored.
                    val targetActivity: Class<*>? = when (productCode) {
                        "03" -> LuckyDiceActivity::class.java
                        "04" -> LuckyGoalActivity::class.java
                        "02" -> LuckyDiceScrollAwardActivity::class.java
                        "09" -> LuckyDiceActivity::class.java
                        "07" -> DiceJackpotActivity::class.java
                        "13" -> ForecastFunction1Activity::class.java
                        "05" -> LuckyLottoActivity::class.java
                        else -> null
                    }
                    if (targetActivity != null) {
                        val intent = Intent(this, targetActivity)
                        // Passes the matched ProductInfo to the target screen under this key.
                        intent.putExtra("lucky_dice_product_info", prodInfo)
                        startIntent(intent)
                    }
                }

            }

        }

    }

    override fun initView(contentView: View) {
        val productNameIv: ImageView = findViewById(ViewIds.activity_bet_record_product_name_iv)
        // Maps the product code to an image name, using the same codes as the go-bet switch. Any
        // unknown code falls through to the else branch.
        val productName: String =  when(productCode){
            "03" -> "ic_product_lucky_dice_name"
            "04" ->"ic_product_lucky_goal_name"
            "02" ->"ic_product_lucky_color_name"
            "09" -> "ic_product_super_dice_name"
            "07" ->"ic_product_lucky_ladder_name"
            "13" ->"ic_product_freedom_dice_name"
            "05" ->"ic_product_lucky_lotto_name"
            else -> ""
        }
        ImageLoader.loadImage(this, productName, productNameIv)


        val betTimeTv: TextView =  findViewById(ViewIds.activity_bet_record_time_iv)
        betTimeTv.setText(recordItemData.getOrderFormatTime())

        val rotateTimeTv: TextView =  findViewById(ViewIds.activity_bet_record_rotate_time_iv)
        rotateTimeTv.setText(recordItemData.getOrderTimeFormatDate())
        // Posted so that TimeRotateRunnable runs after the label is laid out and its width and
        // height are known.
        rotateTimeTv.post( TimeRotateRunnable(rotateTimeTv))

        val batchText: TextView =  findViewById(ViewIds.activity_bet_record_batch_iv)
        batchText.setText(getString(R.string.bet_record_detail_draw_ph, recordItemData.productBach))

        val betContentTv: TextView = findViewById(ViewIds.activity_bet_record_select_result_tv)
        val betContent = recordItemData.buyCodeName
        // Formats the selected option and its odds into one line.
        val betResult = getString(R.string.bet_record_detail_bet_content_ph2, betContent, recordItemData.odd.toString())
        betContentTv.text = betResult
        //status
        val statusResultTv = findViewById<SuperTextView>(ViewIds.activity_bet_record_status_result_tv)
        statusResultTv.setText(recordItemData.getStatusText())
        statusResultTv.setSolidColor(getColor(this, recordItemData.getStatusTextColor())).applyBackground()
        //bet amount
        val betAmountTv: TextView = findViewById(ViewIds.activity_bet_record_bet_amount_result_tv)
        // The rupee sign and the amount both take the view's current text colour. The win amount
        // below passes true, which only turns its value black.
        val betAmountStr: CharSequence = buildAmountText(betAmountTv.currentTextColor, recordItemData.amount.toString(), false)
        betAmountTv.text = betAmountStr
        //win amount
        val winAmountResultTv: TextView = findViewById(ViewIds.activity_bet_record_win_amount_result_tv)
        val winAmountStr: CharSequence = buildAmountText(winAmountResultTv.currentTextColor, recordItemData.winAmount.toString(), true)
        winAmountResultTv.text = winAmountStr
        val orderNumberTv: TextView = findViewById(ViewIds.activity_bet_record_order_number_tv)
        orderNumberTv.setText(getString(R.string.bet_record_detail_order_number_ph, recordItemData.orderNumber))

        //good luck
        val luckyImgView: ImageView = findViewById(ViewIds.activity_good_luck_iv)
        // A waiting record shows no image (resource 0). Otherwise isWin 0 shows the try-next
        // image, 1 shows the good-luck image, and any other value shows none.
        luckyImgView.setImageResource(
            if (recordItemData.isWaitStatus()) 0 else when (recordItemData.isWin) {
                0 -> R.drawable.ic_good_luck_next
                1 -> R.drawable.ic_good_luck
                else -> 0
            }
        )

        val diceResultLayout: View = findViewById(ViewIds.activity_bet_record_dice_result_include_layout)
        val goalResultLayout: View = findViewById(ViewIds.activity_bet_record_dice_result_lucky_goal_layout)
        val luckyLottoResultLayout: View = findViewById(ViewIds.activity_bet_record_lucky_lotto_include_layout)
        val pathResultLayout: View = findViewById(ViewIds.activity_bet_record_lucky_path_include_layout)
        // All four result layouts start hidden, so that at most one, picked by product code below,
        // becomes visible. Codes not listed keep all four hidden.
        luckyLottoResultLayout.visibility = GONE
        diceResultLayout.visibility = GONE
        goalResultLayout.visibility = GONE
        pathResultLayout.visibility = GONE
        val awaitStatusResultTv: TextView = findViewById(ViewIds.activity_bet_record_result_await_status_tv)
        // A waiting record shows only the await text and skips every result view.
        if (recordItemData.isWaitStatus() ) {
            awaitStatusResultTv.visibility = VISIBLE
        } else {
            awaitStatusResultTv.visibility = GONE
            val num1Img: ImageView = findViewById(ViewIds.lucky_dice_result_number1_iv)
            val num2Img: ImageView = findViewById(ViewIds.lucky_dice_result_number2_iv)
            val num3Img: ImageView = findViewById(ViewIds.lucky_dice_result_number3_iv)
            val showResultDescTv: TextView = findViewById(ViewIds.lucky_dice_result_tv)
            val resultSumTv: SuperTextView = findViewById(ViewIds.lucky_dice_result_sum_tv)
            // The plus, equal and text labels in both the dice and goal layouts are set to black
            // before either layout is chosen.
            val childColor = getColor(this, R.color.black)
            findViewById<TextView>(ViewIds.lucky_dice_result_first_plus_sign).setTextColor(childColor)
            findViewById<TextView>(ViewIds.lucky_dice_result_second_plus_sign).setTextColor(childColor)
            findViewById<TextView>(ViewIds.lucky_dice_result_equal_sign).setTextColor(childColor)
            findViewById<TextView>(ViewIds.lucky_dice_result_tv).setTextColor(childColor)

            findViewById<TextView>(ViewIds.lucky_goal_result_plus_sign_tv).setTextColor(childColor)
            findViewById<TextView>(ViewIds.lucky_goal_result_text_tv).setTextColor(childColor)
            val resultNumber = recordItemData.resultNumber
            when (productCode) {
                "03", "09", "13" -> {
                    diceResultLayout.visibility = VISIBLE
                    val numList = resultNumber.getDiceResultNumberList()
                    if (!numList.isEmpty()) {
                        // The sum uses every parsed number and also picks the description text.
                        // For example, 2, 5 and 6 give 13. Only the first three numbers drive the
                        // dice images.
                        val number = numList.sum()
                        showResultDescTv.text = number.getDiceResultTextDesc()
                        resultSumTv.text = number.toString()
                        resultSumTv.setSolidColor(getColor(this, R.color.red_c40000)).applyBackground()
                        num1Img.setImageResource(R.drawable.level_dice_drawable)
                        num2Img.setImageResource(R.drawable.level_dice_drawable)
                        num3Img.setImageResource(R.drawable.level_dice_drawable)
                        // The level selects the face within level_dice_drawable. The size checks
                        // avoid reading past a list shorter than three.
                        num1Img.setImageLevel(numList.get(0))
                        if (numList.size > 1) num2Img.setImageLevel(numList.get(1))
                        if (numList.size > 2) num3Img.setImageLevel(numList.get(2))
                    }
                }
                "04", "02" -> {
                    goalResultLayout.visibility = VISIBLE
                    val thisNumberTv: TextView = findViewById(ViewIds.lucky_goal_result_number_tv)
                    thisNumberTv.text = resultNumber
                    val resultTextTv: TextView = findViewById(ViewIds.lucky_goal_result_text_tv)
                    // Code 04 describes the number as a goal result, and code 02 describes it as a
                    // colour result.
                    resultTextTv.text =
                        if ("04" == productCode) resultNumber.getGoalResultTextDesc() else resultNumber.getColorResultTextDesc()
                }
                "05" -> {
                    luckyLottoResultLayout.visibility = VISIBLE
                    val num1Tv: SuperTextView = findViewById(ViewIds.lucky_lotto_result_num1_tv)
                    val num2Tv: SuperTextView = findViewById(ViewIds.lucky_lotto_result_num2_tv)
                    val num3Tv: SuperTextView = findViewById(ViewIds.lucky_lotto_result_num3_tv)
                    val num4Tv: SuperTextView = findViewById(ViewIds.lucky_lotto_result_num4_tv)
                    val num5Tv: SuperTextView = findViewById(ViewIds.lucky_lotto_result_num5_tv)
                    resultTextViews.add(num1Tv)
                    resultTextViews.add(num2Tv)
                    resultTextViews.add(num3Tv)
                    resultTextViews.add(num4Tv)
                    resultTextViews.add(num5Tv)
                    // The five lotto views are registered in order before the strings are written,
                    // so the nth string lands in the nth view.
                    val numberListLotto = resultNumber.getResultStringList()
                    setResultTexts(numberListLotto)
                }
                "07" -> {
                    pathResultLayout.visibility = VISIBLE
                    val num1Tv: SuperTextView = findViewById(ViewIds.lucky_path_concat_result1_tv)
                    val num2Tv: SuperTextView = findViewById(ViewIds.lucky_path_concat_result2_tv)
                    resultTextViews.add(num1Tv)
                    resultTextViews.add(num2Tv)
                    val numberListPath = resultNumber.getResultStringList()
                    setResultTexts(numberListPath)
                }
            }
        }
        //Go to bet
        goBetTv  = findViewById(ViewIds.activity_bet_record_go_bet_tv)
        // Hidden here. With a null view model nothing observes the product list, so the button
        // stays hidden.
        goBetTv.visibility = GONE
        val productLiveData: LiveData<List<ProductInfo>>? = viewModel?.productList
        // The observer is tied to this activity's lifecycle and receives the product list as it
        // changes.
        productLiveData?.observe(this,RecordProductMatcher(this))
        //bg
        val logoLi: String ="/LogoWatermark.png".splicePathUrl()
        val logoIv: ImageView = findViewById<ImageView>(ViewIds.activity_bet_record_content_bg_iv)
        // Falls back to an empty checksum when no start-up info is cached.
        val logoMd5: String = AppDataCache.instance.getAppStartInitInfo()?.logoMd5 ?: ""
        loadRawImage(logoLi, logoIv, logoMd5)
        //top meta ticket
        val contentLayout: ConstraintLayout = findViewById(ViewIds.activity_bet_record_content_layout)
        val emulateTicketIv: ImageView = findViewById<ImageView>(ViewIds.activity_bet_record_top_bg_iv)
        ImageLoader.loadImage(this, "ic_order_detail_top_ticket", emulateTicketIv)
        var animator: ViewWidthHeightObjAnimator = ViewWidthHeightObjAnimator(contentLayout)
        // Posted so that TicketRevealTask runs after the content layout has been measured.
        contentLayout.post (TicketRevealTask(this, emulateTicketIv, contentLayout, animator))
    }

    override fun afterViews() {

        val ruleTv : TextView = findViewById(ViewIds.activity_bet_record_rule_tv)
        ruleTv.setOnClickListener(this)
        goBetTv.setOnClickListener(this)

    }

    override fun beforeViews() {

        // The cast fails if the extra is missing or of another type, so callers must pass an
        // OrderHistoryItem under bet_record_item.
        this.recordItemData = intent.getSerializableExtra("bet_record_item") as OrderHistoryItem

    }

    /**
     * Writes each string to the view at the same index. A list longer than resultTextViews throws;
     * a shorter list leaves the remaining views unchanged.
     */
    fun setResultTexts(numList: List<String>) {
        for ((index, string) in numList.withIndex()) {
            val tv = resultTextViews.get(index)
            tv.setText(string)
        }
    }
    /**
     * Computed on each read, so it can only be used after beforeViews has set recordItemData.
     */
    val productCode: String
        get() = recordItemData.productCode

    /**
     * Builds the amount as a 12sp rupee sign followed by a 16sp value. No bold style is applied:
     * the flag only switches the value's colour to black.
     */
    fun buildAmountText(color: Int, resultText: String, bold: Boolean): CharSequence {
        val builder = SpannableStringBuilder()
        val sign: String = getXmlString(this, R.string.rupee_symbol)

        var colorResult = color
        if (bold) colorResult = getColor(this, R.color.black)
        // The sign always keeps the passed colour, even when the value is switched to black.
        builder.color(color) { inSpans(AbsoluteSizeSpan(12, true)) { append(sign) } }
        builder.color(colorResult) { inSpans(AbsoluteSizeSpan(16, true)) { append(resultText) } }
        return builder
    }

    // Offsets the label by half its width minus its height
    class TimeRotateRunnable(val rotateTimeTv: TextView) : Runnable {
        override fun run() {
            val rotateLoX = rotateTimeTv.x
            // The local named height holds half the width. With x 100, width 200 and height 40,
            // the new x is 100 - 40 + 100 = 160.
            val height: Float = rotateTimeTv.getWidth() / 2.0f
            rotateTimeTv.x = rotateLoX - rotateTimeTv.height + height
        }
    }

}
