package app.base;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The manifest's Application: Tinker's loader runs first, then HostApplicationLike gets the
 * Application's calls.
 */
public class BaseApp extends TinkerApplication {
  private static BaseApp instance;

  public BaseApp() {
    super(ShareConstants.TINKER_ENABLE_ALL, "com.renbeto.takemoney.app.HostApplicationLike",
        "com.tencent.tinker.loader.TinkerLoader", false);
    instance = this;
  }

  public static BaseApp getInstance() {
    return instance;
  }
}
