package app.chart3;

import app.map.ClipItem;
import map.ParamChecks;

import app.data.DataColumn;
import app.data.Range;

import render.DrawItem;
import render.Path2;
import render.BaseRenderer;
import render.TextLabel;
import render.TextSize;

import app.canvas.CanvasSink;

import java.util.ArrayList;

/**
 * 로그(log10) 스케일의 값축(NumericAxis) 구현체.
 * 
 * {zh}对数(log10)刻度的数值轴实现。{/zh}
 */
public final class LogAxis extends NumericAxis {
    
    /** 
     * Log 10.0의 값을 상수로 선언
     * 
     * {zh}在常量中声明日志10.0的值{/zh}
     * */
    public static final double LN10 = Math.log(10.0);

    /** 
     * log axis 의 줄자 최대(위쪽) 값 
     * 
     * {zh}对数轴尺子最大(上侧)值{/zh}
     * */
    public double niceMax;
    /** 
     * log axis 의 줄자 최소(아래쪽 또는 왼쪽) 값 
     * 
     * {zh}log轴尺子最小(下或左)值{/zh}
     * */
    public double niceMin;
    /** 
     * 데이터 최소(아래쪽) 값에 대한 로그 값
     * 
     * {zh}数据最小(下)值的对数值{/zh}
     * */
    public double logOffset;
    /** 
     * 로그 또는 역로그 값이 잘못 들어온 경우를 나타내는 flag
     * 
     * {zh}错误输入日志或相反日志值时的标志{/zh}
     * */
    public boolean hasNonPositive;
    /**
     * tick 간격 (10의 거듭제곱)
     *
     * {zh}刻度间隔(10的幂){/zh}
     */
    public double tickStep;

    /**
     * 
     * {zh}您可以接收 NumericAxis (及其子类LogAxis) 实例。{/zh}
     * LogAxis 객체를 생성 할 수 있다.
     */
    public LogAxis(NumericAxis a) {
        super(a);
        // A log scale has no zero, so clampToZero does nothing unless includeZero is later set.
        includeZero = false;
    }


   /**
    * 데이터 범위가 한 점으로 수렴되면 최소값의 10배까지 범위를 넓혀준다.
    * 
    * {zh}数据范围收敛为一点时，将范围扩大到最小值的10倍。{/zh}
    */
    @Override
    public void widenRange() {
        // A single-value range is widened to one decade, e.g. 3..3 becomes 3..30. A non-positive
        // value becomes 1..10.
        if (dataMin == dataMax) {
            tickCount2 = 1;
            if (dataMin <= 0.0)
                dataMin = 1.0;
            dataMax = 10.0 * dataMin;
        }
    }


   /**
    * No-op.
    */
   @Override
    public void adjustExtent() {}


   /**
    * computeLinearTicks() 를 호출한다.
    */
   @Override
    public void computeTicks() {
        computeLinearTicks();
    }


