// Stand-in for leo.work.support.Base.Activity.BaseActivity, part of the app's support library, which no registry
// serves: the screens' base (an androidx FragmentActivity, so dialogs and libraries can use its fragment manager
// too). onCreate sets the content view from setLayout(), then runs initData, initViews,
// loadData and initListener in that order; `activity` and `context` are the activity itself, `hasFront` is true
// while it is resumed. Subclasses bind their views themselves.
package leo.work.support.Base.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {

    protected Activity activity;
    protected Context context;
    protected boolean hasFront;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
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
}
