package com.prirato.sdk.core.http;

import android.os.AsyncTask;

import io.adjoe.protection.core.e_2;

public class HttpTask extends AsyncTask {
    public final ResponseCallback callback;

    public HttpTask(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object[] args) {
        HttpRequest[] requests = (HttpRequest[]) args;
        try {
            return HttpExecutor.execute(requests[0]);
        } catch (Exception e) {
            return new HttpResponse(-998, null, new e_2(e.getMessage(),
                    -998));
        }
    }

    @Override
    public void onPostExecute(Object object) {
        HttpResponse result = (HttpResponse) object;
        try {
            if (this.callback != null) {
                this.callback.onResult(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
