/*
 * Feeds a fixed list of fragments to a ViewPager2 through FragmentStateAdapter: the page count is
 * the list size, and each position returns the fragment stored at that index.
 */
package app.recycler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * FragmentPageAdapter 支持 fragment 切换，但不支持切换数据，不支持切换布局
 */


public final class FragmentPageAdapter extends FragmentStateAdapter {

    @NotNull
    public final List<Fragment> fragments;

    @Override
    @NotNull
    public Fragment createFragment(int position) {
        // Hands back the instance held in the list rather than building a new one, so position
        // must lie in 0..size-1.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }

    public FragmentPageAdapter(@NotNull FragmentActivity attachActivity, @NotNull List<? extends Fragment> pagerFragments) {
        super(attachActivity);
        Intrinsics.checkNotNullParameter(attachActivity, "attachActivity");
        Intrinsics.checkNotNullParameter(pagerFragments, "pagerFragments");

        // Keeps the caller's list itself, so later changes to it show up in getItemCount.
        this.fragments = (List) pagerFragments;
    }


}
