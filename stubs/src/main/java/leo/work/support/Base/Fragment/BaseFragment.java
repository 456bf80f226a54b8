// Stand-in for leo.work.support.Base.Fragment.BaseFragment, part of the app's support library, which no registry
// serves: the fragments' base (androidx Fragment). Each time its view is created it inflates setLayout() into
// `view`, then runs initData, initViews, loadData and initListener in that order. `activity` and `context` are
// the host activity; `hasFront` is true while the fragment is resumed and not hidden; `isLoading` is the
// subclasses' own flag.
package leo.work.support.Base.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected Context context;
    protected View view;
    protected boolean hasFront;
    protected boolean isLoading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        this.context = activity != null ? activity : context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(setLayout(), container, false);
        initData(savedInstanceState);
        initViews(savedInstanceState);
        loadData();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        hasFront = !isHidden();
    }

    @Override
    public void onPause() {
        super.onPause();
        hasFront = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hasFront = !hidden && isResumed();
    }

    protected abstract int setLayout();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);

    protected void loadData() {
    }

    protected void initListener() {
    }
}
