/*
 * Stand-in for the game's server (not the real one): everything it knows, in memory. The seed (a
 * few products, a notice, a banner, tips) is set up once below; the rest grows from the requests.
 */
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import javax.imageio.ImageIO;

public final class State {
    /** A product's draw day starts at 06:31 local time: the app asks for new product info from 06:30. */
    static final int DAY_START_MINUTES = 6 * 60 + 31;

    public static final class Account {
        public int id;
        public String account;
        public String password;
        public String phone = "";
        public String inviteCode;
        public String invitedBy = "";
        public boolean guest;
        public boolean forbidden;
        public double balance;
        public double coins;
        public int vip;
        public String withdrawPin = "";
        /** The receiving account: iType (0 none, 1 bank), name, e-mail, phone, account number, IFSC. */
        public int bankType;
        public String bankName = "";
        public String bankEmail = "";
        public String bankPhone = "";
        public String bankNum = "";
        public String ifsc = "";
        /** Sums that VIP levels count: approved deposits and bet amounts. */
        public double deposited;
        public double betTotal;
        /** The discount programme: applied for, and what it has collected (a share of bets). */
        public boolean discountApplied;
        public double discountBalance;
        /** What the periodic check has already shown: the questionnaire, the discount offer and balance. */
        public boolean questionnaireAsked;
        public boolean discountOffered;
        public double discountAnnounced;
        public long registered;
        public long lastActive;
    }

    /** A VIP level: what reaching it takes, its one-off bonus and its weekly bonus. */
    public static final class VipLevel {
        public final int level;
        public final double topUp;
        public final double betQty;
        public final double money;
        public final double weekMoney;

        VipLevel(int level, double topUp, double betQty, double money, double weekMoney) {
            this.level = level;
            this.topUp = topUp;
            this.betQty = betQty;
            this.money = money;
            this.weekMoney = weekMoney;
        }
    }

    public static final class Product {
        public String code;
        public String name;
        /** Minutes between draws; 0 for table games, which have no draws. */
        public double freq;
        /** Seconds before a draw when betting closes. */
        public int closeSeconds = 10;
        public int type = 1;
        public String hint = "";
        public int hot;

        Product(String code, String name, double freq) {
            this.code = code;
            this.name = name;
            this.freq = freq;
        }

        int periods() {
            return freq == 0 ? 0 : (int) Math.min(999, Math.floor(24 * 60 / freq));
        }
    }

    public static final class Result {
        public final String productCode;
        public final String batch;
        public final String number;
        public final long open;

        Result(String productCode, String batch, String number, long open) {
            this.productCode = productCode;
            this.batch = batch;
            this.number = number;
            this.open = open;
        }
    }

    /** A bet on one item of a draw (or a table round), settled when its draw comes. */
    public static final class Bet {
        public String orderCode;
        public int userId;
        public String productCode;
        public String batch;
        public String playCode;
        public String playName;
        public String buyCode;
        public double price;
        public double prize;
        public int buyCount;
        public double amount;
        public long created;
        /** 0 while waiting for the draw, 1 once settled. */
        public int status;
        /** 1 won, 2 lost, 0 not yet known. */
        public int win;
        public double winAmount;
        public String resultNum = "";
    }

    /** A way to deposit: type 0 online (by channel code), 1 bank, 2 UPI, 3 USDT (by channel id). */
    public static final class Channel {
        public final int type;
        public final String id;
        public final String name;
        public final double min;
        public final double max;
        /** Where to pay: bank account, UPI id or USDT address. */
        public final String payTo;

        Channel(int type, String id, String name, double min, double max, String payTo) {
            this.type = type;
            this.id = id;
            this.name = name;
            this.min = min;
            this.max = max;
            this.payTo = payTo;
        }
    }

