/*
 * Stand-in for the game's server (not the real one): the table games, Lucky Cards (Andar Bahar,
 * /APP/AB/) and Teen Patti (/APP/TP/). Rounds are dealt and settled here; the stakes come off and
 * the wins go to the balance.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TableEndpoints {
    private TableEndpoints() {
    }

    static void register(GameServer server) {
        server.on("/APP/AB/cABDeskInfo/", TableEndpoints::abDeskInfo);
        server.on("/APP/AB/cABNewGame/", TableEndpoints::abNewGame);
        server.on("/APP/AB/cABGameBuy/", TableEndpoints::abBuy);
        server.on("/APP/AB/cABGameStatus/", TableEndpoints::abStatus);
        server.on("/APP/TP/cTPDeskInfo/", TableEndpoints::tpDeskInfo);
        server.on("/APP/TP/cTPNewGame/", TableEndpoints::tpNewGame);
        server.on("/APP/TP/cTPGamePack/", call -> tpAction(call, "pack"));
        server.on("/APP/TP/cTPGameSee/", call -> tpAction(call, "see"));
        server.on("/APP/TP/cTPGameChaal/", call -> tpAction(call, "chaal"));
        server.on("/APP/TP/cTPGameStatus/", TableEndpoints::tpStatus);
    }

    /** The seats a new game names: any list of objects with iPosition and sAccount, in seat order. */
    private static List<Tables.Seat> seats(Call call) {
        List<Tables.Seat> seats = new ArrayList<>();
        for (Map.Entry<String, JsonElement> field : call.fields.entrySet()) {
            if (!field.getValue().isJsonArray()) continue;
            for (JsonElement element : field.getValue().getAsJsonArray()) {
                if (!element.isJsonObject() || !element.getAsJsonObject().has("iPosition")) continue;
                JsonObject player = element.getAsJsonObject();
                Tables.Seat seat = new Tables.Seat();
                seat.position = player.get("iPosition").getAsInt();
                seat.name = player.has("sAccount") ? player.get("sAccount").getAsString() : "";
                seats.add(seat);
            }
        }
        seats.sort((a, b) -> Integer.compare(a.position, b.position));
        return seats;
    }

    private static Tables.Desk desk(Call call, State.Account user) {
        Tables.Desk desk = call.state.desks.get(call.str("iDeskID"));
        return desk == null || desk.userId != user.id ? null : desk;
    }

    private static Map<String, Object> abDeskInfo(Call call) {
        return Call.ok(Call.obj("sSubName", "Lucky Cards", "sHint", "Bet on Andar or Bahar: the side whose card matches the joker wins "
                        + Tables.AB_PRIZE + " times the stake.", "fBootAmount", "0", "iMaxBlinds", "0", "fChaalLimit", "0",
                "fPotLimit", "100000", "fBuyMin", "10", "fBuyMax", "10000"));
    }

    private static Map<String, Object> abNewGame(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        Tables.Desk desk = call.state.newDesk(user, "31");
        desk.seats.addAll(seats(call));
        desk.joker = desk.draw();
        desk.roundEnds = call.now / 1000 + Tables.BET_SECONDS;
        return Call.ok(Call.obj("iCountdown", Tables.BET_SECONDS, "iKeepIndex", 0, "iKeepIndex1", 0,
                "iHumanCount", desk.seats.size() + 1, "iDIndex", 0, "iNextIndex", 0, "fAmountTotal", 0,
                "sPoker", String.valueOf(desk.joker), "iNextRound", "1", "iDeskID", desk.id,
                "iUserID", String.valueOf(user.id), "sPackIndex", "", "sOrderCode", desk.orderCode,
                "iMaxBlind", 0, "iMaxChaal", 0));
    }

    /** A stake on Andar (0101) or Bahar (0102) while the round is open. */
    private static Map<String, Object> abBuy(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        Tables.Desk desk = desk(call, user);
        if (desk == null) return Call.fail("Unknown table");
        if (desk.over) return Call.fail("This round is over");
        // iIndex names the seat that stakes; a robot's seat stakes no money of the user's.
        int index = (int) call.num("iIndex");
        if (call.has("iIndex") && index >= 0 && index < desk.seats.size() && !desk.seats.get(index).name.equals("[iuserid]")
                && desk.seats.get(index).position != 3) return Call.done();
        JsonElement content = call.get("BuyContent");
        if (content == null || !content.isJsonArray() || content.getAsJsonArray().size() == 0) return Call.fail("Nothing to buy");
        double total = 0;
        List<State.Bet> bets = new ArrayList<>();
        for (JsonElement element : content.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            State.Bet bet = new State.Bet();
            bet.playCode = item.has("sPlayCode") ? item.get("sPlayCode").getAsString() : "";
            if (!bet.playCode.endsWith("0101") && !bet.playCode.endsWith("0102")) return Call.fail("Bet on Andar or Bahar");
            bet.price = item.has("fPrice") ? item.get("fPrice").getAsDouble() : 0;
            bet.buyCount = item.has("iBuyCount") ? item.get("iBuyCount").getAsInt() : 1;
            bet.amount = item.has("fAmount") ? item.get("fAmount").getAsDouble() : bet.price * bet.buyCount;
            if (bet.amount <= 0) return Call.fail("Every stake needs an amount");
            bet.buyCode = bet.playCode.endsWith("0101") ? "ANDAR" : "BAHAR";
            total += bet.amount;
            bets.add(bet);
        }
        if (total > user.balance) return Call.fail("The balance is not enough");
        for (State.Bet bet : bets) {
            bet.orderCode = call.state.newCode("O");
            bet.userId = user.id;
            bet.productCode = desk.productCode;
            bet.batch = desk.id;
            bet.playName = bet.buyCode;
            bet.prize = Tables.AB_PRIZE;
            bet.created = call.now / 1000;
            if (bet.buyCode.equals("ANDAR")) desk.betA += bet.amount;
            else desk.betB += bet.amount;
            desk.bets.add(bet);
            call.state.bets.add(bet);
            call.state.move(user, -bet.amount, 52, "Buy", bet.orderCode, desk.productCode, desk.id);
            call.state.refer(user, 3, bet.orderCode, bet.amount);
        }
        user.betTotal = State.money(user.betTotal + total);
        return Call.done();
    }

    /** Deals the next round once its betting time is up; at the match the stakes settle. */
    private static Map<String, Object> abStatus(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        Tables.Desk desk = desk(call, user);
        if (desk == null) return Call.fail("Unknown table");
        long now = call.now / 1000;
        double won = 0;
        if (!desk.over && now >= desk.roundEnds - 2) {
            Tables.dealAb(desk);
            desk.roundEnds = now + Tables.BET_SECONDS;
            if (desk.over) {
                for (State.Bet bet : desk.bets) {
                    call.state.settleTable(bet, bet.buyCode.startsWith(desk.winner.equals("A") ? "ANDAR" : "BAHAR")
                            ? bet.amount * bet.prize : 0, desk.winner);
                }
            }
        }
        for (State.Bet bet : desk.bets) won += bet.winAmount;
        // The user's seat is the one the app names "[iuserid]" (or the centre, 3); without one, the user is added.
        List<Object> players = new ArrayList<>();
        boolean seated = false;
        for (Tables.Seat seat : desk.seats) {
            boolean mine = seat.name.equals("[iuserid]") || seat.position == 3;
            seated |= mine;
            players.add(Call.obj("sUserName", seat.name, "iWin", mine && won > 0 ? "1" : "0", "iIndex", String.valueOf(seat.position),
                    "fAmountA", mine ? desk.betA : 0, "fAmountB", mine ? desk.betB : 0));
        }
        if (!seated) {
            players.add(Call.obj("sUserName", "[iuserid]", "iWin", won > 0 ? "1" : "0", "iIndex", "3",
                    "fAmountA", desk.betA, "fAmountB", desk.betB));
        }
        Map<String, Object> answer = call.list(players);
        answer.put("sPoker", Tables.cards(desk.roundCards));
        answer.put("iCountdown", desk.over ? 0 : Tables.BET_SECONDS);
        answer.put("iWinAmount", State.text(won));
        answer.put("iDeskID", desk.id);
        answer.put("iNextRound", String.valueOf(desk.round));
        answer.put("iGameOver", desk.over ? 1 : 0);
        answer.put("sResult", desk.winner);
        return answer;
    }

    private static State.Table table(Call call) {
        for (State.Table table : call.state.tables) {
            if (table.subCode.equals(call.str("sSubCode"))) return table;
        }
        return null;
    }

    private static Map<String, Object> tpDeskInfo(Call call) {
        State.Table table = table(call);
        if (table == null) return Call.fail("Unknown table");
        return Call.ok(Call.obj("sSubName", table.name, "sHint", "Boot " + State.text(table.boot) + ", pot limit "
                        + State.text(table.potLimit), "fBootAmount", State.text(table.boot),
                "iMaxBlinds", String.valueOf(State.Table.MAX_BLINDS), "fChaalLimit", State.text(table.boot * 128),
                "fPotLimit", State.text(table.potLimit), "fBuyMin", State.text(table.boot), "fBuyMax", State.text(table.potLimit)));
    }

    /** Deals three cards to every seat; the boot comes off the user's balance. */
    private static Map<String, Object> tpNewGame(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        State.Table table = table(call);
        if (table == null) return Call.fail("Unknown table");
        if (user.balance < table.boot) return Call.fail("The balance is not enough");
        List<Tables.Seat> seats = seats(call);
        boolean seated = false;
        for (Tables.Seat seat : seats) {
            seat.user = seat.name.equals("[iuserid]") || seat.position == 3;
            seated |= seat.user;
        }
        if (!seated) return Call.fail("The player list has no seat for you");
        if (seats.size() < 2) return Call.fail("A game needs two players");
        Tables.Desk desk = call.state.newDesk(user, table.productCode);
        desk.subCode = table.subCode;
        desk.boot = table.boot;
        desk.potLimit = table.potLimit;
        desk.seats.addAll(seats);
        List<Tables.Seat> robots = new ArrayList<>();
        for (Tables.Seat seat : seats) {
            seat.cards = new int[]{desk.draw(), desk.draw(), desk.draw()};
            seat.bet = table.boot;
            desk.pot += table.boot;
            if (!seat.user) robots.add(seat);
        }
        call.state.move(user, -table.boot, 52, "Boot", desk.orderCode, desk.productCode, desk.id);
        user.betTotal = State.money(user.betTotal + table.boot);
        // The robots the app lets play on are the strongest; the weakest of three or more packs.
        robots.sort((a, b) -> Long.compare(Tables.handValue(b.cards), Tables.handValue(a.cards)));
        int dealer = 1 + call.state.random.nextInt(seats.size());
        desk.next = dealer % seats.size() + 1;
        return Call.ok(Call.obj("iCountdown", Tables.START_SECONDS,
                "iKeepIndex", robots.isEmpty() ? 0 : seats.indexOf(robots.get(0)) + 1,
                "iKeepIndex1", robots.size() < 3 ? 0 : seats.indexOf(robots.get(1)) + 1,
                "iHumanCount", seats.size(), "iDIndex", dealer, "iNextIndex", desk.next, "fAmountTotal", desk.pot,
                "sPoker", "", "iNextRound", "1", "iDeskID", desk.id, "iUserID", String.valueOf(user.id),
                "sPackIndex", robots.size() < 3 ? "" : String.valueOf(seats.indexOf(robots.get(robots.size() - 1)) + 1),
                "sOrderCode", desk.orderCode, "iMaxBlind", State.Table.MAX_BLINDS, "iMaxChaal", State.Table.MAX_CHAAL));
    }

    /** A seat's action (iIndex, counted from 1): pack, see, or chaal (fMoney; iTimes 1 is a show). */
    private static Map<String, Object> tpAction(Call call, String action) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        Tables.Desk desk = desk(call, user);
        if (desk == null) return Call.fail("Unknown table");
        if (desk.over) return Call.fail("This game is over");
        int sequence = (int) call.num("iIndex");
        Tables.Seat seat = desk.seat(sequence);
        if (seat == null || seat.packed) return Call.fail("No such player in the game");
        String cards = "";
        if (action.equals("pack")) {
            seat.packed = true;
            desk.next = desk.after(sequence);
            if (desk.inPlay().size() == 1) Tables.showdown(desk);
        } else if (action.equals("see")) {
            seat.seen = true;
            cards = Tables.cards(seat.cards);
        } else {
            double amount = call.num("fMoney");
            if (amount <= 0) return Call.fail("A chaal needs an amount");
            if (seat.user) {
                if (amount > user.balance) return Call.fail("The balance is not enough");
                call.state.move(user, -amount, 52, "Chaal", desk.orderCode, desk.productCode, desk.id);
                user.betTotal = State.money(user.betTotal + amount);
            }
            seat.bet += amount;
            desk.pot += amount;
            if (seat.seen) seat.chaals++;
            else seat.blinds++;
            desk.next = desk.after(sequence);
            if ((int) call.num("iTimes") == 1) {
                Tables.showdown(desk);
            } else if (desk.pot >= desk.potLimit) {
                desk.potLimitReached = true;
                Tables.showdown(desk);
            }
        }
        if (desk.over) settleTp(call, desk, user);
        return Call.ok(Call.obj("iNextIndex", desk.next, "iGameOver", desk.over ? 1 : 0, "sPoker", cards,
                "fAmountTotal", desk.pot));
    }

    private static void settleTp(Call call, Tables.Desk desk, State.Account user) {
        for (Tables.Seat seat : desk.seats) {
            if (!seat.user) continue;
            State.Bet bet = new State.Bet();
            bet.orderCode = desk.orderCode;
            bet.userId = user.id;
            bet.productCode = desk.productCode;
            bet.batch = desk.id;
            bet.playCode = desk.subCode;
            bet.playName = "Teen Patti";
            bet.buyCode = Tables.cards(seat.cards);
            bet.price = seat.bet;
            bet.amount = seat.bet;
            bet.prize = 1;
            bet.created = call.now / 1000;
            call.state.bets.add(bet);
            call.state.settleTable(bet, seat.won ? desk.pot : 0, "");
        }
    }

    private static Map<String, Object> tpStatus(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        Tables.Desk desk = desk(call, user);
        if (desk == null) return Call.fail("Unknown table");
        double bought = 0;
        List<Object> players = new ArrayList<>();
        for (int i = 0; i < desk.seats.size(); i++) {
            Tables.Seat seat = desk.seats.get(i);
            if (seat.user) bought = seat.bet;
            boolean reveal = desk.over || (seat.user && seat.seen);
            players.add(Call.obj("sUserName", seat.name, "iIndex", String.valueOf(i + 1),
                    "iAIShow", !seat.user && seat.chaals >= State.Table.MAX_CHAAL ? 1 : 0, "fAmount", seat.bet,
                    "sPoker", reveal ? Tables.cards(seat.cards) : "", "iSee", seat.seen ? "1" : "0",
                    "iPack", seat.packed ? "1" : "0", "iChaalTimes", String.valueOf(seat.chaals),
                    "iBlindTimes", String.valueOf(seat.blinds), "iWin", seat.won ? "1" : "0"));
        }
        boolean userWon = false;
        for (Tables.Seat seat : desk.seats) userWon |= seat.user && seat.won;
        Map<String, Object> answer = call.list(players);
        answer.put("sOrderCode", desk.orderCode);
        answer.put("fAmountTotal", desk.pot);
        answer.put("fBuyTotal", bought);
        answer.put("fWinTotal", userWon ? desk.pot : 0);
        answer.put("iDeskID", desk.id);
        answer.put("iHumanCount", String.valueOf(desk.seats.size()));
        answer.put("iStatus", desk.over ? "1" : "0");
        answer.put("iCurIndex", String.valueOf(desk.next));
        answer.put("fBootAmount", desk.boot);
        answer.put("iPotLimitOverflow", desk.potLimitReached ? 1 : 0);
        if (desk.potLimitReached) answer.put("sHint", "The pot limit is reached: all hands are shown.");
        return answer;
    }
}
