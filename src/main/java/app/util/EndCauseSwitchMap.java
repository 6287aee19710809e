/*
 * Maps the ordinals of the COMPLETED, CANCELED and ERROR end causes to case numbers 1, 2 and 3;
 * every other end cause keeps 0.
 */
package app.util;

import com.liulishuo.okdownload.core.cause.EndCause;

public final class EndCauseSwitchMap {
   public static final int[] $SwitchMap$com$liulishuo$okdownload$core$cause$EndCause = new int[EndCause.values().length];

   static {
      $SwitchMap$com$liulishuo$okdownload$core$cause$EndCause[EndCause.COMPLETED.ordinal()] = 1;
      $SwitchMap$com$liulishuo$okdownload$core$cause$EndCause[EndCause.CANCELED.ordinal()] = 2;
      $SwitchMap$com$liulishuo$okdownload$core$cause$EndCause[EndCause.ERROR.ordinal()] = 3;
   }
}