    /**
     * tick start / tick end / tick interval / tick format 및 관련 정보를 계산한다
     * 
     * {zh}计算跳动开始/跳动结束/tick间隔/蜱格式和相关信息。{/zh}
     */
    @Override
    public void computeLinearTicks() {
        // A reversed axis with a fixed scale copies ticks from panel 0 only when that panel is a
        // LogAxis with divisions. Otherwise it falls through and computes its own. Without a fixed
        // scale it always returns here, keeping its tick bounds.
        if (reversed) {
            NumericAxis a = chart.getPanel(0);
            if (fixedScale) {
                if (a != null) {
                    if (a instanceof LogAxis && a.divisions != null) {
                        divisions = new double[a.divisions.length];
                        for (int i = 0; i < divisions.length; i++) {
                            divisions[i] = a.divisions[i];
                        }
                        tickMin = a.tickMin;
                        tickMax = a.tickMax;
                        return;
                    }
                }
            } else {
                if (a != null) {
                    if (a.divisions != null) {
                        copyDivisionsFrom(a);
                    }
                }
                return;
            }
        }
        tickMax = dataMax;
        niceMax = dataMax;
        tickMin = dataMin;
        niceMin = dataMin;
        // Non-positive bounds cannot be logged, so this falls back to a 1..10 decade.
        if (niceMin <= 0.0) {
            niceMin = 1.0;
        }
        if (niceMax <= 0.0) {
            niceMax = 10.0;
        }
        if (niceMax == niceMin) {
            // Equal bounds are split by lowering the minimum 10%.
            niceMin -= 0.1 * niceMin;
        } else if (niceMin > niceMax) {
            double temp = niceMax;
            niceMax = niceMin;
            niceMin = temp;
            tickMax = niceMax;
        }
                                                
        tickStep = 1.0;
        // The 0.000001 factor nudges exact powers of ten up before flooring, because
        // Math.log(1000) / LN10 gives 2.9999999999999996 and would floor to 2 instead of 3.
        int logn = (int) Math.floor(Math.log(niceMin + 0.000001 * niceMin) / LN10);
        tickStep = Math.pow(10.0, logn);                // niceMin 이하의 가장 큰 10의 거듭제곱
        // tickMin is niceMin rounded down to a multiple of tickStep, e.g. niceMin 350 gives logn
        // 2, tickStep 100 and tickMin 300.
        tickMin = tickStep * Math.floor(niceMin / tickStep);
         
        if (niceMax == 0.0) {
            niceMax = 1.0;
        }
        int longgap = (int) Math.floor(Math.log(niceMax + 0.000001 * niceMax) / LN10);
        
        double longgap2 = Math.pow(10.0, (double) longgap);
        
        // This branch handles a range within one decade that spans at most a doubling. The step
        // drops a decade and ticks fall every two sub-steps, e.g. 300..500 gives step 10, n 12 and
        // ticks 300, 320 ... 520.
        if (tickStep == longgap2 && tickMax <= tickMin * 2.0) {
            tickStep /= 10.0;
            int n = (int) (tickMax / tickStep + 1.0 - tickMin / tickStep) + 1;
            n /= 2;
            n++;
            divisions = new double[n];
            for (int i = 0; i < n; i++) {
                divisions[i] = tickMin + 2 * i * tickStep;
            }
            fitTickFormat(tickStep, divisions[n-1]);
        } else if (tickStep == longgap2) {
            int n = 2;
            if (tickMax > tickStep * 5.0 && tickMin < tickStep * 5.0) {
                n++;
            }
            if (tickMax > tickStep * 2.0 && tickMin < tickStep * 2.0) {
                n++;
            }
            divisions = new double[n];
            divisions[0] = tickMin;
            int i = 1;
            double c = divisions[0] + tickStep;
            while (c < tickMax) {
                if (ParamChecks.approxEquals(c, 2.0 * tickStep)) {
                    divisions[i++] = c;
                } else if (ParamChecks.approxEquals(c, 5.0 * tickStep)) {
                    divisions[i++] = c;
                }
                c += tickStep;
            }
            divisions[n - 1] = c;
            fitTickFormat(tickStep, c);
        } else {
            double step = tickStep;
            // This allows two ticks (5x and 10x) per decade plus tickMin. One is dropped when the
            // first decade already starts at or above 5x, and one when tickMax stays below 5x of
            // the top decade. For example, 1..300 gives 1, 5, 10, 50, 100, 300.
            int n = ((longgap - logn) + 1) * 2 + 1;
            if (n < 0)

           {
                n = 3;
            }
            if (tickMin >= step * 5.0) {
                n--;
            }
            if (tickMax < longgap2 * 5.0) {
                n--;
            }
            divisions = new double[n];
            divisions[0] = tickMin;
            int i = 1;
            double c = divisions[0];
            while (c < tickMax) {
                c += step;
                if (ParamChecks.approxEquals(c, 5.0 * step)) {
                    divisions[i++] = 5.0 * step;
                } else if (ParamChecks.approxEquals(c, 10.0 * step)) {
                    divisions[i++] = 10.0 * step;
                    // After reaching 10x, counting continues in the next decade's step.
                    step *= 10.0;
                }
            }
            divisions[n - 1] = c;
            fitTickFormat(step, c);
        }
        // The axis is stretched to end exactly on the last tick.
        tickMax = divisions[divisions.length - 1];
    }

   
    /**
     * 축에 틱 라벨(숫자라벨 등)을 표시한다.
     * -tick 라벨 및 그 위치 렉탱글 정보를 marks와 cache에 넣는다.
     * 
     * {zh}在轴上显示跳转标签(编号标签等)。{/zh}
     * -tick 标签及其位置矩形信息装在储物柜和缓存中。
     */
    @Override
    public void addTickLabels(CanvasSink g) {

       if (empty || hidden || disabled) {
            return;
        }
        // Marks are rebuilt on every pass so labels from a previous layout do not block new ones.
        marks.clear();

       double axisSize = getSize();
        
        for (int i = 0; i < divisions.length; i++) {
            double c = divisions[i];
            
            double xpos = getCoordinate(c);

           // side 0, 2 또는 축 반전 시 크기에서 뺀다
           if (side == 0 || side == 2 || chart.isFlippedAxisSelected()) {
                xpos =  axisSize - xpos;
            } else {
                xpos += axisSize;
            }

           String s = formatTick(c);
            
            TextSize ts = g.measureText(s, scale);
            BaseRenderer lr = computeLabelRect(xpos, ts);
            // The 3-unit padding on each side applies only to the overlap test. The stored mark is
            // the unpadded rectangle. Earlier divisions win, and later overlapping labels are
            // dropped.
            BaseRenderer fr = new BaseRenderer(lr.left - 3.0, lr.top, lr.width + 6.0, lr.height);
            if (!fr.intersectsAny(marks)) {
                marks.add(computeLabelRect(xpos, ts));
                TextLabel tl = createLabel(lr, g, s);
                cache.add(tl);
            }
        }
    }