    /** A deposit or withdrawal order. */
    public static final class Order {
        public int id;
        public String orderCode;
        public int userId;
        public boolean deposit;
        /** Deposits: 1 online, 2 bank, 3 UPI, 4 USDT; withdrawals: 1 bank. */
        public int type;
        public double amount;
        public double fee;
        public double save;
        public double discount;
        public double total;
        public String reference = "";
        /** iAudit: deposits 0 pending, 1 done, 3 failed; withdrawals 0 checking, 1 approved, 2 refused. */
        public int audit;
        /** iPay: withdrawals 0 waiting, 2 paid. */
        public int pay;
        public long created;
        public long handled;
        public boolean first;
    }

    /** A coupon: money off a deposit of at least minDeposit, in rupees (2) or USDT (1). */
    public static final class Coupon {
        public String id;
        public int userId;
        public String desc;
        public int currency = 2;
        public double save;
        public double minDeposit;
        /** 0 unused, 1 used, 2 expired. */
        public int status;
        public long expires;
        public boolean announced;
    }

    /** A bonus waiting to be claimed: 1 VIP upgrade, 2 weekly VIP, 3 activity. */
    public static final class Bonus {
        public String key;
        public String orderCode;
        public int userId;
        public int type;
        public String name;
        public double money;
        public double needQty;
        public int vip;
        /** 0 not claimed, 1 claimed, 2 expired. */
        public int status;
        public int year;
        public int week;
        public long created;
        public long expired;
        public long modified;
        /** Whether the periodic check has told the user about it. */
        public boolean announced;
    }

    /** A movement of a balance, as the transaction list shows it. */
    public static final class Transaction {
        public int userId;
        public String orderCode;
        public double amount;
        /** TradeHistoryItem's codes: 11 deposit, 13 manual deposit, 14 system cancel, 15 settlement, 17 coupon, 20 gift, 52 buy, 53 withdrawal. */
        public int type;
        public String typeName;
        public double balance;
        public String productCode;
        public String batch;
        public long time;
    }

    /** A table of a table game, with its limits. */
    public static final class Table {
        static final int MAX_BLINDS = 4;
        static final int MAX_CHAAL = 8;
        public final String productCode;
        public final String subCode;
        public final String name;
        public final double boot;
        public final double potLimit;

        Table(String productCode, String subCode, String name, double boot, double potLimit) {
            this.productCode = productCode;
            this.subCode = subCode;
            this.name = name;
            this.boot = boot;
            this.potLimit = potLimit;
        }
    }

    /** A message to a user (userId 0: everybody). */
    public static final class Message {
        public int id;
        public int userId;
        public int type;
        public String title;
        public String content;
        public long time;
    }

    /** A user's feedback and the reply it gets. */
    public static final class Feedback {
        public int id;
        public int userId;
        public String content;
        public String reply = "";
        /** 0 waiting for a reply, 1 replied. */
        public int status;
        public long created;
        public long replied;
    }

    /** A spin of the wheel and the coins it won. */
    public static final class Spin {
        public String orderCode;
        public int userId;
        public double coins;
        public long time;
    }

    /** A reward for inviting: 2 on an invitee's first deposit, 3 on an invitee's bet. */
    public static final class Referral {
        public int inviterId;
        public int inviteeId;
        public int type;
        public String orderCode;
        public double amount;
        public double reward;
        public long time;
    }

    public static final class Question {
        public final String code;
        public final int type;
        public final String text;
        public final List<String> options;

        Question(String code, int type, String text, List<String> options) {
            this.code = code;
            this.type = type;
            this.text = text;
            this.options = options;
        }
    }

    /** A small game (the spin wheel): its prizes and how often a day it may be played. */
    public static final class SmallGame {
        public String code;
        public String name;
        public String coins;
        public int dayTimes;
        public int maxCoin;
    }

    static final class File {
        final String type;
        final byte[] bytes;

