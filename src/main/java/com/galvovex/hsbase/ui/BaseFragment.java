/*
 * Builds its presenter by reflection, inflates the layout named by the subclass's ContentView
 * annotation, and keeps the root view so a later onCreateView returns it without running setup
 * again. On first creation the order is: presenter, inflate, optional EventBus registration,
 * debounced click listener, saved state, then initView. Because of this order, initView can
 * already call get, setText and setOnClickListener. onDestroy destroys the presenter and
 * unregisters from EventBus.
 */
package com.galvovex.hsbase.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvovex.hsbase.utils.NoDoubleClickListener;
import com.galvovex.hsbase.utils.PresenterUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseUi {

    public Activity mContext;
    public P mPresenter;
    protected SparseArray<View> mViews = new SparseArray<>();
    public View view;
    Bundle savedInstanceState;
    private NoDoubleClickListener clickListener;
    public Bundle BundleinitView(){
        return savedInstanceState;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The presenter outlives view recreation and is rebuilt only after onDestroy has cleared
        // it.
        if (mPresenter == null) {
            initPresenter();
        }
        if (view == null) {
            view = inflater.inflate(PresenterUtils.getLayoutId(this), container, false);
            if (useEventBus()) {
                EventBus.getDefault().register(this);
            }
            clickListener = new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    BaseFragment.this.onClick(v);
                }
            };
            this.savedInstanceState = savedInstanceState;
            initView();
            BundleinitView();
        }
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        mPresenter = null;
        // useEventBus is asked again here, so it must return the same value it returned at
        // registration.
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    public void setOnClickListener(NoDoubleClickListener listener, int... ids) {
        if (ids == null) {
            return;
        }
        // A null listener falls back to the shared debounced one, which forwards to onClick.
        // Because one instance serves all these ids, a click on one id blocks clicks on the others
        // for 500 ms.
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
        // A miss stores null, so the next call searches the root again. A wrong T fails with
        // ClassCastException where the caller assigns the result.
        View view = mViews.get(id);
        if (view == null) {
            view = this.view.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }
    /**
     * 获取ContentView
     *
     * @param <T> 泛型
     * @return content view
     */
    public <T extends View> T getContentView() {
        return (T) view;
    }
    public void setText(int id, String text) {
        TextView tvText = get(id);
        tvText.setText(text);
    }
    @Override
    public void initPresenter() {
        mPresenter = PresenterUtils.initPresenter(this);
        if (mPresenter != null) {
            mPresenter.mView = this;
        }
    }
    protected boolean useEventBus() {
        return false;
    }
    @Override
    public void onClick(View v) {}
    @Override
    public abstract void initView();

}
