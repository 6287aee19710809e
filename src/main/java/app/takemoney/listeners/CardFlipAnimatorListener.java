/*
 * Finishes a card flip when the animator ends. It swaps the image to the face for the stored card
 * value, resets the scale and sizes the view to its parent minus padding on each side. If the
 * parent is a ViewGroup, it then moves the card to the top of the parent's children.
 */
package app.takemoney.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.renbeto.takemoney.app.PokerRes;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CardFlipAnimatorListener extends AnimatorListenerAdapter {
   public final int cardValue;
   public final ImageView cardView;
   public final int padding;
   public final View parentView;

   public CardFlipAnimatorListener(int cardValue, ImageView cardView, View parentView, int padding) {
      this.cardValue = cardValue;
      this.cardView = cardView;
      this.parentView = parentView;
      this.padding = padding;
   }

   @Override
   public void onAnimationEnd(@NotNull Animator animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
      int resId = PokerRes.INSTANCE.getCardResId(this.cardValue);
      this.cardView.setImageResource(resId);
      ImageView view = this.cardView;
      // Resets any scale left over from the flip, so the new face is drawn at full size.
      view.setScaleX(1.0F);
      view.setScaleY(1.0F);
      android.view.ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      // Example: a 200x300 parent with padding 10 gives a 180x280 card.
      layoutParams.width = this.parentView.getWidth() - this.padding * 2;
      layoutParams.height = this.parentView.getHeight() - this.padding * 2;
      ViewParent parent = this.cardView.getParent();
      if (parent instanceof ViewGroup) {
         // re-adding the card brings it to the front
         ViewGroup group = (ViewGroup)parent;
         group.removeView((View)this.cardView);
         group.addView((View)this.cardView);
      }

   }
}
