/*
 * Provides a template for activities. onCreate sets the layout, builds the presenter, optionally
 * registers with EventBus, creates the debounced click listener and finally calls initView, so
 * initView can already use mPresenter, get() and setOnClickListener. onDestroy releases the
 * presenter and the EventBus registration. Subclasses turn features on by overriding useEventBus
 * and autoHideInputMethodWindow.
 */
package com.galvovex.hsdt.uitl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsbase.ui.BaseUi;
import com.galvovex.hsbase.utils.NoDoubleClickListener;
import com.galvovex.hsbase.utils.PresenterUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity 基类：BaseFragment 的 Activity 版本。布局取自子类的 @ContentView，
 * presenter 由 PresenterUtils 按泛型参数创建并取得 mView = this，然后调用 initView()。
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseUi {

    public Activity mContext;
    public FragmentActivity mActivity;
    public P mPresenter;
    /**
     * Cache of views by id, filled lazily by get().
     */
    protected SparseArray<View> mViews = new SparseArray<>();
    private NoDoubleClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        this.mActivity = this;
        // The subclass must carry @ContentView; without it no layout is set.
        int layoutId = PresenterUtils.getLayoutId(this);
        // A layout id of 0 skips setContentView, which leaves setting the content view to the
        // subclass.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initPresenter();
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        // One shared debounced listener for every id bound with a null listener.
        clickListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                BaseActivity.this.onClick(v);
            }
        };
        // Runs last, once the presenter and clickListener exist.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every task the presenter registered with addTask.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        // Nulling the field means later callbacks find no presenter instead of a destroyed one.
        mPresenter = null;
        // useEventBus is asked again here, so it must return the same value as in onCreate. The
        // isRegistered check means only an object that is actually registered gets unregistered.
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 点击输入框以外的地方时收起软键盘（子类返回 true 时生效）
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs only on the first touch of a gesture; moves and lifts do not trigger it.
        if (autoHideInputMethodWindow() && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isShouldHideInput returns true only for an
                    // EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // This is the EditText's rectangle in window coordinates, and its edges count as
            // outside because the tests are strict. Example: with left 100 and width 200, a touch
            // at x 150 keeps the keyboard, while x 100 or x 300 hides it.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // A focused view that is not an EditText, or no focus at all, leaves the keyboard alone.
        return false;
    }

    /**
     * A null listener means the shared clickListener, which forwards to onClick.
     */
    public void setOnClickListener(NoDoubleClickListener listener, int... ids) {
        if (ids == null) {
            return;
        }
        for (int id : ids) {
            get(id).setOnClickListener(listener == null ? clickListener : listener);
        }
    }

    /**
     * 获取控件
     *
     * @param id 控件ID
     * @param <T> 控件泛型对象
     * @return 返回View
     */
    public <T extends View> T get(int id) {
        View view = mViews.get(id);
        // An id that is not found is stored as null, so every later call searches the layout
        // again.
        if (view == null) {
            view = findViewById(id);
            mViews.put(id, view);
        }
        // The cast is unchecked: a view of another type fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public void setText(int id, String text) {
        TextView tvText = get(id);
        tvText.setText(text);
    }

    /**
     * @param color 颜色值（不是资源ID）
     */
    public void setTextColor(int id, int color) {
        TextView tvText = get(id);
        tvText.setTextColor(color);
    }

    @Override
    public void initPresenter() {
        mPresenter = PresenterUtils.initPresenter(this);
        if (mPresenter != null) {
            // This back-reference lets the presenter call into this activity.
            mPresenter.mView = this;
        }
    }

    protected boolean useEventBus() {
        return false;
    }

    protected boolean autoHideInputMethodWindow() {
        return false;
    }

    @Override
    public void onClick(View v) {}

    @Override
    public abstract void initView();
}
