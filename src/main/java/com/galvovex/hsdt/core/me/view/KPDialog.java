/*
 * Shows a confirmation dialog for collecting paper invoices on a chosen set of orders and, once
 * confirmed, posts those orders to the server. The owning screen passes the total text to display,
 * the selected order beans and a callback. onCreateView builds the layout and fills in the total,
 * and onClick runs a two-step confirm. On the second confirm, addDrawBillRecords turns each bean
 * into a JSON object, signs the request and hands it to MeModel. The MeModel listener hides the
 * progress dialog and reports the result in a toast; for one return code it also calls the
 * callback.
 */
package com.galvovex.hsdt.core.me.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsdt.R;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.AddDrawBillRecordsb;
import com.galvovex.hsdt.core.me.bean.QueryDrawBillOrderBean;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.ToastUtils;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.widget.BaseDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public class KPDialog extends BaseDialog implements View.OnClickListener {

    private View view;
    TextView tx_kq_price,tv_kq_title,tv_kq_content;
    /**
     * Starts true. The first confirm tap only swaps the texts to a final warning and sets this to
     * false, so the request is sent on the second tap.
     */
    boolean isGo=true;

    private OnCodeCallback mCallback;
    String price;
    List<QueryDrawBillOrderBean> bean;

    public KPDialog(Context context, View anchorView) {
        super(context);
    }

    /**
     * Keeps the total text, the order list and the callback for initView and addDrawBillRecords.
     * The list stored is the same reference the caller passes in.
     */
    public KPDialog(Context context, View anchorView, String price, List<QueryDrawBillOrderBean> bean, OnCodeCallback mCallback) {
        super(context);
        this.price=price;
        this.bean=bean;
        this.mCallback=mCallback;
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
        view = View.inflate(mContext, R.layout.dialog_set_kq, null);
        setAtuoHideInputMethod(view);
        Button btn_close_window = view.findViewById(R.id.btn_close_window);
        btn_close_window.setOnClickListener(this);
        Button btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        tx_kq_price = view.findViewById(R.id.tx_kq_price);

        tv_kq_title=view.findViewById(R.id.tv_kq_title);
        tv_kq_content=view.findViewById(R.id.tv_kq_content);

        // Appending an empty string turns a null price into the text null.
        if (tx_kq_price!=null){
            tx_kq_price.setText(price+"");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close_window:
                dismiss();
                break;

            case R.id.btn_confirm:

                if (isGo) {
                    tv_kq_title.setText("是否确认领取纸质发票");
                    tv_kq_content.setText("确保向工作人员出示了上一个页面或此页面，否则无法领取发票");
                    tv_kq_title.setTextSize(18);
                    isGo=false;
                }else {
                    // The progress dialog is shown before the request and hidden in both listener
                    // paths. This dialog closes right away, so the result appears as a toast after
                    // it is gone.
                    UtilsComm.showProgressDialog("正在获取...", mContext);
                    addDrawBillRecords();
                    dismiss();
                }


                break;
        }
    }




    /**
     * Builds one JSON object per selected order, copying six fields from the bean in list order.
     * An empty list sends an empty array.
     */
    public void addDrawBillRecords() {

        JsonArray jsrr=new JsonArray();
        for (QueryDrawBillOrderBean bi:
             bean) {

            JsonObject json=new JsonObject();
            json.addProperty("des_station_name",bi.getDes_station_name());
            json.addProperty("order_id",bi.getOrder_id());
            json.addProperty("order_time",bi.getOrder_time());
            json.addProperty("ori_station_name",bi.getOri_station_name());
            json.addProperty("bill_fee",bi.getBill_fee());
            json.addProperty("pay_money",bi.getPay_money());

            jsrr.add(json);


        }


        // The signature is computed from the user id string alone, so it does not depend on the
        // records being sent.
        String user_id= UserUtils.getUserId();
        String date="user_id="+user_id;
        String signature= Base64Object.stringToBase64(date);//Base64 编码后再取 MD5 作为签名
        String signaturekey= UtilsComm.getMD5(signature);
        MeModel.addDrawBillRecords(new AddDrawBillRecordsb(UserUtils.getUserId(),jsrr,UserUtils.getAccessKey(),signaturekey), new BaseListener() {
            @Override
            public void onSuccess(String retCode, String retMsg) {

                UtilsComm.dismissProgressDialog();
                // Only return code 14003 calls back into the owning screen, which then clears its
                // selection and reloads. Every other code just shows the message.
                if(retCode.equals("14003")){
                    mCallback.onSuccess();
                    ToastUtils.show(retMsg);
                }else {
                    ToastUtils.show(retMsg);
                    dismiss();
                }
            }
            @Override
            public void onFialure(String error) {
                UtilsComm.dismissProgressDialog();
                ToastUtils.show(error);
                dismiss();
            }
        });
    }


    public interface OnCodeCallback {

        void onSuccess();
    }

}
