/*
 * Maps each menu entry's numeric type to one of four row layouts and holder classes, and leaves
 * binding to subclasses, which must supply onBindViewHolder because this abstract adapter does
 * not. getItemViewType reports the entry's type, RecyclerView passes it to onCreateViewHolder, and
 * the holder that comes back exposes the views a subclass fills in. The click callback is a
 * nullable property, so any code that invokes it has to check for null first.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.crownvip88.pro.R
import com.renbeto.common.res.widget.SuperTextView

abstract class DrawerMenuAdapter(
    @JvmField val menuItems: List<SettingItem>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemClickListener: ((View, position: Int, clickItem: SettingItem) -> Unit)? = null

    override fun getItemCount() = menuItems.size

    /**
     * The type stored on each SettingItem decides which holder is built, so an entry with type 3
     * is inflated from the badge layout as a BadgeViewHolder.
     */
    override fun getItemViewType(position: Int) = menuItems[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        // Only types 1 to 4 are accepted and any other value throws, so a new entry type needs a
        // new branch here.
        return when (viewType) {
            1 -> IconTextViewHolder(
                inflater.inflate(R.layout.adapter_drawer_menu_icon_text, parent, false)
            )
            2 -> SeparatorViewHolder(
                inflater.inflate(R.layout.adapter_drawer_menu_separator, parent, false)
            )
            3 -> BadgeViewHolder(
                inflater.inflate(R.layout.adapter_drawer_menu_with_badge, parent, false)
            )
            4 -> VipDecoratorViewHolder(
                inflater.inflate(R.layout.adapter_drawer_menu_vip_decorator, parent, false)
            )
            else ->  throw  RuntimeException("viewType not matcher,viewType:"+viewType)
        }

    }

    /**
     * These views are nullable because findViewById returns null when the inflated layout lacks
     * the id, which lets every row layout share this holder.
     */
    open class MenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: CheckedTextView? = itemView.findViewById(R.id.drawer_menu_item_text)

        @JvmField
        val arrowView: ImageView? = itemView.findViewById(R.id.drawer_menu_item_right_arrow)

        @JvmField
        val dividerView: View? = itemView.findViewById(R.id.drawer_menu_item_h_divide_view)
    }


    class IconTextViewHolder(itemView: View) : MenuItemViewHolder(itemView)

    /**
     * Unlike the base fields, badgeView is non-null, so inflating a layout without that id throws
     * while the holder is built.
     */
    class BadgeViewHolder(itemView: View) : MenuItemViewHolder(itemView) {
        @JvmField
        val badgeView: SuperTextView = itemView.findViewById(R.id.drawer_menu_item_badge_tv)
    }

    class SeparatorViewHolder(itemView: View) : MenuItemViewHolder(itemView)

    class VipDecoratorViewHolder(itemView: View) : MenuItemViewHolder(itemView) {
        @JvmField
        val badgeTextView: TextView = itemView.findViewById(R.id.drawer_menu_item_badge_with_icon_tv)

        val vipLevelGroup: Group = itemView.findViewById(R.id.drawer_menu_item_vip_level_group)
    }
}
