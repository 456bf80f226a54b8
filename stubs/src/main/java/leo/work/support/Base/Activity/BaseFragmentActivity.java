// Stand-in for leo.work.support.Base.Activity.BaseFragmentActivity, part of the app's support library, which no
// registry serves: the base of the screens that host fragments (androidx FragmentActivity). Same template as
// BaseActivity (setLayout, initData, initViews, loadData, initListener), plus mFragmentManager and
// selectFragment, which adds a fragment once under the tag String.valueOf(tag) and switches by hide/show.
package leo.work.support.Base.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseFragmentActivity extends FragmentActivity {

    protected Activity activity;
    protected Context context;
    protected boolean hasFront;
    protected FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        mFragmentManager = getSupportFragmentManager();
        setContentView(setLayout());
        initData(savedInstanceState);
        initViews(savedInstanceState);
        loadData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hasFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        hasFront = false;
    }

    protected abstract int setLayout();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);

    protected void loadData() {
    }

    protected void initListener() {
    }

    /**
     * Shows fragment in the container and hides the other fragments there. The first time it is added with the
     * tag String.valueOf(tag); later it is only shown again. Selecting the fragment already shown changes nothing.
     */
    protected void selectFragment(int containerViewId, Fragment fragment, int tag) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        boolean changed = false;
        for (Fragment other : mFragmentManager.getFragments()) {
            if (other != fragment && other.getId() == containerViewId && !other.isHidden()) {
                transaction.hide(other);
                changed = true;
            }
        }
        if (!fragment.isAdded()) {
            transaction.add(containerViewId, fragment, String.valueOf(tag));
            changed = true;
        } else if (fragment.isHidden()) {
            transaction.show(fragment);
            changed = true;
        }
        if (changed) {
            transaction.commitNowAllowingStateLoss();
        }
    }
}
