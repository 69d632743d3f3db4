package app.chart2;

import app.canvas.CanvasSink;
import app.chart.ChartJsonParser;
import app.data.ChartData;
import app.data.Cell;
import app.data.ColumnSettings;
import app.data.Condition2;
import app.data.Criterion;
import app.data.DataColumn;
import app.data.Range;
import app.data.RuleEvaluator;
import app.data.SortKey;
import app.map.AppHelpers;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.FormatOptions;
import com.selsavan.charting.data.Aggregation;
import render.Color2;
import render.DrawItem;
import render.Path2;
import render.BaseRenderer;
import render.TextSize;
import render.TextStyle2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Axis {
  public List columns;                          // rows
  public List rows;                                // columns
  public int frozenCount;
  /** The index of the last row loaded of a paged data set. */
  public int lastRowIndex;
  public ChartData grid;
  public PivotTable owner;
  public double frozenExtent;
  public int depth;
  public int leafCount = 0;
  public int activeCount = 0;
  public double visibleTotal;              // accumulated visible region
  public double[] offsets = null;             // row offsets, -2 for hidden rows
  public String sortKey;
  public boolean rowsPrepared;
  public boolean laidOut;
  public double lastSpan;
  public double lastTotal = 0.0;
  public double cachedSpan;

  public Axis(ArrayList<ReportLevel> col, List<ReportLevel> row, PivotTable report) {
    this.owner = report;
    this.columns = col;
    assignIndices(col);
    this.rows = row;
    assignIndices(row);
    setOwner(col);
    setOwner(row);
  }

  public Axis(ChartData grid, PivotTable report, boolean header) {
    this.grid = grid;
    this.owner = report;
    boolean pop = false;
    ChartData grid1 = report.dataModel;
    if (grid1 != null && grid1.selectable && report.hasPeriodData() && (report.getOption("show_pop_var_as_value") == null || !ParamChecks.isTrueString(report.getOption("show_pop_var_as_value")))) {
      pop = true;
    }
    ChartData grid2 = this.grid;
    if (grid2 != null) {
      ArrayList rowList = new ArrayList();
      ArrayList columnList = new ArrayList();
      int rcount = grid2.getRowCount();
      int meas = grid2.getColumnCount();
      if (rcount > 0 && meas > 0) {
        ReportLevel hdr = null;
        if (header) {
          hdr = new ReportLevel(true);
          hdr.header = true;
          hdr.table = this.owner;
          this.frozenCount = 1;
        }
        for (int i = 0; i < meas; i++) {
          DataColumn col = this.grid.getColumn(i);
          ReportLevel level = new ReportLevel(false);
          level.table = this.owner;
          level.key = col.name;
          level.styleName = col.getStyleName();
          level.title = col.getDisplayName();
          if (level.key == null) {
            level.key = level.title;
          }
          level.dataType = col.dataType;
          level.formatOverrides = col.metadata;
          level.flagged = col.isFlagged();
          ColumnSettings cs = col.settings;
          level.prefix = (cs != null) ? cs.prefix : null;
          Aggregation aggregation = (cs != null) ? cs.aggregation : null;
          level.aggregateFunction = null;
          if (aggregation != null) {
            level.aggregateFunction = aggregation.toString();
          }
          if (pop && col.dataType.equals("variance")) {
            level.customFormat = this.owner.borderStyle2;
          }
          rowList.add(level);
          if (header) {
            ReportCell cell = new ReportCell(col.getDisplayName());
            level.addCell(cell, false);
            hdr.addCell(cell, true);
          }
        }
        if (header) {
          columnList.add(hdr);
        }
        if (this.grid.pageSize != 0) {
          for (int i = 0; i < this.grid.pageSize; i++) {
            columnList.add(null);
          }
        }

        // one level per data row, sharing its cells with the column levels
        for (DataColumn dataRow : (List<DataColumn>) this.grid.rows) {
          PivotTable pivot = this.owner;
          if (pivot != null) pivot.cancelLoad();
          ReportLevel level = new ReportLevel(true);
          level.table = this.owner;
          for (int i = 0; i < meas; i++) {
            Cell dc = dataRow.getCell(i);
            ReportCell cell = (dc != null)
              ? new ReportCell(dc, this.owner.host.title)
              : new ReportCell("");
            ReportLevel cs = (ReportLevel) rowList.get(i);
            cs.addCell(cell, false);
            level.addCell(cell, true);
          }
          columnList.add(level);
        }

        this.rows = rowList;
        this.columns = columnList;
        assignIndices(columnList);
        assignIndices(this.rows);
      }
    }
  }
  public void stop() {
    if (columns != null && columns.size() > 0) {
      Iterator iter = columns.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel level = (ReportLevel) iter.next();
        if (level != null) {
          level.dispose();
        }
      }
      columns.clear();
    }
    if (rows != null && rows.size() > 0) {
      Iterator iter = rows.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel level = (ReportLevel) iter.next();
        if (level != null) {
          level.dispose();
        }
      }
      rows.clear();
    }
    this.columns = null;
    this.rows = null;
    this.owner = null;
  }
  public final ArrayList getSubLevels(int i, List<ReportLevel> levels) {
    ReportLevel cs = null;
    if (levels != null && levels.size() > 0) {
      Iterator iter = levels.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel level = (ReportLevel) iter.next();
        if (level != null && !level.header && !level.isTotal) {
          cs = level;
          break;
        }
      }
    }
    if (cs != null) {
      ReportCell tc = cs.getCell(i);
      if (tc != null) {
        ArrayList crit = ChartJsonParser.parseFilterList(null, tc.buildLinkText(this.owner));
        if (crit != null && crit.size() > 0) {
          ArrayList cond2r = null;
          for (int j = 0; j < crit.size(); j++) {
            Condition2 cond = (Condition2) crit.get(j);
            if (j == crit.size() - 1) {
              cond.values = null;
              cond.operator = "COLLAPSE-ALL";
              cond.tag = null;
            }
            else {
              if (cond2r == null) {
                cond2r = new ArrayList();
              }
              cond2r.add(cond);
            }
          }
          if (cond2r != null && cond2r.size() > 0) {
            crit.removeAll(cond2r);
          }
          return crit;
        }
      }
    }
    return null;
  }
  public final Range getSummaryData() {
    Range range = new Range(Double.MAX_VALUE, -Double.MAX_VALUE, new ArrayList());
    if (this.rows != null && this.rows.size() > 0) {
      Iterator iter = this.rows.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel level = (ReportLevel) iter.next();
        if (level != null && level.colorScaleEnabled) {
          level.collectRange(range);
        }
      }
    }
    return range;
  }
  public final int rowCount() {
    return this.rows != null ? this.rows.size() : 0;
  }
  public final int columnCount() {
    return this.columns != null ? this.columns.size() : 0;
  }
  public final int visibleRowCount() {
    int count = 0;
    if (this.rows != null && this.rows.size() > 0) {
      Iterator iter = this.rows.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel level = (ReportLevel) iter.next();
        if (level != null && !level.hidden) {
          count += 1;
        }
      }
    }
    return count;
  }
  public static void setIndices(List levels) {
    if (levels != null && levels.size() > 0) {
      int i = 0;
      Iterator iter = levels.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel level = (ReportLevel) iter.next();
        if (level != null) {
          level.index = i;
        }
        i += 1;
      }
    }
  }
  public static void assignIndices(List levels) {
    if (levels != null && levels.size() > 0) {
      int i = 0;
      Iterator iter = levels.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel level = (ReportLevel) iter.next();
        if (level != null) {
          level.position = i;
          level.index = i;
        }
        i += 1;
      }
    }
  }
  public static void unhideAll(List levels) {
    if (levels != null && levels.size() > 0) {
      Iterator iter = levels.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel level = (ReportLevel) iter.next();
        if (level != null) {
          level.hidden = false;
          level.resetMeasurements();
        }
      }
    }
  }
  public final int findOffsetIndex(int loc) {
    double[] off = this.offsets;
    int result = 0;
    if (loc > 200) {
      return findIndex(off, loc, 0, off.length - 1);
    }
    else {
      for (int i = 0; i < off.length; i++) {
        if (off[i] == -2.0) {
          continue;
        }
        if (off[i] > loc) {
          return result;
        }
        result = i;
      }
    }
    return result;
  }
  public static int findIndex(double[] array, double value, int start, int end) {
    if (end == start) {
      return start;                      // end of recursion
    }
    else if (end== start + 1) {
      if (array[end] == value) {
        return end;
      }
      else {
        return start;
      }
    }
    else if (end > start) {
      int mid = (start + end)/2;
      if (array[mid] == -2) {            // hidden
        return findIndex(array, value, start, mid);
      }
      else if (array[mid] == value) {
        return mid;
      }
      else if (array[mid] > value) {
        return findIndex(array, value, start, mid);
      }
      else {
        return findIndex(array, value, mid, end);
      }
    }
    else {
      return start;
    }
  }
  public static void collectMatches(List levels, List values, ArrayList result, ReportLevel row) {
    if (levels == null || levels.size() == 0) {
      return;
    }
    Iterator iter = levels.iterator();
    outer:
    while (iter != null && iter.hasNext()) {
      ReportLevel level = (ReportLevel) iter.next();
      if (level != null) {
        ReportCell tc = row.getCell(level.index);
        if (tc != null) {
          String value = tc.getBaseText();
          if (tc.dataCell != null && tc.dataCell.text != null) {
            value = tc.dataCell.text;
          }
          if (value != null) {
            Iterator j = values.iterator();
            while (j != null && j.hasNext()) {
              String m = (String) j.next();
              if (value.equals(m)) {
                result.add(level);
                continue outer;
              }
            }
          }
          String value2 = tc.getDisplayText();
          if (value2 != null) {
            Iterator j = values.iterator();
            while (j != null && j.hasNext()) {
              String m = (String) j.next();
              if (value2.equals(m)) {
                result.add(level);
                break;
              }
            }
          }
        }
      }
    }
  }
  public final double sumWidths(double limit, int rows, CanvasSink canvas) {
    double sum = 0.0;
    if (this.rows != null && this.rows.size() > 0) {
      int i = 0;
      int r = 0;
      while (i < rows && r < this.rows.size()) {
        ReportLevel level = (ReportLevel) this.rows.get(r);
        r += 1;
        if (!level.hidden) {
          if (!level.frozen) {
            level.measureUntil(canvas, limit);
          }
          sum += level.getWidth();
          i += 1;
        }
      }
    }
    return sum;
  }
  public final TextSize computeBounds(double limit, int rows, CanvasSink canvas) {
    ensureOffsets();
    double max = 0.0;
    double total;
    ensureLaidOut(canvas);
    if (this.columns != null && this.columns.size() > 0) {
      double size = 0.0;
      double first = 0.0;
      for (int i = 0; i < this.columns.size(); i++) {
        ReportLevel level = (ReportLevel) this.columns.get(i);
        if (level == null) {
          this.offsets[i] = size;
          size += this.owner.defaultRowHeight();
        }
        else if (level.hidden) {
          this.offsets[i] = -2.0;
        }
        else {
          this.offsets[i] = size;
          if (first == 0.0) {
            level.measure(canvas);
            first = level.getHeight();
          }
          size += (level.extraAdjust == 0.0) ? level.getHeight() + first : level.getHeight();
        }
      }
      max = this.sumWidths(limit, rows, canvas);
      total = size + 1.0;
    }
    else {
      total = 0.0;
    }
    return new TextSize(max, total);
  }
  public final double sumFixedWidths(int rows) {
    double sum = 0.0;
    if (this.rows != null && this.rows.size() > 0) {
      rows = (rows > this.rows.size()) ? this.rows.size() : rows;
      int i = 0;
      int r = 0;
      while (i < rows && r < this.rows.size()) {
        ReportLevel level = (ReportLevel) this.rows.get(r);
        r += 1;
        if (level.hidden) {
          continue;
        }
        i += 1;
        if (level.fixedWidth > 0.0 && ! level.widthIsPercent) {
          sum += level.fixedWidth;
        }
      }
    }
    return sum;
  }
  public final double sumFlexWidths(int rows) {
    rows = (rows > this.rows.size()) ? this.rows.size() : rows;
    double sum = 0.0;
    if (this.rows != null && this.rows.size() > 0) {
      int i = 0;
      int r = 0;
      while (i < rows && r < this.rows.size()) {
        ReportLevel level = (ReportLevel) this.rows.get(r);
        r += 1;
        if (level.hidden) {
          continue;
        }
        i += 1;
        if (level.fixedWidth > 0.0) {
          if (level.widthIsPercent) {
            sum += level.fixedWidth;
          }
        }
        else {
          sum += 10.0;
        }
      }
    }
    return sum;
  }
  public final boolean hasCellAt(int i) {
    if (this.columns != null && this.columns.size() > 0) {
      if (i >= this.columns.size()) {
        return false;
      }
      ReportLevel level = (ReportLevel) this.columns.get(i);
      if (level != null) {
        return true;
      }
    }
    return false;
  }
  public void ensureLaidOut(CanvasSink canvas) {
    if (!rowsPrepared) {
      layoutFrozen(canvas);
    }
    rowsPrepared = true;
  }
  public final void layoutFrozen(CanvasSink canvas) {
    this.frozenExtent = 0.0;
    if (this.frozenCount > 0 && this.columns != null && this.columns.size() > 0) {
      for (int i = 0; i < this.frozenCount; i++) {
        ReportLevel level = (ReportLevel) this.columns.get(i);
        if (level != null && !level.hidden) {
          level.measure(canvas);
          this.frozenExtent += level.getHeight();
        }
      }
    }
  }
  public final void resetWeights() {
    if (this.rows != null && this.rows.size() > 0) {
      Iterator iter = this.rows.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel level = (ReportLevel) iter.next();
        if (level != null) {
          level.extraWidth = 0.0;
        }
      }
    }
  }
  public final void resetAllRows() {
    if (this.rows != null && this.rows.size() > 0) {
      Iterator iter = this.rows.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel level = (ReportLevel) iter.next();
        if (level != null) {
          level.resetMeasurements();
        }
      }
    }
  }
  public void resetState() {
    this.rowsPrepared = false;
    if (this.columns != null && this.columns.size() > 0) {
      Iterator iter = this.columns.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel level = (ReportLevel) iter.next();
        if (level != null) {
          level.resetMeasurements();
          level.extraAdjust = 0;
        }
      }
    }
    this.resetAllRows();
  }
  public final void _draw(BaseRenderer rect) {
    Path2 path = new Path2(rect);
    DrawItem shape = new DrawItem(path, null, null);
    shape.clipped = true;
    ClipItem rectangle = AppHelpers.newWrapper(shape);
    this.owner.addBackground(rectangle);
    this.owner.addClip(rectangle);
  }
  public void measureAll() {
  }
  public void resetLayout() {
    if (this.columns != null && this.columns.size() > 0) {
      for (int i = 0; i < this.frozenCount; i++) {
        ReportLevel level = (ReportLevel) this.columns.get(i);
        if (level != null) {
          level.resetMeasurements();
          level.maxWidth = Double.NaN;
        }
      }
    }
    this.rowsPrepared = false;
  }
  public final void setBounds(Double min, Double max) {
    if (this.rows != null && this.rows.size() > 0) {
      Iterator iter = this.rows.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel level = (ReportLevel) iter.next();
        if (level != null && level.colorScaleEnabled) {
          level.rangeMin = min;
          level.rangeMax = max;
        }
      }
    }
  }
  public void reset() {
    resetState();
  }
  public final boolean applyFit(CanvasSink canvas, int limit) {
    boolean relayout = false;
    if (this.rows != null && this.rows.size() > 0) {
      Iterator iter = this.rows.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel level = (ReportLevel) iter.next();
        if (level != null && !level.frozen) {
          if (!level.hidden) {
            relayout |= level.measureUntil(canvas, this.owner.frame.bottom() + limit);
          }
        }
      }
    }
    return relayout;
  }
  public final void setOwner(List levels) {
    if (levels != null && levels.size() > 0) {
      Iterator iter = levels.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel level = (ReportLevel) iter.next();
        if (level != null) {
          level.table = owner;
        }
      }
    }
  }
  public final boolean needsRelayout(CanvasSink canvas, int limit) {
    double bottom = this.owner.frame.bottom() + limit;
    boolean relayout = false;
    if (this.columns != null && this.columns.size() > 0) {
      int start = findOffsetIndex(limit);
      int xloc = (int) offsets[start];
      Integer size = null;
      int extra = 0;
      for (int i = start; i < this.columns.size(); i++) {
        ReportLevel level = (ReportLevel) this.columns.get(i);
        if (level != null) {
          if (level.hidden) continue;
          if (!level.frozen) {
            level.measure(canvas);
            relayout = true;
          }
          xloc = (int) (level.getHeight() + xloc);
        }
        if (xloc > bottom) {
          if (!relayout) {
            break;
          }
          if (size == null) {
            size = extra;
          }
        }
        extra += 1;
        if (size != null && extra > size.intValue() + 1) {
          break;           // no need to consider rows beyond the bottom
        }
      }
      if (!relayout && this.rows != null && this.rows.size() > 0) {
        Iterator iter = this.rows.iterator();
        while (iter != null && iter.hasNext()) {
          ReportLevel level = (ReportLevel) iter.next();
          if (level != null && !level.hidden && Double.isNaN(level.width)) {
            return true;
          }
        }
      }
    }
    return relayout;
  }
  public final void ensureOffsets() {
    if (this.columns != null && (this.offsets == null || this.offsets.length != this.columns.size())) {
      this.offsets = new double[this.columns.size()];
      double size = 0.0;
      int i = 0;
      Iterator iter = this.columns.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel level = (ReportLevel) iter.next();
        if (level != null && level.hidden) {
          this.offsets[i] = -2.0;
        }
        else {
          this.offsets[i] = size;
          size = this.owner.defaultRowHeight() + size;
        }
        i += 1;
      }
    }
  }
  public final void distributeExtra(int rows, double limit) {
    double targetFixed = 0.0;
    int total = 0;
    if (this.rows != null && this.rows.size() > 0) {
      Iterator iter = this.rows.iterator();                  // check if any entries have a set width
      ReportLevel level = null;
      while (iter != null && iter.hasNext()) {
        ReportLevel level1 = (ReportLevel) iter.next();
        if (level1 != null && level1.fixedWidth > 0) {
          level = level1;
          break;
        }
      }
      if (level != null) {
        int count = rows > this.rows.size() ? this.rows.size() : rows;
        double flex = this.sumFlexWidths(rows);
        double fixed = this.sumFixedWidths(rows);
        double flexAvg = 100.0/count;
        int c = 0;
        while (total < count && c < this.rows.size()) {
          ReportLevel level1 = (ReportLevel) this.rows.get(c);
          if (!level1.hidden) {
            int span = level1.fixedWidth;
            double target = (span > 0 ? span : flexAvg) * (limit - fixed)/flex;
            if (!level1.widthIsPercent) {
              target = span;
            }
            double adjust = target - level1.getWidth();
            if (total == count - 1) {
              adjust = limit - targetFixed - level1.getWidth();
            }
            level1.extraWidth = adjust;
            targetFixed += target;
            total += 1;
          }
          c += 1;
        }
        return;
      }
    }
    if (this.rows != null && this.rows.size() > 0) {
      int visible = this.visibleRowCount();
      rows = (rows > visible) ? visible : rows;
      double avgWidth = limit/visible;
      int count = this.countFitting(rows, avgWidth, limit);
      int mod = 0;
      while (count > 0 && count < rows && mod < rows) {
        int c = 0;
        int wide = 0;
        double sum = 0.0;
        for (int i = 0; c < rows && i < this.rows.size(); i++) {
          ReportLevel level1 = (ReportLevel) this.rows.get(i);
          if (!level1.hidden && level1.getWidth() >= avgWidth) {
            sum += level1.getWidth();
            wide += 1;
            c += 1;
          }
        }
        double avgWidth2 = (limit - sum)/(rows - wide);
        count = this.countFitting(rows, avgWidth2, avgWidth);
        mod += 1;
        avgWidth = avgWidth2;
      }
      for (int i = 0; total < rows && i < this.rows.size(); i++) {
        ReportLevel level1 = (ReportLevel) this.rows.get(i);
        if (!level1.hidden && level1.getWidth() < avgWidth) {
          level1.extraWidth = avgWidth - level1.getWidth();
          total += 1;
        }
      }
    }
  }
  public void sortRows(SortKey keys, boolean key, boolean order) {
    if (keys.sortDirection == 0) {
      if (this.columns != null && this.columns.size() > 1) {
        Collections.sort(this.columns, new ValueComparator(1));
      }
    }
    Axis.setIndices(this.columns);
    resetRowMaps();
  }
  public void relayout(CanvasSink canvas, int rows, int gap, int limit) {
    BaseRenderer frame = this.owner.frame;
    double span = frame.width - 1 - gap;
    double bottom = frame.bottom() + limit;
    this.resetWeights();
    double total = this.sumWidths(bottom, rows, canvas);
    if (!Double.isNaN(total) && total == this.lastTotal && span == this.lastSpan) {
      this.measureRows(canvas, bottom);
      this.laidOut = true;
      return;
    }
    if (this.sortKey != null && this.sortKey.length() > 0) {
      this.distributeByRatio(canvas, rows, span, limit);
    }
    else if (Double.isNaN(total) || total > span) {
      double targetRatio = this.leafCount > (rows/2) ? this.leafCount * 1.0/rows : 0.5;
      if (this.owner.allowWrap) {
        this.layoutDistributed(span, targetRatio, rows, limit, canvas);
      }
      else {
        this.shrinkToFit(canvas, span, total, bottom, targetRatio);
      }
      total = this.sumWidths(bottom, rows, canvas);
      if (total < span - 1) {
        this.distributeExtra(rows, span - 1);
      }
    }
    else if (total < span - 1) {
      this.distributeExtra(rows, span - 1);
    }
    this.lastTotal = this.sumWidths(bottom, rows, canvas);
    this.measureRows(canvas, bottom);
    this.laidOut = true;
  }
  public final boolean isLastGroupRow(ReportLevel row) {
    for (int i = row.index + 1; i < this.columns.size(); i++) {
      ReportLevel level = (ReportLevel) this.columns.get(i);
      if (level != null) {
        if (level.isSubtotal) {
          return true;
        }
        if (level.hasTotalLevel()) {
          return false;
        }
      }
    }
    return true;
  }
  public final void measureRows(CanvasSink canvas, double limit) {
    this.visibleTotal = 0.0;
    this.activeCount = 0;
    if (this.leafCount <= 0 || this.columns == null || this.columns.size() <= 0 ||
        this.rows == null || this.rows.size() <= 0) {
      return;
    }
    int i = 0;
    while (i < this.leafCount) {
      ReportLevel row = (ReportLevel) this.rows.get(i);
      i += 1;
      if (!row.hidden) {
        if (!row.frozen) {
          row.measureUntil(canvas, limit);
        }
        this.visibleTotal += row.getWidth();
        this.activeCount += 1;
      }
    }
  }
  public final void shrinkToFit(CanvasSink canvas, double limit, double total, double top, double targetRatio) {
    if (total > limit) {
      double target = targetRatio * limit;
      double visible = this.visibleTotal;
      double fixed = total - visible;
      target = target + fixed < limit ? limit - fixed : target;
      if (visible > target) {
        double floor = this.leafCount * 60;
        target = floor > target ? floor : target;
        if (this.rows != null && this.rows.size() > 0) {
          // shrink row widths proportionately
          double min = target/this.activeCount;
          double excess = this.visibleTotal - target;
          double reduction = 0.0;
          for (int i = 0; i < this.leafCount; i++) {
            ReportLevel level = (ReportLevel) this.rows.get(i);
            if (!level.hidden && level.getWidth() > min) {
              reduction = level.getWidth() - min + reduction;
            }
          }
          for (int i = 0; i < this.leafCount; i++) {
            ReportLevel level = (ReportLevel) this.rows.get(i);
            if (!level.hidden && level.getWidth() > min) {
              double shrink = (level.getWidth() - min)/reduction * excess;
              double modifiedWidth = level.getWidth() - shrink;
              level.resetMeasurements();
              level.setMaxWidth(modifiedWidth);
              level.measure(canvas);
              reduction -= modifiedWidth + shrink - min;
              excess -= modifiedWidth + shrink - level.getWidth();
            }
          }
        }
        this.measureRows(canvas, top);
        this.layoutFrozen(canvas);
      }
    }
  }
  public final void resetRowMaps() {
    if (this.rows != null && this.rows.size() > 0) {
      Iterator iter = this.rows.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel level = (ReportLevel) iter.next();
        if (level != null) {
          Map map = new HashMap();
          if (level.cells != null) {
            Iterator iter2 = level.cells.values().iterator();
            while (iter2 != null && iter2.hasNext()) {
              ReportCell tc = (ReportCell) iter2.next();
              if (tc != null) {
                map.put(tc.row.index, tc);
              }
            }
            level.cells.clear();
          }
          level.cells = map;
        }
      }
    }
  }
  public void applyFilters(List filters, ArrayList frozen, ArrayList top) {
    if (filters != null && filters.size() > 0) {
      HashMap map = groupByDepth(filters);
      this.matchRowsByDepth(this.columns, frozen, map);
    }
  }
  public static HashMap groupByDepth(List filters) {
    HashMap map = new HashMap();
    Iterator iter = filters.iterator();
    while (iter != null && iter.hasNext()) {
      List value = (List) iter.next();
      String key = ChartStrings.filterListJson(value);
      Integer depth = 1;
      // one level more for every separator between filter objects
      for (int j = key.indexOf("},{", 0); j > 0; j += 3, j = key.indexOf("},{", j)) {
        depth = depth.intValue() + 1;
      }
      Map group = (Map) map.get(depth);
      if (group == null) {
        group = new HashMap();
        map.put(depth, group);
      }
      group.put(key, value);
    }
    return map;
  }
  public List findRowsByName(String label, List levels, List values) {
    ArrayList result = new ArrayList();
    if (this.rows != null && this.rows.size() > 0) {
      Iterator iter = this.rows.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel level = (ReportLevel) iter.next();
        if (level == null) {
          continue;
        }
        if (level.title != null || level.key != null) {
          String name = level.title != null ? level.title : level.key;
          if (name.equals(label)) {
            collectMatches(levels, values, result, level);
            break;
          }
        }
        if (level.key != null && level.key.equals(label)) {
          collectMatches(levels, values, result, level);
          break;
        }
        if (level.styleName != null && level.styleName.length() > 0) {
          if (level.styleName.equals(label)) {
            collectMatches(levels, values, result, level);
            break;
          }
        }
      }
    }
    return result;
  }
  public final List filterByFields(List levels, ArrayList criteria) {
    if (criteria != null && criteria.size() > 0) {
      Iterator iter = criteria.iterator();
      while (iter != null && iter.hasNext()) {
        Condition2 criterion = (Condition2) iter.next();
        String name = criterion.label;
        String operator = criterion.operator;
        List values = criterion.values;
        if (operator != null) {
          switch (operator.toLowerCase()) {
            case "equals":
            case "in":
              levels = findRowsByName(name, levels, values);
              break;
            default:
          }
        }
      }
    }
    return levels;
  }
  public final void distributeByRatio(CanvasSink canvas, int rows, double limit, int offset) {
    double min = 30.0;
    ArrayList list = new ArrayList();
    if (this.rows != null && this.rows.size() > 0) {
      int index = 0;
      if (rows > this.rows.size()) {
        index = this.rows.size();
      }
      else {
        index = rows;
      }
      int total = 0;
      double flex = this.sumFlexWidths(rows);
      double fixed = this.sumFixedWidths(rows);
      double flexAvg = 100.0/index;
      if (flexAvg < min) {
        flexAvg = min;
      }
      int c = 0;
      while (total < index && c < this.rows.size()) {
        ReportLevel level1 = (ReportLevel) this.rows.get(c);
        if (!level1.hidden) {
          int span = level1.fixedWidth;
          double target = (span > 0 ? span : flexAvg) * (limit - fixed)/flex;
          if (!level1.widthIsPercent) {
            target = span;
          }
          if (target < min) {
            target = min;
          }
          RowSizeEntry entry = new RowSizeEntry(c, level1.getWidth(), target);
          entry.adjust = level1.extraWidth;
          list.add(entry);
          total += 1;
        }
        c += 1;
      }
    }
    if (list.size() > 0 && this.rows != null && this.rows.size() > 0) {
      Iterator iter = list.iterator();
      while (iter != null && iter.hasNext()) {
        RowSizeEntry entry = (RowSizeEntry) iter.next();
        ReportLevel levelr = (ReportLevel) this.rows.get(entry.index);
        levelr.extraWidth = 0.0;
        double size = entry.target;
        if (size != entry.initial) {
          levelr.setMaxWidth(size);
          if (!Double.isNaN(levelr.maxWidth)) {
            boolean reset = false;
            Iterator iter2 = levelr.cells.values().iterator();
            while (iter2 != null && iter2.hasNext()) {
              ReportCell tc = (ReportCell) iter2.next();
              if (tc.size != null && tc.size.width > levelr.maxWidth) {
                tc.size = null;
                tc.measuredSize = null;
                tc.label = null;
                tc.rightInset = 0.0;
                tc.leftInset = 0.0;
                reset = true;
              }
            }
            if (reset) {
              levelr.measuredIndex = -1;
              levelr.measuredExtent = 0.0;
              levelr.measuredCount = 0;
            }
          }
        }
        levelr.measureUntil(canvas, this.owner.frame.bottom() + offset);
        double extent = levelr.getWidth();
        if (Math.round(extent) < Math.round(entry.target)) {
          levelr.extraWidth = entry.target - extent;
        }
      }
    }
  }
  public void applyCalculations(Map formatMap) {
    if (this.rows == null || this.rows.size() <= 0) return;
    for (int i = 0; i < this.rows.size(); i++) {
      ReportLevel levelr = (ReportLevel) this.rows.get(i);
      if (levelr == null) continue;
      Map formatMap2 = null;
      formatMap2 = (formatMap != null) ? (Map) formatMap.get(levelr.key) : null;
      if (formatMap2 == null) {
        formatMap2 = levelr.formatOverrides;
      }
      if (formatMap2 == null || formatMap2.get("tableColumn_dataCalculation") == null) {
        continue;
      }
      // cells of the last total row, keyed for grand total lookups
      HashMap column = null;
      ReportLevel levelc = null;
      if (this.owner != null && this.columns != null) {
        for (int j = this.columnCount() - 1; j >= 0; j--) {
          ReportLevel levelc2 = (ReportLevel) this.columns.get(j);
          if (levelc2 == null || !levelc2.isTotal) {
            continue;
          }
          levelc = levelc2;
          break;
        }
        if (levelc != null) {
          for (int j = this.rowCount() - 1; j >= 0; j--) {
            ReportLevel levelr2 = (ReportLevel) this.rows.get(j);
            if (levelr2 == null || !levelr2.isTotal) {
              if (column != null) {
                break;
              }
              continue;
            }
            if (column == null) {
              column = new HashMap();
            }
            ReportCell cx = levelc.getCell(levelr2.index);
            if (cx == null) {
              continue;
            }
            column.put(cx.grandTotalKey(), cx);
          }
        }
      }
      PivotTable pivot = this.owner;
      int columns = this.columnCount();
      this.rowCount();
      String rocket = (String) formatMap2.get("tableColumn_dataCalculation");
      if (rocket != null && !levelr.header) {
        if (rocket.contains("RANK")) {
          FormatOptions formatMap3 = new FormatOptions(pivot.host, pivot.host.locale);
          formatMap3.setStyle(0);
          formatMap3.setPrecision(0);
          formatMap3.setAutoAbbreviate(formatMap2.get("abbreviate") != null ? ParamChecks.isTrueString((String) formatMap2.get("abbreviate")) : false);
          formatMap3.setUseThousandsSeparator(formatMap2.get("commas") != null ? ParamChecks.isTrueString((String) formatMap2.get("commas")) : true);
          boolean snowstorm = ReportLevel.getBooleanOption(formatMap2, "tableColumn_applyCalculationToCells", true);
          boolean mugshot = ReportLevel.getBooleanOption(formatMap2, "tableColumn_applyCalculationToSubtotals", true);
          boolean youngest = ReportLevel.getBooleanOption(formatMap2, "tableColumn_applyCalculationToTotal", true);
          boolean foghorn = ReportLevel.getBooleanOption(formatMap2, "tableColumn_hideSubtotal", false);
          if (ReportLevel.getBooleanOption(formatMap2, "tableColumn_hideTotal", false)) {
            youngest = false;
          }
          if (foghorn) {
            mugshot = false;
          }
          if (levelr.cells != null) {
            int kite = levelr.getMaxTotalLevel();
            List[] subcells = null;
            if (kite >= 0) {
              subcells = new List[kite + 1];
              for (int j = 0; j < subcells.length; j++) {
                subcells[j] = new ArrayList();
              }
            }
            ArrayList layer = new ArrayList();
            for (int t = 0; t < columns; t++) {
              ReportCell tc = (ReportCell) levelr.cells.get(t);
              if (tc == null || tc.row == null) {
                continue;
              }
              int key = tc.row.totalLevel >= 0 ? tc.row.totalLevel : tc.row.subtotalLevel;
              if (tc.row.header) {
                continue;
              }
              if (tc.row.isTotal) {
                ReportLevel.rankCells(layer, rocket, 0, snowstorm, mugshot, formatMap3);
                layer.clear();
                if (youngest) {
                  tc.label = "";
                }
              }
              else if (tc.row.isSubtotal) {
                if (layer.size() > 0) {
                  ReportLevel.rankCells(layer, rocket, 0, snowstorm, mugshot, formatMap3);
                  layer.clear();
                }
              }
              else if (key >= 0) {
                ReportLevel.rankCells(layer, rocket, 0, snowstorm, mugshot, formatMap3);
                subcells[key].add(tc);
                layer.clear();
                int s = key + 1;
                while (s < kite + 1) {
                  ReportLevel.rankCells(subcells[s], rocket, s + 1, snowstorm, mugshot, formatMap3);
                  subcells[s].clear();
                  s += 1;
                }
              }
              else {
                layer.add(tc);
              }
            }
            if (kite == -1) {
              ReportLevel.rankCells(layer, rocket, 0, snowstorm, mugshot, formatMap3);
            }
            else {
              for (int j = 0; j < kite + 1; j++) {
                ReportLevel.rankCells(subcells[j], rocket, j + 1, snowstorm, mugshot, formatMap3);
              }
            }
          }
        }
        else if (rocket.contains("RUNNING_TOTAL")) {
          boolean snowstorm = ReportLevel.getBooleanOption(formatMap2, "tableColumn_applyCalculationToCells", true);
          boolean mugshot = ReportLevel.getBooleanOption(formatMap2, "tableColumn_applyCalculationToSubtotals", true);
          if (levelr.cells != null) {
            int kite = levelr.getMaxTotalLevel();
            double[] totals = null;
            if (kite >= 0) {
              totals = new double[kite + 1];
            }
            double total = 0.0;
            for (int t = 0; t < columns; t++) {
              ReportCell tc = (ReportCell) levelr.cells.get(t);
              if (tc == null || tc.row == null) {
                continue;
              }
              int key = tc.row.totalLevel >= 0 ? tc.row.totalLevel : tc.row.subtotalLevel;
              if (tc.row.header || tc.row.isTotal) {
                continue;
              }
              if (key >= 0) {
                if (mugshot) {
                  double value = tc.getNumericValue();
                  if (!Double.isNaN(value)) {
                    totals[key] += value;
                  }
                  tc.percentValue = totals[key];
                }
                for (int s = key + 1; s < kite + 1; s++) {
                  totals[s] = 0.0;
                }
                total = 0.0;
              }
              else if (tc.row.isSubtotal) {
                total = 0.0;
              }
              else if (snowstorm) {
                double value = tc.getNumericValue();
                if (!Double.isNaN(value)) {
                  total += value;
                }
                tc.percentValue = total;
              }
            }
          }
        }
        else if ((rocket.contains("_GRAND_") || rocket.contains("COLUMN")) && levelr.cells != null) {
          // subtotal cells keyed by their group, the total cell under "total"
          HashMap subtotalColumns = null;
          for (int t = 0; t < columns; t++) {
            ReportCell tc = (ReportCell) levelr.cells.get(t);
            if (tc == null || tc.row == null) continue;
            if (!tc.row.hasTotalLevel() && tc.row.subtotalLevel < 0) {
              if (tc.row.isTotal) {
                if (subtotalColumns == null) {
                  subtotalColumns = new HashMap();
                }
                subtotalColumns.put("total", tc);
              }
              continue;
            }
            if (subtotalColumns == null) {
              subtotalColumns = new HashMap();
            }
            subtotalColumns.put(ReportLevel.rowSubtotalKey(tc, pivot.data.leafCount), tc);
          }
          boolean snowstorm = ReportLevel.getBooleanOption(formatMap2, "tableColumn_applyCalculationToCells", true);
          boolean mugshot = ReportLevel.getBooleanOption(formatMap2, "tableColumn_applyCalculationToSubtotals", true);
          boolean youngest = ReportLevel.getBooleanOption(formatMap2, "tableColumn_applyCalculationToTotal", true);
          boolean foghorn = ReportLevel.getBooleanOption(formatMap2, "tableColumn_hideSubtotal", false);
          if (ReportLevel.getBooleanOption(formatMap2, "tableColumn_hideTotal", false)) {
            youngest = false;
          }
          if (foghorn) {
            mugshot = false;
          }
          for (int t = 0; t < columns; t++) {
            ReportCell tc = (ReportCell) levelr.cells.get(t);
            if (tc == null) {
              continue;
            }
            ReportLevel row = tc.row;
            if (row == null || row.header || row.isSubtotal) {
              continue;
            }
            if (row.isTotal) {
              if (youngest) {
                if ("PERC_GRAND_TOTAL".equals(rocket) && column != null) {
                  ReportCell cellDenom = ReportLevel.findCell(tc.grandTotalKey(), column);
                  if (cellDenom != null) {
                    tc.percentValue = tc.getNumericValue()/cellDenom.getNumericValue();
                    if (row.isTotal || tc.column.isTotal) {
                      Map columnFormat = tc.column.formatOverrides;
                      if (ParamChecks.isTrueString(columnFormat == null ? null : ChartStrings.valueAsString("tableColumn_hideTotal", columnFormat))) {
                        tc.percentValue = Double.NaN;
                      }
                    }
                  }
                }
                else if (("PERC_COLUMN_TOTAL".equals(rocket) || "PERC_PARENT_COLUMN".equals(rocket) || "PERC_COLUMN_SUBTOTAL".equals(rocket)) && subtotalColumns != null) {
                  tc.percentValue = 1.0;
                }
              }
            }
            else if (!row.hasTotalLevel() && row.subtotalLevel < 0) {
              // plain cells
              if (snowstorm) {
                if ("PERC_GRAND_TOTAL".equals(rocket) && column != null) {
                  ReportCell cellDenom = ReportLevel.findCell(tc.grandTotalKey(), column);
                  if (cellDenom != null) {
                    tc.percentValue = tc.getNumericValue()/cellDenom.getNumericValue();
                  }
                }
                else if ("PERC_COLUMN_TOTAL".equals(rocket)) {
                  ReportCell cellDenom = ReportLevel.findCell("total", subtotalColumns);
                  if (cellDenom != null) {
                    tc.percentValue = tc.getNumericValue()/cellDenom.getNumericValue();
                  }
                }
                else if ("PERC_COLUMN_SUBTOTAL".equals(rocket)) {
                  String key = ReportLevel.rowSubtotalKey(tc, pivot.data.leafCount);
                  if (key != null && !"use_total".equals(key)) {
                    ReportCell cellDenom = ReportLevel.findCell(key, subtotalColumns);
                    if (cellDenom != null) {
                      tc.percentValue = tc.getNumericValue()/cellDenom.getNumericValue();
                    }
                  }
                  else {
                    ReportCell cellDenom = ReportLevel.findCell("total", subtotalColumns);
                    if (cellDenom != null) {
                      tc.percentValue = tc.getNumericValue()/cellDenom.getNumericValue();
                    }
                  }
                }
                else if ("PERC_PARENT_COLUMN".equals(rocket)) {
                  String key = ReportLevel.stripLastSegment(ReportLevel.rowSubtotalKey(tc, pivot.data.leafCount));
                  if (key != null && !"use_total".equals(key)) {
                    ReportCell cellDenom = ReportLevel.findCell(key, subtotalColumns);
                    if (cellDenom != null) {
                      tc.percentValue = tc.getNumericValue()/cellDenom.getNumericValue();
                    }
                  }
                  else {
                    ReportCell cellDenom = ReportLevel.findCell("total", subtotalColumns);
                    if (cellDenom != null) {
                      tc.percentValue = tc.getNumericValue()/cellDenom.getNumericValue();
                    }
                  }
                }
              }
            }
            else if (mugshot) {
              // subtotal cells
              if ("PERC_GRAND_TOTAL".equals(rocket) && column != null) {
                ReportCell cellDenom = ReportLevel.findCell(tc.grandTotalKey(), column);
                if (cellDenom != null) {
                  tc.percentValue = tc.getNumericValue()/cellDenom.getNumericValue();
                }
              }
              else if ("PERC_COLUMN_TOTAL".equals(rocket) && subtotalColumns != null) {
                ReportCell cellDenom = ReportLevel.findCell("total", subtotalColumns);
                if (cellDenom != null) {
                  tc.percentValue = tc.getNumericValue()/cellDenom.getNumericValue();
                }
              }
              else if ("PERC_COLUMN_SUBTOTAL".equals(rocket) && subtotalColumns != null) {
                tc.percentValue = 1.0;
              }
              else if ("PERC_PARENT_COLUMN".equals(rocket) && subtotalColumns != null) {
                String key = ReportLevel.rowSubtotalKey(tc, pivot.data.leafCount);
                boolean searching = true;
                while (searching) {
                  pivot.canvas.isAborted();
                  key = ReportLevel.stripLastSegment(key);
                  if (key != null) {
                    if ("use_total".equals(key)) {
                      ReportCell cellDenom = ReportLevel.findCell("total", subtotalColumns);
                      if (cellDenom != null) {
                        tc.percentValue = tc.getNumericValue()/cellDenom.getNumericValue();
                      }
                    }
                    else {
                      ReportCell cellDenom = ReportLevel.findCell(key, subtotalColumns);
                      if (cellDenom == null) {
                        continue;                  // try the next parent
                      }
                      tc.percentValue = tc.getNumericValue()/cellDenom.getNumericValue();
                    }
                  }
                  searching = false;
                }
              }
            }
          }
        }
      }
    }
  }
  public final void applyDateFormats(Map formatMap) {
    if (this.rows == null || this.rows.size() <= 0) return;
    for (int i = 0; i < this.rows.size(); i++) {
      ReportLevel levelr = (ReportLevel) this.rows.get(i);
      if (levelr == null) continue;
      Map formatMap2 = null;
      formatMap2 = (formatMap != null) ? (Map) formatMap.get(levelr.key) : null;
      if (formatMap2 == null) {
        formatMap2 = levelr.formatOverrides;
      }
      if (formatMap2 == null) {
        continue;
      }
      String value = (String) formatMap2.get("dateFormat");
      if (value != null) {
        if (levelr.dataType.contains("DATE") || levelr.dataType.equals("STRING") || levelr.dataType.equals("LONG")) {
          if (levelr.cells != null) {
            Iterator iter2 = levelr.cells.values().iterator();
            while (iter2 != null && iter2.hasNext()) {
              ReportCell tc = (ReportCell) iter2.next();
              if (tc.dataCell != null) {
                long longVal = tc.dataCell.longValue;
                if (longVal > 10000000L || longVal < 0L) {
                  tc.setText(ParamChecks.formatDateTime(longVal, value, levelr.table.host.locale, levelr.table.host.title));
                }
              }
            }
          }
        }
      }
      FormatOptions formatters = new FormatOptions(levelr.getFormat());
      formatters.setAutoAbbreviate(false);
      formatters.applyOptions(formatMap2);
      levelr.customFormat = formatters;
    }
  }
  public void applyStyles(List styles, boolean edges, boolean autoSize) {
    if (styles == null || styles.size() == 0) {
      return;
    }
    Iterator iter = styles.iterator();
    while (iter != null && iter.hasNext()) {
      RuleEvaluator rule = (RuleEvaluator) iter.next();
      boolean active = rule.negate;
      boolean lockdown = false;
      if (rule.filter != null) {
        lockdown = rule.filter.operator == null || rule.filter.values == null || rule.filter.values.size() == 0;
      }
      String key = rule.filter != null ? rule.filter.label : null;
      ReportLevel cs = null;
      if (this.rows != null && this.rows.size() > 0) {
        Iterator iter2 = this.rows.iterator();
        while (iter2 != null && iter2.hasNext()) {
          ReportLevel cs2 = (ReportLevel) iter2.next();
          if (cs2 != null) {
            if (cs2.key != null && cs2.key.equals(key) || cs2.styleName != null && cs2.styleName.equals(key)) {
              cs = cs2;
              break;
            }
          }
        }
      }
      if (cs != null) {
        cs.applyRule(rule, active, lockdown, edges, autoSize);
      }
    }
  }
  public void applyDepth(int depth, boolean on) {
    if (on) return;
    if (this.columns != null && this.columns.size() > 0) {
      Iterator iter = this.columns.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel cs = (ReportLevel) iter.next();
        if (cs != null && cs.header) {
          cs.setAlignment(depth);
        }
      }
    }
  }
  public void applyHeaders(Color2 header, Color2 foreColor, boolean on) {
    if (on) return;
    if (this.columns != null && this.columns.size() > 0) {
      Iterator iter = this.columns.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel cs = (ReportLevel) iter.next();
        if (cs != null && cs.header) {
          cs.setColors(header, foreColor);
        }
      }
    }
  }
  public void applyColumnFormats(int format, boolean on) {
    if (on) return;
    if (this.columns != null && this.columns.size() > 0) {
      Iterator iter = this.columns.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel level = (ReportLevel) iter.next();
        if (level != null && level.header) {
          int style = TextStyle2.mergeStyles(level.styleIndex, format);
          level.styleIndex = style;
          level.adjustFontSize(style);
        }
      }
    }
  }
  public final void collectAllValues() {
    if (this.columns != null && this.columns.size() > 0) {
      Iterator iter = this.columns.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel level = (ReportLevel) iter.next();
        if (level != null && level.cells != null) {
          Iterator iter2 = level.cells.values().iterator();
          while (iter2 != null && iter2.hasNext()) {
            ReportCell tc = (ReportCell) iter2.next();
            tc.releaseShapes();
            if (tc.shape != null) {
              tc.shape.reset();
              tc.shape = null;
            }
          }
        }
      }
    }
  }
  public final void clearHidden() {
    if (this.columns != null && this.columns.size() > 0) {
      Iterator iter = this.columns.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel level = (ReportLevel) iter.next();
        if (level != null) {
          level.dirty = false;
        }
      }
    }
    if (this.rows != null && this.rows.size() > 0) {
      Iterator iter = this.rows.iterator();
      while (iter != null && iter.hasNext()) {
        ReportLevel row = (ReportLevel) iter.next();
        if (row != null) {
          row.dirty = false;
        }
      }
    }
  }
  public void markHidden(ArrayList criteria) {
    List list = filterByFields(this.columns, criteria);
    if (list == null || list.size() <= 0 || list.size() >= this.columns.size()) {
      return;
    }
    Iterator iter = list.iterator();
    while (iter != null && iter.hasNext()) {
      ReportLevel level = (ReportLevel) iter.next();
      this.owner.cancelLoad();
      if (level != null) {
        level.dirty = true;
      }
    }
  }
  public final int countFitting(int count, double min, double max) {
    int count2 = 0;
    int index = 0;
    while (count > 0 && index < this.rows.size()) {
      ReportLevel level1 = (ReportLevel) this.rows.get(index);
      index += 1;
      double ext = level1.getWidth();
      if (level1.hidden) {
        continue;
      }
      if (ext >= min && ext < max) {
        count2 += 1;
      }
    }
    return count2;
  }
  public final void layoutDistributed(double span, double targetRatio, int rows, int limit, CanvasSink canvas) {
    if (this.sortKey != null && this.sortKey.length() > 0) {
      this.distributeByRatio(canvas, rows, span, limit);
    }
    else {
      ArrayList list = new ArrayList();
      // widest text of each column within the frozen rows
      if (this.rows != null && this.rows.size() > 0) {
        Iterator iter = this.rows.iterator();
        while (iter != null && iter.hasNext()) {
          ReportLevel level1 = (ReportLevel) iter.next();
          if (level1.hidden) {
            continue;
          }
          if (this.columns != null && this.columns.size() > 0) {
            for (int i = 0; i < this.frozenCount; i++) {
              ReportLevel level2 = (ReportLevel) this.columns.get(i);
              if (level2 != null) {
                ReportCell cx = level2.getCell(level1.index);
                if (cx != null) {
                  double width = cx.measureWidth(canvas, this.owner);
                  if (Double.isNaN(level1.maxWidth) || width > level1.maxWidth) {
                    level1.maxWidth = width;
                  }
                }
              }
            }
          }
        }
      }
      double offset = limit;
      double bottom = this.owner.frame.bottom() + offset;
      // widest text of each column within the visible rows
      if (this.columns != null && this.columns.size() > 0) {
        int y = findOffsetIndex(limit);
        int xloc = (int) this.offsets[y];
        for (int i = y; i < this.columns.size(); i++) {
          ReportLevel level2 = (ReportLevel) this.columns.get(i);
          if (level2 != null && !level2.hidden) {
            if (this.rows != null && this.rows.size() > 0) {
              Iterator iter = this.rows.iterator();
              while (iter != null && iter.hasNext()) {
                ReportLevel level3 = (ReportLevel) iter.next();
                if (level3 != null) {
                  if (level3.hidden) continue;
                  ReportCell cx = level2.getCell(level3.index);
                  if (cx != null) {
                    double width = cx.measureWidth(canvas, this.owner);
                    if (Double.isNaN(level3.maxWidth) || width > level3.maxWidth) {
                      level3.maxWidth = width;
                    }
                  }
                }
              }
            }
            xloc = (int) (level2.getHeight() + xloc);
            if (xloc > bottom) {
              break;
            }
          }
        }
      }
      double xtotal = 0.0;
      double ytotal = 0.0;
      double xmax = 0.0;
      if (this.rows != null && this.rows.size() > 0) {
        int j = 0;
        for (int i = 0; j < rows && i < this.rows.size(); i++) {
          ReportLevel level1 = (ReportLevel) this.rows.get(i);
          if (level1.hidden) {
            continue;
          }
          j += 1;
          double extent = level1.getWidth();
          double maxWidth = level1.maxWidth;
          xtotal += maxWidth;
          if (i >= this.leafCount) {
            ytotal += maxWidth;
            xmax += extent;
          }
          RowSizeEntry entry = new RowSizeEntry(i, maxWidth > extent ? maxWidth : extent, maxWidth);
          entry.adjust = level1.extraWidth;
          list.add(entry);
        }
      }
      double remaining = span * targetRatio;
      Collections.sort(list, new ValueComparator(0));
      if (xtotal < span) {
        double extra = span - xtotal;
        if (this.rows != null && this.rows.size() > 0) {
          double iterTotal = 0.0;
          for (int i = 0; i < list.size(); i++) {
            RowSizeEntry entry = (RowSizeEntry) list.get(i);
            ReportLevel levelr = (ReportLevel) this.rows.get(entry.index);
            if (i == list.size() - 1) {
              double target = span - iterTotal;
              if (target > 0.0) {
                levelr.resetMeasurements();
                levelr.setMaxWidth(target);
                levelr.measureUntil(canvas, this.owner.frame.bottom() + offset);
                double extent = levelr.getWidth();
                iterTotal += extent;
                levelr.setMaxWidth(extent);
              }
              if (iterTotal < span - 1.0) {
                levelr.extraWidth = span - iterTotal - 1.0;
              }
            }
            else {
              double initial = entry.initial;
              if (entry.target == initial) {
                levelr.resetMeasurements();
                levelr.setMaxWidth(entry.target);
                levelr.measureUntil(canvas, this.owner.frame.bottom() + offset);
                double extent = levelr.getWidth();
                iterTotal += extent;
                if (extent > entry.target) {
                  extra -= extent - entry.target;
                }
              }
              else {
                double ratio = extra/(list.size() - i);
                double target = Math.round(entry.target + ratio);
                if (target > initial) {
                  target = initial;
                }
                levelr.resetMeasurements();
                levelr.setMaxWidth(target);
                levelr.measureUntil(canvas, this.owner.frame.bottom() + offset);
                double extent = levelr.getWidth();
                if (extent != target) {
                  levelr.setMaxWidth(extent);
                }
                iterTotal += extent;
                extra -= extent - entry.target;
              }
            }
          }
        }
      }
      else {
        if (this.leafCount > 0) {
          int leftCount = 0;
          for (int i = 0; i < list.size(); i++) {
            RowSizeEntry entry = (RowSizeEntry) list.get(i);
            if (entry != null && entry.index < this.leafCount) {
              double target = (int) (remaining/(this.leafCount - leftCount));
              if (target > entry.target) {
                entry.target = target;
              }
              if (target > entry.initial) {
                entry.target = entry.initial;
              }
              if (entry.target > target) {
                entry.target = target;
              }
              remaining -= entry.target;
              leftCount += 1;
            }
          }
        }
        this.measureRows(canvas, this.owner.frame.bottom() + offset);
        double extra = span - this.visibleTotal;
        if (xmax > extra) {
          double ratio = ytotal < extra ? extra/ytotal : 1.0;
          for (int i = 0; i < list.size(); i++) {
            RowSizeEntry entry = (RowSizeEntry) list.get(i);
            if (entry != null && entry.index >= this.leafCount) {
              entry.target *= ratio;
            }
          }
        }
        if (this.rows != null && this.rows.size() > 0 && list.size() > 0) {
          Iterator iter = list.iterator();
          while (iter != null && iter.hasNext()) {
            RowSizeEntry entry = (RowSizeEntry) iter.next();
            ReportLevel levelr = (ReportLevel) this.rows.get(entry.index);
            levelr.resetMeasurements();
            levelr.setMaxWidth(entry.target);
            if (entry.adjust != 0.0) {
              levelr.extraWidth = entry.adjust;
            }
            levelr.measureUntil(canvas, this.owner.frame.bottom() + offset);
          }
        }
      }
    }
    needsRelayout(canvas, limit);
  }
  public final void resetClip() {
    DrawItem shape = new DrawItem();
    shape.clipped = true;
    ClipItem item = AppHelpers.newWrapper(shape);
    this.owner.addBackground(item);
    this.owner.addClip(item);
  }
  public final void hideMatchesAtDepth(Map filters, List levels, int depth, int maxDepth) {
    Iterator iter = levels.iterator();
    outer:
    while (iter != null && iter.hasNext()) {
      ReportLevel level = (ReportLevel) iter.next();
      this.owner.cancelLoad();
      if (level == null || level.hidden || level.header || level.isTotal) {
        continue;
      }
      int cellIndex = depth - 1;
      ReportCell cell = level.getCell(cellIndex);
      if (cell == null) {
        continue;
      }
      String link = cell.buildLinkText(this.owner);
      if (link == null) {
        continue;
      }
      ReportCell after = null;
      String key = ChartStrings.filterListJson(ChartJsonParser.parseFilterList(null, link));
      List match = (List) filters.get(key);
      if (match == null) {
        // EQUALS and IN filters on a single value are interchangeable
        if (key.contains("\"operand\":\"EQUALS\"")) {
          match = (List) filters.get(key.replace("\"operand\":\"EQUALS\"", "\"operand\":\"IN\""));
        }
        else if (key.contains("\"operand\":\"IN\"")) {
          match = (List) filters.get(key.replace("\"operand\":\"IN\"", "\"operand\":\"EQUALS\""));
        }
      }
      if (match == null) {
        continue;
      }
      if (level.isSubtotal) {
        if (isLastGroupRow(level)) {
          continue;
        }
      }
      else if (level.hasTotalLevel()) {
        if (cell.getBaseText().equals(cell.getDisplayText())) {
          for (int k = cellIndex; k >= 0; k--) {
            ReportCell previous = level.getCell(k);
            if (previous != null) {
              String text = previous.getBaseText();
              if (!"\u0001".equals(text) && !text.equals(previous.getDisplayText())) {
                continue outer;
              }
            }
          }
        }
        if (depth == maxDepth) {
          continue;
        }
        boolean differs = false;
        for (int k = depth; k <= maxDepth; k++) {
          ReportCell next = level.getCell(k);
          if (next != null) {
            String text = next.getBaseText();
            if (!"\u0001".equals(text) && !text.equals(next.getDisplayText())) {
              differs = true;
              break;
            }
          }
        }
        if (!differs) {
          continue;
        }
      }
      PivotTable pivot = this.owner;
      if (pivot != null && pivot.subtotalRows) {
        int levelIndex = level.subtotalLevel;
        if (levelIndex >= 0 && levelIndex > cellIndex && !level.isRow) {
          level.hidden = true;
          continue;
        }
        if (levelIndex == cellIndex) {
          continue;
        }
        ReportCell before;
        if (level.isRow) {
          ReportLevel previous = pivot.previousRow(level.index);
          before = previous != null ? previous.getCell(cell.column.index) : null;
          ReportLevel next = this.owner.nextRow(level.index);
          if (next != null) {
            after = next.getCell(cell.column.index);
          }
        }
        else {
          ReportLevel previous = pivot.previousColumn(level.index);
          before = previous != null ? previous.getCell(cell.row.index) : null;
          ReportLevel next = this.owner.nextColumn(level.index);
          if (next != null) {
            after = next.getCell(cell.row.index);
          }
        }
        String text = cell.getBaseText();
        boolean matchesBefore = false;
        if (before != null && link.equals(before.buildLinkText(this.owner))) {
          String otherText = before.getBaseText();
          if (text == null && otherText == null || text != null && text.equals(otherText)) {
            matchesBefore = true;
          }
        }
        boolean matchesAfter = false;
        if (after != null && link.equals(after.buildLinkText(this.owner))) {
          String otherText = after.getBaseText();
          if (text == null && otherText == null || text != null && text.equals(otherText)) {
            matchesAfter = true;
          }
        }
        if (!matchesBefore && !matchesAfter) {
          continue;
        }
      }
      level.hidden = true;
    }
  }
  public final void matchRowsByDepth(List list, ArrayList indexes, HashMap map) {
    int maxDepth = this.leafCount - 1;
    if (list != null && list.size() > 0 && list.get(0) != null && !((ReportLevel) list.get(0)).isRow) {
      maxDepth = this.frozenCount - 2;
    }
    if (maxDepth < 1) {
      maxDepth = 1;
    }
    if (map.size() > 0 && list != null && list.size() > 0) {
      for (int depth = 1; depth <= maxDepth; depth++) {
        Map filters = (Map) map.get(depth);
        if (filters == null || filters.size() <= 0) {
          continue;
        }
        if (depth == 1 && indexes != null && indexes.size() > 0) {
          Iterator iter = indexes.iterator();
          while (iter != null && iter.hasNext()) {
            Integer index = (Integer) iter.next();
            if (index.intValue() < 0) {
              continue;
            }
            ArrayList criteria = getSubLevels(index, list);
            if (filters.get(criteria != null ? ChartStrings.filterListJson(criteria) : null) == null) {
              continue;
            }
            int column = index;
            Iterator iter2 = list.iterator();
            while (iter2 != null && iter2.hasNext()) {
              ReportLevel level = (ReportLevel) iter2.next();
              this.owner.cancelLoad();
              if (level == null || level.hidden || level.header || level.isTotal || level.getCell(index) == null) {
                continue;
              }
              int groupIndex = level.totalLevel;
              int levelIndex = level.subtotalLevel;
              if (level.isSubtotal ? isLastGroupRow(level)
                  : level.hasTotalLevel() && groupIndex >= 0 && groupIndex <= column
                  || levelIndex >= 0 && levelIndex <= column) {
                continue;
              }
              level.hidden = true;
            }
          }
        }
        hideMatchesAtDepth(filters, list, depth, maxDepth);
      }
    }
  }
  public void updateAndRelayout(int rows, int limit, int gap, CanvasSink canvas) {
    ensureOffsets();
    BaseRenderer frame = this.owner.frame;
    double span_top = frame.width - 1 - gap;
    double bottom = frame.bottom() + limit;
    boolean span_bot = applyFit(canvas, limit);
    if (needsRelayout(canvas, limit) || span_bot || this.owner.allowWrap && !this.laidOut || span_top != this.lastSpan) {
      this.measureRows(canvas, bottom);
      if (this.owner.allowWrap && !this.laidOut) {
        this.resetAllRows();
        this.lastTotal = 0.0;
      }
      this.relayout(canvas, rows, gap, limit);
      this.collectAllValues();
      this.rowsPrepared = false;
      ensureLaidOut(canvas);
    }
    this.lastSpan = span_top;
  }
}
