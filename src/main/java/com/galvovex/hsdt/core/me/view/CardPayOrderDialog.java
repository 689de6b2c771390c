/*
 * Bottom sheet that lets the user pick a payment method and hands the chosen label back through a
 * callback. onCreateView builds the layout in initView, which makes this class the click listener
 * for the rows and buttons, hides one row, and simulates a click on the first row so that a choice
 * exists before the user touches anything. A row click marks its own indicator as selected, clears
 * the other indicators and stores a label in payMode. The pay button passes payMode to
 * OnPayCodeCallback.onSuccess and closes the sheet.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.hsdt.R;
import com.galvovex.hsdt.widget.BottomBaseDialog;

public class CardPayOrderDialog extends BottomBaseDialog implements View.OnClickListener {
    private View view;

    @Override
    public void setUiBeforShow() {

    }


    public CardPayOrderDialog(Context context, View animateView) {
        super(context, animateView);
    }

    private OnPayCodeCallback mCallback;

    RelativeLayout rl_alipay, rl_wechat, rl_yl,rl_mobolepay;
    TextView tx_alipay, tx_wechat, tx_yl,tx_mobolepay;
    LinearLayout dialog_liner_back;//返回
    /**
     * Label of the current choice, written by the row cases in onClick and read only when the pay
     * button is pressed; it starts null until initView's simulated click fills it.
     */
    String payMode;

    /**
     * Keeps the context for inflating the layout and the callback that the pay button invokes.
     */
    public CardPayOrderDialog(Context mContext, View animateView, String defaultMode,OnPayCodeCallback callBack) {
        super(mContext, animateView);
        this.mContext = mContext;
        this.mCallback = callBack;
        this.view = this.view;
    }


    @Override
    public View onCreateView() {
        initView();
        return view;
    }


    private void initView() {
        // The view is built here rather than in a constructor, so it stays null until the base
        // class asks for onCreateView.
        view = View.inflate(mContext, R.layout.dialog_cardpayorder, null);
        ((Button) view.findViewById(R.id.btn_pay)).setOnClickListener(this);

        dialog_liner_back = view.findViewById(R.id.dialog_liner_back);
        dialog_liner_back.setOnClickListener(this);
        rl_alipay = view.findViewById(R.id.rl_shop_to_babyset_paymode_price_alipay);
        rl_alipay.setOnClickListener(this);
        rl_wechat = view.findViewById(R.id.rl_shop_to_babyset_paymode_price_wechat);
        rl_wechat.setOnClickListener(this);
        rl_yl = view.findViewById(R.id.rl_shop_to_babyset_paymode_price_yl);
        rl_yl.setOnClickListener(this);
        rl_mobolepay = view.findViewById(R.id.rl_shop_to_babyset_paymode_price_mobolepay);
        rl_mobolepay.setOnClickListener(this);


        tx_alipay = view.findViewById(R.id.tx_shop_to_babyset_paymode_price_ailpay);
        tx_wechat = view.findViewById(R.id.tx_shop_to_babyset_paymode_price_wechat);
        tx_yl = view.findViewById(R.id.tx_shop_to_babyset_paymode_price_yl);
        tx_mobolepay = view.findViewById(R.id.tx_shop_to_babyset_paymode_price_mobolepay);

        // This row is hidden, but the other cases still reset tx_yl's background, so that view
        // must exist in the layout.
        rl_yl.setVisibility(View.GONE);

        // performClick runs onClick synchronously with this row's id, so the sheet opens with the
        // first row selected and payMode set; it has to come after the tx_ fields are assigned, or
        // that case would touch null views.
        rl_alipay.performClick();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                // Whatever payMode holds at this moment goes to the callback, and the sheet is
                // dismissed only after the callback returns.
                mCallback.onSuccess(payMode);
                dismiss();
                break;
            case R.id.dialog_liner_back:
                dismiss();
                break;
            case R.id.rl_shop_to_babyset_paymode_price_alipay:
                // Each selection case sets its own indicator to the selected image and the other
                // three to the unselected one, so after any of these cases exactly one indicator
                // looks selected.
                tx_alipay.setBackgroundResource(R.mipmap.icon_order_selected_yes);
                tx_wechat.setBackgroundResource(R.mipmap.icon_order_selected_no);
                tx_yl.setBackgroundResource(R.mipmap.icon_order_selected_no);
                tx_mobolepay.setBackgroundResource(R.mipmap.icon_order_selected_no);
                payMode = "支付宝";
                break;
            case R.id.rl_shop_to_babyset_paymode_price_wechat:
                tx_wechat.setBackgroundResource(R.mipmap.icon_order_selected_yes);
                tx_alipay.setBackgroundResource(R.mipmap.icon_order_selected_no);
                tx_yl.setBackgroundResource(R.mipmap.icon_order_selected_no);
                tx_mobolepay.setBackgroundResource(R.mipmap.icon_order_selected_no);
                payMode = "微信";
                break;
            case R.id.rl_shop_to_babyset_paymode_price_yl:
                tx_yl.setBackgroundResource(R.mipmap.icon_order_selected_yes);
                tx_wechat.setBackgroundResource(R.mipmap.icon_order_selected_no);
                tx_alipay.setBackgroundResource(R.mipmap.icon_order_selected_no);
                tx_mobolepay.setBackgroundResource(R.mipmap.icon_order_selected_no);
                payMode = "银联";
                break;
        }
    }

    /**
     * Receives the chosen payment label when the user confirms.
     */
    public interface OnPayCodeCallback {
        void onSuccess(String payMode);
    }

}
