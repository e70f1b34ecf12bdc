// The stand-in backend's wallet area: the user's wallet, its amounts and what it offers.
package com.pelmevex.server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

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

    public final Wallet wallet = new Wallet();
    /** When not 0, the wallet service refuses every request with this ret. */
    public int refuseWith;
    private final StubServer server;

    WalletRoutes(StubServer server) {
        this.server = server;
        server.route("wallet/detail", this::detail);
    }

    private Object detail(StubServer.Request request) throws StubServer.ApiError {
        if (refuseWith != 0) {
            throw new StubServer.ApiError(refuseWith, "钱包服务暂不可用");
        }
        String h5 = "http://" + request.header("host") + "/h5/";
        JSONObject data = new JSONObject();
        data.put("gold_name", server.area(SettingRoutes.class).goldName);
        data.put("balance", wallet.balance.setScale(2).toPlainString());
        data.put("gold", String.valueOf(wallet.gold));
        data.put("encourage_coin", wallet.encourageCoin.setScale(2).toPlainString());
        data.put("encourage_desc", wallet.encourageDesc);
        data.put("encourage_transfer_url", wallet.encourageTransferOpen ? h5 + "encourage_transfer" : "");
        if (!wallet.phoneBound) {
            data.put("tips_type", 1);
            data.put("tips", "为了您的资金安全，请先绑定手机号");
        } else if (!wallet.payPasswordSet) {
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
}
