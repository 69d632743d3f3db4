package app.chart2;

import app.data.ColumnSettings;
import app.data.Condition;
import app.data.Condition2;
import app.data.DataColumn;
import app.data.Range;
import app.data.SortKey;
import app.map.AppHelpers;
import app.map.ClipItem;
import app.map.DataUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.Rectangle;
import render.Stroke;
import render.TextSize;

public class ReportSheet extends ChartContext {

	public static final Color2 TOTAL_COLOR;
	public static final Color2 dividerColor;
	public static int SCROLL_THUMB_MIN;

	public static final int ALIGN_LEFT;
	public static final int ALIGN_CENTER;
	public static final int ALIGN_RIGHT;
	public static final int ALIGN_JUSTIFY;

	public Fill thumbFill;
	public Color2 ROW_ALT_COLOR;
	public ReportData data;
	public boolean autoSize;
	public boolean hideAxisBorders;
	public boolean aggregateEnabled;
	public ArrayList colorList2;
	public boolean legendAlignment;
	public int keepLegible;
	public boolean isCentered;
	public double midpointValue;
	public boolean balancedDistribution;
	public boolean groupingEnabled;
	public Stroke labelStroke;
	public Stroke titleStroke;
	public boolean allowWrap;
	public double anchorX;
	public Stroke headerStroke;
	public double anchorY;
	public Stroke totalStroke;
	public Stroke groupStroke;
	public String columnRangeSpec;
	public double zoomFactor;
	public int selectedRow;
	public Stroke footerStroke;
	public int selectedColumn;
	public ReportCell selectedCell;
	public int hoverIndex;
	public TextSize viewport;
	public ArrayList sortColumns;
	public Color2 headerColor;
	public ArrayList filters;
	public boolean filtersChanged;
	public Color2 gridColor;
	public double lineSpacing;
	public Fill axisMeta;
	public int cellPadding = 6;
	public boolean autoFit = true;
	public boolean showHeader = true;
	public boolean showGrid = true;
	public int columnWidth = 64;
	public double cornerSize = 4.0;

	public Color2 currentColor = BORDER_COLOR;
	public Stroke cellStroke = DEFAULT_FONT;

	public int scrollX = 0;
	public int scrollY = 0;
	public int hoverRow = -1;

	/**
	 * Returns null when the cell has no column or the column has no fieldName.
	 */
	public SortKey findFilterForCell(ReportCell cell) {
		ReportLevel column = cell.column;
		String fieldName;
		if (column != null) {
			fieldName = column.fieldName;
		} else {
			fieldName = null;
		}
		String groupName = column != null ? column.groupName : null;
		String altName = column != null ? column.altName : null;
		if (fieldName != null) {
			return findFilter(fieldName, groupName, altName);
		}
		return null;
	}

	/**
	 * This does nothing unless the cell has a column. The list is cleared in place, so holders of
	 * the same list see it empty.
	 */
	public void resetFilters(ReportCell cell) {
		if (cell.column != null) {
			List filters = this.filters;
			if (filters != null) {
				filters.clear();
			}
			host.setUpdating(false);
			filtersChanged = true;
		}
	}

