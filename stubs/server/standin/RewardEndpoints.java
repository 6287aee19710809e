/*
 * Stand-in for the game's server (not the real one): VIP levels, bonuses, coupons, reward coins,
 * the questionnaire and referral rewards.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the VIP, bonus, coupon, bet, wheel, questionnaire and referral handlers, which all
 * read and change the shared State through the Call; the handlers tied to an account return
 * Call.needLogin when there is no user. Bonuses of types 1, 2 and 3 are claimed through one claim
 * method, which matches sKey or KID, refuses status 1 or 2, and pays the money out with
 * State.move. weeklyBonus creates this ISO week's type-2 bonus the first time it is asked for. Day
 * and week boundaries come from the system clock shifted by State.clockOffsetMillis. spin checks
 * State.canSpin and that the coins appear in the first small game's comma list before adding them.
 * The referral views sum State.referrals by inviter, type and time window through rewards and
 * payers.
 */
final class RewardEndpoints {
    private RewardEndpoints() {
    }

    static void register(GameServer server) {
        server.on("/Client/cUserVIPChange/", RewardEndpoints::vipChange);
        server.on("/Client/cUserVIPList/", RewardEndpoints::vipLevels);
        server.on("/Client/cUserVIPInfo/", RewardEndpoints::vipProgress);
        server.on("/Client/cUserVIPWeekInfo/", RewardEndpoints::weeklyBonus);
        server.on("/Client/cUserBonusList/", RewardEndpoints::bonuses);
        server.on("/Client/cUserVIPReceive/", call -> claim(call, 1));
        server.on("/Client/cUserVIPWeekGet/", call -> claim(call, 2));
        server.on("/Client/cUserBonusGet/", call -> claim(call, 3));
        server.on("/Client/cUserCouponList/", RewardEndpoints::coupons);
        server.on("/Client/cBuyList/", RewardEndpoints::bets);
        server.on("/Client/cUserAppendCoin/", RewardEndpoints::spin);
        server.on("/Client/cUserCoinHistory/", RewardEndpoints::coinHistory);
        server.on("/Client/cUserCoinExchangeList/", RewardEndpoints::coinTicker);
        server.on("/Client/cQAList/", RewardEndpoints::questionnaire);
        server.on("/Client/cQAAnswer/", RewardEndpoints::answer);
        server.on("/Client/cShareProfitInfo/", RewardEndpoints::shareInfo);
        server.on("/Client/cShareProfitSummary/", RewardEndpoints::shareSummary);
        server.on("/Client/cShareProfitUser/", RewardEndpoints::invitees);
        server.on("/Client/cShareProfitDeposit/", call -> referrals(call, 2));
        server.on("/Client/cShareProfitBuy/", call -> referrals(call, 3));
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(seconds * 1000));
    }

    private static Map<String, Object> vipLevels(Call call) {
        List<Object> list = new ArrayList<>();
        for (State.VipLevel level : call.state.vipLevels) {
            list.add(Call.obj("fHisTopUp", State.text(level.topUp), "fHisQty", State.text(level.betQty),
                    "iVIP", String.valueOf(level.level), "fMoney", State.text(level.money), "fWeekMoney", State.text(level.weekMoney)));
        }
        return call.list(list);
    }

    /** How far the user is on the way to the next VIP level; "-1" at the top level. */
    private static Map<String, Object> vipProgress(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        boolean top = user.vip >= call.state.vipLevels.size();
        State.VipLevel next = call.state.vipLevel(user.vip + 1);
        double deposit = top || next.topUp == 0 ? 100 : Math.min(100, user.deposited * 100 / next.topUp);
        double bet = top || next.betQty == 0 ? 100 : Math.min(100, user.betTotal * 100 / next.betQty);
        return Call.ok(Call.obj("iCurVIP", String.valueOf(user.vip), "fCurRK", user.deposited, "fCurQty", user.betTotal,
                "iNextVIP", String.valueOf(next.level), "fNextRK", next.topUp, "fNextQty", next.betQty,
                "fRKStatus", State.text(deposit), "fQtyStatus", State.text(bet),
                "fNextVIPStatus", top ? "-1" : State.text(Math.min(deposit, bet))));
    }

    private static Map<String, Object> bonus(State.Bonus bonus) {
        return Call.obj("sKey", bonus.key, "iYear", String.valueOf(bonus.year), "iWeek", String.valueOf(bonus.week),
                "sOrderCode", bonus.orderCode, "fMoney", State.text(bonus.money), "fNeedQty", State.text(bonus.needQty),
                "iVIP", bonus.vip, "iStatus", bonus.status, "iType", bonus.type, "sBonusName", bonus.name,
                "sRemark", "", "dCreate", bonus.created, "dExpired", bonus.expired, "dModified", bonus.modified);
    }

    /** This week's VIP bonus, made when first asked for (levels with a weekly bonus only). */
    private static Map<String, Object> weeklyBonus(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        LocalDate today = LocalDate.now(ZoneId.systemDefault()).plusDays(call.state.clockOffsetMillis / 86400000);
        int year = today.get(IsoFields.WEEK_BASED_YEAR);
        int week = today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
        State.Bonus found = null;
        for (State.Bonus bonus : call.state.bonuses) {
            if (bonus.userId == user.id && bonus.type == 2 && bonus.year == year && bonus.week == week) found = bonus;
        }
        State.VipLevel level = call.state.vipLevel(user.vip);
        if (found == null && level.weekMoney > 0) {
            found = call.state.addBonus(user, 2, "VIP " + user.vip + " weekly bonus", level.weekMoney, user.vip);
            found.year = year;
            found.week = week;
        }
        List<Object> list = new ArrayList<>();
        if (found != null) list.add(bonus(found));
        return call.list(list);
    }

    private static Map<String, Object> bonuses(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        List<Object> list = new ArrayList<>();
        for (State.Bonus bonus : call.state.bonuses) {
            if (bonus.userId == user.id) list.add(bonus(bonus));
        }
        return call.list(list);
    }

    /** Claims an unclaimed bonus of the type by its sKey (or KID): its money goes to the balance. */
    private static Map<String, Object> claim(Call call, int type) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        for (State.Bonus bonus : call.state.bonuses) {
            if (bonus.userId != user.id || bonus.type != type
                    || !(bonus.key.equals(call.str("sKey")) || bonus.orderCode.equals(call.str("KID")))) {
                continue;
            }
            if (bonus.status == 1) return Call.fail("Already received");
            if (bonus.status == 2) return Call.fail("This bonus has expired");
            bonus.status = 1;
            bonus.modified = call.now / 1000;
            call.state.move(user, bonus.money, 20, bonus.name, bonus.orderCode, "", "");
            return Call.done();
        }
        return Call.fail("No such bonus");
    }

    private static Map<String, Object> coupons(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        return call.list(WalletEndpoints.coupons(call, user, call.has("iStatus") ? (int) call.num("iStatus") : null));
    }

    /** The user's bets, newest first; filters: product, batch, iStatus (0 waiting, 1 settled), iWin (1 won, 0 lost). */
    private static Map<String, Object> bets(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        List<Object> list = new ArrayList<>();
        for (int i = call.state.bets.size() - 1; i >= 0; i--) {
            State.Bet bet = call.state.bets.get(i);
            if (bet.userId != user.id) continue;
            if (call.has("sProductCode") && !bet.productCode.equals(call.str("sProductCode"))) continue;
            if (call.has("sProductBatch") && !bet.batch.equals(call.str("sProductBatch"))) continue;
            if (call.has("iStatus") && bet.status != (int) call.num("iStatus")) continue;
            if (call.has("iWin") && (bet.status == 0 || (bet.win == 1) != ((int) call.num("iWin") == 1))) continue;
            State.Product product = call.state.product(bet.productCode);
            list.add(Call.obj("dCreate", bet.created, "sProductCode", bet.productCode, "sProductBatch", bet.batch,
                    "sOrderCode", bet.orderCode, "sPlayCode", bet.playCode, "sPlayName", bet.playName,
                    "sBuyCode", bet.buyCode, "fPrice", bet.price, "fPrize", bet.prize, "fPrize1", bet.prize,
                    "fAmount", bet.amount, "fGST", 0, "fFinalAmount", bet.amount, "sResultNum", bet.resultNum,
                    "iStatus", bet.status, "iWin", bet.win == 1 ? 1 : 0, "fWinAmount", bet.winAmount,
                    "sName", product == null ? bet.productCode : product.name, "iBuyCount", bet.buyCount));
        }
        return call.list(list);
    }

    /** A spin of the wheel: the coins the app's wheel stopped on, if they are one of its prizes and a spin is left today. */
    private static Map<String, Object> spin(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        if (!call.state.canSpin(user, call.now)) return Call.fail("No spins left today");
        State.SmallGame game = call.state.smallGames.get(0);
        double coins = call.num("fCoin");
        if (!java.util.Arrays.asList(game.coins.split(",")).contains(State.text(coins))) return Call.fail("Not a prize of the wheel");
        State.Spin spin = new State.Spin();
        spin.orderCode = call.state.newCode("S");
        spin.userId = user.id;
        spin.coins = coins;
        spin.time = call.now / 1000;
        call.state.spins.add(0, spin);
        user.coins = State.money(user.coins + coins);
        return Call.ok(Call.obj("iCoinChange", call.state.canSpin(user, call.now) ? 1 : -1, "fCoin", State.text(user.coins)));
    }

    private static Map<String, Object> coinHistory(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        List<Object> list = new ArrayList<>();
        for (State.Spin spin : call.state.spins) {
            if (spin.userId == user.id) {
                list.add(Call.obj("sOrderCode", spin.orderCode, "sProductCode", call.state.smallGames.get(0).code,
                        "fCoin", State.text(spin.coins), "dCreate", time(spin.time)));
            }
        }
        return call.list(list);
    }

    /** The latest wheel prizes of everybody, for the ticker. */
    private static Map<String, Object> coinTicker(Call call) {
        List<Object> list = new ArrayList<>();
        for (State.Spin spin : call.state.spins) {
            State.Account account = call.state.accountById(String.valueOf(spin.userId));
            list.add(Call.obj("iUserID", String.valueOf(spin.userId), "sAccount", account.account, "fMoney", State.text(spin.coins)));
            if (list.size() == 20) break;
        }
        return call.list(list);
    }

    private static Map<String, Object> questionnaire(Call call) {
        List<Object> questions = new ArrayList<>();
        int sort = 0;
        for (State.Question question : call.state.questions) {
            List<Object> options = new ArrayList<>();
            for (int i = 0; i < question.options.size(); i++) {
                options.add(Call.obj("ID", String.valueOf(i + 1), "TEXT", question.options.get(i)));
            }
            questions.add(Call.obj("iSort", String.valueOf(++sort), "sQuestionText", question.text, "options", options,
                    "iType", question.type, "sQuestionCode", question.code, "sAnswer", ""));
        }
        return Call.ok(Call.obj("sTile", "A few questions", "sText", "Help us make the games better.", "iSkip", 1,
                "QAContent", questions));
    }

    /** The answers (QAList: sQuestionCode, sAnswer); every question of the questionnaire needs one. */
    private static Map<String, Object> answer(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        JsonElement list = call.get("QAList");
        Map<String, String> given = new LinkedHashMap<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement element : list.getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                if (item.has("sQuestionCode") && item.has("sAnswer")) {
                    given.put(item.get("sQuestionCode").getAsString(), item.get("sAnswer").getAsString());
                }
            }
        }
        for (State.Question question : call.state.questions) {
            if (given.getOrDefault(question.code, "").isEmpty()) return Call.fail("Please answer every question");
        }
        call.state.answers.put(user.id, given);
        return Call.done();
    }

    private static double rewards(Call call, State.Account user, int type, long from, long to) {
        double sum = 0;
        for (State.Referral referral : call.state.referrals) {
            if (referral.inviterId == user.id && (type == 0 || referral.type == type) && referral.time >= from && referral.time < to) {
                sum += referral.reward;
            }
        }
        return State.money(sum);
    }

    private static Map<String, Object> shareInfo(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        return Call.ok(Call.obj("iShareProfit", user.guest ? 0 : 1, "iFD", 1, "iBuy", 1,
                "fFDMax", (int) State.REFER_DEPOSIT_MAX, "fFDMoney", 0, "fFDMoneyRate", State.REFER_DEPOSIT_RATE,
                "fBuyRate", State.REFER_BUY_RATE, "sInviteCode", user.inviteCode,
                "fReward", State.text(rewards(call, user, 0, 0, Long.MAX_VALUE)),
                "fReward1", State.text(rewards(call, user, 2, 0, Long.MAX_VALUE)),
                "fReward2", State.text(rewards(call, user, 3, 0, Long.MAX_VALUE)),
                "sInviteURL", call.server.url() + "invite/index.html?code=" + user.inviteCode));
    }

    /** Counts of invitees who registered, deposited or bet, and their rewards, today and yesterday. */
    private static Map<String, Object> shareSummary(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        long today = LocalDate.now(ZoneId.systemDefault()).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
                + call.state.clockOffsetMillis / 1000;
        long yesterday = today - 86400;
        int users = 0;
        int todayUsers = 0;
        int yesterdayUsers = 0;
        for (State.Account account : call.state.accounts) {
            if (!account.invitedBy.equals(user.account)) continue;
            users++;
            if (account.registered >= today) todayUsers++;
            else if (account.registered >= yesterday) yesterdayUsers++;
        }
        return Call.ok(Call.obj("iUserCount", String.valueOf(users), "iTdyUserCount", String.valueOf(todayUsers),
                "iYdyUserCount", String.valueOf(yesterdayUsers),
                "fRewardDeposit", State.text(rewards(call, user, 2, 0, Long.MAX_VALUE)),
                "fTdyDepositShare", State.text(rewards(call, user, 2, today, Long.MAX_VALUE)),
                "iTdyDepositCount", String.valueOf(payers(call, user, 2, today, Long.MAX_VALUE)),
                "fYdyDepositShare", State.text(rewards(call, user, 2, yesterday, today)),
                "iYdyDepositCount", String.valueOf(payers(call, user, 2, yesterday, today)),
                "fRewardBuy", State.text(rewards(call, user, 3, 0, Long.MAX_VALUE)),
                "fTdyBuyShare", State.text(rewards(call, user, 3, today, Long.MAX_VALUE)),
                "iTdyBuyCount", String.valueOf(payers(call, user, 3, today, Long.MAX_VALUE)),
                "fYdyBuyShare", State.text(rewards(call, user, 3, yesterday, today)),
                "iYdyBuyCount", String.valueOf(payers(call, user, 3, yesterday, today))));
    }

    private static int payers(Call call, State.Account user, int type, long from, long to) {
        java.util.Set<Integer> ids = new java.util.HashSet<>();
        for (State.Referral referral : call.state.referrals) {
            if (referral.inviterId == user.id && referral.type == type && referral.time >= from && referral.time < to) {
                ids.add(referral.inviteeId);
            }
        }
        return ids.size();
    }

    /** Whether a time falls in the list's filter: iType 1 today, 2 yesterday, anything else all. */
    private static boolean inFilter(Call call, long seconds) {
        long today = LocalDate.now(ZoneId.systemDefault()).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
                + call.state.clockOffsetMillis / 1000;
        int type = (int) call.num("iType");
        return type == 1 ? seconds >= today : type == 2 ? seconds >= today - 86400 && seconds < today : true;
    }

    private static Map<String, Object> invitees(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        List<Object> list = new ArrayList<>();
        for (State.Account account : call.state.accounts) {
            if (!account.invitedBy.equals(user.account) || !inFilter(call, account.registered)) continue;
            list.add(Call.obj("iStatus", account.lastActive >= call.now / 1000 - 86400 ? 1 : 0,
                    "dLastActive", account.lastActive, "sAccount", account.account,
                    "fDeposit", State.text(account.deposited), "fNeedQty", State.text(account.betTotal),
                    "fBuy", State.text(account.betTotal), "fMoney", State.text(rewardsFrom(call, user, account)),
                    "dModified", time(account.lastActive), "sOrderCode", "", "dReg", account.registered));
        }
        return call.list(list);
    }

    private static double rewardsFrom(Call call, State.Account user, State.Account invitee) {
        double sum = 0;
        for (State.Referral referral : call.state.referrals) {
            if (referral.inviterId == user.id && referral.inviteeId == invitee.id) sum += referral.reward;
        }
        return sum;
    }

    private static Map<String, Object> referrals(Call call, int type) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        List<Object> list = new ArrayList<>();
        for (State.Referral referral : call.state.referrals) {
            if (referral.inviterId != user.id || referral.type != type || !inFilter(call, referral.time)) continue;
            State.Account invitee = call.state.accountById(String.valueOf(referral.inviteeId));
            list.add(Call.obj("iStatus", 1, "dLastActive", invitee.lastActive, "sAccount", invitee.account,
                    "fDeposit", type == 2 ? State.text(referral.amount) : "0", "fNeedQty", type == 3 ? State.text(referral.amount) : "0",
                    "fBuy", type == 3 ? State.text(referral.amount) : "0", "fMoney", State.text(referral.reward),
                    "dModified", time(referral.time), "sOrderCode", referral.orderCode, "dReg", invitee.registered));
        }
        return call.list(list);
    }

    /** Brings the user's VIP level up to what their deposits and bets reach. */
    private static Map<String, Object> vipChange(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        int old = call.state.upgradeVip(user);
        State.VipLevel level = call.state.vipLevel(user.vip);
        return Call.ok(Call.obj("KID", String.valueOf(user.id), "iStatus", old == user.vip ? 0 : 1,
                "dModified", call.now / 1000, "iOldVIP", String.valueOf(old), "iNewVIP", String.valueOf(user.vip),
                "fMoney", State.text(level.money), "fNeedQty", State.text(level.money),
                "dCreate", String.valueOf(call.now / 1000), "fHisTopUp", State.text(user.deposited),
                "fHisQty", State.text(user.betTotal), "iVIP", String.valueOf(user.vip)));
    }
}
