/*
 * Stand-in for the game's server (not the real one): the table games' rounds. A card is 1..52 as
 * the app's PokerRes reads it (13 a suit, rank 2..14 with the ace high). Lucky Cards (Andar
 * Bahar): a joker, then cards to Bahar and Andar in turn until one matches its rank. Teen Patti:
 * three cards a seat; the app plays the robots' turns and sends every seat's action.
 */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

final class Tables {
    /** Seconds to bet before a Lucky Cards round is dealt, and before a Teen Patti game starts. */
    static final int BET_SECONDS = 15;
    static final int START_SECONDS = 5;
    /** What a winning Lucky Cards side pays, stake included. */
    static final double AB_PRIZE = 1.9;

    private Tables() {
    }

    static final class Seat {
        String name;
        int position;
        boolean user;
        int[] cards;
        boolean seen;
        boolean packed;
        int chaals;
        int blinds;
        double bet;
        boolean won;
    }

    /** A round at a table: its deck, seats (Teen Patti) or dealt cards (Lucky Cards). */
    static final class Desk {
        String id;
        String productCode;
        String subCode;
        String orderCode;
        int userId;
        double boot;
        double potLimit;
        double pot;
        long roundEnds;
        int round = 1;
        int next = 1;
        boolean over;
        boolean potLimitReached;
        final List<Integer> deck = new ArrayList<>();
        final List<Seat> seats = new ArrayList<>();
        // Lucky Cards
        int joker;
        final List<Integer> dealt = new ArrayList<>();
        final List<Integer> roundCards = new ArrayList<>();
        String winner = "";
        double betA;
        double betB;
        final List<State.Bet> bets = new ArrayList<>();

        Desk(Random random) {
            for (int card = 1; card <= 52; card++) deck.add(card);
            Collections.shuffle(deck, random);
        }

        int draw() {
            return deck.remove(0);
        }

        Seat seat(int sequence) {
            return sequence >= 1 && sequence <= seats.size() ? seats.get(sequence - 1) : null;
        }

        List<Seat> inPlay() {
            List<Seat> list = new ArrayList<>();
            for (Seat seat : seats) if (!seat.packed) list.add(seat);
            return list;
        }

        /** The sequence after the given one that has not packed. */
        int after(int sequence) {
            for (int i = 1; i <= seats.size(); i++) {
                int candidate = (sequence - 1 + i) % seats.size() + 1;
                if (!seats.get(candidate - 1).packed) return candidate;
            }
            return sequence;
        }
    }

    static int rank(int card) {
        return (card - 1) % 13 + 2;
    }

    static int suit(int card) {
        return (card - 1) / 13;
    }

    /**
     * Lucky Cards: deals the round's cards, Bahar first. The first round deals one pair, the next
     * one deals until a card matches the joker's rank; that card's side wins.
     */
    static void dealAb(Desk desk) {
        desk.roundCards.clear();
        int pairs = desk.round == 1 ? 1 : 26;
        for (int i = 0; i < pairs * 2 && !desk.over && !desk.deck.isEmpty(); i++) {
            int card = desk.draw();
            desk.roundCards.add(card);
            desk.dealt.add(card);
            if (rank(card) == rank(desk.joker)) {
                desk.over = true;
                desk.winner = desk.dealt.size() % 2 == 1 ? "B" : "A";
            }
        }
        desk.round++;
    }

    /** A Teen Patti hand's strength: category (trail 6 .. high card 1), then its ranks, highest first. */
    static long handValue(int[] cards) {
        int[] ranks = Arrays.stream(cards).map(Tables::rank).sorted().toArray();
        boolean flush = suit(cards[0]) == suit(cards[1]) && suit(cards[1]) == suit(cards[2]);
        boolean run = ranks[1] == ranks[0] + 1 && ranks[2] == ranks[1] + 1;
        if (ranks[0] == 2 && ranks[1] == 3 && ranks[2] == 14) {
            run = true;
            ranks = new int[]{1, 2, 3};
        }
        int category = ranks[0] == ranks[2] ? 6 : run && flush ? 5 : run ? 4 : flush ? 3
                : ranks[0] == ranks[1] || ranks[1] == ranks[2] ? 2 : 1;
        int[] high = {ranks[2], ranks[1], ranks[0]};
        if (category == 2) high = ranks[0] == ranks[1] ? new int[]{ranks[0], ranks[0], ranks[2]} : new int[]{ranks[2], ranks[2], ranks[0]};
        return ((category * 16L + high[0]) * 16 + high[1]) * 16 + high[2];
    }

    /** Ends a Teen Patti game: the best hand still in play takes the pot. */
    static Seat showdown(Desk desk) {
        Seat best = null;
        for (Seat seat : desk.inPlay()) {
            if (best == null || handValue(seat.cards) > handValue(best.cards)) best = seat;
        }
        if (best != null) best.won = true;
        desk.over = true;
        return best;
    }

    static String cards(int[] cards) {
        StringBuilder text = new StringBuilder();
        for (int card : cards) text.append(text.length() == 0 ? "" : ",").append(card);
        return text.toString();
    }

    static String cards(List<Integer> cards) {
        StringBuilder text = new StringBuilder();
        for (int card : cards) text.append(text.length() == 0 ? "" : ",").append(card);
        return text.toString();
    }
}
