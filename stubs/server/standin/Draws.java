/*
 * Stand-in for the game's server (not the real one): the draw games' bet options (play codes as
 * ProductSettings names them), their odds, and whether a bet wins against a drawn result.
 */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class Draws {
    /** The symbols of a Lucky Goal shot: A and 2-6 are goals, K hits the bar, the rest miss. */
    static final List<String> GOAL_SYMBOLS = Arrays.asList("A", "2", "3", "4", "5", "6", "7", "8", "9", "J", "Q", "K");

    private Draws() {
    }

    /** A product's bet options: key (also its play code), name and odds. */
    static List<Map<String, Object>> settings(String code) {
        List<Map<String, Object>> list = new ArrayList<>();
        switch (code) {
            case "03":
            case "09":
            case "13":
                add(list, code, "0101", "Small", 1.95);
                add(list, code, "0102", "Big", 1.95);
                add(list, code, "0103", "Odd", 1.95);
                add(list, code, "0104", "Even", 1.95);
                add(list, code, "0105", "Pair", 10);
                add(list, code, "0106", "Triple", 150);
                add(list, code, "0107", "Straight", 30);
                add(list, code, "0108", "Any triple", 24);
                double[] sumOdds = {150, 50, 25, 15, 12, 8, 6, 6};
                for (int sum = 3; sum <= 18; sum++) {
                    add(list, code, String.format("02%02d", sum), String.valueOf(sum), sumOdds[Math.min(sum - 3, 18 - sum)]);
                }
                break;
            case "02":
                add(list, code, "1001", "Red", 2);
                add(list, code, "1002", "Blue", 2);
                add(list, code, "1003", "Green", 4.5);
                for (int digit = 0; digit <= 9; digit++) add(list, code, "10" + (10 + digit), String.valueOf(digit), 9);
                break;
            case "04":
                for (int i = 0; i < GOAL_SYMBOLS.size(); i++) {
                    add(list, code, String.format("01%02d", i + 1), GOAL_SYMBOLS.get(i), 11);
                }
                add(list, code, "0201", "Goal", 1.9);
                add(list, code, "0202", "Bar", 11);
                add(list, code, "0203", "Miss", 2.3);
                break;
            case "05":
                add(list, code, "0201", "Small/Big/Odd/Even", 1.95);
                add(list, code, "0101", "Any one", 9.5);
                add(list, code, "0102", "Any two", 95);
                add(list, code, "0103", "Any three", 950);
                add(list, code, "0104", "Any four", 9500);
                add(list, code, "0105", "All five", 95000);
                break;
            case "07":
                add(list, code, "0101", "A", 1.95);
                add(list, code, "0102", "B", 1.95);
                add(list, code, "0103", "C", 1.95);
                add(list, code, "0104", "D", 1.95);
                add(list, code, "0201", "A,C", 3.8);
                add(list, code, "0202", "A,D", 3.8);
                add(list, code, "0203", "B,C", 3.8);
                add(list, code, "0204", "B,D", 3.8);
                break;
            default:
                break;
        }
        return list;
    }

    private static void add(List<Map<String, Object>> list, String code, String suffix, String name, double prize) {
        String key = code + "." + suffix;
        list.add(Call.obj("sKey", key, "sPlayCode", key, "sProductCode", code, "sPlayName", name,
                "fPrize", prize, "fPrize1", prize, "fBuyMin", 1, "fBuyMax", 10000));
    }

    static Double prize(String productCode, String playCode) {
        for (Map<String, Object> setting : settings(productCode)) {
            if (setting.get("sPlayCode").equals(playCode)) return (Double) setting.get("fPrize");
        }
        return null;
    }

    /** A draw's result, as the app reads it for the product. */
    static String draw(String code, java.util.Random random) {
        switch (code) {
            case "02":
                return String.valueOf(random.nextInt(10));
            case "04":
                return GOAL_SYMBOLS.get(random.nextInt(GOAL_SYMBOLS.size()));
            case "05": {
                List<String> digits = new ArrayList<>();
                for (int i = 0; i < 5; i++) digits.add(String.valueOf(random.nextInt(10)));
                return String.join(",", digits);
            }
            case "07":
                return (random.nextBoolean() ? "A" : "B") + "," + (random.nextBoolean() ? "C" : "D");
            default:
                return (1 + random.nextInt(6)) + "," + (1 + random.nextInt(6)) + "," + (1 + random.nextInt(6));
        }
    }

    /** How many times a bet's stake wins (0 loses): its play code and buy code against the result. */
    static int wins(String productCode, String playCode, String buyCode, String result) {
        String play = playCode.substring(playCode.indexOf('.') + 1);
        switch (productCode) {
            case "02": {
                int digit = Integer.parseInt(result);
                if (play.equals("1001")) return digit % 2 == 1 && digit != 5 ? 1 : 0;
                if (play.equals("1002")) return digit % 2 == 0 && digit != 0 ? 1 : 0;
                if (play.equals("1003")) return digit == 0 || digit == 5 ? 1 : 0;
                return play.equals("10" + (10 + digit)) ? 1 : 0;
            }
            case "04": {
                boolean goal = result.equals("A") || (result.matches("[0-9]+") && Integer.parseInt(result) >= 2 && Integer.parseInt(result) <= 6);
                if (play.equals("0201")) return goal ? 1 : 0;
                if (play.equals("0202")) return result.equals("K") ? 1 : 0;
                if (play.equals("0203")) return !goal && !result.equals("K") ? 1 : 0;
                return play.equals(String.format("01%02d", GOAL_SYMBOLS.indexOf(result) + 1)) ? 1 : 0;
            }
            case "05":
                return lottoWins(play, buyCode, result.split(","));
            case "07": {
                String[] path = result.split(",");
                switch (play) {
                    case "0101": return path[0].equals("A") ? 1 : 0;
                    case "0102": return path[0].equals("B") ? 1 : 0;
                    case "0103": return path[1].equals("C") ? 1 : 0;
                    case "0104": return path[1].equals("D") ? 1 : 0;
                    default: return settingName(productCode, playCode).equals(result) ? 1 : 0;
                }
            }
            default:
                return diceWins(play, buyCode, result);
        }
    }

    static String settingName(String productCode, String playCode) {
        for (Map<String, Object> setting : settings(productCode)) {
            if (setting.get("sPlayCode").equals(playCode)) return (String) setting.get("sPlayName");
        }
        return "";
    }

    private static int diceWins(String play, String buyCode, String result) {
        int[] dice = Arrays.stream(result.split(",")).mapToInt(Integer::parseInt).sorted().toArray();
        int sum = dice[0] + dice[1] + dice[2];
        boolean triple = dice[0] == dice[2];
        switch (play) {
            case "0101": return sum <= 10 ? 1 : 0;
            case "0102": return sum >= 11 ? 1 : 0;
            case "0103": return sum % 2 == 1 ? 1 : 0;
            case "0104": return sum % 2 == 0 ? 1 : 0;
            case "0105": {
                int face = Integer.parseInt(buyCode.split(",")[0].trim());
                int count = 0;
                for (int die : dice) if (die == face) count++;
                return count >= 2 ? 1 : 0;
            }
            case "0106":
                return triple && dice[0] == Integer.parseInt(buyCode.split(",")[0].trim()) ? 1 : 0;
            case "0107":
                return dice[1] == dice[0] + 1 && dice[2] == dice[1] + 1
                        && dice[0] == Integer.parseInt(buyCode.split(",")[0].trim()) ? 1 : 0;
            case "0108": return triple ? 1 : 0;
            default:
                return play.equals(String.format("02%02d", sum)) ? 1 : 0;
        }
    }

    /**
     * Lotto: five positions A-E, one digit each. The buy code holds each position's picks, positions
     * apart by "|", picks by ","; "Any n" wins once for each way of taking n positions whose pick
     * came up. Small/Big/Odd/Even wins once for each right pick (small 0-4, big 5-9).
     */
    private static int lottoWins(String play, String buyCode, String[] digits) {
        String[] positions = buyCode.split("\\|", -1);
        int matched = 0;
        for (int i = 0; i < positions.length && i < digits.length; i++) {
            int digit = Integer.parseInt(digits[i].trim());
            for (String pick : positions[i].split(",")) {
                String name = pick.trim().toLowerCase();
                if (name.isEmpty()) continue;
                if (play.equals("0201")) {
                    if ((name.contains("small") && digit <= 4) || ((name.contains("big") || name.contains("large")) && digit >= 5)
                            || (name.contains("odd") && digit % 2 == 1) || (name.contains("even") && digit % 2 == 0)) {
                        matched++;
                    }
                } else if (name.equals(String.valueOf(digit))) {
                    matched++;
                }
            }
        }
        if (play.equals("0201")) return matched;
        int n = Integer.parseInt(play.substring(2));
        int ways = 1;
        for (int i = 0; i < n; i++) ways = ways * (matched - i) / (i + 1);
        return Math.max(0, ways);
    }
}
