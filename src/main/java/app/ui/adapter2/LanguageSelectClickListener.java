/*
 * Makes a tapped language the only selected one: all items are cleared and redrawn, the tapped
 * item flips its earlier state, and the adapter then updates the tapped row's holder with that
 * result.
 */
package app.ui.adapter2;

import android.view.View;

import com.renbeto.common.entity.LanguageSetItem;

public final class LanguageSelectClickListener implements View.OnClickListener {

    public final LanguageSetAdapter adapter;
    public final LanguageSetItem item;
    public final LanguageSetAdapter.LanguageViewHolder holder;

    public LanguageSelectClickListener(LanguageSetAdapter languageSetAdapter, LanguageSetItem languageSetItem, LanguageSetAdapter.LanguageViewHolder holder) {
        this.adapter = languageSetAdapter;
        this.item = languageSetItem;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        boolean isSel = item.isSelected();
        for (LanguageSetItem it : adapter.getItems()) {
            it.setSelected(false);
        }
        adapter.notifyItemRangeChanged(0, adapter.getItems().size());
        item.setSelected(!isSel);

        // Tapping the language that was already selected clears it, so false is passed here.
        adapter.setItemSelected(holder, item.isSelected());
    }

}
