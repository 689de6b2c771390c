/*
 * A bottom dialog for entering a six-digit numeric code on an on-screen keypad, shown with a sum
 * text. Grid taps push digits onto a stack, and the six slot views are redrawn from that stack.
 * When the sixth digit arrives, the digits are joined and handed to the callback. The
 * four-argument constructor creates the stack, slot list and adapter that initView and the tap
 * handler rely on.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.galvovex.hsdt.R;
import com.galvovex.hsdt.widget.BottomBaseDialog;
import com.galvovex.hsdt.widget.textpassword.ExpandGridView;
import com.galvovex.hsdt.widget.textpassword.NumberAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class BuPiaoValPayCodeDialog extends BottomBaseDialog implements View.OnClickListener,AdapterView.OnItemClickListener{
    private static final String PASSWORD_NUMBER_SYMBOL = "●";

    private static final int NUMBER_COUNT = 6;
    /**
     * Grid positions 0 to 8 are digits 1 to 9, so the bottom row is clear, zero and delete at
     * positions 9, 10 and 11.
     */
    private static final int NUMBER_BUTTON_CLEAR = 9;
    private static final int NUMBER_BUTTON_ZERO = 10;
    private static final int NUMBER_BUTTON_DELETE = 11;

    private NumberAdapter mNumberAdapter;
    private List<TextView> mNumberViewList;
    /**
     * Entered digits in order; it never holds more than NUMBER_COUNT because digit taps are
     * ignored once six are in.
     */
    private Stack<Integer> mNumberStack;
    private OnInputNumberCodeCallback mCallback;
    private View view;
    private ExpandGridView mNumbersGridView;
    private TextView mNumber1TextView;
    private TextView mNumber2TextView;
    private TextView mNumber3TextView;
    private TextView mNumber4TextView;
    private TextView mNumber5TextView;
    private TextView mNumber6TextView;
    private boolean mIsPassword = true;
    private TextView tv_order_train_type;
    public String sum;

    public BuPiaoValPayCodeDialog(Context context, View view) {
        super(context, view);
    }

    public BuPiaoValPayCodeDialog(Context context,String sum, View view, OnInputNumberCodeCallback callback) {
        super(context,view);
        mContext = context;
        mCallback = callback;
        this.view = view;
        this.sum = sum;
        mNumberStack = new Stack<>();
        mNumberViewList = new ArrayList<>();
        mNumberAdapter = new NumberAdapter(mContext);
    }

    @Override
    public View onCreateView() {
        initView();
        return view;
    }

    @Override
    public void setUiBeforShow() {

    }

    private void initView() {
        view = View.inflate(mContext, R.layout.dialog_bupiao_val_paycode, null);
         Button mCloseBtn =view.findViewById(R.id.btn_close_window);
         mCloseBtn.setOnClickListener(this);
         tv_order_train_type =view.findViewById(R.id.tv_order_train_type);
         mNumber1TextView =view.findViewById(R.id.number_1_textView);
         mNumber2TextView = view.findViewById(R.id.number_2_textView);
         mNumber3TextView = view.findViewById(R.id.number_3_textView);
         mNumber4TextView = view.findViewById(R.id.number_4_textView);
         mNumber5TextView = view.findViewById(R.id.number_5_textView);
         mNumber6TextView = view.findViewById(R.id.number_6_textView);
         mNumberViewList.add(mNumber1TextView);
         mNumberViewList.add(mNumber2TextView);
         mNumberViewList.add(mNumber3TextView);
         mNumberViewList.add(mNumber4TextView);
         mNumberViewList.add(mNumber5TextView);
         mNumberViewList.add(mNumber6TextView);

         mNumbersGridView = view.findViewById(R.id.numbers_gridView);
         mNumbersGridView.setAdapter(mNumberAdapter);
         mNumbersGridView.setOnItemClickListener(this);
        // sum is written into tv_order_train_type only when non-null; otherwise the layout's own
        // text stays.
        if(sum!=null){
            tv_order_train_type.setText(sum);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close_window:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clear returns at once because clearnNumber redraws by itself; delete is tested before
        // the full-length guard so it still works with six digits entered.
        if (position == NUMBER_BUTTON_CLEAR) {
            // 清空所选的数字
            clearnNumber();
            return;
        } else if (position == NUMBER_BUTTON_DELETE) {
            // 删除最后一个
            deleteNumber();
        } else if (mNumberStack.size() >= NUMBER_COUNT) {
            // 已输满6位,忽略多余的数字
            return;
        } else if (position == NUMBER_BUTTON_ZERO) {
            // 大等于10补0,0放到最后
            mNumberStack.push(0);
        } else {
            // 其他数字则加1
            mNumberStack.push(position + 1);
        }

        // UI更新
        refreshNumberViews(mNumberStack);
        // Example: taps at positions 0, 4, 10, 1, 2 and 8 give 1, 5, 0, 2, 3, 9 and send "150239";
        // the stack is not cleared, so further digits are ignored until delete or clear.
        if (mNumberStack.size() == NUMBER_COUNT) {
            StringBuilder sb = new StringBuilder();
            for (int num : mNumberStack) {
                sb.append(num);
            }
            validation(sb.toString());
        }
    }

    /**
     * 密码验证
     */
    private void validation(String num) {
        // The caller only gets here with six stacked digits, so with single-digit values the
        // length check passes and the callback receives the code.
        if (num.length() == NUMBER_COUNT) {
            mCallback.onSuccess(num);
        }
    }

    public void clearnNumber() {
        mNumberStack.clear();
        refreshNumberViews(mNumberStack);
    }

    public void deleteNumber() {
        // Pushes stop at six, so the size bound never fails and only the empty check matters; the
        // caller redraws after the pop.
        if (!mNumberStack.empty() && mNumberStack.size() <= NUMBER_COUNT) {
            mNumberStack.pop();
        }
    }

    public void refreshNumberViews(Stack<Integer> stack) {
        int count = mNumberViewList.size();
        for (int i = 0; i < count; i++) {
            // Slots up to the stack size are filled and the rest blanked; while mIsPassword is
            // true, filled slots show the dot instead of the digit.
            if (i < stack.size()) {
                if (mIsPassword) {
                    mNumberViewList.get(i).setText(PASSWORD_NUMBER_SYMBOL);
                } else {
                    mNumberViewList.get(i).setText(String.valueOf(stack.get(i)));
                }
            } else {
                mNumberViewList.get(i).setText("");
            }
        }
    }

    /**
     * 回调接口
     */
    public interface OnInputNumberCodeCallback {
        /**
         * 成功回调
         */
        void onSuccess(String pwdCode);

    }
}
