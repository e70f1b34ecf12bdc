// Stand-in for the maker's adapter pair (bare package `delegate`): a module adapter and its sub-adapters.
package delegate;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AdapterHolder {
    public final RecyclerView.Adapter<?> adapter;
    public final List<? extends RecyclerView.Adapter> adapters;

    public AdapterHolder(RecyclerView.Adapter<?> adapter, List<? extends RecyclerView.Adapter> adapters) {
        this.adapter = adapter;
        this.adapters = adapters;
    }
}
