/*
 * Toggles one avatar in a single-choice list: every avatar is cleared, the adapter is told to
 * redraw them all, then the tapped one flips its earlier state.
 */
package app.ui.adapter2;

import android.view.View;

import com.renbeto.common.entity.UserAvatarInfo;

public final class AvatarSelectClickListener implements View.OnClickListener {
    public final AvatarAdapter holder;
    public final UserAvatarInfo avatar;

    public AvatarSelectClickListener(AvatarAdapter avatarAdapter, UserAvatarInfo info) {
        holder = avatarAdapter;
        avatar = info;
    }

    @Override
    public final void onClick(View v) {
        boolean isSel = avatar.isSelected();
        for (UserAvatarInfo it : holder.getItems()) {
            it.setSelected(false);
        }
        holder.notifyItemRangeChanged(0, holder.getItems().size());
        // Uses the state read before clearing, so tapping the avatar that is already selected
        // leaves none selected.
        avatar.setSelected(!isSel);

    }
}
