/*
 * Single-method contract for setting up a given View's content.
 */
package app.page;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface ViewInitializer
{

    void initView(@NotNull View view);
}
