package app.viewmodel;

import app.queue.p;
import app.queue.v;

import e.g.b.g_2;

import org.jetbrains.annotations.NotNull;

/**
 * 余额ViewModel
 */
public final class BalanceViewModel extends v {
    /**
     * The balance is kept as text and passed through unchanged, with no parsing.
     */
    @NotNull
    public final p<String> balance = new p<>();

    /**
     * 设置余额
     */
    public final void setBalance(@NotNull String newBalance) {
        g_2.c(newBalance, "newBalance");
        this.balance.a(newBalance);
    }

    /**
     * 获取余额
     */
    @NotNull
    public final p<String> getBalance() {
        return this.balance;
    }
}
