/*
 * Runnable that hands one call outcome to a Callback, passing b.this$0 as the call. Kind 0 carries
 * a Response and delivers it to onResponse, unless b.this$0.b.s() returns true; in that case
 * onFailure receives an IOException "Canceled" instead. Any other kind passes its Throwable
 * payload to onFailure.
 */
package retrofit2;

import java.io.IOException;

public final class a_2 implements Runnable {

    @Override
    public final void run() {
        switch (this.a) {
            case 0: {
                Response response = (Response) this.d;
                if (this.b.this$0.b.s()) {
                    this.c.onFailure(this.b.this$0, new IOException("Canceled"));
                    return;
                } else {
                    this.c.onResponse(this.b.this$0, response);
                    return;
                }
            }
            default: {
                final Throwable failedTask = ((Throwable) this.d);
                this.c.onFailure(this.b.this$0, failedTask);
            }
        }
    }

    public final Object d;
    public final Callback c;
    public final int a;
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 b;

    public a_2(DefaultCallAdapterFactory$ExecutorCallbackCall$1 call, Callback callback, Object payload, int kind) {
        this.a = kind;
        this.b = call;
        this.c = callback;
        this.d = payload;
    }
}
