/*
 * Home screen contract on top of BaseView: a splash-done signal and a games refresh, plus non-null
 * deliveries of small-game items, a notice string and startup init info.
 */
package app.api;

import com.renbeto.common.entity.app.AppStartInitInfo;
import com.renbeto.common.entity.home.SmallGameItem;

import app.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface HomeView extends BaseView {

    void onSplashDone();

    void showGames();

    void showSmallGames(@NotNull List<SmallGameItem> list);

    void showNotice(@NotNull String notice);

    void onAppStartInit(@NotNull AppStartInitInfo info);

}