	public final void recalculateSeries() {
	  if (aggregateEnabled) {

	    // isCentered becomes every level's useLog before any ranges are built, and the log branch
	    // below reads it.
	    boolean lg = isCentered;
	    if (data != null && data.allLevels != null && data.allLevels.size() > 0) {
	      for (ReportLevel level : (List<ReportLevel>) data.allLevels) {
	        if (level != null) {
	          level.useLog = lg;
	        }
	      }
	    }

	    String levelSpec = columnRangeSpec;
	    
	    if (data != null && data.allLevels != null && data.allLevels.size() > 0) {
	    
	      if (levelSpec != null && levelSpec.length() > 0) {
	        ArrayList selected = new ArrayList();
	        // The spec is a comma list of 1-based level numbers or "a-b" spans. "1-3,5" selects
	        // the levels at indexes 0, 1, 2 and 4. A span needs a start above 0 and its end is
	        // capped at 500. A single number must be 0..499, and 0 is later ignored.
	        String[] tokens = levelSpec.split(",");

	        for (int i = 0; i < tokens.length; i++) {
	          if (tokens[i].indexOf("-") > -1) {
	            String[] parts = tokens[i].split("-");
	            if (parts.length == 2) {
	              Integer n1 = DataUtils.parseIntOr(parts[0], -1);
	              Integer n2 = DataUtils.parseIntOr(parts[1], -1);
	              if (n1 > 0) {
	                if (n2 > 500)
	                  n2 = Integer.valueOf(500);
	                for (int j = n1.intValue(); j <= n2.intValue(); j++) {
	                  selected.add(Integer.valueOf(j));
	                }
	              }
	            }
	          } else {
	            Integer n1 = DataUtils.parseIntOr(tokens[i], -1);
	            if (n1 >= 0 && n1 < 500) {
	              selected.add(n1);
	            }
	          }
	        }
	        for (Iterator iterator = selected.iterator(); iterator.hasNext();) {
	          Integer point = (Integer) iterator.next();
	          // Only numbers 1..size map to a level. Levels not listed keep their earlier selected
	          // flag, and listed levels that are disabled are cleared.
	          if (point.intValue() >= 1 && point.intValue() < (data.allLevels.size() + 1)) {
	            ReportLevel level = (ReportLevel) data.allLevels.get(point.intValue() - 1);
	            if (level != null) {
	              if (level.enabled) {
	                level.selected = true;
	              } else
	                level.selected = false;
	            }
	          }
	        }

	      } else {
	        // With no spec, every enabled level is selected and disabled levels keep their flag.
	        for (Iterator iterator = data.allLevels.iterator(); iterator.hasNext();) {
	          ReportLevel level = (ReportLevel) iterator.next();
	          if (level != null) {
	            if (level.enabled) {
	              if (level.enabled)
	                level.selected = true;
	              else
	                level.selected = false;
	            }
	          }
	        }
	      }
	    }

	    if (data != null) {
	      if (autoSize) {
	        boolean oc = legendAlignment;
	        boolean c1x = hideAxisBorders;
	        int xp1 = keepLegible;
	        double midPoint = midpointValue;
	        boolean dashes = balancedDistribution;
	        ArrayList colors = colorList2;

	        if (data.allLevels != null && data.allLevels.size() > 0) {
	          // Without legendAlignment, one set of class ranges is computed over all data and
	          // shared by every enabled level. Otherwise each selected level gets ranges from its
	          // own visible values.
	          if (!oc) {
	            Range r = data.computeRange();
	            double mbr = DataUtils.centerByMethod(r.items, xp1, midPoint);

	            Range below = DataUtils.partitionAtThreshold(r.items, true, mbr);
	            Range above = DataUtils.partitionAtThreshold(r.items, false, mbr);

	            // colorList2 must be non-null on this path, because its size is read directly.
	            ArrayList rangeList = DataUtils.mergeClassRanges(dashes, colors, colors.size(), mbr, c1x, below, above);

	            for (ReportLevel level : (List<ReportLevel>) data.allLevels) {
	              if (level != null) {
	                if (level.enabled)
	                  level.applyRanges(rangeList, colors);
	              }
	            }

	          } else {
	            // apply this filter to each level...
	            for (ReportLevel level : (List<ReportLevel>) data.allLevels) {
	              if (level != null) {
	                if (level.enabled && level.selected) {
	                  List immutable = new ArrayList();
	                  double maxV = -Double.MAX_VALUE;
	                  double minV = Double.MAX_VALUE;
	                  for (ReportCell fcell : (Collection<ReportCell>) level.cellMap.values()) {
	                    if (fcell.dataCell != null && fcell.row != null && fcell.column != null) {
	                      if (!fcell.row.isHiddenLevel()) {
	                        double d1 = fcell.getRawNumber();
	                        if (!Double.isNaN(d1)) {
	                          if (d1 < minV)
	                            minV = d1;
	                          if (d1 > maxV)
	                            maxV = d1;
	                          immutable.add(Double.valueOf(d1));
	                        }
	                      }
	                    }
	                  }

	                  double mbr = DataUtils.centerByMethod(immutable, xp1, midPoint);

	                  Range below = DataUtils.partitionAtThreshold(immutable, true, mbr);
	                  Range above = DataUtils.partitionAtThreshold(immutable, false, mbr);

	                  // Each level receives its own copy of the colors, so applyRanges never
	                  // shares one list between levels.
	                  ArrayList gclist = new ArrayList();
	                  if (colors != null && colors.size() > 0) {
	                    for (Color2 c : (ArrayList<Color2>) colors) {
	                      gclist.add(c);
	                    }
	                  }
	                  ArrayList rangeList = DataUtils.mergeClassRanges(dashes, gclist, gclist.size(), mbr, c1x, below, above);
	                  level.applyRanges(rangeList, gclist);
	                }
	              }
	            }
	          }
	        }
	      } else {
	        boolean oc = legendAlignment;
	        boolean c1x = isCentered;

	        if (data.allLevels != null && data.allLevels.size() > 0) {
	          if (!oc) {
	            if (c1x) {
	              if (data.allLevels != null && data.allLevels.size() > 0) {
	                // NaN seeds let the first level set min and max. A max of 0 or below is reset
	                // to NaN so a later level can replace it, and if the last level's max is not
	                // positive the range max is NaN.
	                Double min = Double.NaN;
	                Double max = Double.NaN;
	                for (ReportLevel rl : (List<ReportLevel>) data.allLevels) {
	                  if (rl != null) {
	                    double dmin = rl.computeMin();
	                    double dmax = rl.computeMax();
	                    if (Double.isNaN(min) || (!Double.isNaN(dmin) && dmin < min)) {
	                      min = dmin;
	                    }
	                    if (Double.isNaN(max) || (!Double.isNaN(dmax) && dmax > max)) {
	                      max = dmax;
	                    }
	                    if (max <= 0)
	                      max = Double.NaN;
	                  }
	                }
	                data.setRange(min, max);
	              }
	            } else { // compute range on data increments

	              if (data.allLevels != null && data.allLevels.size() > 0) {
	                Range r = data.computeRange();
	                data.setRange(r.min, r.max);
	              }
	            }
	          }

	          for (ReportLevel level : (List<ReportLevel>) data.allLevels) {
	            if (level != null) {
	              if (level.enabled && level.selected) {

	                // Bands come from the owning sheet's colors; initBuckets runs only when the
	                // owner has none.
	                level.colorBands = level.owner.colorList2;
	                if (level.colorBands == null)
	                  level.initBuckets();

	                if (level.useLog) {
	                  // it's a logarithmic distribution - compute values

	                  if (Double.isNaN(level.minValue))
	                    level.minValue = level.computeMin();

	                  if (Double.isNaN(level.maxValue))
	                    level.maxValue = level.computeMax();

	                  // MAX_VALUE and -MAX_VALUE are the values left when no cell was counted, so
	                  // no ranges are built for such a level.
	                  if (level.minValue == Double.MAX_VALUE || level.maxValue == -Double.MAX_VALUE || Double.isNaN(level.minValue) || Double.isNaN(level.maxValue)) {
	                    // nothing to do here for log gradient
	                  } else {

	                    // Log spacing needs a positive minValue. Example: min 1, max 1000, 3 bands
	                    // gives edges 1, 10, 100, 1000. The first and last bands use the exact min
	                    // and max, so exp/log rounding cannot shift the outer edges.
	                    double lowV = Math.log(level.minValue);
	                    double highV = Math.log(level.maxValue);

	                    double inc = (highV - lowV) / level.colorBands.size();

	                    level.ranges = new ArrayList();

	                    // When min equals max, one range is produced whatever the band count.
	                    if (level.minValue == level.maxValue) { // just one

	                      Range e = new Range(level.minValue, level.maxValue);
	                      level.ranges.add(e);

	                    } else {
	                      for (int i = 0; i < level.colorBands.size(); i++) {
	                        double fprev = Math.exp(lowV);
	                        lowV += inc;
	                        double fnow = Math.exp(lowV);
	                        Range e;
	                        if (i == 0) {
	                          e = new Range(level.minValue, fnow);
	                        } else if (i == level.colorBands.size() - 1) {
	                          e = new Range(fprev, level.maxValue);
	                        } else {
	                          e = new Range(fprev, fnow);
	                        }
	                        level.ranges.add(e);
	                      }
	                    }
	                  }
	                } else {

	                  // linear distribution; convert to linear division..
	                  if (Double.isNaN(level.minValue)) {
	                    // Hidden rows and spacer rows or columns are skipped. If none qualify,
	                    // minimum stays MAX_VALUE and the check below leaves the ranges alone.
	                    double minimum = Double.MAX_VALUE;
	                    for (ReportCell fcell : (Collection<ReportCell>) level.cellMap.values()) {
	                      if (fcell.dataCell != null && fcell.row != null && !fcell.row.isHiddenLevel() && fcell.column != null && !fcell.column.isSpacer && !fcell.row.isSpacer) {
	                        if (fcell.dataCell.getValue() < minimum) {
	                          minimum = fcell.dataCell.getValue();
	                        }
	                      }
	                    }
	                    level.minValue = minimum;
	                  }

	                  if (Double.isNaN(level.maxValue))
	                    level.maxValue = level.computeMax();

	                  if (level.minValue == Double.MAX_VALUE || level.maxValue == -Double.MAX_VALUE) {
	                    // nothing to do here
	                  } else {
	                    level.ranges = new ArrayList();

	                    // The span is taken before rounding, so the band width comes from the raw
	                    // values. Example: min 2.4, max 101.7, 4 bands gives span 99.3; max is
	                    // over 100, so the bounds become 2 and 102 and the width 24.825 rounds to
	                    // 25, giving [2,27], [27,52], [52,77], [77,102].
	                    double range = level.maxValue - level.minValue;
	                    boolean isMoney = false;

	                    if (level.minValue == level.maxValue) {
	                      Range gap = new Range(level.minValue, level.maxValue);
	                      level.ranges.add(gap);
	                    } else {
	                      // Bounds are snapped to whole numbers only when the span exceeds 30 or
	                      // the max exceeds 100.
	                      if (range > 30 || level.maxValue > 100) {
	                        level.minValue = Math.floor(level.minValue);
	                        level.maxValue = Math.ceil(level.maxValue);
	                        isMoney = true;
	                      }

	                      double gaps = (range / level.colorBands.size());

	                      if (isMoney) {
	                        gaps = Math.round(gaps);
	                      }
	                      double cval = level.minValue;
	                      for (int i = 0; i < level.colorBands.size(); i++) {
	                        Range gap;
	                        // The last band always ends at maxValue, so rounding the band width
	                        // never leaves the top value outside every band.
	                        if (i == level.colorBands.size() - 1) { // maxValue
	                          gap = new Range(cval, level.maxValue);
	                        } else {
	                          gap = new Range(cval, cval + gaps);
	                        }
	                        cval += gaps;
	                        level.ranges.add(gap);
	                      }
	                    }
	                  }
	                }

	                // Cells resolve their range only after the level's ranges are rebuilt, and
	                // cells in hidden rows are skipped.
	                if (level.ranges != null) {
	                  for (ReportCell fcell : (Collection<ReportCell>) level.cellMap.values()) {
	                    if (fcell != null && fcell.row != null && !fcell.row.isHiddenLevel()) {
	                      fcell.resolveRange();
	                    }
	                  }
	                }
	              }
	            }
	          } // for
	        }

	      }
	    }

	  }

	}

