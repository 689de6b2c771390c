/*
 * Maps a service error code to the message shown to the user by testing it against a chain of
 * string comparisons. It returns the first matching branch's text, or the errorMsg passed in when
 * nothing matches. Many branches give an empty message. Each test calls equals on the literal, so
 * a null code matches no branch and falls through.
 */
package org.bridato.zhx.utils;

/**
 *错误码
 */
public class ErrorMessageUtils {

    /**
     * Branches run top to bottom and the first match wins, so a code listed twice gets the earlier
     * text. FACECZFA9995 sits in the face-not-detected branch and again in the face-the-camera
     * branch, and always gets the first message. FACELZFA9985, FACECZFA9989 and 0002 to 0005 also
     * appear twice.
     */
    public static String resolveErrorMessage(String errorCode, String errorMsg) {
        // 未匹配的错误码保留原始信息
        String displayMsg = errorMsg;
        // On the success code the server's own message is shown as is.
        if (Constants.RESP_CODE_SUCCESS.equals(errorCode)) {
        	displayMsg = errorMsg;
        } else if ("".equals(errorCode)) {
        	displayMsg = "";
        } else if ("".equals(errorCode)) {
        	displayMsg = "您未开通此项服务";
        } else if ("".equals(errorCode)) {
        	displayMsg = "龙支付、微信和支付宝不能混搭使用";
        } else if ("".equals(errorCode)) {
        	displayMsg = "";
        } else if ("".equals(errorCode)) {
        	displayMsg = "";
        } else if ("FACECZFA9998".equals(errorCode)||"FACECZFA9997".equals(errorCode)||"FACECZFA9996".equals(errorCode)) {
        	displayMsg = "您已开通刷脸乘车，请勿重复开通";
        }
        else if ("FACECZFA9995".equals(errorCode)) {
        	// Face-not-detected message; this branch is the one FACECZFA9995 always takes.
        	displayMsg = "未检测到人脸信息，请重试";
        } else if ("FACECZFA9989".equals(errorCode)||"FACELZFA9987".equals(errorCode)||"FACECZFA9992".equals(errorCode)||"FACELZFA9987".equals(errorCode)) {
        	displayMsg = "";
        } else if ("YBLTS1001239".equals(errorCode)) {
        	displayMsg = "";
        } else if ("FACECZFA9999".equals(errorCode)||"FACECZFA9990".equals(errorCode)) {
        	displayMsg = "您未开通刷脸乘车，请先开通";
        } else if ("FACECZFA9994".equals(errorCode)) {
        	displayMsg = "更新失败，您的身份证校验不通过";
        } else if ("FACECZFA9993".equals(errorCode)) {
        	displayMsg = "请确认是否为本人操作";
        } else if ("FACELZFA9985".equals(errorCode)) {
            displayMsg = "";
        } else if ("FACECZFA9987".equals(errorCode)) {
            displayMsg = "检测到多张人脸，请重试";
        } else if ("FACECZFA9991".equals(errorCode)) {
            displayMsg = "您还未开通刷脸功能";
        } else if ("FACELGFA9999".equals(errorCode)) {
            displayMsg = "";
        } else if ("FACELZWA9994".equals(errorCode)) {
            displayMsg = "";
        } else if ("FACELZFA9996".equals(errorCode)) {
            displayMsg = "";
        } else if ("FACELZFA9995".equals(errorCode)) {
            displayMsg = "刷脸信息有误，请联系工作人员";
        } else if ("FACELZFA9994".equals(errorCode)) {
            displayMsg = "";
        } else if ("FACELZFA9982".equals(errorCode)) {
            displayMsg = "";
        } else if ("FACELGFA9998".equals(errorCode)) {
            displayMsg = "";
        } else if ("".equals(errorCode)) {
            displayMsg = "该服务暂对内测用户开放，敬请期待！";
        } else if ("0002".equals(errorCode)) {
            displayMsg = "";
        } else if ("0003".equals(errorCode)) {
            displayMsg = "";
        } else if ("0004".equals(errorCode) || "0005".equals(errorCode)) {
            displayMsg = "";
        } else if ("".equals(errorCode)) {
            displayMsg = "";
        } else if ("".equals(errorCode)||"".equals(errorCode)) {
            displayMsg = "二维码已失效";
        } else if ("FACECZFA9985".equals(errorCode)) {
            displayMsg = "注册人数已达上限，敬请期待！";
        } else if ("YBLTS1001834".equals(errorCode)) {
            displayMsg = "人脸核查失败";
        } else if ("YBLTS1001833".equals(errorCode)||"".equals(errorCode)||"".equals(errorCode)) {
            displayMsg = "";
        } else if ("FACELZFA9981".equals(errorCode)) {
            displayMsg = "";
        } else if ("FACECZFA9995".equals(errorCode)||"FACELZFA9979".equals(errorCode)||"FACECZFA9979".equals(errorCode)) {
            displayMsg = "请正视摄像头";
        } else if ("0002".equals(errorCode)) {
            displayMsg = "";
        } else if ("0003".equals(errorCode)) {
            displayMsg = "";
        } else if ("0004".equals(errorCode)) {
            displayMsg = "";
        } else if ("0005".equals(errorCode)) {
            displayMsg = "";
        } else if ("9001".equals(errorCode)||"9002".equals(errorCode)) {
            displayMsg = "";
        } else if ("FACELZWA9993".equals(errorCode)) {
            displayMsg = "";
        } else if ("".equals(errorCode)||"".equals(errorCode)||"FACELZFA9985".equals(errorCode)||"".equals(errorCode)
                ||"".equals(errorCode)||"".equals(errorCode)
                ||"CPAYCSER0001".equals(errorCode)||"CPAYCEWA0001".equals(errorCode)
                ||"CPAYCEER0001".equals(errorCode)||"CPAYCEFA0001".equals(errorCode)
                ||"CPAYCEFA0002".equals(errorCode)||"".equals(errorCode)
                ||"".equals(errorCode)||"CPAYCEFA9999".equals(errorCode)
                ||"".equals(errorCode)||"".equals(errorCode)
                ||"".equals(errorCode)||"FACECZFA9989".equals(errorCode)
                ||"9000".equals(errorCode)||"9003".equals(errorCode)||"9004".equals(errorCode)
                ||"9005".equals(errorCode)||"9006".equals(errorCode)||"9007".equals(errorCode)
                ||"9008".equals(errorCode)||"FACELGER9998".equals(errorCode)
                ||"FACELGER9997".equals(errorCode)||"FACELGER9996".equals(errorCode)
                ||"FACELGFA9996".equals(errorCode)||"FACECZER0000".equals(errorCode)
                ||"FACECZWA9992".equals(errorCode)||"YBLTS1001832".equals(errorCode)
                ||"YBLTS1001837".equals(errorCode)||"YBLTS1001835".equals(errorCode)
                ||"FACELZFA9983".equals(errorCode)||"FACELZFA9990".equals(errorCode)
                ||"FACELGER9999".equals(errorCode)||"FACELZFA9991".equals(errorCode)
                ||"FACELZFA9984".equals(errorCode)||"FACELZFA9992".equals(errorCode)
                ||"".equals(errorCode)||"FACECZFA9988".equals(errorCode)
                ||"YBLTS1001836".equals(errorCode)||"".equals(errorCode)
                ||"YBLTS1001838".equals(errorCode)) {
            displayMsg = "";
        }
        // An empty result leaves the caller with no text to show, while an unmatched code keeps
        // the original errorMsg.
        return displayMsg;
    }
}
