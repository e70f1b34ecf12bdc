// Stand-in for the maker's event (bare package `upload`): a published pai post's detail, for the page that showed it while publishing.
package upload;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

public class PaiDetailDataEvent {
    private final ModuleDataEntity.DataEntity data;

    public PaiDetailDataEvent(ModuleDataEntity.DataEntity data) {
        this.data = data;
    }

    public ModuleDataEntity.DataEntity getData() {
        return data;
    }
}
