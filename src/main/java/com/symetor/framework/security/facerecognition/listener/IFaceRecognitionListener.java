/*
 * Face-recognition listener type that, as shown, only carries a nested bean of liveness-action
 * settings.
 */
package com.symetor.framework.security.facerecognition.listener;

import java.util.List;

/**
 * 人脸识别监听；FaceActionParamBean 为活体动作参数（动作个数、指定动作）。
 */
public interface IFaceRecognitionListener {

    class FaceActionParamBean {
        /** 动作个数 */
        public int actionCount;
        /** 指定的动作，null 表示随机 */
        public List<String> selectAction;
    }
}