	/**
	 * A null dataType on an entry matches any str1. displayName must equal str2, or both must be
	 * null. Only the last matching entry is removed.
	 */
	public final void removeDataItem(String str, String str1, String str2) {

		if (sortColumns != null && sortColumns.size() > 0) {

			SortKey e = null;
			for (SortKey itm : (ArrayList<SortKey>) sortColumns) {

				if (itm.columnName.equals(str)) {

					if ((itm.dataType == null || itm.dataType.equals(str1)) && ((str2 != null && itm.displayName.equals(str2)) || str2 == null && itm.displayName == null)) {

						e = itm;

					}
				}

			}
			if (e != null)
				sortColumns.remove(e);
		}

	}

	// removes sort items whose column can no longer be found
	public final void removeUnknownItems() {

		// The field is replaced by a new list, so a reference to the old list keeps the removed
		// entries.
		if (sortColumns != null && sortColumns.size() > 0) {
			ArrayList filtered = new ArrayList();
			for (SortKey e : (ArrayList<SortKey>) sortColumns) {

				String fname = e.columnName;
				DataColumn test = null;
				test = this.dataModel.findExactColumn(fname);
				if (test == null) // try again, loosened up
					test = this.dataModel.findLooseColumn(fname);

				if (test != null) {
					filtered.add(e);
				}
			}

			sortColumns = filtered;

		}
	}

