/*
 * Shows the face-recognition payment agreement screen and decides, from the intent extras, whether
 * to show it or skip it. onCreate sets the layout and calls initViews, which fills the agreement
 * texts and then checks the host, its scheme, the port and the parcelable params in that order. If
 * any check fails, it reports the failure through sendResult. If signType is "0", the agreement
 * stays hidden and queryCustomerInfo sends the Cst_ID request. Otherwise the text is shown, and
 * agreeing starts MaskActivity with request code 200, whose outcome onActivityResult turns into a
 * sendResult call.
 */
package org.bridato.zhx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.org.gioneco.zhx.R;

import java.util.UUID;

import org.bridato.zhx.bean.YFWParams;
import org.bridato.zhx.utils.ApiClient;
import org.bridato.zhx.utils.Constants;
import org.bridato.zhx.utils.LogUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议页面
 */
public class XieYiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays null until initViews reads the FACE_REGIST_PARAMS extra; onClick passes it to
     * MaskActivity as it is, and queryCustomerInfo reads its custid.
     */
    YFWParams faceRegistParams;
    private String ccbHost;
    private String ccbPort;
    /**
     * Hidden in initViews before any check, and made visible only on the branch where the params
     * exist and signType is not "0".
     */
    RelativeLayout contentLayout;


    /**
     * 查询三要素
     */
    private void queryCustomerInfo() {
        // The body carries a single Cst_ID field; the key, secret, time and nonce go to ApiClient
        // as separate arguments.
        showLoading("查询中");
        JSONObject httpBody = new JSONObject();
        try {
            // On Android's org.json, a null custid removes the key instead of storing it, so the
            // body would be "{}"; a constant non-null key means the catch is not expected to run.
            httpBody.put("Cst_ID", faceRegistParams.getCustid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Turns the object into compact JSON text, for example a custid of 123 gives
        // {"Cst_ID":"123"}.
        String body = String.valueOf(httpBody);
        LogUtil.log("TAG", "查询三要素-httpBody:" + body);
        // Both values are made fresh on each call: the time as milliseconds in decimal and the
        // nonce as a random UUID string.
        String reqTime = System.currentTimeMillis() + "";
        String nonceStr = UUID.randomUUID().toString();
        // The result goes to a new QueryCallback that holds this activity.
        ApiClient.sendRequestSafe(Constants.ccbKey, Constants.keySecret, reqTime, nonceStr, ccbHost, ccbPort, body,  new QueryCallback(this));
    }

    /**
     * Sets every agreement text first, then checks the extras. Each failed check shows a short
     * toast and calls sendResult(0, "", "0001", message) with the same message.
     */
    private void initViews(){
        TextView xy3 = findViewById(R.id.xy3);
        TextView xy4 = findViewById(R.id.xy4);
        TextView xy5 = findViewById(R.id.xy5);
        TextView xy6 = findViewById(R.id.xy6);
        TextView xy7 = findViewById(R.id.xy7);
        TextView xy9 = findViewById(R.id.xy9);
        TextView xy10 = findViewById(R.id.xy10);
        TextView xy11 = findViewById(R.id.xy11);
        TextView xy13 = findViewById(R.id.xy13);
        TextView xy14 = findViewById(R.id.xy14);
        TextView xy15 = findViewById(R.id.xy15);
        TextView xy16 = findViewById(R.id.xy16);
        TextView xy4_6 = findViewById(R.id.xy4_6);
        TextView xyV1 = findViewById(R.id.tv_xy1);
        TextView xyV2 = findViewById(R.id.tv_xy4);
        TextView xyV3 = findViewById(R.id.tv_xy_new6);
        TextView xyV4 = findViewById(R.id.tv_xy_new7);
        TextView xyV5 = findViewById(R.id.tv_xy6);
        TextView xyV6 = findViewById(R.id.tv_xy9);
        TextView xyV7 = findViewById(R.id.tv_xy11);
        TextView xyV8 = findViewById(R.id.tv_xy12);
        TextView xy_no = findViewById(R.id.xieyi_btn_no);
        TextView xy_yes = findViewById(R.id.xieyi_btn_yes);
        ImageView xy_image_back = findViewById(R.id.xieyi_image_back);
        contentLayout = findViewById(R.id.rela_all);
        // Hiding comes before the checks, so a failed check or the direct-query path never shows
        // the agreement.
        contentLayout.setVisibility(View.GONE);
        xy3.setText("概述");
        // Html.fromHtml is used only where part of a paragraph needs its own font color; the other
        // paragraphs use plain setText.
        xyV1.setText(Html.fromHtml("\t\t\t在此特别提醒用户在开通人脸识别支付服务之前，请认真阅读《星河出行用户人脸识别支付服务协议》<font color=\"#666666\">(以下简称“本协议”)。本协议是约定星河出行服务平台/客户端开发运营商(星河轨交集团及其关联公司)(以下简称“运营商”)与用户</font><font color=\"#000000\">就“刷脸支付”乘坐地铁相关事项所订立的有效合约。</font>"));
        xy4.setText("\t\t\t请您仔细阅读本协议的全部内容，如果您不同意本协议的任意内容，或者无法准确理解本协议对条款的解释，请不要进行后续操作。您在页面通过点击或其他方式确认即表示您同意并接受本协议的全部约定内容。");
        xy5.setText("第一条 定义");
        xy6.setText("\t\t\t“用户”是指注册、登录、使用本服务的个人。在用户注册、登录、使用星河出行APP前，请务必确保已审慎阅读、充分理解本协议中各条款，请审慎选择接受或不接受本协议。当用户点击同意相关条款并注册、登录、使用星河出行APP，即表示用户同意本协议的条款，并同意接受本协议各项条款的约束。\n" +
                "\t\t\t星河轨交人脸识别刷脸过闸乘车服务(以下简称“刷脸乘车”)是指用户开通人脸识别刷脸过闸乘车功能后，星河轨交通过比对脸部特征并结合用户的身份信息，确认使用用户本人身份和支付授权，并完成刷脸乘车支付票款。\n" +
                "\t\t\t“脸部特征”是指可用于区分自然人个体的独特脸部特征。");
        xy7.setText("第二条 双方权利义务\n" +
                "\t\t\t用户承诺其为具有完全民事行为能力的民事主体，且具有达成交易、履行义务的能力。无民事行为能力人或者限制民事行为能力人，应当在监护人的指导下阅读本协议及使用本协议约定的服务。\n" +
                "\t\t\t1、在开通人脸识别过闸支付业务前，用户必须已经是详细阅读，充分理解与接受《星河出行APP用户使用协议》的用户。用户理解并同意，使用注册用户的本人的脸部特征并绑定第三方支付的相关付款账户，通过星河出行APP乘坐星河轨交时通过刷脸乘车，根据过闸记录，扣收用户的乘车票款。");
        xyV2.setText(Html.fromHtml("\t\t\t2、在完成用户注册及使用星河出行APP人脸识别过闸支付服务时，用户须按照产品页面提示录入或验证本人面部信息，用户的面部信息特征将通过智能载体(如手机或其他智能终端设备)传输到专用服务器进行保存使用。为了提高验证的准确性，<font color=\"#000000\">用户同意星河轨交可在必要时将用户向星河轨交提供的脸部特征与法律法规允许的机构或政府机关授权的机构所保存的脸部特征进行比对核验。</font>"));
        xyV6.setText(Html.fromHtml("\t\t\t3、用户理解并同意，在开通刷脸支付功能时，应保证仅使用属于用户本人的面部信息为用户本人所持有的星河轨交账户使用人脸识别支付服务。否则，因此给用户本人或其他第三方造成的损失，均由用户个人自行承担。用户在开通本服务后，一旦通过刷脸方式在星河轨交的刷脸设备上发出指令，即视为用户向星河轨交发出不可撤回或撤销的支付指令，并将该指令下产生的乘车情况作为用户乘坐星河轨交的凭证，<font color=\"#666666\">星河出行APP将根据上述凭证扣收乘车费用。</font>用户不得将属于用户本人的脸部特征用于他人账户或者协助他人使用不正当或欺骗手段进行支付，否则星河轨交有权停止为用户提供服务并采取相应的法律措施。"));
        xyV5.setText(Html.fromHtml("\t\t\t4、用户开通验证面部信息并通过身份验证后，即开通星河轨交刷脸乘车功能，<font color=\"#000000\">用户可依据第三方支付方式的具体情况，自行决定是否开通免密支付协议。</font>"));
        xyV3.setText("\t\t\t5、需注意，由于技术水平限制及可能存在的各种恶意手段，因星河轨交及运营商可控范围外的因素而出现问题，即不可抗力、计算机黑客袭击、系统故障、通讯故障、供电系统故障、电脑病毒、恶意程序攻击及其他不可归因于星河轨交的情况而导致用户损失的，星河轨交不承担责任。");
        xyV4.setText("\t\t\t星河轨交及运营商承诺严格保护用户的身份资料和脸部特征，用户的面部信息、姓名、身份证件号码和手机号码如出现泄露或非法应用，星河轨交将根据运营商及第三方支付的责任，协助用户进行相应的追偿。");
        xy9.setText("\t\t\t6、除本协议另有规定外，星河轨交有权基于业务调整或风险管控的需要，新停、中断或终止向用户提供本服务的全部或部分功能。在终止提供刷脸支付服务后，若发现用户之前存在违法或违反本协议目的的使用行为，给星河轨交及第三方支付机构及运营商造成损失的，星河轨交及第三方支付机构及运营商仍可要求用户承担相应赔偿责任，并保留通过司法途径予以解决的权利");
        xy10.setText("\t\t\t7、用户所选择的第三方支付机构根据刷脸支付订单，将直接扣收用户因刷脸认证产生的付款订单的金额，如绑定账户余额不足时，第三方支付机构有权利从用户名下的其他银行账户中扣收该款项。在中止刷脸支付服务后，第三方支付机构仍保留对此前及此后发生的有效交易款项及相应的利息、费用等的追索权。");
        xy4_6.setText("\t\t\t8、为了配合生物识别技术的进步并改善用户体验，星河轨交和运营商将会持续改进并为用户提供版本升级、功能升级等服务，这些更新将会持续同步在协议条款当中。如您选择继续使用刷脸乘车服务，则表示您同意更新后的协议条款。如果更新的内容涉及您的主要权利或责任，星河轨交会通过APP向您进行提示。");
        xy11.setText("第三条 双胞胎和多胞胎以及相似面部特征注意事项\n" +
                "\t\t\t因不可避免面部特征极为相似的情况由此可能给用户带来以下风险：注册失败、支付异常、扣款异常、多次扣款等乘车支付问题，可能损害用户的财产和利益。如果用户点击同意本协议，表示用户已接受该风险。");
        xy13.setText("第四条 支付说明\n" +
                "\t\t\t除因星河轨交公司过错外，用户因使用任何第三方支付方式所发生的争议、遭受的损失，由用户与第三方支付服务提供方解决，星河轨交不承担责任。");
        xyV7.setText("第五条 隐私保护");
        xyV8.setText(Html.fromHtml("\t\t\t星河轨交郑重提醒用户注意《星河出行APP隐私协议》中免除星河轨交责任和限制用户权利的条款，请用户仔细阅读，自主考虑风险。<font color=\"#666666\">未成年人应在法定监护人的陪同下阅读。星河轨交及运营商使用您的个人信息将遵循合法、正当、必要的原则，不会收集与业务无关的信息或采取不正当方式收集信息。详细相关约定请阅读《星河出行APP隐私协议》。</font>"));
        xy14.setText("第六条 法律适用及争议解决\n" +
                "\t\t\t本协议的效力、解释及纠纷的解决，适用于中华人民共和国法律。若用户和星河轨交之间发生任何纠纷或争议，首先应友好协商解决，协商不成的，用户同意将纠纷或争议提交星河轨交住所地有管辖权的人民法院提起诉讼。");
        xy15.setText("第七条 协议生效期");
        xy16.setText("\t\t\t本协议自您点击“同意”后生效。");
        xy_yes.setOnClickListener(this);
        xy_no.setOnClickListener(this);
        xy_image_back.setOnClickListener(this);
        // The extra is read again below; both reads return the same value.
        String xieyiHost = getIntent().getStringExtra("CCB_HOST");
        //判断主机地址
        if (!TextUtils.isEmpty(xieyiHost)) {
            ccbHost = getIntent().getStringExtra("CCB_HOST");

            if(ccbHost.startsWith("http://") || ccbHost.startsWith("https://")){
                //判断端口号
                String xieyiPost = getIntent().getStringExtra("CCB_PORT");
                if (!TextUtils.isEmpty(xieyiPost)) {
                    ccbPort = getIntent().getStringExtra("CCB_PORT");
                    faceRegistParams = getIntent().getParcelableExtra("FACE_REGIST_PARAMS");
                    if (faceRegistParams != null) {
                        // "0".equals tolerates a null sign type, which then takes the else branch
                        // and shows the agreement.
                        if ("0".equals(faceRegistParams.getSignType())) {
                            //直接查询接口
                            queryCustomerInfo();
                        } else {
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        String errorMes = "请输入有效数据";
                        Toast.makeText(XieYiActivity.this, errorMes, Toast.LENGTH_SHORT).show();
                        sendResult(0, "", "0001", errorMes);
                    }

                } else {
                    String errorMes = "端口号不能为空";
                    Toast.makeText(XieYiActivity.this, errorMes, Toast.LENGTH_SHORT).show();
                    sendResult(0, "", "0001", errorMes);
                }
            }else {
                String errorMes = "协议不支持";
                Toast.makeText(XieYiActivity.this, errorMes, Toast.LENGTH_SHORT).show();
                sendResult(0, "", "0001", errorMes);
            }

        } else {
            String errorMes = "IP地址不能为空";
            Toast.makeText(XieYiActivity.this, errorMes, Toast.LENGTH_SHORT).show();
            sendResult(0, "", "0001", errorMes);
        }



    }

    /**
     * Only request code 200 is handled, the same code onClick uses to start MaskActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(200 == requestCode) {
            // -1 is Activity.RESULT_OK; errorMg is passed both as the message and as the error
            // text.
            if(-1 == resultCode) {
                sendResult(-1, data.getStringExtra("errorMg"),
                        data.getStringExtra("errorCode"), data.getStringExtra("errorMg"));
            } else if (resultCode == 0) {
                sendResult(0, "", "", "");
            } else {
                // Any other code passes through with MSG and the error extras; with no data the
                // fixed code 99 and 活体检测失败 are sent instead.
                if (data != null) {
                    String errorCode = data.getStringExtra("errorCode");
                    String errorMg = data.getStringExtra("errorMg");

                    sendResult(resultCode, data.getStringExtra("MSG"), errorCode, errorMg);

                } else {
                    sendResult(99, "活体检测失败", "99", "活体检测失败");
                }

            }
        }
    }


    @Override
    public void onClick(View v) {
        // Declining and the back image both only finish, without any sendResult call from this
        // class.
        if (v.getId() == R.id.xieyi_btn_no){
            finish();
        }else if (v.getId() == R.id.xieyi_btn_yes){
            // ACTION_TYPE 1 and the values checked in initViews are forwarded so MaskActivity gets
            // the same host, port and params.
            Intent it = new Intent(XieYiActivity.this, MaskActivity.class);
            it.putExtra("ACTION_TYPE", 1);
            it.putExtra("FACE_REGIST_PARAMS", faceRegistParams);
            it.putExtra("CCB_HOST", ccbHost);
            it.putExtra("CCB_PORT", ccbPort);
            startActivityForResult(it, 200);
        }else if (v.getId() == R.id.xieyi_image_back){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since every findViewById there needs it.
        setContentView(R.layout.activity_xie_yi);
        initViews();
    }



    @Override
    protected void onStop() {
        // Adds nothing beyond the base class behaviour.
        super.onStop();
    }


}