    /**
     * 시리즈(라인/컬럼 등) 데이터의 최대/최소값 범위를 해석하여 프리렌더 단계에서
     * 값축의 최대/최소값 범위를 확정한다.
     * 
     * {zh}解析系列（行/列等）数据的最大/最小范围，在预渲染阶段确定范围。{/zh}
     */
    @Override
    public void resolveRange() {

       empty = false;
        // The range is resolved from the data only while tickMax is still NaN. Otherwise the
        // existing tick bounds become the data bounds unchanged.
        if (Double.isNaN(tickMax) && chart != null && chart.dataModel != null) {
            for (DataColumn column = chart.dataModel.firstVisibleRow(); column != null;
                    column = chart.dataModel.nextVisibleRow(column)) {
                double mx = maxValueOf(column);
                double mi = minValueOf(column, true);
                // Only positive values can seed or extend the range. A value at or beyond
                // ±Double.MAX_VALUE is not taken as the first bound.
                if ((Double.isNaN(tickMax) && mx > 0.0 && mx > -Double.MAX_VALUE) ||
                        (mx > 0.0 && mx > tickMax)) {
                    tickMax = mx;
                }
                if ((Double.isNaN(tickMin) && mi > 0.0 && mi < Double.MAX_VALUE) ||
                        (mi > 0.0 && mi < tickMin)) {
                    tickMin = mi;
                }
                
            }
            
            // Rounding to four decimals is applied only at magnitude 1 or more, since rounding
            // small fractions such as 0.00001 would yield 0, which a log scale cannot show.
            if (Math.abs(tickMax) >= 1.0) {
                tickMax = Math.round(tickMax * 10000.0) / 10000.0;
            }
            if (Math.abs(tickMin) >= 1.0) {
                tickMin = Math.round(tickMin * 10000.0) / 10000.0;
            }
            
            Range r = chart.chartTypeView.hitTest(this, tickMin, tickMax);
            if (r != null) {
                // Only the positive parts of the strategy's range are kept.
                if (r.min > 0.0) {
                    tickMin = r.min;
                }
                if (r.max > 0.0) {
                    tickMax = r.max;
                }
            }
        }
        dataMin = tickMin;
        dataMax = tickMax;
    }

    
    /** 
     * 입력 값보다 작으면서 가장 가까운 10의 배수 중 하나를 반환한다.
     * 
     * {zh}返回小于输入值的最近的10个倍数之一。{/zh}
     * */
    @Override
    public double niceStepBelow(double n) {
        // This returns a power of ten no more than n / 10 and never above 0.1, e.g. 5 gives 0.1
        // and 0.05 gives 0.001.
        double c = 1.0;
        do { 
            c /= 10.0;
        }
        while (n / c < 10.0);
        
        return c;
    }
    
    /** 
     * 입력 값보다 작으면서 가장 가까운 100의 배수 중 하나를 반환한다.
     * 
     * {zh}返回小于输入值的最近的100倍数之一。{/zh}
     * */
    @Override
    public double niceStepAbove(double n) {
        // This returns the smallest power of ten from 10 upward with n / c at most 100, e.g. 50
        // gives 10 and 5000 gives 100.
        double c = 1.0;
        do { 
            c *= 10.0;
        }
        while (n / c > 100.0);
        return c;
    }

