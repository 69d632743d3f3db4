package app.chart3;

import app.chart2.ChartView2;
import app.data.Cell;
import app.data.DataColumn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * column 의 데이터 스트링 셀을 데이터 테이블로 만들기 위한
 * 목적으로 사용
 * 
 * {zh}用于将列的数据字符串单元格制作成数据表的目的。{/zh}
 */
public final class ColumnTableBuilder extends BarSeriesLayout {

    public ArrayList uniqueColumns   ; // unique cells in first-seen order
    public LinkedHashMap indexByValue   ; // map from cell text to uniqueColumns index


    /**
     * ColumnTableBuilder 구성자로 sn / chart / subplot 을 파라미터로 등록.
     * 
     * {zh}ColumnTableBuilder 构造函数，以 sn/chart/subplot 作为参数注册。{/zh}
     *
     * @param sn
     * @param chart
     * @param subplot
     */
    public ColumnTableBuilder(int sn, ChartView2 chart, boolean subplot) {
        super(sn, chart, subplot);
    }

  @Override
    public int computeCells(int startIndex, int endIndex) {

        // The structures are rebuilt on each call, so results reflect only the current rows.
        indexByValue = new LinkedHashMap();
        uniqueColumns = new ArrayList();
        String textval = "";
        int uniqueCount = 0;
        for (DataColumn carrel : (List<DataColumn>) chart.dataModel.rows) {    // carrel: 한 줄 = 한 컬럼 방향 데이터 스트링 셀들
            int ncells = carrel.cells.size() + 2;
            for (int i = 0; i < ncells; i++) {
                Cell e = carrel.getCell(i);
                // Null and locked cells never contribute a column.
                if (e == null || e.locked) {
                    continue;
                }
                String r = e.text;
                if (r != null) {
                    // 직전 값과 다르고 아직 등록되지 않은 텍스트만 추가한다.
                    if (!r.equals(textval) && indexByValue.get(r) == null) {
                        // The map value is the index into uniqueColumns, so the first cell seen
                        // for each text is kept.
                        indexByValue.put(r, uniqueCount);
                        uniqueColumns.add(e);
                        uniqueCount += 1;
                        textval = r;
                    }
                }
            }
        }

        ArrayList r = new ArrayList();
        if (chart.dataModel.getRowCount() > 0) {
            // Every generated column takes its name and unit from row 0. With no rows the list
            // stays empty and 0 is returned.
            String name2 = chart.dataModel.getRow(0).name;
            String unit = chart.dataModel.getRow(0).label;
            Set keys = indexByValue.keySet();
            // LinkedHashMap keeps the output in first-seen text order.
            for (Object o : keys) {
                String key = (String) o;
                int nidx = (Integer) indexByValue.get(key);
                Cell e = (Cell) uniqueColumns.get(nidx);
                DataColumn carrel = new DataColumn(
                        name2, key, "STRING", nidx);
                carrel.setUnit(unit);
                // The timestamp comes from the first cell that carried this text.
                carrel.timestamp = e.longValue;
                r.add(carrel);
            }
        }

        this.cells = r;

        return this.cells.size();
    }

}
