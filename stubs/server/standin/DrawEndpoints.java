/*
 * Stand-in for the game's server (not the real one): the draw games. Bet options, results of the
 * closed batches, buying into the open batch (settled when its draw comes), chips.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DrawEndpoints {
    static final int RESULT_LIST_SIZE = 20;

    private DrawEndpoints() {
    }

    static void register(GameServer server) {
        server.on("/Client/cProductSetList/", call -> call.list(Draws.settings(call.str("sProductCode"))));
        server.on("/Client/cNewResultNumList/", DrawEndpoints::results);
        server.on("/Client/cResultNumList/", DrawEndpoints::results);
        server.on("/Client/cNewResultNum/", DrawEndpoints::result);
        server.on("/Client/cResultNum/", DrawEndpoints::result);
        server.on("/Client/cNewBuyProduct/", DrawEndpoints::buy);
        server.on("/Client/cBuyProduct/", DrawEndpoints::buy);
        server.on("/Client/cNewProductInfo/", DrawEndpoints::productInfo);
        server.on("/Client/cChipsInfo/", call -> Call.ok(Call.obj("sChipsInfo", "10,50,100,500,1000,0")));
    }

    static Map<String, Object> result(State.Result result) {
        return Call.obj("sProductCode", result.productCode, "sProductBatch", result.batch,
                "sResultNum", result.number, "dOpen", result.open);
    }

    private static State.Product drawProduct(Call call) {
        State.Product product = call.state.product(call.str("sProductCode"));
        return product == null || product.freq == 0 ? null : product;
    }

    private static Map<String, Object> results(Call call) {
        State.Product product = drawProduct(call);
        if (product == null) return Call.fail("Unknown product");
        List<Object> list = new ArrayList<>();
        for (State.Result result : call.state.latestResults(product, call.now / 1000, RESULT_LIST_SIZE)) {
            list.add(result(result));
        }
        return call.list(list);
    }

    private static Map<String, Object> result(Call call) {
        State.Product product = drawProduct(call);
        if (product == null) return Call.fail("Unknown product");
        String batch = call.str("sProductBatch");
        long drawTime = State.drawTime(product, batch);
        if (drawTime < 0) return Call.fail("Unknown draw");
        if (drawTime > call.now / 1000) return Call.fail("The draw has not come yet");
        return Call.ok(result(call.state.result(product, batch, drawTime)));
    }

    /** Bets on the open batch: every item needs a known play and a stake; the total comes off the balance. */
    private static Map<String, Object> buy(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        State.Product product = drawProduct(call);
        if (product == null) return Call.fail("Unknown product");
        long now = call.now / 1000;
        String batch = call.has("sProductBatch") ? call.str("sProductBatch")
                : State.batchCode(State.dayStart(now), State.batchAt(product, now));
        long drawTime = State.drawTime(product, batch);
        if (drawTime < 0 || drawTime > now + 2 * State.interval(product)) return Call.fail("This draw is not open");
        if (drawTime - product.closeSeconds <= now) return Call.fail("Wager closed for this draw");
        JsonElement content = call.get("BuyContent");
        if (content == null || !content.isJsonArray() || content.getAsJsonArray().size() == 0) return Call.fail("Nothing to buy");
        List<State.Bet> bets = new ArrayList<>();
        double total = 0;
        for (JsonElement element : content.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            State.Bet bet = new State.Bet();
            bet.playCode = item.has("sPlayCode") ? item.get("sPlayCode").getAsString() : "";
            Double prize = Draws.prize(product.code, bet.playCode);
            bet.price = item.has("fPrice") ? item.get("fPrice").getAsDouble() : 0;
            bet.buyCount = item.has("iBuyCount") ? item.get("iBuyCount").getAsInt() : 1;
            bet.amount = item.has("fAmount") ? item.get("fAmount").getAsDouble() : bet.price * bet.buyCount;
            if (prize == null) return Call.fail("Unknown play " + bet.playCode);
            if (bet.price <= 0 || bet.amount <= 0) return Call.fail("Every item needs a price");
            bet.prize = prize;
            bet.buyCode = item.has("sBuyCode") ? item.get("sBuyCode").getAsString() : "";
            try {
                Draws.wins(product.code, bet.playCode, bet.buyCode, Draws.draw(product.code, call.state.random));
            } catch (RuntimeException e) {
                return Call.fail("Unknown pick " + bet.buyCode);
            }
            total += bet.amount;
            bets.add(bet);
        }
        if (total > user.balance) return Call.fail("The balance is not enough");
        for (State.Bet bet : bets) {
            bet.orderCode = call.state.newCode("O");
            bet.userId = user.id;
            bet.productCode = product.code;
            bet.batch = batch;
            bet.playName = Draws.settingName(product.code, bet.playCode);
            bet.created = now;
            call.state.bets.add(bet);
            call.state.move(user, -bet.amount, 52, "Buy", bet.orderCode, product.code, batch);
            call.state.refer(user, 3, bet.orderCode, bet.amount);
        }
        user.betTotal = State.money(user.betTotal + total);
        if (user.discountApplied) user.discountBalance = State.money(user.discountBalance + total / 100);
        return Call.done();
    }

    /** The current and the previous batch of a product, for the games that show them (Freedom Dice). */
    private static Map<String, Object> productInfo(Call call) {
        State.Product product = drawProduct(call);
        if (product == null) return Call.fail("Unknown product");
        long now = call.now / 1000;
        long start = State.dayStart(now);
        int batch = State.batchAt(product, now);
        String current = State.batchCode(start, batch);
        State.Result previous = call.state.latestResults(product, now, 1).get(0);
        long closes = State.drawTime(product, current);
        State.Account user = call.user();
        return Call.ok(Call.obj("IUserID", user == null ? "" : String.valueOf(user.id), "sProductCode", product.code,
                "sProductPeriod", current, "sPeriodDate", current.substring(0, 6), "sResultNum", "",
                "sProductBatchPrior", previous.batch, "sResultNumPrior", previous.number,
                "FirstBatch", start, "NextBatch", closes + State.interval(product)));
    }
}