	/**
	 * When nothing matches, the list size is returned rather than -1.
	 */
	public final int indexOfItem(SortKey de) {

		int indx = 0;
		for (SortKey filt : (ArrayList<SortKey>) sortColumns) {
			if (de.columnName.equals(filt.columnName)) {
				return indx;
			}
			indx++;
		}

		return indx;
	}

	public final void applyShowTotals() {

		if (data != null) {

			boolean showTotals = allowWrap;

			if (data.allLevels != null && data.allLevels.size() > 0) {
				for (ReportLevel level : (List<ReportLevel>) data.allLevels) {
					if (level != null) {
						level.setWrapping(showTotals);
					}
				}
			}

		}

	}

	/**
	 * Single-condition COLLAPSE-ALL groups go to the front of the new list. Any group whose
	 * resolved labels include a collapsed label is dropped, and this also drops the COLLAPSE-ALL
	 * groups themselves in the second pass (when their label is non-null), so each appears once.
	 */
	public final void collapseAllGroups() {

		if (filters != null && filters.size() > 0) {

			List filters = this.filters;

			ArrayList collapseAll = new ArrayList();
			if (filters != null && filters.size() > 0) {
				for (Iterator iterator = filters.iterator(); iterator.hasNext();) {
					List crits = (List) iterator.next();
					if (crits.size() == 1) {
						Condition2 crit = (Condition2) crits.get(0);
						if ("COLLAPSE-ALL".equals(crit.action)) {
							ArrayList al = new ArrayList();
							al.add(crit);
							collapseAll.add(al);
						}
					}
				}
			}

			ArrayList newGroups = new ArrayList(collapseAll);

			for (Iterator iterator = this.filters.iterator(); iterator.hasNext();) {
				List tokens = (List) iterator.next();
				List filtered = resolveFields(tokens);

				if (filtered != null) {
					if (collapseAll.size() > 0) {

						// drop the group if any of its labels is collapsed as a whole
						search1: for (Iterator subIter = filtered.iterator(); subIter.hasNext();) {
							Condition2 crit = (Condition2) subIter.next();
							if (crit.label != null) {
								for (Iterator steal = collapseAll.iterator(); steal.hasNext();) {
									List ps = (List) steal.next();
									if (ps.size() > 0) {
										Condition2 e = (Condition2) ps.get(0);
										if (crit.label.equals(e.label)) {

											filtered = null;
											break search1;

										}
									}
								}

							}

						}

					}

					if (filtered != null && filtered.size() > 0) {

						newGroups.add(filtered);
					}
				}

			}

			// The row cache is cleared before the filter list is replaced.
			this.clearRowCache();

			this.filters = newGroups;

		}

	}

