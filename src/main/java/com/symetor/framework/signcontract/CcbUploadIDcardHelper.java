package com.symetor.framework.signcontract;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.symetor.common.log.MbsLogManager;
import com.symetor.framework.app.CcbApplication;
import com.symetor.framework.ocr.CcbOcrIntentActivity;
import com.symetor.framework.security.facerecognition.listener.IFaceRecognitionListener;
import com.symetor.framework.security.openservice.bean.OpenSuccessCustomInfoBean;
import com.symetor.framework.signcontract.model.SignContractSJPX03Model;
import com.symetor.framework.signcontract.securtity.CcbAccountSettingHelper;
import com.symetor.framework.transaction.RunUiThreadResultListener;
import com.symetor.framework.transaction.indentityverify.CCBCommFaceModelVerifyRequest;
import com.symetor.framework.transaction.indentityverify.CCBCommFaceModelVerifyResponse;
import com.symetor.framework.transaction.indentityverify.Ext1To1FaceModelCreateRequest;
import com.symetor.framework.transaction.indentityverify.Ext1To1FaceModelCreateResponse;
import com.symetor.framework.util.Base64;
import com.symetor.framework.util.CcbLogger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 上传身份证及身份验证
 * 
 */
public enum CcbUploadIDcardHelper {
	
	/**
	 * Single enum instance, so the listener, title, type, auth fields and face settings are shared
	 * by every flow. Starting a new flow overwrites what an earlier, unfinished one set.
	 */
	INSTANCE ;
	
	public static final String FULL_PROCESS = "FULL_PROCESS";       //全流程
	
	public static final String OCR_ONLY = "OCR_ONLY";               //ocr识别后就返回了 ,不继续走下面的流程
	
    private static final String TAG = CcbUploadIDcardHelper.class.getSimpleName();
    /**
     * Read once, when the enum is first used, so CcbApplication must already have an instance by
     * then.
     */
    private final String IMAGE_STOR_PATH =  CcbApplication.getInstance().getCacheDir().getPath();
    public IFaceRecognitionListener.FaceActionParamBean faceActionParamBean = null;

    /**
     * Default action count kept for callers of the getter. startIdentityVerify never writes it, so
     * its orderCount argument is stored only in faceActionParamBean.
     */
    private int orderCount = 1 ;
    private boolean hasSignContract = false;

	
	public int getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	/**
     * 统一返回数据
     *
     */
    public static abstract class ISignContractResultListener {
    	public abstract void openFinish(boolean isSuccess, SignContractSJPX03Model model);
    }
    
    /**
     * 统一返回数据
     *
     */
    public static abstract class ICommonVerifyResultListener {
    	public abstract void openFinish(boolean hasSignContract);
    }

    private ISignContractResultListener mResultListener;

    /**
     * 通用认证字段
     */
    private String Comm_Auth_Fields;
    /**
     * 备注1记录内容
     */
    private String Rmrk_1_Rcrd_Cntnt;

    /**
     * 签约类型
     */
    private String type_sign_contract;
    private String ColorString;
    /**
     * 自定义签约标题
     */
    private String mCustomSignContractTitle;

	public String getComm_Auth_Fields() {
		return Comm_Auth_Fields;
	}

	public void setComm_Auth_Fields(String comm_Auth_Fields) {
		Comm_Auth_Fields = comm_Auth_Fields;
	}

	public String getColorString() {
		return ColorString;
	}

	public void setColorString(String colorString) {
		ColorString = colorString;
	}

	public String getRmrk_1_Rcrd_Cntnt() {
		return Rmrk_1_Rcrd_Cntnt;
	}

	public void setRmrk_1_Rcrd_Cntnt(String rmrk_1_Rcrd_Cntnt) {
		Rmrk_1_Rcrd_Cntnt = rmrk_1_Rcrd_Cntnt;
	}

	

    public ISignContractResultListener getListener() {
        return mResultListener;
    }

    public void setListener( ISignContractResultListener listener ) {
        mResultListener = listener;
    }
    public String getType_sign_contract() {
    	Log.i(TAG, "getType_sign_contract: "+type_sign_contract);
        return type_sign_contract;
    }

    public void setType_sign_contract( String type_in ) {
        type_sign_contract = type_in;
    }

