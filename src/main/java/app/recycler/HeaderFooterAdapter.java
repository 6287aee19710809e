/*
 * Base RecyclerView adapter that keeps a mutable item list and an optional header, where every
 * header view sits inside one LinearLayout shown as adapter position 0. While that container
 * exists, positions shift by one: getItemCount adds one, getItemViewType marks position 0 as -100
 * and the rest as -200, and onBindViewHolder skips the header and subtracts one before calling the
 * subclass's bindItem. setItems swaps in a new list and redraws everything, while appendItems adds
 * to the end and notifies only the inserted range. addHeaderView creates the container on first
 * use.
 */
package app.recycler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.UtilsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class HeaderFooterAdapter<E, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * 注意子类实现时要判断 holder.itemViewType 是否是一般的类型!
     * 头部的现时判断是 itemViewType 的负数
     */
    public abstract void bindItem(@NotNull VH holder, int position, E item);

    /**
     * Positions in this list exclude the header; callers of get must subtract one when a header
     * exists.
     */
    @NotNull
    public List<E> items = new ArrayList<E>();

    @NotNull
    public final List<E> getItems() {
        return this.items;
    }

    /**
     * Null until the first addHeaderView call; hasHeader and every position shift depend on it.
     */
    public LinearLayout headerView;

    @Nullable
    public final LinearLayout getHeaderView() {
        return this.headerView;
    }

    public final boolean hasHeader() {
        return getHeaderView() != null;
    }

    public final void setItems(@Nullable List<? extends E> items) {
        // A null argument becomes an empty list, so items is never null.
        this.items = items != null ? CollectionsKt.toMutableList((Collection) items) : new ArrayList();
        this.notifyDataSetChanged();
    }

    public final void appendItems(@NotNull Collection<? extends E> newData) {
        Intrinsics.checkNotNullParameter(newData, "newData");
        getItems().addAll(newData);
        // The range starts at the old item count, plus one for a header; for example, 3 items plus
        // 2 new gives start 3 (4 with a header) and count 2.
        this.notifyItemRangeInserted((hasHeader() ? 1 : 0) + getItems().size() - newData.size(), newData.size());
        int size = newData.size();
        int size1 = getItems().size();
        // When the list was empty before the append, the sizes match and a full refresh runs as
        // well as the range insert.
        if (size1 == size) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        int any = getItems().size();
        return hasHeader() ? any + 1 : any;
    }

    @Override
    public void onBindViewHolder(@NotNull VH holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Position 0 with a header is the container itself and has no item to bind.
        if (getItemViewType(position) == -100) {
            return;
        }

        //根据有无头部调整位置
        if (hasHeader()) {
            position -= 1;
        }
        bindItem(holder, position, getItems().get(position));
    }

    /**
     * Fills in defaults for applyTopMargin: mask bit 4 means the margin was not given and becomes
     * 20 dp; a non-null superCall always throws.
     */
    public static void applyTopMarginDefault(HeaderFooterAdapter adapter, RecyclerView.ViewHolder holder, int position, int firstPositionItemMarginTop, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setFirstPositionItemMarginTop");
        } else {
            if ((mask & 4) != 0) {
                firstPositionItemMarginTop = 20;
            }

            adapter.applyTopMargin(holder, position, firstPositionItemMarginTop);
        }
    }

    public final void applyTopMargin(@NotNull VH holder, int position, int firstPositionItemMarginTop0dp) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        //尝试修改 adapter 第一个元素的 topMargin
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Non-zero positions are set back to 0, so a recycled holder that once sat at position 0
        // does not keep its margin; other layout param types are left alone.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = position == 0 ? UtilsKt.dpToPxInt(firstPositionItemMarginTop0dp) : 0;
        }
    }

    public final E getItem(int position) {
        return this.items.get(position);
    }

    /**
     * 获取条目的 viewType
     * 有头部时, 位置 0 是 -100, 其余是 -200; 没有头部时使用父类的实现
     */
    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() != null) {
            // With a header, all item rows share type -200, so subclasses binding items must check
            // for that value instead of their own types.
            return position == 0 ? -100 : -200;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * 添加头部的 View ,有了 View 之后就可以添加到对应的容器了
     */
    public static void addHeaderViewDefault(HeaderFooterAdapter adapter, View headerViewParam, int index, int orientation, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addHeaderView");
        } else {
            // Mask bit 2 means no index was given, and -1 makes addHeaderView append at the end;
            // bit 4 picks orientation 1, LinearLayout.VERTICAL.
            if ((mask & 2) != 0) {
                index = -1;
            }

            if ((mask & 4) != 0) {
                orientation = 1;
            }

            adapter.addHeaderView(headerViewParam, index, orientation);
        }
    }


    public final void addHeaderView(@NotNull View headerViewParam, int index, int orientation) {
        Intrinsics.checkNotNullParameter(headerViewParam, "header");
        if (headerView == null) {

            // The container takes its context from the first header added and is reused for every
            // later header.
            headerView = new LinearLayout(headerViewParam.getContext());

            LinearLayout container = headerView;
            Intrinsics.checkNotNull(container);
            container.setOrientation(orientation);

            container = headerView;
            if (container != null) {
                // A vertical container fills the width and wraps its height (-1, -2); a horizontal
                // one wraps its width and fills the height.
                container.setLayoutParams(orientation == LinearLayout.VERTICAL ? new RecyclerView.LayoutParams(-1, -2) : new RecyclerView.LayoutParams(-2, -1));
            }
        }


        LinearLayout container = headerView;

        Intrinsics.checkNotNull(container);


        int childCount = container.getChildCount();
        // Indexes out of range fall back to appending; with 2 children, index 5 or -1 becomes 2.
        if (index < 0 || index > childCount) {
            index = childCount;
        }

        container.addView(headerViewParam, index);
        // Only the first header changes the item count, since later headers go inside the existing
        // position-0 container.
        if (container.getChildCount() == 1) {
            this.notifyItemInserted(0);
        }
    }


}
