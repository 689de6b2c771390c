package com.galvovex.hsdt;

import com.galvovex.hsbase.data.BackModel;
import com.galvovex.hsbase.listener.BaseListener;
import com.galvovex.hsbase.listener.ResultListener;
import com.galvovex.hsdt.core.me.MeModel;
import com.galvovex.hsdt.core.me.b.GetVerCodeB;
import com.galvovex.hsdt.uitl.RequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** How a reply reaches the presenters: success or failure by rtStatus, errors as fixed messages, and the urlname group. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    /**
     * Shared by every listener in a test. Each callback adds one line, so the list's order is the
     * order the replies came back.
     */
    private final List<String> calls = new ArrayList<>();

    private ResultListener<String> listener() {
        return new ResultListener<String>() {
            @Override
            public void onSuccess(String data, String rtCode, String rtMessage) {
                // A success line joins data, rtCode and rtMessage, so the assert checks all three
                // are passed through.
                calls.add("ok " + data + " " + rtCode + " " + rtMessage);
            }

            @Override
            public void onFialure(String msg) {
                calls.add("fail " + msg);
            }
        };
    }

    private static BackModel<String> reply(String status, String message) {
        BackModel<String> model = new BackModel<>();
        model.setRtStatus(status);
        // A fixed code, so the success line can be checked exactly.
        model.setRtCode("11007");
        model.setRtMessage(message);
        model.setRtData("data");
        return model;
    }

    @Test
    public void replyGoesToSuccessOrFailureByStatus() {
        RequestManager.request(Observable.just(reply("SUCCESS", "ok")), listener());
        // Each request is waited on before the next is sent, so replies cannot arrive out of
        // order.
        Ui.waitFor(() -> calls.size() == 1);
        RequestManager.request(Observable.just(reply("FAIL", "密码错误")), listener());
        Ui.waitFor(() -> calls.size() == 2);
        // A FAIL with a null message is reported as the fixed "json转换异常" text, not as null.
        RequestManager.request(Observable.just(reply("FAIL", null)), listener());
        Ui.waitFor(() -> calls.size() == 3);
        assertEquals(List.of("ok data 11007 ok", "fail 密码错误", "fail json转换异常"), calls);
    }

    @Test
    public void errorsBecomeFixedMessages() {
        // A SocketTimeoutException maps to the timeout text, and any other IOException such as a
        // refused connection maps to the general network text.
        RequestManager.request(Observable.<BackModel<String>>error(new SocketTimeoutException()), listener());
        Ui.waitFor(() -> calls.size() == 1);
        RequestManager.request(Observable.<BackModel<String>>error(new java.io.IOException("refused")), listener());
        Ui.waitFor(() -> calls.size() == 2);
        assertEquals(List.of("fail 网络超时", "fail 网络异常"), calls);
    }

    @Test
    public void modelCallReachesItsServerGroup() {
        server.StandInServer server = TestServer.start();
        // The "1" passed here is the same second argument given to lastSmsCode below, so both
        // refer to the same code request.
        MeModel.getVercode(new GetVerCodeB("1", "13800000001", "t"), new BaseListener() {
            @Override
            public void onSuccess(String rtCode, String rtMessage) {
                calls.add(rtCode);
            }

            @Override
            public void onFialure(String msg) {
                calls.add("fail " + msg);
            }
        });
        Ui.waitFor(() -> calls.size() == 1);
        assertEquals("12002", calls.get(0));
        // A stored code shows the request really reached the server.
        assertNotNull(server.lastSmsCode("13800000001", "1"));
    }
}
