/*
 * Lists selectable languages, each row showing a name in a CheckedTextView and an icon drawable,
 * with its selected state mirrored onto three views. bindItem sets that state from item.isSelected
 * and attaches a LanguageSelectClickListener that holds the adapter, item and holder.
 * setItemSelected applies the same three flags to a holder without rebinding it.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.settings.getDrawable
import app.recycler.HeaderFooterAdapter
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.common.entity.LanguageSetItem

class LanguageSetAdapter : HeaderFooterAdapter<LanguageSetItem, LanguageSetAdapter.LanguageViewHolder>() {

    override fun bindItem(holder: LanguageViewHolder, position: Int, item:LanguageSetItem) {
        bindItem(holder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return createViewHolder(parent)
    }

    fun bindItem(holder: LanguageViewHolder, item: LanguageSetItem) {
        val isSelected = item.isSelected
        // These three assignments match setItemSelected. Any view added to the selected look must
        // be updated in both places, or the two paths will disagree.
        holder.languageText.isChecked = isSelected
        holder.imageView.isSelected =  isSelected
        holder.fakeItemLayout.isSelected = isSelected

        val itemContext = holder.itemView.context
        holder.languageText.text = item.language
        // The drawable is resolved through the app's getDrawable helper, using this row's context
        // and item.drawableResId.
        holder.imageView.setImageDrawable(getDrawable(itemContext, item.drawableResId))
        holder.itemView.setOnClickListener(LanguageSelectClickListener(this, item, holder))
    }

    fun setItemSelected(holder: LanguageViewHolder, isSelected:Boolean) {
        holder.languageText.isChecked = isSelected
        holder.imageView.isSelected =  isSelected
        holder.fakeItemLayout.isSelected = isSelected
    }

    fun createViewHolder(parent: ViewGroup): LanguageViewHolder {
        return LanguageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_language_set, parent, false))
    }

    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val languageText:CheckedTextView = itemView.findViewById(ViewIds.adapter_language_type_tv)
        val imageView:ImageView = itemView.findViewById(ViewIds.adapter_language_img_iv)
        val fakeItemLayout:ViewGroup = itemView.findViewById<ConstraintLayout>(ViewIds.adapter_language_fake_item_layout)
    }

}
