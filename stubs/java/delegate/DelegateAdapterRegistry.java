// Stand-in for the maker's module-adapter registry (bare package `delegate`): the app hands in how board tops are built.
package delegate;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

public class DelegateAdapterRegistry {
    public static final DelegateAdapterRegistry instance = new DelegateAdapterRegistry();
    private AdapterCallback callback;

    public void setCallback(AdapterCallback callback) {
        this.callback = callback;
    }

    public interface AdapterCallback {
        void addData(RecyclerView.Adapter<?> adapter, List<ModuleItemEntity> entity);

        void cleanData(RecyclerView.Adapter<?> adapter);

        AdapterHolder createAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool,
                                    VirtualLayoutManager virtualLayoutManager);
    }
}