    /**
     * A null listener keeps the one already registered. A null body returns without starting
     * anything, but any non-null listener has already been stored.
     */
    public void startUploadIDcardActitivy(Context activity, OpenSuccessCustomInfoBean body, ISignContractResultListener listener) {
        if(listener!=null){
            mResultListener = listener;
        }
        if(body == null){
            return;
        }
        // Keeps the first three digits and pads with six zeros, so "110123456" becomes
        // "110000000". Four prefixes are then remapped, for example 440 to "441000000". An id
        // shorter than three characters makes substring throw, which falls back to "000000000".
        // The body is changed in place.
        if(!TextUtils.isEmpty(body.getmBranchId())){
            String branchId;
            try {
                branchId = body.getmBranchId().substring(0,3)+"000000";
                if("440".equals(branchId.substring(0,3))){
                    branchId = "441000000";
                }else if("210".equals(branchId.substring(0,3))){
                    branchId = "211000000";
                }else if("422".equals(branchId.substring(0,3))){
                    branchId = "420000000";
                }else if("431".equals(branchId.substring(0,3))){
                    branchId = "430000000";
                }
            } catch (Exception e) {
                branchId = "000000000";
            }
            body.setmBranchId(branchId);
        }
        CcbUploadIDcardAct.startUploadIDcardAct(activity,body);
    }

    public void startIdentityVerifyActitivy(Context activity, ISignContractResultListener listener) {
        if(listener!=null){
            mResultListener = listener;
        }
        CcbUploadIDcardAct.startUploadIDcardAct(activity);
    }

    /**
     * 自定义身份证上传
     * 仅返回识别结果
     *
     * @param activity
     * @param userName       客户姓名
     * @param phoneNumber    客户电话
     * @param id_number      客户证件号
     * @param branchId       开户网点ID
     * @param userId         用户UserId
     * @param customerId     客户号
     * @param customerCardId 客户身份号
     */
    public void startCustomUploadIDcardActivity(Context activity, String userName, String phoneNumber, String id_number,
                                                String branchId, String userId, String customerId, String customerCardId, ISignContractResultListener listener) {
        // Delegates with an empty title and type "0".
        startCustomSignContract(activity,"","0",userName,phoneNumber,id_number,branchId,userId,customerId,customerCardId,listener);
    }

    /**
     * 自定义身份证上传
     * 仅返回识别结果
     *
     * @param activity
     * @param title          签约标题
     * @param type           签约类型
     * @param userName       客户姓名
     * @param phoneNumber    客户电话
     * @param id_number      客户证件号
     * @param branchId       开户网点ID
     * @param userId         用户UserId
     * @param customerId     客户号
     * @param customerCardId 客户身份号
     */
    public void startCustomSignContract(Context activity, String title, String type, String userName, String phoneNumber, String id_number,
                                                String branchId, String userId, String customerId, String customerCardId, ISignContractResultListener listener) {
        setType_sign_contract( type);
        setCustomSignContractTitle(title);
        OpenSuccessCustomInfoBean body = new OpenSuccessCustomInfoBean();
        body.setUserName(userName);
        body.setMobileNo(phoneNumber);
        body.setCardType(id_number);
        body.setmBranchId( branchId );
        body.setUserId( userId );
        body.setEcifNo( customerId );
        body.setCardId( customerCardId );
        startUploadIDcardActitivy(activity,body,listener);
    }

    /**
     * 身份证识别 + 人脸识别
     * @param context
     * @param title  自定义标题
     * @param type  签约类型
     * @param listener
     */
    public void startIdentityVerify(Context context, String title, String type, ISignContractResultListener listener){
        setCustomSignContractTitle(title);
        setType_sign_contract(type);
        startIdentityVerifyActitivy(context,listener);
    }

    /**
     * 身份证识别 + 人脸识别
     * @param context
     * @param title 自定义标题
     * @param type  签约类型
     * @param Comm_Auth_Fields  通用认证字段
     * @param Rmrk_1_Rcrd_Cntnt  备注1记录内容
     * @param ocrSelect ocr后的执行策略 OCR_ONLY：仅ocr,返回结果  FULL_PROCESS 全流程
     * @param orderCount  人脸识别动作个数，大于0时生效
     * @param listener  回调
     */
    public void  startIdentityVerify(Context context, String title, String type, String Comm_Auth_Fields, String Rmrk_1_Rcrd_Cntnt, String ocrSelect, int orderCount, ISignContractResultListener listener){
        setCustomSignContractTitle(title);
        setType_sign_contract(type);
        setComm_Auth_Fields(Comm_Auth_Fields);
        setRmrk_1_Rcrd_Cntnt(Rmrk_1_Rcrd_Cntnt);
        // Static field, so this OCR mode stays in force for every later OCR run until something
        // sets it again.
        CcbOcrIntentActivity.OCR_KEY = ocrSelect;
        IFaceRecognitionListener.FaceActionParamBean faceActionParamBean = null;
        // A count of zero or less clears any earlier face settings to null instead of keeping
        // them.
        if(orderCount>0){
            faceActionParamBean = new IFaceRecognitionListener.FaceActionParamBean();
            faceActionParamBean.actionCount = orderCount;
            faceActionParamBean.selectAction = null;
        }
        this.faceActionParamBean = faceActionParamBean;
        startIdentityVerifyActitivy(context,listener);
    }

