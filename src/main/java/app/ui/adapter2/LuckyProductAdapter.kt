/*
 * Renders a list of product draw results and picks the result layout from the productCode given at
 * construction. HeaderAdapter creates content holders through onCreateContentViewHolder and hands
 * each result to bindItem. bindItem stripes the row background, writes the batch text, then fills
 * only the layout that matches the code. Codes "03", "09" and "13" show dice, "05" shows lotto
 * numbers, "07" shows path results, and "02" and "04" show goal results, while any other code gets
 * only the batch text and background. The holder keeps the lotto and path text views in ordered
 * lists, so result entries map onto them by index.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.HeaderAdapter
import app.settings.getColor
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.common.entity.ProductResult
import com.renbeto.common.res.widget.SuperTextView

class LuckyProductAdapter(val productCode: String) : HeaderAdapter<ProductResult, LuckyProductAdapter.LuckyProductViewHolder>() {

    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): LuckyProductViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_lucky_product, parent, false)
        return LuckyProductViewHolder(itemView)
    }

    /**
     * Even positions use window_background and odd ones use dark_background, so rows 0 and 2 share
     * one color and row 1 has the other.
     */
    override fun bindItem(holder: LuckyProductViewHolder, position: Int, itemData: ProductResult) {
        holder.itemView.setBackgroundColor(getColor(holder.itemView.context,
            if (position % 2 == 0) R.color.window_background else R.color.dark_background
        ))

        holder.batchTextView.text = itemData.productBach

        // productCode is fixed for the whole adapter, so every row takes the same branch.
        when (productCode) {
            // products shown with dice results
            "03", "09", "13" -> {
                with(holder) {
                    diceLayout.visibility = View.VISIBLE
                    val diceNumbers = itemData.diceResultNumberList

                    // An empty dice list leaves the sum, the result text and the images as they
                    // were.
                    if (diceNumbers.isNotEmpty()) {
                        // For dice [2, 5, 6] the sum is 13, which both picks the result text
                        // through getShowResultFromSum and is shown on the red sum badge.
                        val sum = diceNumbers.sum()
                        diceResultTextView.text = itemData.getShowResultFromSum(sum)

                        diceSumTextView.setSolidColor(getColor(holder.itemView.context, R.color.red_c40000))
                            .applyBackground()
                        diceSumTextView.text = sum.toString()

                        // Each die's face value becomes the image level, which selects the
                        // matching drawable level; the second and third images are set only when
                        // the list has that many entries.
                        diceImage1.setImageLevel(diceNumbers[0])
                        if (diceNumbers.size > 1) {
                            diceImage2.setImageLevel(diceNumbers[1])
                        }

                        if (diceNumbers.size > 2) {
                            diceImage3.setImageLevel(diceNumbers[2])
                        }
                    }
                }
            }

            // product shown with lotto numbers
            "05" -> {
                with(holder) {
                    lottoLayout.visibility = View.VISIBLE
                    // With no numbers yet, one "-" is shown per lotto text view, five in all;
                    // otherwise each number goes to the text view at the same index.
                    val lottoNumbers = itemData.lottoResultNumberList.ifEmpty { MutableList(lottoNumTextViews.size) { "-" } }
                    lottoNumbers.forEachIndexed { index, text ->
                        lottoNumTextViews[index].text = text
                    }
                }
            }

            // product shown with path results
            "07" -> {
                with(holder) {
                    pathLayout.visibility = View.VISIBLE
                    // Same fallback as the lotto branch, with two "-" placeholders for the two
                    // path text views.
                    val pathNumbers = itemData.pathConcatResultList.ifEmpty { MutableList(pathTextViews.size) { "-" } }
                    pathNumbers.forEachIndexed { index, text ->
                        pathTextViews[index].text = text
                    }
                }
            }

            // products shown with goal results
            "02", "04" -> {
                with(holder) {
                    goalLayout.visibility = View.VISIBLE
                    goalNumberTextView.text = itemData.resultNumber
                    // Code "04" shows the goal description, and "02" shows the color result text
                    // instead.
                    goalTextView.text = if (productCode == "04") {
                        itemData.goalResultTextDesc
                    } else {
                        itemData.colorResultShowText
                    }
                }
            }
        }
    }

    class LuckyProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        val batchTextView: TextView = itemView.findViewById(ViewIds.adapter_lucky_product_batch_tv)

        @JvmField
        val diceImage1: ImageView = itemView.findViewById(ViewIds.lucky_dice_result_number1_iv)
        @JvmField
        val diceImage2: ImageView = itemView.findViewById(ViewIds.lucky_dice_result_number2_iv)
        @JvmField
        val diceImage3: ImageView = itemView.findViewById(ViewIds.lucky_dice_result_number3_iv)

        @JvmField
        val diceSumTextView: SuperTextView = itemView.findViewById(ViewIds.lucky_dice_result_sum_tv)
        @JvmField
        val diceResultTextView: TextView = itemView.findViewById(ViewIds.lucky_dice_result_tv)

        // 談門骰子布局
        @JvmField
        val diceLayout: View = itemView.findViewById(ViewIds.adapter_history_dice_include_layout)

        // 進球布局
        @JvmField
        val goalLayout: View = itemView.findViewById(ViewIds.adapter_history_goal_include_layout)
        @JvmField
        val goalNumberTextView: TextView = itemView.findViewById<SuperTextView>(ViewIds.lucky_goal_result_number_tv)
        @JvmField
        val goalTextView: TextView = itemView.findViewById(ViewIds.lucky_goal_result_text_tv)

        // 六合彩布局
        @JvmField
        val lottoLayout: View = itemView.findViewById(ViewIds.adapter_history_lotto_include_layout)
        @JvmField
        val lottoNumTextView1: TextView = itemView.findViewById<SuperTextView>(ViewIds.lucky_lotto_result_num1_tv)
        @JvmField
        val lottoNumTextView2: TextView = itemView.findViewById<SuperTextView>(ViewIds.lucky_lotto_result_num2_tv)
        @JvmField
        val lottoNumTextView3: TextView = itemView.findViewById<SuperTextView>(ViewIds.lucky_lotto_result_num3_tv)
        @JvmField
        val lottoNumTextView4: TextView = itemView.findViewById<SuperTextView>(ViewIds.lucky_lotto_result_num4_tv)
        @JvmField
        val lottoNumTextView5: TextView = itemView.findViewById<SuperTextView>(ViewIds.lucky_lotto_result_num5_tv)

        /**
         * Order matters here: index 0 of the lotto result list is written to lottoNumTextView1,
         * and so on up to index 4 and lottoNumTextView5.
         */
        @JvmField
        val lottoNumTextViews: ArrayList<TextView> = arrayListOf(
            lottoNumTextView1, lottoNumTextView2, lottoNumTextView3, lottoNumTextView4, lottoNumTextView5
        )

        // 路號布局
        @JvmField
        val pathLayout: View = itemView.findViewById(ViewIds.adapter_history_path_include_layout)
        @JvmField
        val pathConcatTextView1: TextView = itemView.findViewById<SuperTextView>(ViewIds.lucky_path_concat_result1_tv)
        @JvmField
        val pathConcatTextView2: TextView = itemView.findViewById<SuperTextView>(ViewIds.lucky_path_concat_result2_tv)

        @JvmField
        val pathTextViews: ArrayList<TextView> = arrayListOf(pathConcatTextView1, pathConcatTextView2)
    }
}
