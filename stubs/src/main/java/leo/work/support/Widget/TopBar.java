// Stand-in for leo.work.support.Widget.TopBar, part of the app's support library, which no registry serves: a
// screen's top bar, built in code: a back button on the left, the title in the middle and a menu on the right
// (hidden until shown), reporting clicks to its OnTopBarCallBack. setDefaultInfo sets the back icon, title colour
// and background of every bar built afterwards. From a layout, the bar also takes the attributes showMenu
// (boolean), menuText (string) and menuIcon (drawable) when the app's resources declare them.
package leo.work.support.Widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TopBar extends RelativeLayout {

    private static TopBarDefaultInfo defaultInfo = new TopBarDefaultInfo(0, Color.BLACK, Color.WHITE);

    private final ImageView ivBack;
    private final TextView tvTitle;
    private final TextView tvMenu;
    private OnTopBarCallBack callBack;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TopBarDefaultInfo info = defaultInfo;
        int height = dp(48);
        setMinimumHeight(height);
        if (getBackground() == null) {
            setBackgroundColor(info.backgroundColor);
        }

        ivBack = new ImageView(context);
        ivBack.setScaleType(ImageView.ScaleType.CENTER);
        if (info.backIconRes != 0) {
            ivBack.setImageResource(info.backIconRes);
        }
        LayoutParams backParams = new LayoutParams(height, height);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(ivBack, backParams);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(info.titleTextColor);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        titleParams.leftMargin = height;
        titleParams.rightMargin = height;
        addView(tvTitle, titleParams);

        tvMenu = new TextView(context);
        tvMenu.setTextColor(info.titleTextColor);
        tvMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvMenu.setGravity(Gravity.CENTER);
        tvMenu.setMinWidth(height);
        tvMenu.setPadding(dp(12), 0, dp(12), 0);
        tvMenu.setVisibility(GONE);
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        menuParams.addRule(ALIGN_PARENT_RIGHT);
        menuParams.addRule(CENTER_VERTICAL);
        addView(tvMenu, menuParams);

        if (attrs != null) {
            readAttributes(context, attrs);
        }
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onClickBack();
                }
            }
        });
        tvMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onClickMenu();
                }
            }
        });
    }

    /**
     * The attributes are looked up by name, so a layout may give them once the app declares them.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray text = attribute(context, attrs, "menuText");
        if (text != null) {
            tvMenu.setText(text.getString(0));
            text.recycle();
        }
        TypedArray icon = attribute(context, attrs, "menuIcon");
        if (icon != null) {
            Drawable drawable = icon.getDrawable(0);
            tvMenu.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            icon.recycle();
        }
        TypedArray show = attribute(context, attrs, "showMenu");
        if (show != null) {
            isShowMenu(show.getBoolean(0, false));
            show.recycle();
        }
    }

    private static TypedArray attribute(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 ? null : context.obtainStyledAttributes(attrs, new int[]{id});
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMenuText(String text) {
        tvMenu.setText(text);
    }

    /**
     * Shows or hides the menu.
     */
    public void isShowMenu(boolean show) {
        tvMenu.setVisibility(show ? VISIBLE : GONE);
    }

    public void setCallBack(OnTopBarCallBack callBack) {
        this.callBack = callBack;
    }

    public static void setDefaultInfo(TopBarDefaultInfo info) {
        defaultInfo = info;
    }

    public static class TopBarDefaultInfo {
        final int backIconRes;
        final int titleTextColor;
        final int backgroundColor;

        public TopBarDefaultInfo(int backIconRes, int titleTextColor, int backgroundColor) {
            this.backIconRes = backIconRes;
            this.titleTextColor = titleTextColor;
            this.backgroundColor = backgroundColor;
        }
    }

    public interface OnTopBarCallBack {
        void onClickBack();

        void onClickMenu();
    }
}
