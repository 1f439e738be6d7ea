package com.prirato.sdk.core.request;

import static org.junit.Assert.assertEquals;

import com.prirato.base.CommonCallback;
import com.prirato.base.bean.user.UserBean;
import com.prirato.base.roxhttp.JsonRequestHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The field names of the replies are hidden strings, here all the empty one: a reply {"": x} is read
// both as the result code (0 when x is not a number) and as the data.
@RunWith(RobolectricTestRunner.class)
public class ResponseListenerTest {

    private static class Recorder<T> implements CommonCallback<T> {
        final List<String> calls = new ArrayList<>();
        T value;

        @Override
        public void onSuccess(T value) {
            this.value = value;
            calls.add("success");
        }

        @Override
        public void onFailed(int code, String message) {
            calls.add("failed " + code);
        }
    }

    private static <T> List<String> read(JsonRequestHelper.OnRequestListener listener, Recorder<T> recorder) {
        listener.onSuccess("{\"\": 7}");
        listener.onSuccess("not json");
        listener.onFail(503);
        return recorder.calls;
    }

    @Test
    public void loginListenerKeepsTheUserAndReportsFailures() {
        Recorder<UserBean> recorder = new Recorder<>();
        UserSession session = UserSession.getInstance();
        UserLoginListener listener = new UserLoginListener(session, recorder);

        listener.onSuccess("{\"\": {\"id\": \"user-1\"}}");
        assertEquals("user-1", recorder.value.getId());
        assertEquals("user-1", session.userId);

        assertEquals(List.of("success", "failed 7", "failed -1", "failed 503"), read(listener, recorder));
    }

    @Test
    public void boolListenerAnswersTrueOnlyForCodeZero() {
        Recorder<Boolean> recorder = new Recorder<>();
        BoolResultListener listener = new BoolResultListener(UserSession.getInstance(), recorder);

        listener.onSuccess("{}");
        assertEquals(Boolean.TRUE, recorder.value);
        assertEquals(List.of("success", "failed 7", "failed -1", "failed 503"), read(listener, recorder));
    }

    @Test
    public void listListenerReadsEveryUser() {
        Recorder<List<UserBean>> recorder = new Recorder<>();
        UserListListener listener = new UserListListener(UserSession.getInstance(), recorder);

        listener.onSuccess("{\"\": [{\"id\": \"a\"}, {\"id\": \"b\"}]}");
        assertEquals(2, recorder.value.size());
        assertEquals("b", recorder.value.get(1).getId());
        assertEquals(List.of("success", "failed 7", "failed -1", "failed 503"), read(listener, recorder));
    }
}