    /** 
     * 입력 값보다 작으면서 가장 가까운 10, 100의 배수 중 하나를 반환한다.
     * 
     * {zh}返回小于输入值的最近的 10, 100 倍数之一。{/zh}
     * */
    @Override
    public double niceStep(double n) {
        if (n >= 10.0) {
            return niceStepAbove(n);
        } else if (n > 0 && n < 10) {
            return niceStepBelow(n);
        }
        // Zero, negative and NaN inputs fall back to a step of 1.
        return 1.0;
    }
    
    /**
     * 보이는 시리즈 중 최소값이 0 이하인 것이 하나라도 있는지 검사하여
     * hasNonPositive 에 기록하고 그 값을 반환한다.
     * 
     * {zh}检查可见系列中是否至少有一个最小值小于等于0，记录到 hasNonPositive 并返回该值。{/zh}
     */
    @Override
    public boolean isInverted() {
        hasNonPositive = false;
        for (DataColumn s = chart.dataModel.firstVisibleRow(); s != null; s = chart.dataModel.nextVisibleRow(s)) {
            double mi = minValueOf(s, false);
            // The scan stops at the first series whose minimum is zero or less. applyFixedBounds
            // reads the flag.
            if (!hasNonPositive && mi <= 0.0) {
                hasNonPositive = true;
                break;
            }
        }
        return hasNonPositive;
    }

    @Override
    public void onPrepare(CanvasSink g) {
        if (empty || hidden || disabled) {
            return;
        }
        ClipItem label = new ClipItem();
        drawLabel(label, g);

        for (TextLabel s : (ArrayList<TextLabel>) cache) {
            label.addText(s);
        }
        gridLines.add(label);
        addValueLabel();
    }

    /**
     * 그리드 라인을 생성하고 시리즈 마크를 그린다.
     * 
     * {zh}生成网格线并绘制系列标记。{/zh}
     */
    @Override
    public void afterLayout(CanvasSink g) {
        if (hidden) {
            drawSeriesMarks();
            return;
        }
        if (active) {
            addGridLine();
        }
        if (lineStyle != null && !reversed) {
            ChartAxis axis2 = findNeighbour();
            if (axis2 != null) {
                ClipItem gridlog = new ClipItem();
                BaseRenderer lr = axis2.getTickRect();
                if (!enabled && divisions != null) {
                    for (int i = 0; i < divisions.length; i++) {
                        double t = divisions[i];
                        double xpos;
                        // side 1, 3 은 세로선, 그 외는 가로선
                        if (side == 1 || side == 3) {
                            // When dirty, only the first division gets a grid line.
                            if (!dirty || i == 0) {
                                xpos = getSize() + getCoordinate(t);
                                if (chart.isFlippedAxisSelected()) {
                                    xpos = getSize() - getCoordinate(t);
                                }
                                if (t == 0) {
                                    gridlog.addShape(new DrawItem(new Path2(xpos,
                                            lr.top, xpos, lr.bottom()),
                                            null, zeroLineStyle));
                                } else {
                                    gridlog.addShape(new DrawItem(new Path2(xpos,
                                            lr.top, xpos, lr.bottom()),
                                            null, lineStyle));
                                }
                            }
                        } else if (!dirty || i == 0) {
                            xpos = getSize() - getCoordinate(t);
                            if (t == 0) {
                                gridlog.addShape(new DrawItem(new Path2(lr.left,
                                        xpos, lr.right(), xpos),
                                        null, zeroLineStyle));
                            } else {
                                gridlog.addShape(new DrawItem(new Path2(lr.left,
                                        xpos, lr.right(), xpos),
                                        null, lineStyle));
                            }
                        }
                    }
                    gridLines.add(gridlog);
                }
            }
        }

        drawSeriesMarks();
    }
// end afterLayout()

    /**
     * 설정된 scale factor 값을 기반으로 입력 값에 대해 대응되는 scale 값을 구한다.
     * 
     * {zh}基于设置的比例因子值得出相应的比例值。{/zh}
     */
    @Override
    public double valueToScale(double x) {
       // This is the inverse of getCoordinate: 10^(x / scaleFactor + logOffset). With the numbers
       // above, 200 maps back to 100.
       x = Math.exp(LN10 * (x / scaleFactor + logOffset));
        
        return x;
    }

    /**
     * includeZero 가 설정되어 있고 데이터 최소 값이 1 보다 크면 1로 바꾼다.
     * 
     * {zh}若设置了 includeZero 且数据最小值大于 1，则改为 1。{/zh}
     */
    @Override
    public void clampToZero() {
        if (dataMin > 1.0 && includeZero) {
            dataMin = 1.0;
        }
    }

