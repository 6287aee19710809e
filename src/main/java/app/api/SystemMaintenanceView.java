/*
 * Adds to BaseView one callback that receives non-null system maintenance details.
 */
package app.api;

import com.renbeto.common.entity.app.SystemMaintenance;

import app.mvp.BaseView;

import org.jetbrains.annotations.NotNull;

public interface SystemMaintenanceView extends BaseView {

    void showSystemMaintenance(@NotNull SystemMaintenance body);

}
