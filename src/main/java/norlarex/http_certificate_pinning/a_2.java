/*
 * Runnable that holds a Flutter MethodChannel result and an exception, and when run passes both to
 * one of two static HttpCertificatePinningPlugin methods chosen by its integer: 0 selects g, and
 * any other value selects c.
 */
package norlarex.http_certificate_pinning;

import io.flutter.plugin.common.MethodChannel;

public final class a_2 implements Runnable {
    public final int a;
    public final MethodChannel.Result b;
    public final Exception c;

    public a_2(MethodChannel.Result result, Exception ex, int i) {
        this.a = i;
        this.b = result;
        this.c = ex;
    }

    @Override
    public final void run() {
        int i = this.a;
        Exception ex = this.c;
        MethodChannel.Result result = this.b;
        switch (i) {
            case 0:
                HttpCertificatePinningPlugin.g(result, ex);
                break;
            default:
                HttpCertificatePinningPlugin.c(result, ex);
                break;
        }
    }
}
