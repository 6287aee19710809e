/*
 * Binds product cards in a home grid: a name, a pulsing hot label, a batch caption, an icon loaded
 * by ImageLoader and a click handler built for each item. The hot label's running animator is kept
 * in the label view's tag, so a later bind of the same recycled holder can cancel it before
 * starting another. updateLatestResult and resetBatchEndTimes change fields on the held
 * ProductInfo objects and then ask the list to redraw. The holder sizes the hot flag background to
 * the label text once the label has been laid out.
 */
package app.ui.adapter2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.recycler.HeaderFooterAdapter
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.common.entity.ProductInfo
import com.renbeto.common.entity.ProductResult
import com.renbeto.common.res.widget.SuperTextView
import util.ext.ImageLoader
import com.renbeto.takemoney.adapter.HomeProductGridItemClickListener

class HomeProductGridAdapter : HeaderFooterAdapter<ProductInfo, HomeProductGridAdapter.ProductViewHolder>() {

    //item被点击回调
    var itemClickListener: ((ProductInfo) -> Unit)? = null

    override fun bindItem(holder: ProductViewHolder, position: Int, item: ProductInfo) {
        bindItem(holder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder  = createViewHolder(parent)

    fun bindItem(holder: ProductViewHolder, item: ProductInfo) {
        val itemContext = holder.itemView.context
        holder.nameText.text = item.productName
        holder.hotLabelGroup.isVisible = item.isHotItem
        if (holder.hotLabelGroup.isVisible) {
            (holder.hotLabelText.tag as? Animator)?.cancel()
            // Each cycle shrinks to 80%, grows to 110% and settles at full size. It takes 600 ms
            // and repeats until cancelled.
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f, 1.1f, 1f)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f, 1.1f, 1f)
            val animator = ObjectAnimator.ofPropertyValuesHolder(holder.hotLabelText, scaleX, scaleY).apply {
                duration = 600
                repeatCount = ValueAnimator.INFINITE
                start()
            }
            holder.hotLabelText.tag = animator
            holder.hotLabelText.addOnAttachStateChangeListener(AnimatorDetachListener())
        }
        holder.curBatchText.text = itemContext.getString(R.string.draw_ph, item.getBatchCode())

        //清理imageView
        holder.iconView.setImageResource(0)

        // The icon is cleared just above this load, so a recycled holder does not show the
        // previous product's image until the new one is set.
        ImageLoader.loadImage(itemContext, item.imageFilePartName, holder.iconView)

        //类型为2时显示类型提示，隐藏倒计时
        if (item.itemType == 2) {
            // For itemType 2 the type tip replaces the batch text and is cut to one line with a
            // trailing ellipsis.
            holder.curBatchText.text = item.itemTypeTips
            holder.curBatchText.ellipsize = TextUtils.TruncateAt.END
            holder.curBatchText.maxLines = 1
            holder.countDownText.isVisible = false
        }else{
            holder.countDownText.isVisible = true
        }

        holder.nameText.isVisible = false
        holder.curBatchText.isVisible = false
        holder.countDownText.isVisible = false

        // A new listener on each bind ties the click to this item rather than to whatever the
        // holder showed before.
        holder.itemView.setOnClickListener(HomeProductGridItemClickListener(this, item, itemContext))
    }

    fun updateLatestResult(latestResultItem: ProductResult, isFromViewPoolClick:Boolean) {
        // Matches by productCode and updates only the first match; an unknown code returns without
        // changes. The result is always stored on the item. The row is redrawn only when
        // isFromViewPoolClick is true; otherwise the new result appears on the next bind.
        val itemIndex = items.indexOfFirst { it.productCode == latestResultItem.productCode }
        if (itemIndex < 0) return
        val item = getItem(itemIndex)
        item.latestResult = latestResultItem
        //处理界面条目的刷新
        if (isFromViewPoolClick) {
            notifyItemChanged(itemIndex)
        }
    }

    fun resetBatchEndTimes() {
        // Zeroes every item's batch end time and redraws the whole list. An empty list returns
        // early and skips the redraw.
        if (items.isEmpty()) return
        items.forEach { item ->
            item.curBatchEndTimeMs = 0
        }
        notifyDataSetChanged()
    }

    fun createViewHolder(parent: ViewGroup): ProductViewHolder {
        return ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_home_product_grid_item, parent, false))
    }


    class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(ViewIds.adapter_home_grid_product_name_tv)
        val hotFlagBg: View = itemView.findViewById<SuperTextView>(ViewIds.adapter_home_grid_product_hot_flag_bg_tv)
        val hotLabelText: TextView = itemView.findViewById(ViewIds.adapter_home_grid_product_hot_label_tv)
        val hotLabelGroup: Group = itemView.findViewById(ViewIds.adapter_home_grid_product_hot_group_layout)
        val iconView: ImageView = itemView.findViewById(ViewIds.adapter_home_grid_product_icon_iv)
        val curBatchText: TextView = itemView.findViewById(ViewIds.adapter_home_grid_product_cur_batch_tv)
        val countDownText: TextView = itemView.findViewById(ViewIds.adapter_home_grid_product_count_down_time_tv)

        init {
            //热门标签背景大小与标签文字保持一致
            hotLabelText.post {
                hotFlagBg.apply {
                    layoutParams = layoutParams.apply {
                        width = hotLabelText.width
                        height = hotLabelText.height
                    }
                }
            }
        }
    }
}