        File(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    public final List<Account> accounts = new ArrayList<>();
    public final List<Product> products = new ArrayList<>();
    /** Draw results per product, by batch code. */
    public final Map<String, Map<String, Result>> results = new LinkedHashMap<>();
    public final List<VipLevel> vipLevels = new ArrayList<>();
    public final List<Bet> bets = new ArrayList<>();
    public final List<Transaction> transactions = new ArrayList<>();
    public final List<Bonus> bonuses = new ArrayList<>();
    public final List<Channel> channels = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    /** Rupees for one USDT. */
    public double usdtRate = 80;
    public final List<Table> tables = new ArrayList<>();
    /** Table-game rounds by desk id. */
    final Map<String, Tables.Desk> desks = new LinkedHashMap<>();
    public final List<SmallGame> smallGames = new ArrayList<>();
    public final List<Spin> spins = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    /** The language each device chose (iLanguage as the app sends it), by sDeviceID. */
    public final Map<String, String> languages = new LinkedHashMap<>();
    public final List<Referral> referrals = new ArrayList<>();
    /** The questionnaire: questions in order, each with its type (1 single, 2 multiple, 3 fill) and options. */
    public final List<Question> questions = new ArrayList<>();
    /** Answers by user id: question code to answer. */
    public final Map<Integer, Map<String, String>> answers = new LinkedHashMap<>();
    public final Map<String, String> notices = new LinkedHashMap<>();
    public long noticeStamp = System.currentTimeMillis() / 1000;
    /** Images by path, each a plain colour. */
    public final Map<String, Color> images = new LinkedHashMap<>();
    public final List<String> banners = new ArrayList<>();
    public final Map<String, String> tips = new LinkedHashMap<>();
    public final byte[] apk = "stand-in APK".getBytes(StandardCharsets.UTF_8);
    /** The newest app version code; an app below it gets a forced update from init. */
    public int latestVersion;
    public boolean maintenance;
    public String maintenanceEnd = "";
    /** Added to the clock, so that a test can let time pass (draws come, reviews end) at once. */
    public long clockOffsetMillis;
    final Random random = new Random();
    private int nextId = 1000;

    State() {
        product("03", "Lucky Dice", 3).hot = 1;
        product("09", "Super Dice", 5);
        product("02", "Lucky Color", 3);
        product("04", "Lucky Goal", 3);
        product("05", "Lucky Lotto", 5);
        product("07", "Lucky Ladder", 3);
        product("13", "Freedom Dice", 2);
        product("30", "Teen Patti", 0).type = 2;
        product("31", "Lucky Cards", 0).type = 2;
        products.get(products.size() - 2).hint = "Play at a table";
        products.get(products.size() - 1).hint = "Andar Bahar";
        for (int level = 1; level <= 12; level++) {
            double step = Math.pow(3, level - 1) - 1;
            vipLevels.add(new VipLevel(level, step * 100, step * 500, level == 1 ? 0 : level * 20, level == 1 ? 0 : level * 5));
        }
        channels.add(new Channel(0, "PAY01", "Online pay", 100, 50000, ""));
        channels.add(new Channel(1, "1", "Bank transfer", 100, 50000, "STANDIN BANK 000123456789 SBIN0000001"));
        channels.add(new Channel(2, "2", "UPI", 100, 20000, "standin@upi"));
        channels.add(new Channel(3, "3", "USDT", 10, 5000, "TStandInUsdtAddress0000000000000"));
        tables.add(new Table("30", "3001", "Beginner", 10, 1280));
        tables.add(new Table("30", "3002", "Classic", 50, 6400));
        tables.add(new Table("30", "3003", "Royal", 200, 25600));
        SmallGame spin = new SmallGame();
        spin.code = "S01";
        spin.name = "Spin";
        spin.coins = "1,2,5,10,20,50,100,200";
        spin.dayTimes = 3;
        spin.maxCoin = 500;
        smallGames.add(spin);
        questions.add(new Question("Q1", 1, "How did you find us?", java.util.Arrays.asList("A friend", "An advert", "A search")));
        questions.add(new Question("Q2", 2, "Which games do you like?", java.util.Arrays.asList("Dice", "Cards", "Lotto")));
        questions.add(new Question("Q3", 3, "What should we add?", java.util.Collections.emptyList()));
        notices.put("1", "Welcome! New draws every few minutes.");
        banners.add("images/banner_1.png");
        images.put("/images/banner_1.png", new Color(0x3F51B5));
        images.put("/Logo.png", new Color(0xFFC107));
        images.put("/Logos.png", new Color(0xFF9800));
        images.put("/LogoWatermark.png", new Color(0xEEEEEE));
        tips.put("sHtmlHint1", "Bind a bank account to withdraw.");
        tips.put("sHtmlHint2", "Share with friends and earn rewards.");
        tips.put("sHtmlHint3", "Withdrawal submitted.");
        tips.put("sHtmlHint4", "Your deposit is being reviewed.");
        tips.put("sHtmlHint5", "Deposit successful.");
        tips.put("sHtmlHint6BankOK", "Bank deposit submitted.");
        tips.put("sHtmlHint7UPIOK", "UPI deposit submitted.");
        tips.put("sHtmlHint10UOK", "USDT deposit submitted.");
        tips.put("sHtmlHint8Bank", "Pay to the bank account below.");
        tips.put("sHtmlHint9UPI", "Pay to the UPI account below.");
        tips.put("sHtmlHint11U", "Pay to the USDT address below.");
    }

    private Product product(String code, String name, double freq) {
        Product product = new Product(code, name, freq);
        products.add(product);
        images.put("/images/ic_product_" + code + ".png", new Color(0x4CAF50 + products.size() * 0x101010));
        return product;
    }

    public Product product(String code) {
        for (Product product : products) {
            if (product.code.equals(code)) return product;
        }
        return null;
    }

    Account accountById(String id) {
        for (Account account : accounts) {
            if (String.valueOf(account.id).equals(id)) return account;
        }
        return null;
    }

    public Account accountByName(String name) {
        for (Account account : accounts) {
            if (account.account.equalsIgnoreCase(name)) return account;
        }
        return null;
    }

    public Account addAccount(String name, String password) {
        Account account = new Account();
        account.id = nextId++;
        account.account = name;
        account.vip = 1;
        account.password = password;
        account.inviteCode = Integer.toString(account.id * 7919, 36).toUpperCase();
        account.registered = now() / 1000;
        account.lastActive = account.registered;
        accounts.add(account);
        return account;
    }

    long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    static double money(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** An amount as text, without a ".0" for whole numbers. */
    static String text(double amount) {
        double rounded = money(amount);
        return rounded == Math.rint(rounded) ? String.valueOf((long) rounded) : String.valueOf(rounded);
    }

    /** Whether the user may spin the wheel now: fewer spins today than the game allows. */
    boolean canSpin(Account user, long millis) {
        long today = dayStart(millis / 1000) * 1000;
        int count = 0;
        for (Spin spin : spins) {
            if (spin.userId == user.id && spin.time * 1000 >= today) count++;
        }
        return !smallGames.isEmpty() && count < smallGames.get(0).dayTimes;
    }

    /** Fills the periodic check's answer with what is waiting for the user. */
    void detect(Account user, Map<String, Object> answer) {
        for (Coupon coupon : coupons) {
            if (coupon.userId == user.id && coupon.status == 0 && !coupon.announced) {
                coupon.announced = true;
                answer.put("iHaveCoupon", 1);
                answer.put("sCouponTips", "You have a new coupon: " + coupon.desc);
            }
        }
        for (Bonus bonus : bonuses) {
            if (bonus.userId == user.id && bonus.status == 0 && !bonus.announced) {
                bonus.announced = true;
                answer.put("iBonus", 0);
            }
        }
        // The questionnaire is asked once, after the first bet.
        if (!questions.isEmpty() && user.betTotal > 0 && !user.questionnaireAsked && !answers.containsKey(user.id)) {
            user.questionnaireAsked = true;
            answer.put("iQA", 1);
        }
        // The discount programme is offered once a user has deposited enough.
        if (!user.discountApplied && !user.discountOffered && user.deposited >= DISCOUNT_OFFER_DEPOSIT) {
            user.discountOffered = true;
            answer.put("iShowApplyDiscount", 1);
        }
        if (user.discountApplied && user.discountBalance > user.discountAnnounced) {
            user.discountAnnounced = user.discountBalance;
            answer.put("fDiscountBalance", user.discountBalance);
            answer.put("sDiscountTips", "Your discount balance has grown.");
        }
    }

    /** Deposits that make a user eligible for the discount programme. */
    static final double DISCOUNT_OFFER_DEPOSIT = 1000;
    /** Referral rewards: a share of an invitee's first deposit (capped) and of their bets, in percent. */
    static final double REFER_DEPOSIT_RATE = 10;
    static final double REFER_DEPOSIT_MAX = 200;
    static final double REFER_BUY_RATE = 1;

    /** Pays the inviter of an account their share of its deposit (first one only) or bet. */
    void refer(Account invitee, int type, String orderCode, double amount) {
        Account inviter = invitee.invitedBy.isEmpty() ? null : accountByName(invitee.invitedBy);
        if (inviter == null || (type == 2 && invitee.deposited > 0)) return;
        Referral referral = new Referral();
        referral.inviterId = inviter.id;
        referral.inviteeId = invitee.id;
        referral.type = type;
        referral.orderCode = orderCode;
        referral.amount = amount;
        referral.reward = money(type == 2 ? Math.min(REFER_DEPOSIT_MAX, amount * REFER_DEPOSIT_RATE / 100) : amount * REFER_BUY_RATE / 100);
        referral.time = now() / 1000;
        referrals.add(0, referral);
        move(inviter, referral.reward, type == 2 ? 22 : 23, "Referral", "", "", "");
    }

    /** Moves an account's balance and records the movement. */
    void move(Account account, double amount, int type, String typeName, String orderCode, String productCode, String batch) {
        account.balance = money(account.balance + amount);
        Transaction transaction = new Transaction();
        transaction.userId = account.id;
        transaction.orderCode = orderCode.isEmpty() ? newCode("T") : orderCode;
        transaction.amount = money(amount);
        transaction.type = type;
        transaction.typeName = typeName;
        transaction.balance = account.balance;
        transaction.productCode = productCode;
        transaction.batch = batch;
        transaction.time = now() / 1000;
        transactions.add(0, transaction);
    }

    /** The highest VIP level the account's deposits and bets reach. */
    int reachedVip(Account account) {
        int reached = 1;
        for (VipLevel level : vipLevels) {
            if (account.deposited >= level.topUp && account.betTotal >= level.betQty) reached = level.level;
        }
        return reached;
    }

    /** A coupon for a new account: money off its first deposit. */
    Coupon addCoupon(Account account, String desc, double save, double minDeposit) {
        Coupon coupon = new Coupon();
        coupon.id = String.valueOf(nextId++);
        coupon.userId = account.id;
        coupon.desc = desc;
        coupon.save = save;
        coupon.minDeposit = minDeposit;
        coupon.expires = now() / 1000 + 7 * 86400;
        coupons.add(0, coupon);
        return coupon;
    }

    /** Raises the account to the VIP level it has reached, with a bonus for each level gained. */
    int upgradeVip(Account account) {
        int old = account.vip;
        for (int level = old + 1; level <= reachedVip(account); level++) {
            VipLevel reached = vipLevel(level);
            if (reached.money > 0) addBonus(account, 1, "VIP " + level + " upgrade", reached.money, level);
        }
        account.vip = Math.max(old, reachedVip(account));
        return old;
    }

    Bonus addBonus(Account account, int type, String name, double money, int vip) {
        Bonus bonus = new Bonus();
        bonus.orderCode = newCode("B");
        bonus.key = bonus.orderCode;
        bonus.userId = account.id;
        bonus.type = type;
        bonus.name = name;
        bonus.money = money;
        bonus.needQty = money;
        bonus.vip = vip;
        bonus.created = now() / 1000;
        bonus.modified = bonus.created;
        bonus.expired = bonus.created + 7 * 86400;
        bonuses.add(0, bonus);
        return bonus;
    }

    VipLevel vipLevel(int level) {
        return vipLevels.get(Math.max(1, Math.min(level, vipLevels.size())) - 1);
    }

    String newCode(String prefix) {
        return prefix + new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + (nextId++);
    }

    // Draw schedule: a product's day starts at DAY_START_MINUTES and holds periods() batches of
    // freq minutes; batch n closes at start + n * freq. Its code is the day's ddMMyy and n in
    // three digits, as ProductInfo.getBatchCode makes it.

    /** The start (epoch seconds) of the draw day that holds the given time. */
    static long dayStart(long seconds) {
        LocalDateTime time = LocalDateTime.ofEpochSecond(seconds, 0,
                ZoneId.systemDefault().getRules().getOffset(java.time.Instant.ofEpochSecond(seconds)));
        LocalDate day = time.toLocalDate();
        if (time.getHour() * 60 + time.getMinute() < DAY_START_MINUTES) day = day.minusDays(1);
        return day.atStartOfDay(ZoneId.systemDefault()).plusMinutes(DAY_START_MINUTES).toEpochSecond();
    }

    static long interval(Product product) {
        return Math.round(product.freq * 60);
    }

    /** The number of the batch open at the given time, counted from 1 (0 for table games). */
    static int batchAt(Product product, long seconds) {
        if (product.freq == 0) return 0;
        long passed = seconds - dayStart(seconds);
        return (int) Math.min(product.periods(), Math.max(1, (passed + interval(product) - 1) / interval(product)));
    }

    static String batchCode(long dayStart, int batch) {
        return new SimpleDateFormat("ddMMyy").format(new Date(dayStart * 1000)) + String.format("%03d", batch % 1000);
    }

    /** The time (epoch seconds) at which the named batch closes and is drawn, or -1. */
    static long drawTime(Product product, String batch) {
        if (product.freq == 0 || batch.length() != 9) return -1;
        try {
            Date day = new SimpleDateFormat("ddMMyy").parse(batch.substring(0, 6));
            long start = dayStart(day.getTime() / 1000 + DAY_START_MINUTES * 60);
            return start + Integer.parseInt(batch.substring(6)) * interval(product);
        } catch (java.text.ParseException | NumberFormatException e) {
            return -1;
        }
    }

    /** The last closed batches of a product, newest first, each with its result. */
    List<Result> latestResults(Product product, long seconds, int count) {
        List<Result> list = new ArrayList<>();
        long start = dayStart(seconds);
        int batch = batchAt(product, seconds) - 1;
        while (list.size() < count && product.freq > 0) {
            if (batch < 1) {
                start = dayStart(start - 1);
                batch = product.periods();
            }
            list.add(result(product, batchCode(start, batch), start + batch * interval(product)));
            batch--;
        }
        return list;
    }

    /** The result of a closed batch, drawn when first asked for. */
    Result result(Product product, String batch, long drawTime) {
        Map<String, Result> drawn = results.computeIfAbsent(product.code, k -> new LinkedHashMap<>());
        return drawn.computeIfAbsent(batch, b -> new Result(product.code, b, Draws.draw(product.code, random), drawTime));
    }

    /** Seconds feedback waits for its reply. */
    static final long FEEDBACK_REPLY_SECONDS = 30;

    Message message(int userId, String title, String content) {
        Message message = new Message();
        message.id = messages.size() + 1;
        message.userId = userId;
        message.type = userId == 0 ? 1 : 2;
        message.title = title;
        message.content = content;
        message.time = now() / 1000;
        messages.add(0, message);
        return message;
    }

    /** Seconds a withdrawal waits for review before it is approved and paid. */
    static final long WITHDRAW_REVIEW_SECONDS = 60;

    /** What time does: withdrawals get reviewed, closed draws settle their bets. */
    void advance(long millis) {
        long now = millis / 1000;
        for (Order order : orders) {
            if (!order.deposit && order.audit == 0 && now - order.created >= WITHDRAW_REVIEW_SECONDS) {
                order.audit = 1;
                order.pay = 2;
                order.handled = now;
                message(order.userId, "Withdrawal paid", "Your withdrawal " + order.orderCode + " of " + text(order.amount) + " is paid.");
            }
        }
        for (Feedback feedback : feedbacks) {
            if (feedback.status == 0 && now - feedback.created >= FEEDBACK_REPLY_SECONDS) {
                feedback.status = 1;
                feedback.replied = now;
                feedback.reply = "Thank you for telling us. We have passed it on.";
                message(feedback.userId, "Feedback answered", feedback.reply);
            }
        }
        for (Bonus bonus : bonuses) {
            if (bonus.status == 0 && bonus.expired <= now) bonus.status = 2;
        }
        for (Bet bet : bets) {
            Product product = product(bet.productCode);
            if (bet.status != 0 || product == null || product.freq == 0) continue;
            long drawTime = drawTime(product, bet.batch);
            if (drawTime <= now) settle(bet, result(product, bet.batch, drawTime));
        }
    }

    Tables.Desk newDesk(Account user, String productCode) {
        Tables.Desk desk = new Tables.Desk(random);
        desk.id = String.valueOf(nextId++);
        desk.orderCode = newCode("G");
        desk.userId = user.id;
        desk.productCode = productCode;
        desks.put(desk.id, desk);
        return desk;
    }

    /** Settles a table-game bet with what it won (0 for a loss). */
    void settleTable(Bet bet, double winAmount, String result) {
        bet.status = 1;
        bet.resultNum = result;
        bet.winAmount = money(winAmount);
        bet.win = winAmount > 0 ? 1 : 2;
        if (bet.winAmount > 0) {
            move(accountById(String.valueOf(bet.userId)), bet.winAmount, 15, "Settlement", bet.orderCode, bet.productCode, bet.batch);
        }
    }

    /** Settles a bet against its draw's result: a win pays stake times odds to the balance. */
    void settle(Bet bet, Result result) {
        int wins = Draws.wins(bet.productCode, bet.playCode, bet.buyCode, result.number);
        bet.status = 1;
        bet.resultNum = result.number;
        bet.win = wins > 0 ? 1 : 2;
        double stake = bet.productCode.equals("05") ? bet.price : bet.amount;
        bet.winAmount = money(wins * stake * bet.prize);
        if (bet.winAmount > 0) {
            move(accountById(String.valueOf(bet.userId)), bet.winAmount, 15, "Settlement", bet.orderCode, bet.productCode, bet.batch);
        }
    }

    /** A file by path: an image, the APK, or a plain page for any .html path the app opens. */
    File file(String path, String url) {
        if (path.startsWith("/data/")) path = path.substring("/data".length());
        Color color = images.get(path);
        if (color != null) {
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 8; x++) {
                for (int y = 0; y < 8; y++) image.setRGB(x, y, color.getRGB());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return new File("image/png", out.toByteArray());
        }
        if (path.equals("/app.apk")) return new File("application/vnd.android.package-archive", apk);
        if (path.endsWith(".html") || path.endsWith("/")) {
            String page = "<html><body><h1>" + path + "</h1><p>Stand-in page of " + url + "</p></body></html>";
            return new File("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }
}