    private void setCustomSignContractTitle( String title) {
        mCustomSignContractTitle = title;
    }

    public String getmCustomSignContractTitle() {
        return mCustomSignContractTitle;
    }


    /**
     * 结束流程并回调结果
     *
     * @param hasSignContract 是否签约成功，  true 表示签约成功 ，false表示通讯问题或签约失败 或 手动结束
     * @param model           签约结果
     */
    public boolean finishOpenActivitys(boolean hasSignContract, SignContractSJPX03Model model) {
        // Cached images are deleted before the listener runs, on both success and failure.
        clearImageCache();
        this.hasSignContract = hasSignContract;
        if(hasSignContract){
        	// The model is stored only on success; a failure leaves the previously stored model in
        	// place.
        	CcbAccountSettingHelper.getInstance().setModel(model);
        }
        // Returns whether a listener was registered to receive the result.
        if (mResultListener != null) {
            mResultListener.openFinish(hasSignContract, model);
            return true;
        }
        return false;
    }

    /**
     * 清除图片缓存
     */
    private void clearImageCache() {
        File url = new File(IMAGE_STOR_PATH);
        if (url.exists() && url.isDirectory()) {//判断是否存在
            File[] files = url.listFiles();//存在，获取文件
            for (File file : files) {//遍历目录下所有的文件
                // Deletes any plain file whose name contains ".jpg" anywhere, for example
                // "a.jpg.tmp". Subdirectories are not searched.
                if (file.isFile() && file.getName().contains(".jpg")) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 身份证人脸照片校验
     * @param context
     * @param Comm_Auth_Fields
     * @param UserName
     * @param UserIDCardNum
     * @param Rmrk_1_Rcrd_Cntnt
     * @param transactionData
     * @param listener
     */
    public void sendIdentityVerify(final Context context, String Comm_Auth_Fields, final String UserName, final String UserIDCardNum , String Rmrk_1_Rcrd_Cntnt,byte[] transactionData, final ISignContractResultListener listener) {
        MbsLogManager.logI("sendIdentityVerify");
        Ext1To1FaceModelCreateRequest request = new Ext1To1FaceModelCreateRequest() {
            @Override
            protected void overrideParams() {
                super.overrideParams();
            }
        };
        // Fourteen digits, year down to seconds, in the device's default time zone.
        request.SYSTEM_TIME = getSystemTime( "yyyyMMddHHmmss" );
        request.Comm_Auth_Fields = Comm_Auth_Fields;
        request.Stm_Chnl_ID = "1404";
        request.Stm_Chnl_Txn_CD = "FACE-HHHTQB";
        request.Cst_Nm = UserName;
        request.CrdTp_Cd = "1010";//默认证件类型
        request.Crdt_No = UserIDCardNum;
        request.Br_ID = "110000000";//默认机构号
        request.Rmrk_1_Rcrd_Cntnt = Rmrk_1_Rcrd_Cntnt;
        // The transaction bytes travel as Base64 text.
        request.base64_Ecrp_Txn_Inf = Base64.Encode(transactionData);
        request.setShowUi(false);
        // This callback treats every result as a success and reads the sub bean without checking
        // err.
        request.send( new RunUiThreadResultListener<Ext1To1FaceModelCreateResponse>( context ) {
            @Override
            public void onResult( Ext1To1FaceModelCreateResponse mbsResponse, Exception err ) {
                Ext1To1FaceModelCreateResponse.SubBean subJsonBean = mbsResponse.getSubJsonBean();
                CcbLogger.info(TAG, "IdentityVerify: " +
                        "Ext1To1FaceModelCreateResponse,success");
                SignContractSJPX03Model model = new SignContractSJPX03Model();
                model.setEnc_Rslt_Info(subJsonBean.Enc_Rslt_Info);
                model.setCmp_Rslt_Ind(subJsonBean.Cmp_Rslt_Ind);
                model.setSmlr_Dgr_Cmnt(subJsonBean.Smlr_Dgr_Cmnt);
                model.setCrdt_No(UserIDCardNum);
                model.setCst_Nm(UserName);
                model.setSYS_EVT_TRACE_ID(subJsonBean.SYS_EVT_TRACE_ID);
                // The registered mResultListener and the listener passed in are both notified.
                // When they are the same object, it receives openFinish twice.
                CcbUploadIDcardHelper.INSTANCE.finishOpenActivitys(true, model);
                listener.openFinish(true, model); //最后直接返回结果
            }

            @Override
            protected void showErrDialog(final Context context, final String message, final String title) {
                // The error path skips finishOpenActivitys, so cached images stay and
                // hasSignContract keeps its earlier value. The message goes into consult and the
                // title into content.
                SignContractSJPX03Model model = new SignContractSJPX03Model();
                model.setConsult(message);
                model.setContent(title);
                listener.openFinish(false,model); //最后直接返回结果
            }
        } );
    }

    /**
     * 身份证人脸照片校验
     * @param context
     * @param Cst_ID
     * @param Comm_Auth_Fields
     * @param UserName
     * @param UserIDCardNum
     * @param Rmrk_1_Rcrd_Cntnt
     * @param transactionData
     * @param listener
     */
    public void sendIdentityVerifyForCCB(final Context context, String Cst_ID, String Comm_Auth_Fields, final String UserName,
                                         final String UserIDCardNum , String Rmrk_1_Rcrd_Cntnt,byte[] transactionData, final ISignContractResultListener listener) {
        MbsLogManager.logI("sendIdentityVerifyForCCB");
        CCBCommFaceModelVerifyRequest request = new CCBCommFaceModelVerifyRequest() {
            @Override
            protected void overrideParams() {
                super.overrideParams();
            }
        };
        request.SYSTEM_TIME = getSystemTime( "yyyyMMddHHmmss" );
        request.Comm_Auth_Fields = Comm_Auth_Fields;
        // Differs from sendIdentityVerify in channel ID, transaction code and the added Cst_ID. No
        // trace ID is copied into the model.
        request.Stm_Chnl_ID = "1334";
        request.Stm_Chnl_Txn_CD = "FACE-AXYLSZZH";
        request.Cst_ID = Cst_ID;
        request.Cst_Nm = UserName;
        request.CrdTp_Cd = "1010";//默认证件类型
        request.Crdt_No = UserIDCardNum;
        request.Br_ID = "110000000";//默认机构号
        request.Rmrk_1_Rcrd_Cntnt = Rmrk_1_Rcrd_Cntnt;
        request.base64_Ecrp_Txn_Inf = Base64.Encode(transactionData);
        request.setShowUi(false);
        request.send( new RunUiThreadResultListener<CCBCommFaceModelVerifyResponse>( context ) {
            @Override
            public void onResult( CCBCommFaceModelVerifyResponse mbsResponse, Exception err ) {
                CCBCommFaceModelVerifyResponse.SubBean subJsonBean = mbsResponse.getSubJsonBean();
                CcbLogger.info(TAG, "IdentityVerify: " +
                        "CCBCommFaceModelVerifyResponse,success");
                SignContractSJPX03Model model = new SignContractSJPX03Model();
                model.setEnc_Rslt_Info(subJsonBean.Enc_Rslt_Info);
                model.setCmp_Rslt_Ind(subJsonBean.Cmp_Rslt_Ind);
                model.setSmlr_Dgr_Cmnt(subJsonBean.Smlr_Dgr_Cmnt);
                model.setCrdt_No(UserIDCardNum);
                model.setCst_Nm(UserName);
                CcbUploadIDcardHelper.INSTANCE.finishOpenActivitys(true, model);
                listener.openFinish(true, model); //最后直接返回结果
            }

            @Override
            protected void showErrDialog(final Context context, final String message, final String title) {
                SignContractSJPX03Model model = new SignContractSJPX03Model();
                model.setConsult(message);
                model.setContent(title);
                listener.openFinish(false,model); //最后直接返回结果
            }
        } );
    }

    private String getSystemTime( String format ) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat formatter = new SimpleDateFormat( format );
        Date curDate = new Date( System.currentTimeMillis() );//获取当前时间
        return formatter.format( curDate );
    }
}
