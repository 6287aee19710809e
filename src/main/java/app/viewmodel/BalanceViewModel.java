/*
 * Holds the balance text in a LiveData for observers. setBalance replaces the value, and
 * getBalance returns the mutable LiveData itself rather than a read-only view.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 余额ViewModel
 */
public final class BalanceViewModel extends ViewModel {
    @NotNull
    public final MutableLiveData<String> balance = new MutableLiveData<>();

    /**
     * 设置余额
     */
    public final void setBalance(@NotNull String newBalance) {
        Intrinsics.checkNotNullParameter(newBalance, "newBalance");
        // setValue must be called on the main thread.
        this.balance.setValue(newBalance);
    }

    /**
     * 获取余额
     */
    @NotNull
    public final MutableLiveData<String> getBalance() {
        return this.balance;
    }
}