	/**
	 * Conditions with a non-empty scope pass unchanged. Others are kept only if their column is
	 * found, by exact and then loose lookup. The condition's label is overwritten in place with
	 * the column style when one is set. An empty result returns null, not an empty list.
	 */
	public ArrayList resolveFields(List filters) {

		ArrayList fTokens = new ArrayList();

		// prepare a final condition list with field names decoded

		for (Iterator i = filters.iterator(); i.hasNext();) {

			Condition crit = (Condition2) i.next();
			String fname = null;
			if (crit.scope != null && crit.scope.length() > 0) {
				fTokens.add(crit);
			} else {
				fname = crit.label;
				DataColumn test = null;
				test = this.dataModel.findColumn(fname, null);
				if (test == null) // try again, loosened up
				{

					test = this.dataModel.findColumnLoose(fname, null);
				}

				if (test != null) {

					ColumnSettings settings = test.settings;
					String showAlias = null;
					if (settings != null && settings.style != null) {
						showAlias = settings.style;
					}

					if (showAlias != null) {
						crit.label = showAlias;
					}
					fTokens.add(crit);

				}
			}

		}

		if (fTokens.size() > 0) {
			return fTokens;
		} else {
			return null;
		}

	}

	public final void assignColors() {

		// do rows
		if (data != null && !autoFit) {

			Color2 c1 = currentColor;
			Color2 c2 = ROW_ALT_COLOR;

			if (data.topLevels != null && data.topLevels.size() > 0) {

				int n = 0;
				for (ReportLevel level : (List<ReportLevel>) data.topLevels) {
					if (level != null && !level.isHidden && !level.isSummary && !level.isSpacer) {
						n++;
						// The count includes only visible, non-summary, non-spacer levels, so
						// stripes alternate over the shown rows. If ROW_ALT_COLOR is null, even
						// rows keep their previous fill.
						int m = n % 2;
						if (m == 1)
							level.setFillColor(c1);
						if (c2 != null && m == 0)
							level.setFillColor(c2);

					}

				}
			}

		}

	}