    /**
     * 사용자가 지정한 forcedTickCount 를 context별로 적용함<br>
     * - 최소 tick 개수는 2
     * 
     * {zh}客户指定强制刀头计数应用于上下文。<br>
     * - 最小刀头计数为 2{/zh}
     */
    @Override
    public void applyTickCount() {
        // A value of -1 means no forced count. Fewer than two ticks are never allowed.
        if (forcedTickCount != -1) {
            tickCount2 = forcedTickCount;
        }
        if (tickCount2 < 2) {
            tickCount2 = 2;
        }
    }

    /**
     * 사용자가 지정한 dataMax / dataMin 값을 context 에 따라 적용함
     * 
     * {zh}应用用户指定的 dataMax / dataMin 值，具体取决于上下文{/zh}
     */
    @Override
    public void applyFixedBounds() {
        if (!Double.isNaN(fixedMax)) {
            dataMax = fixedMax;
            tickMax = fixedMax;
        }
        if (!Double.isNaN(fixedMin)) {
            // When some series has values of zero or less, the user's fixed minimum is ignored and
            // the minimum is capped at 1.
            if (!hasNonPositive) {
                dataMin = fixedMin;
                tickMin = fixedMin;
            }
        }
        if (hasNonPositive && dataMin > 1.0) {
            dataMin = 1.0;
            tickMin = 1.0;
        }
    }

    /**
     * 사용자가 dataMax / dataMin 값을 지정하지 않은 경우 필요 시 NaN을 적당한 값으로 채운다.
     * 
     * {zh}如果用户未指定 dataMax / dataMin 值，则在必要时将 NaN 填入适当的值。{/zh}
     */
    @Override
    public void fillNaNBounds() {
        // Missing bounds default to the decade 1..10.
        if (Double.isNaN(dataMax)) {
            dataMax = 10.0;
        }
        if (Double.isNaN(dataMin)) {
            dataMin = 1.0;
        }
    }

    /** 입력 값에 대해 축의 값에 대응되는 Y(값축)/X(카테고리축) 위치 값을 반환한다. */
    @Override
    public double getCoordinate(double c) {
        if (reversed) {
            NumericAxis a = chart.getPanel(0);
            // A reversed, fixed-scale axis uses panel 0's positions so both axes line up.
            if (fixedScale && a != null) {
                if (a instanceof LogAxis) {
                    return a.getCoordinate(c);
                }
            }
        }
        
        // A log of zero or a negative value is undefined, so such values are placed 2% below
        // tickMin, e.g. 0.98 when tickMin is 1, just outside the axis start.
        if (c <= 0.0) {
            c = tickMin - 0.02 * tickMin;
        }
        // 데이터 값을 받아서 장비 좌표로 변경한다.
        return (Math.log(c) / LN10 - logOffset) * scaleFactor;
    }

    /** setScale(size, factor) 메쏘드 호출 */
    @Override
    public void updateScale(double factor) {
        setScale(getAvailableSize(), factor);
    }

    /**
     * 축 크기(n)와 tick 최소/최대값을 기반으로 logOffset 과 내부의 scale factor를 계산한다.
     * 
     * {zh}根据轴大小和刻度最小/最大值计算 logOffset 和内部比例因子。{/zh}
     */
    @Override
    public void setScale(double n, double f) {
        // scaleFactor is pixels per decade, e.g. n 300 over tickMin 1..tickMax 1000 gives
        // logOffset 0 and scaleFactor 100, so the value 100 maps to 200. tickMin must be positive
        // and differ from tickMax. The argument f is not used.
        logOffset = Math.log(tickMin) / LN10;
        
        scaleFactor = n / (Math.log(tickMax) / LN10 - logOffset);
    }

    /** 차트 사이즈 또는 줌사이즈에 따라 결정된 scaleFactor에 대해 축의 크기를 반환한다. */
    @Override
    public double getPreferredSize() {
        double sz = getSize();
        if (side == 1 || side == 3) {
            sz += getCoordinate(0.0);
        } else {
            sz -= getCoordinate(0.0);
        }
        return sz;
    }
    
    
    @Override
    public boolean hasOverride() {
        return true;
    }

    /**
     * Unlike the one-argument constructor, this one leaves includeZero as inherited.
     */
    public LogAxis(NumericAxis a, int unused) {
        super(a);
    }
    
}
// end class LogAxis
