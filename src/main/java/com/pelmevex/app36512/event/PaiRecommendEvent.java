/*
 * Mutable event in which type decides the meaning. With type 1 the entity is the loaded header;
 * with type 2 the entity is not needed and may stay null, so receivers check type before calling
 * getEntity.
 */
package com.pelmevex.app36512.event;

import com.pelmevex.app36512.entity.pai.PaiRecommendEntity;

/**
 * The pai home's header: type 1 loaded (with the entity), type 2 a refresh started.
 */
public class PaiRecommendEvent {
    private int type;
    private PaiRecommendEntity entity;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PaiRecommendEntity getEntity() {
        return entity;
    }

    public void setEntity(PaiRecommendEntity entity) {
        this.entity = entity;
    }
}
