/*
 * The outer class has no members of its own. One account entry is a MyAssetBalanceData, a mutable
 * Serializable bean whose values are kept as the server sent them. All except the numeric id are
 * strings, so nothing in this class does arithmetic on amounts.
 */
package com.pelmevex.app36512.entity.my;

import java.io.Serializable;

/**
 * The entries of one asset's account (balance, encourage coins or gold), a page at a time.
 */
public class MyAssetBalanceEntity implements Serializable {

    /** One entry: what it was, the signed amount, when, and the balance after it. */
    public static class MyAssetBalanceData implements Serializable {
        private int id;
        private String title;
        /**
         * The amount keeps its sign inside the text. It is not parsed, so compare or sum it only
         * after converting it.
         */
        private String amount;
        private String date;
        /**
         * This is the balance after the entry, taken as sent. It is not computed from amount, so
         * it cannot drift from the server's own figure.
         */
        private String balance;
        private String tips;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
