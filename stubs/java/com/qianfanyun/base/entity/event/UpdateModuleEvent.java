// Stand-in for the maker's event posted on the app's bus (qianfanyun base library): a module's new content.
package com.qianfanyun.base.entity.event;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

public class UpdateModuleEvent {
    private final ModuleItemEntity entity;

    public UpdateModuleEvent(ModuleItemEntity entity) {
        this.entity = entity;
    }
}
