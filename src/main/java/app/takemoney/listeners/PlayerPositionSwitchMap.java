/*
 * Holds a lookup table from each Player.Position ordinal to a case number: 1 to 5 for the five
 * positions listed, in the order shown, and the array default 0 for any position not listed.
 */
package app.takemoney.listeners;

import com.renbeto.common.entity.Player;

public final class PlayerPositionSwitchMap {
   /**
    * The array is sized by the enum's constant count, so every ordinal is a valid index.
    */
   public static final int[] $SwitchMap$com$dbb$common$entity$Player$Position = new int[Player.Position.values().length];

   static {
      $SwitchMap$com$dbb$common$entity$Player$Position[Player.Position.LEFT_TOP.ordinal()] = 1;
      $SwitchMap$com$dbb$common$entity$Player$Position[Player.Position.LEFT_BOTTOM.ordinal()] = 2;
      $SwitchMap$com$dbb$common$entity$Player$Position[Player.Position.CENTER.ordinal()] = 3;
      $SwitchMap$com$dbb$common$entity$Player$Position[Player.Position.RIGHT_BOTTOM.ordinal()] = 4;
      $SwitchMap$com$dbb$common$entity$Player$Position[Player.Position.RIGHT_TOP.ordinal()] = 5;
   }
}
