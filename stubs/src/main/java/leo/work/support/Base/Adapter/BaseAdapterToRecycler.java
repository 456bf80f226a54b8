// Stand-in for leo.work.support.Base.Adapter.BaseAdapterToRecycler, part of the app's support library, which no
// registry serves: a one-layout RecyclerView adapter over the caller's own list (kept as the same instance, so
// in-place changes show after notifyDataSetChanged). Each row is inflated from setLayout() into its parent,
// wrapped by setViewHolder, and bound by initView and then initListener.
package leo.work.support.Base.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapterToRecycler<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected List<T> mList;

    public BaseAdapterToRecycler(Context context, List<T> list) {
        this.context = context;
        this.mList = list;
    }

    protected abstract int setLayout();

    protected abstract RecyclerView.ViewHolder setViewHolder(View view);

    protected abstract void initView(H holder, int position, T item);

    protected abstract void initListener(H holder, int position, T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return setViewHolder(LayoutInflater.from(context).inflate(setLayout(), parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = mList.get(position);
        initView((H) holder, position, item);
        initListener((H) holder, position, item);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