	public final void removeGroupsMatching(ArrayList incomingLevels) {
		// Matches are collected first and removed afterwards, because removing during the for-each
		// would throw ConcurrentModificationException.
		ArrayList deletions = new ArrayList();
		if (filters != null && filters.size() > 0) {
			for (List e : (ArrayList<List>) filters) {

				if (Condition2.sameValues(e, incomingLevels)) {
					deletions.add(e);
				}
			}
			if (deletions.size() > 0)
				filters.removeAll(deletions);
		}
	}

	public void applyGrouping() {

		ArrayList nothing = new ArrayList();
		nothing.add(Integer.valueOf(0));
		if (groupingEnabled && filters != null && filters.size() > 0) {
			// data must be non-null whenever grouping is enabled and filters exist.
			this.data.applySortOrder(this.filters, nothing, null);
		}
	}

	public CellStyle createCellStyle(ReportLevel row, ReportLevel column) {
		Stroke stroke = cellStroke;
		CellStyle style = new CellStyle(null, null, stroke, stroke);
		if (column.index == data.totalIndex) {
			style.borderStroke = stroke;
		}
		return style;
	}

	public final void applyAggregationLabels() {

		if (data != null) {

			LinkedHashMap dropBagTotals = optionsByColumn;

			if (data.allLevels != null && data.allLevels.size() > 0) {
				for (ReportLevel level : (List<ReportLevel>) data.allLevels) {
					if (level != null) {
						Map columnOptions = null;
						// An options map for the field in optionsByColumn replaces the level's own
						// columnOptions completely; the two are not merged. Keys that are absent
						// leave the current label settings as they are.
						if (dropBagTotals != null) {
							columnOptions = (Map) dropBagTotals.get(level.fieldName);
						}

						if (columnOptions == null)
							columnOptions = level.columnOptions;
						if (columnOptions != null) {

							if ((String) columnOptions.get("tableColumn_hideTotalAggregationLabel") != null)
								level.hideTotalLabel = DataUtils.isTrueString((String) columnOptions.get("tableColumn_hideTotalAggregationLabel"));

							if ((String) columnOptions.get("tableColumn_totalAggregationLabel") != null)
								level.totalLabel = (String) columnOptions.get("tableColumn_totalAggregationLabel");

						}
					}
				}
			}
		}

	}

	@Override
	public final void scrollHorzByDelta(final double anchorY, final double tcPosY) {

		double yDelta = tcPosY - anchorY;
		if (yDelta == 0)
			return;

		// horz scroll bar width
		double baseWidth = bounds.width - data.startX - 6.0 - scrollY;

		// thumb length
		double range1 = viewport.minimum - data.startX;
		// Thumb length is proportional to the visible share: a 200 track over an 800 span gives a
		// 50 thumb.
		double barRatio = baseWidth * baseWidth / range1;

		// delta, applied to remaining area
		double controlHeight = getAvailableHeight();

		// The thumb's free travel maps onto getAvailableHeight. With a 150 travel and 600
		// available, a 10 px drag moves the offset by 40.
		double dyDelta = controlHeight / (baseWidth - barRatio) * yDelta;

		// The offset is measured from where the drag started, so the delta is the total drag so
		// far, not an increment.
		horzOffset = horzStartOffset + (int) dyDelta;

		clampHorzOffset();

	}

