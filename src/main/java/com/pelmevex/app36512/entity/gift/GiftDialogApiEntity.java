/*
 * Binds BaseEntity's type parameter to DataEntity, the payload holding the offered
 * GiftDialogEntity list and the gold balance kept as a String; neither has a default, so both stay
 * null until set.
 */
package com.pelmevex.app36512.entity.gift;

import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

/**
 * The gift list answer: the gifts on offer and the user's gold balance.
 */
public class GiftDialogApiEntity extends BaseEntity<GiftDialogApiEntity.DataEntity> {

    public static class DataEntity {
        private List<GiftDialogEntity> gifts;
        private String gold;

        public List<GiftDialogEntity> getGifts() {
            return gifts;
        }

        public void setGifts(List<GiftDialogEntity> gifts) {
            this.gifts = gifts;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }
    }
}
