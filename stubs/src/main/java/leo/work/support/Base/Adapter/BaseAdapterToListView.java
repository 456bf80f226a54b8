// Stand-in for leo.work.support.Base.Adapter.BaseAdapterToListView, part of the app's support library, which no
// registry serves: a ListView/GridView adapter over the caller's own list. A new row is inflated from setLayout()
// and its holder from setViewHolder is kept in the row's tag; a recycled row reuses it. Each row is bound by
// initView and then initListener.
package leo.work.support.Base.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseAdapterToListView<T, H extends BaseAdapterToListView.ViewHolder> extends BaseAdapter {

    protected Context context;
    protected List<T> mList;

    public BaseAdapterToListView(Context context, List<T> list) {
        this.context = context;
        this.mList = list;
    }

    protected abstract ViewHolder setViewHolder(View view);

    protected abstract int setLayout();

    protected abstract void initView(H holder, int position, T item);

    protected abstract void initListener(H holder, int position, T item);

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(setLayout(), parent, false);
            holder = setViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T item = mList.get(position);
        initView((H) holder, position, item);
        initListener((H) holder, position, item);
        return convertView;
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
