/*
 * Tween that defaults to sinInOut easing and the tag "default", deriving duration as endTime minus
 * startTime. A non-null easing replaces the default.
 */
package app.map;

public final class SinInOutTween extends Tween {
    public SinInOutTween(long startTime, long endTime, String easing) {
        this.finished = false;
        this.easing = "sinInOut";
        this.tag = "default";
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = endTime - startTime;
        if (easing != null) {
            this.easing = easing;
        }
    }
}
