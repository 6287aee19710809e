/*
 * Shows a list of avatar images, each with a selection mark that appears only for items whose
 * isSelected flag is true. onCreateViewHolder delegates to createViewHolder to inflate a row, and
 * bindItem fills the image and mark from the item and attaches a click listener built from this
 * adapter and that item.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.HeaderFooterAdapter
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.common.entity.UserAvatarInfo
import com.renbeto.common.res.widget.roundimgview.RoundedImageView

/**
 * Adapter for avatar selection list.
 */
class AvatarAdapter : HeaderFooterAdapter<UserAvatarInfo, AvatarAdapter.AvatarViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        return createViewHolder(parent)
    }

    override fun bindItem(holder: AvatarViewHolder, position: Int, itemData: UserAvatarInfo) {
        holder.avatarImage.setImageResource(itemData.resId)
        // Both branches assign visibility, so a reused holder never keeps the mark from its
        // previous item; GONE also removes the mark from layout.
        holder.selectedMark.visibility = if (itemData.isSelected) View.VISIBLE else View.GONE
        // A new listener is set on every bind, so a recycled row is tied to its current item
        // rather than the one it showed before.
        holder.itemView.setOnClickListener(
            AvatarSelectClickListener(this, itemData)
        )
    }

    fun createViewHolder(parent: ViewGroup): AvatarViewHolder {
        // Passing parent with attachToRoot false lets the row's layout params be resolved against
        // the RecyclerView while leaving the RecyclerView to attach the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_choose_avatar, parent, false)
        return AvatarViewHolder(view)
    }

    /**
     * ViewHolder for avatar adapter.
     *
     * @param itemView Root view of each avatar item.
     */
    class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarImage: ImageView = itemView.findViewById<RoundedImageView>(ViewIds.adapter_choose_avatar_iv)
        val selectedMark: ImageView = itemView.findViewById(ViewIds.adapter_choose_selected_view)
    }
}
