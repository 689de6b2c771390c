/*
 * Loads three kinds of detail for one order, all in the same way: tell the view it is loading,
 * build a digest from the user id, access key, fixed channel and platform values and the order
 * fields, then queue a model request through addTask. Each request's listener sends the reply to
 * its own success callback or to the shared onLoadFailure. The three methods share no state beyond
 * mView and addTask from BasePresenter, so they can be called in any order or together.
 */
package com.galvovex.hsdt.core.me.presenter;

import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsbase.ui.BasePresenter;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.QueryOrderInfob;
import com.galvovex.hsdt.core.me.bean.QuaryOrderInfoGJBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderInfoGPBean;
import com.galvovex.hsdt.core.me.bean.QuaryOrderInfoQrcodeBean;
import com.galvovex.hsdt.core.me.contract.OrderInfoContract;
import com.galvovex.hsdt.uitl.Base64Object;
import com.galvovex.hsdt.uitl.UserUtils;
import com.galvovex.hsdt.uitl.UtilsComm;

public class OrderInfoPresenter extends BasePresenter<OrderInfoContract.View> implements OrderInfoContract.Presenter {


    @Override
    public void loadGPData(String order_id ,String order_type) {
        // Called first so the view shows loading before any reply arrives; each reply branch below
        // ends in either a success callback or onLoadFailure.
        mView.onLoad();

        // The field order and spelling decide the digest. For example,
        // user_id=U&qr_channel_id=00000001&platId=00000006&order_id=O&order_type=T&access_key=K is
        // Base64-encoded and then MD5-hashed, so swapping any two fields yields a different hash.
        String temp = "user_id=" + UserUtils.getUserId() +
                "&qr_channel_id=" + "00000001" +
                "&platId=" + "00000006" +
                "&order_id=" + order_id +
                "&order_type=" + order_type +
                "&access_key=" + UserUtils.getAccessKey();
        temp = Base64Object.stringToBase64(temp);
        temp = UtilsComm.getMD5(temp);
        // QueryOrderInfob takes its arguments by position (order_id, user id, order_type, access
        // key, digest, channel, platform), so swapping two String arguments still compiles but
        // sends the wrong fields.
        addTask(MeModel.queryOrderInfoGP(
                new QueryOrderInfob(
                        order_id ,
                        UserUtils.getUserId(),
                        order_type,
                        UserUtils.getAccessKey(),
                        temp,
                        "00000001",
                        "00000006"),
                new ResultListener<QuaryOrderInfoGPBean>() {
                    @Override
                    public void onSuccess(QuaryOrderInfoGPBean result, String code, String massage) {

                        // Only code 14007 counts as success; any other code goes to onLoadFailure
                        // with the server message, even if a result is present.
                        if (code.equals("14007")) {
                            if (result != null) {
                                mView.onLoadGPSuccess(result);
                            } else {
                                // A success code with no body is still reported as a failure,
                                // using a fixed empty-data text instead of the server message.
                                mView.onLoadFailure("数据为空");
                            }
                        } else {
                            mView.onLoadFailure(massage);
                        }
                    }

                    @Override
                    public void onFialure(String massage) {
                        // A request-level failure passes its message straight to the view without
                        // checking the code.
                        mView.onLoadFailure(massage);
                    }
                }));
    }


    @Override
    public void loadQrcodeData(String order_id ,String order_type) {
        mView.onLoad();

        String temp = "user_id=" + UserUtils.getUserId() +
                "&qr_channel_id=" + "00000001" +
                "&platId=" + "00000006" +
                "&order_id=" + order_id +
                "&order_type=" + order_type +
                "&access_key=" + UserUtils.getAccessKey();
        temp = Base64Object.stringToBase64(temp);
        temp = UtilsComm.getMD5(temp);

        addTask(MeModel.queryOrderInfoQrcode(
                new QueryOrderInfob(
                        order_id ,
                        UserUtils.getUserId(),
                        order_type,
                        UserUtils.getAccessKey(),
                        temp,
                        "00000001",
                        "00000006"),
                new ResultListener<QuaryOrderInfoQrcodeBean>() {
                    @Override
                    public void onSuccess(QuaryOrderInfoQrcodeBean result, String code, String massage) {

                        // The same success code 14007 applies here as in the other two loaders.
                        if (code.equals("14007")) {
                            if (result != null) {
                                mView.onLoadQrcodeSuccess(result);
                            } else {
                                mView.onLoadFailure("数据为空");
                            }
                        } else {
                            mView.onLoadFailure(massage);
                        }
                    }

                    @Override
                    public void onFialure(String massage) {
                        mView.onLoadFailure(massage);
                    }
                }));
    }



    @Override
    public void loadGJData(String  order_id   ,String order_type) {
        mView.onLoad();

        String temp = "user_id=" + UserUtils.getUserId() +
                "&qr_channel_id=" + "00000001" +
                "&platId=" + "00000006" +
                "&order_id=" + order_id +
                "&order_type=" + order_type +
                "&access_key=" + UserUtils.getAccessKey();
        // Base64 comes before MD5, and the hash is taken over the encoded text, not the raw query
        // string.
        temp = Base64Object.stringToBase64(temp);
        temp = UtilsComm.getMD5(temp);



        addTask(MeModel.queryOrderInfoGJ(
                new QueryOrderInfob(
                        order_id ,
                        UserUtils.getUserId(),
                        order_type,
                        UserUtils.getAccessKey(),
                        temp,
                        "00000001",
                        "00000006"
                ),
                new ResultListener<QuaryOrderInfoGJBean>() {
                    @Override
                    public void onSuccess(QuaryOrderInfoGJBean result, String code, String massage) {

                        if (code.equals("14007")) {
                            if (result != null) {
                                mView.onLoadGJSuccess(result);
                            } else {
                                mView.onLoadFailure("数据为空");
                            }
                        } else {
                            mView.onLoadFailure(massage);
                        }
                    }

                    @Override
                    public void onFialure(String massage) {
                        mView.onLoadFailure(massage);
                    }
                }));
    }

}
