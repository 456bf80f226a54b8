// Stand-in for leo.work.support.Base.Adapter.ProAdapterToRecycler, part of the app's support library, which no
// registry serves: a RecyclerView adapter with several row types over the caller's own list. setItemType gives
// each row's view type, setLayout(viewType) its layout (inflated into the parent), setViewHolder(view, viewType)
// its holder; rows are bound by initView and then initListener.
package leo.work.support.Base.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ProAdapterToRecycler<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected List<T> mList;

    public ProAdapterToRecycler(Context context, List<T> list) {
        this.context = context;
        this.mList = list;
    }

    protected abstract int setItemType(int position);

    protected abstract int setLayout(int viewType);

    protected abstract RecyclerView.ViewHolder setViewHolder(View itemView, int viewType);

    protected abstract void initView(Object holder, int position, T item);

    protected abstract void initListener(Object holder, int position, T item);

    @Override
    public int getItemViewType(int position) {
        return setItemType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return setViewHolder(LayoutInflater.from(context).inflate(setLayout(viewType), parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = mList.get(position);
        initView(holder, position, item);
        initListener(holder, position, item);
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
