/*
 * Maps a time between startTime and endTime to an eased progress value. progress turns elapsed
 * time into a 0..1 fraction, picks a curve by easing name and scales the result by 0.999. Times
 * before the start give 0, and times at or after the end give 1.0. bounce supplies the piecewise
 * curve for the three bounce easings. applyTo drives a node once, handing it the tween's tag,
 * easing and times and then having it paint.
 */
package app.map;

import app.canvas.CanvasSink;
import unnamed.TextMathUtils;


public class Tween {
    /**
     * Equals 7.5625, which makes the first arc of bounce reach exactly 1.0 at its first
     * breakpoint.
     */
    public static final double BOUNCE_SCALE = 1.0d / 0.36363636363636365d / 0.36363636363636365d;
    public String easing;
    public long duration = 0;
    public long offset = 0;
    public long startTime = 0;
    public long endTime = 0;
    public String tag = null;
    public boolean finished = false;

    public Tween(long startTime, long endTime, String tag, String easing) {
        this.offset = startTime;
        this.duration = endTime;
        this.tag = tag;
        this.easing = easing;
    }

    public Tween() {
    }

    /**
     * Four parabolic arcs, each rising back to 1.0 at its breakpoint and each dipping less than
     * the last. For example, bounce(0.5) falls in the second arc: 7.5625 * (0.5 - 0.5454545)^2 +
     * 0.75 = 0.765625. bounce(0) is 0 and bounce(1) is 1.0.
     */
    public static double bounce(double value) {
        double add;
        if (value < 0.36363636363636365d) {
            add = BOUNCE_SCALE;
            return add * value * value;
        } else if (value < 0.7272727272727273d) {
            add = value - 0.5454545454545454d;
            double divide = BOUNCE_SCALE;
            return divide * add * add + 0.75d;
        } else if (value < 0.9090909090909091d) {
            add = value - 0.8181818181818182d;
            double c2 = BOUNCE_SCALE;
            return c2 * add * add + 0.9375d;
        } else {
            add = value - 0.9545454545454546d;
            double a2 = BOUNCE_SCALE;
            return a2 * add * add + 0.984375d;
        }
    }