	@Override
	public final void scrollVertByDelta(final double anchorY, final double tcPosY) {

		double deltaY = tcPosY - anchorY;
		if (deltaY == 0)
			return;

		// available space for vertical scroll bar
		double availableHeight = bounds.height - data.axisStart - 6.0 - scrollX;

		// rendering space; affects the mapping of the slider control
		double drawScale = viewport.maximum - data.axisStart;

		// vertical slider
		double barLength = availableHeight * availableHeight / drawScale;

		double topLevelDelta = 0.0;
		if (data.topLevels != null && data.topLevels.size() > 0) {
			ReportLevel first = (ReportLevel) data.topLevels.get(0);
			topLevelDelta = first.getPixelSize(); // pixels;
		}

		// The maximum scroll distance adds the first top level's pixel size and the scrollX band
		// to the content height, minus the bounds height, truncated to int.
		double thumbDelta = (int) (viewport.maximum + topLevelDelta + scrollX - bounds.height);

		double clippedAdvance = availableHeight - barLength;
		// Example: available 300 and drawScale 900 give a 100 thumb and 200 of travel. With
		// thumbDelta 600, a 20 px drag scrolls 60.
		double dyDelta = thumbDelta / clippedAdvance * deltaY;

		vertOffset = vertStartOffset + (int) dyDelta;

		clampVertOffset();

	}

	/**
	 * builds the horizontal scroll bar track and thumb
	 */
	@Override
	public final void buildHorzScrollBar(int barHeight, int sideOffset) {

		double controlHeight = 1.0 * (double) barHeight;
		// For a barHeight of 12, the radius is 3, span is 4 and the thumb is 12 - 6 + 1 = 7 high.
		double cornerRadius = controlHeight / 4;

		int span = (int) Math.round(controlHeight / 3);

		Rectangle measureRect = bounds;

		double contentWidth = measureRect.width - data.startX;

		// The bar sits under the content's bottom edge, but it is capped so it never falls below
		// the visible bounds.
		double barVisibleSpace = measureRect.top + viewport.maximum - vertOffset;
		if (barVisibleSpace > measureRect.bottom() - barHeight) {
			barVisibleSpace = measureRect.bottom() - barHeight;
		}

		Rectangle composite = new Rectangle(data.startX + 2 + bounds.left, barVisibleSpace, contentWidth, barHeight);
		DrawItem attr = new DrawItem(composite, axisMeta, null);
		attr.tag = "horzScroll";
		ClipItem metaData = AppHelpers.newWrapper(attr);

		this.horzTrackItem = attr;

		double sideSpace = sideOffset;
		double maxSpace = contentWidth - 3.0 - sideSpace;
		double viewableSpace = viewport.minimum - data.startX - sideSpace;
		// Thumb width is maxSpace squared over the scrollable width, with a floor of
		// SCROLL_THUMB_MIN.
		double targetWidth = maxSpace / viewableSpace * maxSpace;

		int minThumb = SCROLL_THUMB_MIN;
		if (targetWidth < minThumb) {
			targetWidth = minThumb;
		} // override if too small

		// The thumb position is horzOffset's fraction of getAvailableHeight, applied to the track
		// length left beside the thumb.
		double fromState = horzOffset / getAvailableHeight();
		double thumbFontSize = (maxSpace - targetWidth) * fromState;
		double thumbPositionX = data.startX + bounds.left + 3.0 + thumbFontSize;

		Rectangle hitRect = new Rectangle(thumbPositionX - 3.0, barVisibleSpace - 8.0, targetWidth + 6.0, barVisibleSpace + barHeight + 8.0);
		Rectangle thumbRect = new Rectangle(thumbPositionX, barVisibleSpace + cornerRadius, targetWidth, barHeight - cornerRadius * 2 + 1.0);

		Path2 trackShape = new Path2(span, thumbRect);
		DrawItem thumbBar = new DrawItem(trackShape, thumbFill, null);
		trackShape.fromShape = true;
		metaData.addShape(thumbBar);

		// The clear hit rectangle is stored as the thumb item, so hit tests use the enlarged area
		// around the visible thumb.
		thumbBar = new DrawItem(hitRect, Fill.CLEAR_FILL, null);
		metaData.addShape(thumbBar);
		this.horzThumbItem = thumbBar;

		appendItem(metaData);
		return;

	}

	public String lookupCaption(String nam, String plainVisType) {
		DataColumn col = dataModel.findColumn(nam, plainVisType);
		if (col != null) {
			// The column's dataType is returned, or null when no column is found.
			return col.dataType;
		}
		return null;
	}

}
