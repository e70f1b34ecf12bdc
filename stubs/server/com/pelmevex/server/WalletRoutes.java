// The stand-in backend's wallet area: each user's wallet, its amounts and what it offers.
package com.pelmevex.server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletRoutes {
    /** The wallet: amounts, account security state and the services the site has switched on. */
    public static class Wallet {
        public BigDecimal balance = new BigDecimal("0.00");
        public int gold;
        public BigDecimal encourageCoin = new BigDecimal("0.00");
        public String encourageDesc = "";
        public boolean phoneBound = true;
        public boolean payPasswordSet = true;
        public boolean buyGoldOpen = true;
        public boolean cashOpen = true;
        public boolean chargeOpen = true;
        public boolean encourageTransferOpen;
        public boolean storeOpen;
        public String storeName = "";
        public boolean tbkOpen;
        public String tbkName = "";
        public BigDecimal tbkTodayProfit = new BigDecimal("0.00");
    }

    /** User id -> the user's wallet. */
    public final Map<Integer, Wallet> wallets = new HashMap<>();
    /** User id -> the pay password the user set (after an SMS check). */
    public final Map<Integer, String> payPasswords = new HashMap<>();
    /** When not 0, the wallet service refuses every request with this ret. */
    public int refuseWith;
    private final StubServer server;

    WalletRoutes(StubServer server) {
        this.server = server;
        server.route("wallet/detail", this::detail);
        server.route("wallet/set-pay-password", this::setPayPassword);
        routeEntries(server);
    }

    /** The wallet of a user (uid: the signed-in user, null when no one is). */
    public Wallet wallet(Integer uid) {
        return wallets.computeIfAbsent(uid, id -> new Wallet());
    }

    private Object detail(StubServer.Request request) throws StubServer.ApiError {
        if (refuseWith != 0) {
            throw new StubServer.ApiError(refuseWith, "钱包服务暂不可用");
        }
        Integer uid = server.area(ProfileRoutes.class).sessions.get(request.header("authorization"));
        Wallet wallet = wallet(uid);
        String h5 = "http://" + request.header("host") + "/h5/";
        JSONObject data = new JSONObject();
        data.put("gold_name", server.area(SettingRoutes.class).values.get("gold_name"));
        data.put("balance", wallet.balance.setScale(2).toPlainString());
        data.put("gold", String.valueOf(wallet.gold));
        data.put("encourage_coin", wallet.encourageCoin.setScale(2).toPlainString());
        data.put("encourage_desc", wallet.encourageDesc);
        data.put("encourage_transfer_url", wallet.encourageTransferOpen ? h5 + "encourage_transfer" : "");
        PersonHomeRoutes.User user = uid == null ? null : server.area(ProfileRoutes.class).users.get(uid);
        boolean phoneBound = wallet.phoneBound || user != null && user.phone != null;
        boolean payPasswordSet = wallet.payPasswordSet || uid != null && payPasswords.containsKey(uid);
        if (!phoneBound) {
            data.put("tips_type", 1);
            data.put("tips", "为了您的资金安全，请先绑定手机号");
        } else if (!payPasswordSet) {
            data.put("tips_type", 2);
            data.put("tips", "您还未设置支付密码，去设置");
        } else {
            data.put("tips_type", 0);
            data.put("tips", "");
        }
        data.put("gold_store_name", wallet.storeName);
        data.put("gold_url", h5 + "gold_center");
        data.put("store_url", h5 + "gold_store");
        data.put("record", h5 + "consumption_record");
        data.put("buy_gold", wallet.buyGoldOpen ? 1 : 0);
        data.put("cash", wallet.cashOpen ? 1 : 0);
        data.put("charge", wallet.chargeOpen ? 1 : 0);
        data.put("show_store_entry", wallet.storeOpen ? 1 : 0);
        data.put("open_tbk", wallet.tbkOpen ? 1 : 0);
        data.put("tbk_name", wallet.tbkName);
        data.put("tbk_today_profit", wallet.tbkTodayProfit.setScale(2).toPlainString());
        data.put("tbk_url", h5 + "tbk");
        return data;
    }

    /** Sets the signed-in user's pay password (six digits) once the SMS code sent to their phone checks out. */
    private Object setPayPassword(StubServer.Request request) throws StubServer.ApiError {
        LoginRoutes login = server.area(LoginRoutes.class);
        String phone = login.sessionPhone(request);
        login.checkSmsCode(phone, request.param("code"));
        String password = request.param("password");
        if (password == null || !password.matches("\\d{6}")) {
            throw new StubServer.ApiError(1, "支付密码须为6位数字");
        }
        login.smsCodes.remove(phone);
        payPasswords.put(server.area(ProfileRoutes.class).sessions.get(request.header("authorization")), password);
        return "";
    }

    /** One entry of an account: asset entries, gift income. */
    public static class Entry {
        public int id;
        public String title;
        /** Signed, e.g. "+5.00" or "-2.00". */
        public String amount;
        public String date;
        public String balance;
        public String tips;
    }

    /** A reward the user was given: by whom, for which content (1 post, 2 moment, 3 link). */
    public static class Reward {
        public String username;
        public String avatar;
        public boolean vip;
        public String desc;
        public String amount;
        public String date;
        public int sourceType;
        public int sourceId;
        public String sourceLink;
    }

    /** Each asset's entries, newest first, by type: 0 balance, 1 encourage coins, 2 gold. */
    public final List<List<Entry>> assetEntries = Arrays.asList(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    /** The rewards given to the user, newest first. */
    public final List<Reward> rewards = new ArrayList<>();
    /** The gifts received, newest first, by type: 0 in the site's currency, 1 in money. */
    public final List<List<Entry>> giftIncome = Arrays.asList(new ArrayList<>(), new ArrayList<>());

    private void routeEntries(StubServer server) {
        server.route("wallet/asset-detail", request -> page(assetEntries.get(type(request, 2)), request));
        server.route("wallet/reward-detail", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Reward reward : page(rewards, request)) {
                JSONObject user = new JSONObject();
                user.put("username", reward.username);
                user.put("avatar", reward.avatar);
                user.put("is_vip", reward.vip ? 1 : 0);
                JSONObject row = new JSONObject();
                row.put("user", user);
                row.put("desc", reward.desc);
                row.put("amount", reward.amount);
                row.put("date", reward.date);
                row.put("sourcetype", reward.sourceType);
                row.put("sourceid", reward.sourceId);
                row.put("sourcelink", reward.sourceLink);
                rows.add(row);
            }
            return rows;
        });
        server.route("gift/cash-detail", request -> {
            List<Entry> income = giftIncome.get(type(request, 1));
            BigDecimal total = BigDecimal.ZERO;
            for (Entry entry : income) total = total.add(new BigDecimal(entry.amount));
            JSONObject data = new JSONObject();
            data.put("total", total.toPlainString());
            data.put("list", page(income, request));
            return data;
        });
    }

    private int type(StubServer.Request request, int max) throws StubServer.ApiError {
        if (refuseWith != 0) {
            throw new StubServer.ApiError(refuseWith, "钱包服务暂不可用");
        }
        try {
            int type = Integer.parseInt(request.param("type"));
            if (type >= 0 && type <= max) return type;
        } catch (RuntimeException e) {
            // answered below
        }
        throw new StubServer.ApiError(1, "参数错误");
    }

    /** The page (from 1) of 10 that the request asks for. */
    private <T> List<T> page(List<T> all, StubServer.Request request) throws StubServer.ApiError {
        if (refuseWith != 0) {
            throw new StubServer.ApiError(refuseWith, "钱包服务暂不可用");
        }
        int page;
        try {
            page = Integer.parseInt(request.param("page"));
        } catch (RuntimeException e) {
            throw new StubServer.ApiError(1, "参数错误");
        }
        int from = Math.min(all.size(), Math.max(0, (page - 1) * 10));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }
}
