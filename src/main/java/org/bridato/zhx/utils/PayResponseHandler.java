/*
 * Turns the pay call's response into a summary string in ArrearageData.payResult, the value
 * arrearagePay returns.
 */
package org.bridato.zhx.utils;

import com.google.gson.Gson;

import org.bridato.zhx.bean.YJBJ01RespParams;

final class PayResponseHandler implements ApiClient.ResultCallback {
    @Override
    public void onSuccess(String body) {
        Gson gson = new Gson();
        // Parses the whole body as YJBJ01RespParams; only the top-level ERRORCODE decides success.
        YJBJ01RespParams yjbj01RespParams = gson.fromJson(body, YJBJ01RespParams.class);
        // 最外层的接口状态码与错误
        String resultCode = yjbj01RespParams.getERRORCODE();
        String resultMsg = yjbj01RespParams.getERRORMSG();
        if (Constants.RESP_CODE_SUCCESS.equals(resultCode)) {
            // 返回数据的条数 + 是否欠费 + 欠费金额
            ArrearageData.payResult = "" + yjbj01RespParams.getRcrd_Num() + "," + "debt_flag:" + yjbj01RespParams.getDebt_flag() + "" + yjbj01RespParams.getAcm_Ow_Tamt() + "}";
        }else{
            ArrearageData.payResult = "一键补缴失败-"+resultCode + ":" + resultMsg;
        }
    }

    @Override
    public void onFailure(String resultCode, String resultMsg, Throwable exception) {
        // Transport or parse failures use the same failed-payment prefix as a non-success error
        // code.
        ArrearageData.payResult = "一键补缴失败-"+resultCode + ":" + resultMsg;
    }
}