    /**
     * The 0.999 factor keeps the linear case strictly below the 1.0 that only the end time
     * returns.
     */
    public final double progress(long time) {
        double d = 1.0;
        double eased;
        if (time < this.startTime) {
            d = 0.0d;
        } else if (time >= this.startTime && time < this.endTime) {
            // For example, startTime 1000, endTime 2000, duration 1000 and time 1500 give 0.5.
            // Linear turns that into 0.4995 and quadIn into 0.24975.
            eased = ((double) (time - this.startTime)) / ((double) this.duration);
            int i;
            // The name is first turned into a case code, and the code then picks the formula.
            // Switching on a null String throws, so easing must be set whenever the time falls
            // inside the range.
            switch (this.easing) {
                case "bounceIn":
                    i = 2;
                    break;
                case "circleIn":
                    i = 5;
                    break;
                case "bounceOut":
                    i = 3;
                    break;
                case "linear":
                    i = 0;
                    break;
                case "quadIn":
                    i = 11;
                    break;
                case "sinOut":
                    i = 15;
                    break;
                case "elasticOut":
                    i = 13;
                    break;
                case "circleInOut":
                    i = 7;
                    break;
                case "cubicOut":
                    i = 9;
                    break;
                case "sinIn":
                    i = 14;
                    break;
                case "sinInOut":
                    i = 16;
                    break;
                case "quadOut":
                    i = 12;
                    break;
                case "circleOut":
                    i = 6;
                    break;
                case "cubicIn":
                    i = 8;
                    break;
                case "cubicInOut":
                    i = 10;
                    break;
                case "bounceInOut":
                    i = 4;
                    break;
                default:
                    i = -1;
                    break;
            }
            switch (i) {
                case 0:
                    return eased * 0.999d;
                case 2:
                    // Mirrors bounceOut by running the curve on 1 - t and flipping the result, so
                    // bounceIn(0.5) = 1 - 0.765625 = 0.234375.
                    eased = 1.0d - eased;
                    eased = 1.0d - bounce(eased);
                    return eased * 0.999d;
                case 3:
                    eased = bounce(eased);
                    return eased * 0.999d;
                case 4:
                    // Doubling t splits the range at the midpoint: the first half uses the
                    // mirrored bounce and the second the plain one, both halved.
                    eased *= 2.0d;
                    if (eased <= 1.0d) {
                        eased = (1.0d - bounce(1.0d - eased)) / 2.0d;
                        return eased * 0.999d;
                    } else {
                        eased = (1.0d + bounce(eased - 1.0d)) / 2.0d;
                        return eased * 0.999d;
                    }
                case 5:
                    // Follows a quarter circle, 1 - sqrt(1 - t^2), so t = 0.6 gives 0.2.
                    eased = 1.0d - (eased * eased);
                    eased = 1.0d - Math.sqrt(eased);
                    return eased * 0.999d;
                case 6:
                    eased -= 1.0d;
                    eased = Math.sqrt(1.0d - (eased * eased));
                    return eased * 0.999d;
                case 7:
                    eased *= 2.0d;
                    if (eased <= 1.0d) {
                        eased = (1.0d - Math.sqrt(1.0d - (eased * eased))) / 2.0d;
                        return eased * 0.999d;
                    } else {
                        eased = (1.0d + Math.sqrt(1.0d - ((eased - 2.0d) * (eased - 2.0d)))) / 2.0d;
                        return eased * 0.999d;
                    }
                case 8:
                    eased = (eased * eased) * eased;
                    return eased * 0.999d;
                case 9:
                    eased -= 1.0d;
                    eased = eased * eased * eased + 1.0d;
                    return eased * 0.999d;
                case 10:
                    if (eased < 0.5d) {
                        eased = (eased * 2.0d);
                        eased = eased * eased * eased / 2.0d;
                        return eased * 0.999d;
                    }
                    eased = (1.0d - eased) * 2.0d;
                    eased = 1.0d - (((eased * eased) * eased) / 2.0d);
                    return eased * 0.999d;
                case 11:
                    eased *= eased;
                    return eased * 0.999d;
                case 12:
                    eased = 1.0d - eased;
                    eased = 1.0d - (eased * eased);
                    return eased * 0.999d;
                case 13:
                    // Passes TextMathUtils.sinScaleAdd a phase of (t - 0.075) * 2π / 0.3, a factor
                    // 2^(-10t) that shrinks as t grows, and 1.
                    eased = TextMathUtils.sinScaleAdd(((eased - 0.075d) * 6.283185307179586d) / 0.3d, Math.pow(2.0d, -10.0d * eased), 1.0d);
                    return eased * 0.999d;
                case 14:
                    eased = 1.0d - Math.cos((eased * 3.141592653589793d) / 2.0d);
                    return eased * 0.999d;
                case 15:
                    eased = Math.sin((eased * 3.141592653589793d) / 2.0d);
                    return eased * 0.999d;
                case 16:
                    // Computes (1 - cos(πt)) / 2, which is 0.5 at t = 0.5, so the method returns
                    // 0.4995.
                    eased = 1.0d - Math.cos(eased * 3.141592653589793d);
                    eased /= 2.0d;
                    return eased * 0.999d;
                default:
                    // unknown easing names fall back to linear
                    return eased * 0.999d;
            }
        }
        return d;
    }

    /**
     * Runs only once, because finished is set before drawItems; later calls do nothing until
     * finished is cleared. Touchable nodes get the renderer as their canvas first, and
     * onDrawSegment receives endTime + 1 and endTime as its fourth and fifth arguments.
     */
    public final void applyTo(CanvasSink renderer, Node2 node) {
        if (!(node == null || renderer == null)) {
            if (!this.finished) {
                if (node.isTouchable()) {
                    node.setCanvas(renderer);
                }
                node.onDrawSegment(this.tag, this.easing, this.startTime, this.endTime + 1, this.endTime, renderer);
                this.finished = true;
                node.drawItems(renderer);
            }
        }
    }
}
