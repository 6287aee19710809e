/*
 * Stand-in for the game's server (not the real one): the wallet. Deposits (credited at once),
 * withdrawals (taken from the balance, then waiting for review), their order lists and details,
 * the transactions, coupons usable on a deposit and the discount balance.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class WalletEndpoints {
    static final double WITHDRAW_MIN = 100;
    static final double WITHDRAW_MAX = 50000;
    /** Withdrawal fee in percent, and its cap. */
    static final double WITHDRAW_FEE_RATE = 2;
    static final double WITHDRAW_FEE_MAX = 50;

    private WalletEndpoints() {
    }

    static void register(GameServer server) {
        server.on("/Client/cDepositReady/", WalletEndpoints::depositReady);
        server.on("/Client/cUserCouponEffectiveList/", WalletEndpoints::usableCoupons);
        server.on("/Client/cDepositBankInfo/", WalletEndpoints::payTo);
        server.on("/Client/cDepositForBank/", WalletEndpoints::depositByHand);
        server.on("/Client/cDeposit/", WalletEndpoints::depositOnline);
        server.on("/Client/cWithdrawReady/", WalletEndpoints::withdrawReady);
        server.on("/Client/cWithdraw/", WalletEndpoints::withdraw);
        server.on("/UpInfo/", call -> Call.done());
        server.on("/Client/cDepositList/", call -> orders(call, true));
        server.on("/Client/cWithdrawList/", call -> orders(call, false));
        server.on("/Client/cDepositInfo/", call -> order(call, true));
        server.on("/Client/cWithdrawInfo/", call -> order(call, false));
        server.on("/Client/cTransactionList/", WalletEndpoints::transactions);
        server.on("/Client/cUserDiscountBalance/", WalletEndpoints::discountBalance);
        server.on("/Client/cUserDiscountInfo/", call -> Call.ok(Call.obj("sHtmlText",
                "<p>Deposit and play: part of every bet comes back to your discount balance.</p>")));
        server.on("/Client/cApplyForDiscount/", WalletEndpoints::applyForDiscount);
    }

    private static Map<String, Object> depositReady(Call call) {
        if (call.user() == null) return Call.needLogin();
        List<Object> online = new ArrayList<>();
        List<Object> byHand = new ArrayList<>();
        for (State.Channel channel : call.state.channels) {
            Map<String, Object> item = Call.obj("iChannelType", channel.type, "sChannelCode", channel.id,
                    "sChannelName", channel.name, "sChannelTips", "", "fMinMoney", State.text(channel.min),
                    "fMaxMoney", State.text(channel.max), "iChannelID", channel.id);
            (channel.type == 0 ? online : byHand).add(item);
        }
        return Call.ok(Call.obj("PayChannel", online, "PayBankList", byHand, "iPayChannelCount", online.size() + byHand.size(),
                "fDiscountRate", 0, "fDiscountRateBank", 2, "fDiscountRateUPI", 1, "fDiscountRateU", 0,
                "fDiscountMin", 0, "fDiscountMinBank", 500, "fDiscountMinUPI", 500, "fDiscountMinU", 0,
                "fDiscountMoney", 0, "fDiscountMoneyBank", 200, "fDiscountMoneyUPI", 100, "fDiscountMoneyU", 0,
                "fUtoRupeeRate", State.text(call.state.usdtRate), "sQuickMoney", "100,200,500,1000,2000,5000",
                "sQuickMoneyU", "10,20,50,100,200,500", "fRKRate", 0, "fRKRateMax", 0,
                "fRKMin", channelLimit(call, false, true), "fRKMax", channelLimit(call, false, false),
                "fRKMinU", channelLimit(call, true, true), "fRKMaxU", channelLimit(call, true, false), "fRKQtyRate", 1));
    }

    private static double channelLimit(Call call, boolean usdt, boolean min) {
        double limit = min ? Double.MAX_VALUE : 0;
        for (State.Channel channel : call.state.channels) {
            if ((channel.type == 3) == usdt) limit = min ? Math.min(limit, channel.min) : Math.max(limit, channel.max);
        }
        return limit;
    }

    /** The bonus a deposit of this amount gets on a channel of this type (as DepositReadyInfo counts it). */
    private static double depositBonus(int type, double amount) {
        double rate = type == 1 ? 2 : type == 2 ? 1 : 0;
        double min = 500;
        double max = type == 1 ? 200 : 100;
        return rate == 0 || amount < min ? 0 : Math.min(max, amount * rate / 100);
    }

    private static Map<String, Object> coupon(Call call, State.Coupon coupon) {
        return Call.obj("KID", coupon.id, "sDesc", coupon.desc, "iAvailableCurrency", coupon.currency,
                "fSaveAmount", coupon.save, "dExpired", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(coupon.expires * 1000)),
                "iStatus", coupon.status, "iTimes", 1, "fDepositAmount", coupon.minDeposit);
    }

    static List<Object> coupons(Call call, State.Account user, Integer status) {
        List<Object> list = new ArrayList<>();
        for (State.Coupon coupon : call.state.coupons) {
            if (coupon.status == 0 && coupon.expires < call.now / 1000) coupon.status = 2;
            if (coupon.userId == user.id && (status == null || coupon.status == status)) list.add(coupon(call, coupon));
        }
        return list;
    }

    private static Map<String, Object> usableCoupons(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        Map<String, Object> answer = call.list(coupons(call, user, 0));
        answer.put("sTips", "A coupon takes money off a deposit of at least its minimum.");
        return answer;
    }

    private static Map<String, Object> payTo(Call call) {
        State.Channel channel = null;
        for (State.Channel each : call.state.channels) {
            if (each.type > 0 && each.id.equals(call.str("iChannelID"))) channel = each;
        }
        if (channel == null) return Call.fail("Unknown channel");
        String[] bank = channel.type == 1 ? channel.payTo.split(" ") : new String[]{"", "", "", ""};
        return Call.ok(Call.obj("sUserName", "Stand-in Games", "sEMail", "", "sMobileNum", "",
                "sBankCode", bank[3].isEmpty() ? "" : bank[3].substring(0, 4), "sBankName", bank[0] + " " + bank[1],
                "sBankNum", bank[2], "sIFSCCode", bank[3], "sUPIName", channel.type == 2 ? channel.payTo : "",
                "iAccountType", String.valueOf(channel.type), "iChannelID", channel.id, "sChannelTips", channel.name,
                "sAddress", channel.type == 3 ? channel.payTo : ""));
    }

    /** A bank, UPI or USDT deposit, with the payer's reference: credited at once. */
    private static Map<String, Object> depositByHand(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        int payType = (int) call.num("iDepositType");
        if (payType < 1 || payType > 3) return Call.fail("Unknown deposit type");
        if (!call.has("sRTN")) return Call.fail("Enter the payment reference");
        return deposit(call, user, payType, String.valueOf(payType), call.str("sRTN"));
    }

    /** An online deposit: credited at once, with a page to pay on. */
    private static Map<String, Object> depositOnline(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        return deposit(call, user, 0, call.str("sChannelCode"), "");
    }

    private static Map<String, Object> deposit(Call call, State.Account user, int payType, String channelId, String reference) {
        State.Channel channel = null;
        for (State.Channel each : call.state.channels) {
            if (each.type == payType && each.id.equals(channelId)) channel = each;
        }
        if (channel == null) return Call.fail("Unknown channel");
        double amount = call.num("fAmount");
        double checked = payType == 3 && call.num("fAmountU") > 0 ? call.num("fAmountU") : amount;
        if (checked <= 0 || checked < channel.min || checked > channel.max) {
            return Call.fail("The amount must be from " + State.text(channel.min) + " to " + State.text(channel.max));
        }
        State.Coupon coupon = null;
        for (State.Coupon each : call.state.coupons) {
            if (each.userId == user.id && each.status == 0 && each.id.equals(call.str("iCouponID"))) coupon = each;
        }
        if (coupon != null && amount < coupon.minDeposit) return Call.fail("This coupon needs a deposit of " + State.text(coupon.minDeposit));
        State.Order order = new State.Order();
        order.id = call.state.orders.size() + 1;
        order.orderCode = call.state.newCode("D");
        order.userId = user.id;
        order.deposit = true;
        order.type = payType + 1;
        order.amount = amount;
        order.fee = call.num("fGST");
        order.save = coupon == null ? 0 : coupon.save;
        order.discount = depositBonus(payType, amount);
        order.total = State.money(amount + order.discount);
        order.reference = reference;
        order.created = call.now / 1000;
        order.handled = order.created;
        order.first = user.deposited == 0;
        order.audit = 1;
        order.pay = 1;
        call.state.orders.add(0, order);
        if (coupon != null) coupon.status = 1;
        call.state.move(user, order.total, 11, "Deposit", order.orderCode, "", "");
        call.state.refer(user, 2, order.orderCode, amount);
        call.state.message(user.id, "Deposit received", "Your deposit " + order.orderCode + " of " + State.text(amount) + " is credited.");
        user.deposited = State.money(user.deposited + amount);
        return Call.ok(Call.obj("sOrderCode", order.orderCode,
                "sPayUrl", payType == 0 ? call.server.url() + "pay/" + order.orderCode + ".html" : "",
                "sPayOrder", payType == 0 ? "P" + order.orderCode : ""));
    }

    private static Map<String, Object> withdrawReady(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        Map<String, Object> info = Call.obj("iLinkBankAccount", user.bankType == 0 ? 0 : 1,
                "iHaveWithdrawPwd", user.withdrawPin.isEmpty() ? 0 : 1, "fCKMax", WITHDRAW_MAX, "fCKMin", WITHDRAW_MIN,
                "fBalance", user.balance, "fCKRate", WITHDRAW_FEE_RATE, "fCKRateMax", WITHDRAW_FEE_MAX,
                "fCurQty", user.betTotal, "fNeedQty", 0, "iReceiveType", user.bankType,
                "sPayTrueName", user.bankName, "sPayMobileNum", user.bankPhone, "sPayEMail", user.bankEmail);
        Map<String, Object> bank = AccountEndpoints.bankFields(user);
        info.put("sIFSCCode", bank.get("sIFSCCode"));
        info.put("sBankCode", bank.get("sBankCode"));
        info.put("sBankName", bank.get("sBankName"));
        info.put("sBankNum", bank.get("sBankNum"));
        return Call.ok(info);
    }

    private static Map<String, Object> withdraw(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        if (user.guest) return Call.fail("A guest account cannot withdraw");
        if (user.bankType == 0) return Call.fail("Bind a bank account first");
        if (user.withdrawPin.isEmpty() || !user.withdrawPin.equals(call.str("sWithdrawPwd"))) return Call.fail("Wrong withdrawal PIN");
        double amount = call.num("fAmount");
        if (amount < WITHDRAW_MIN || amount > WITHDRAW_MAX) {
            return Call.fail("The amount must be from " + State.text(WITHDRAW_MIN) + " to " + State.text(WITHDRAW_MAX));
        }
        if (amount > user.balance) return Call.fail("The balance is not enough");
        State.Order order = new State.Order();
        order.id = call.state.orders.size() + 1;
        order.orderCode = call.state.newCode("W");
        order.userId = user.id;
        order.type = 1;
        order.amount = amount;
        order.fee = State.money(Math.min(WITHDRAW_FEE_MAX, amount * WITHDRAW_FEE_RATE / 100));
        order.total = State.money(amount - order.fee);
        order.created = call.now / 1000;
        call.state.orders.add(0, order);
        call.state.move(user, -amount, 53, "Withdrawal", order.orderCode, "", "");
        return Call.ok(Call.obj("sOrderCode", order.orderCode, "sPayUrl", "", "sPayOrder", ""));
    }

    private static Map<String, Object> orderItem(State.Order order, State.Account user) {
        Map<String, Object> item = Call.obj("dCreate", order.created, "KID", order.id, "iPay", order.pay,
                "sOrderCode", order.orderCode, "fAmount", State.text(order.amount), "fSaveAmount", State.text(order.save),
                "fGST", State.text(order.fee), "fDiscount", State.text(order.discount), "fTotalAMount", State.text(order.total),
                "iStatus", order.audit == 0 ? 0 : 1, "iAudit", order.audit, "iType", order.type, "sAuditUserDesc", "");
        if (!order.deposit) item.put("dPay", order.pay == 2 ? order.handled : 0);
        return item;
    }

    /** One page of the user's deposit or withdrawal orders; iStatus filters 0 pending, 1 done, 2 failed. */
    private static Map<String, Object> orders(Call call, boolean deposits) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        List<Object> list = new ArrayList<>();
        for (State.Order order : call.state.orders) {
            if (order.userId != user.id || order.deposit != deposits) continue;
            int status = order.audit == 0 || (!deposits && order.pay != 2 && order.audit == 1) ? 0
                    : order.audit == 1 ? 1 : 2;
            if (!call.has("iStatus") || status == (int) call.num("iStatus")) list.add(orderItem(order, user));
        }
        return call.list(list);
    }

    private static Map<String, Object> order(Call call, boolean deposit) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        for (State.Order order : call.state.orders) {
            if (order.userId == user.id && order.deposit == deposit
                    && (String.valueOf(order.id).equals(call.str("KID")) || order.orderCode.equals(call.str("KID")))) {
                Map<String, Object> detail = orderItem(order, user);
                Map<String, Object> bank = AccountEndpoints.bankFields(user);
                detail.put("iFirst", order.first ? "1" : "0");
                detail.put("sPayMobileNum", user.bankPhone);
                detail.put("sPayTrueName", user.bankName);
                detail.put("sPayEMail", user.bankEmail);
                detail.put("sIFSCCode", bank.get("sIFSCCode"));
                detail.put("sBankCode", bank.get("sBankCode"));
                detail.put("sBankName", bank.get("sBankName"));
                detail.put("sBankNum", bank.get("sBankNum"));
                detail.put("sPayType", deposit && order.type == 1 ? "Online pay" : "");
                detail.put("sPayStatus", order.audit == 1 ? "paid" : "waiting");
                detail.put("sPayOrder", order.type == 1 && deposit ? "P" + order.orderCode : "");
                detail.put("fNeedQty", "0");
                detail.put("sRTN", order.reference);
                detail.put("sDesc", "");
                detail.put("dAudit", order.handled);
                return Call.ok(detail);
            }
        }
        return Call.fail("No such order");
    }

    private static Map<String, Object> transactions(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        List<Object> list = new ArrayList<>();
        for (State.Transaction each : call.state.transactions) {
            if (each.userId == user.id && (!call.has("iType") || each.type == (int) call.num("iType"))) {
                list.add(Call.obj("dModified", each.time, "sOrderCode", each.orderCode, "fAmount", State.text(each.amount),
                        "iType", each.type, "fBalance", State.text(each.balance), "sProductCode", each.productCode,
                        "sProductBatch", each.batch, "sType", each.typeName));
            }
        }
        return call.list(list);
    }

    private static Map<String, Object> discountBalance(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        return Call.ok(Call.obj("fDiscountBalance", user.discountApplied ? user.discountBalance : -1,
                "sTips", user.discountApplied ? "" : "Apply for the discount to collect it."));
    }

    private static Map<String, Object> applyForDiscount(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        if (user.discountApplied) return Call.fail("Already applied");
        user.discountApplied = true;
        return Call.done();
    }
}
