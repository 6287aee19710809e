/*
 * Callbacks a bank-card screen implements to show a card and to show or hide a loading indicator.
 */
package app.api;

import app.mvp.BaseView;

import com.renbeto.common.entity.BankCardInformation;

import org.jetbrains.annotations.NotNull;

public interface BankCardView extends BaseView {


    void showBankCard(@NotNull BankCardInformation item);


    void showLoading();


    void hideLoading();
}
