package chart.provider;

import chartkey.FdsDataId;

import app.health.dao.FdsDataIdDao;

import chartdata.HighlightChartData;

/**
 * Chart data source that can also find and test highlights for an x key.
 */
public interface HighlightChartProvider extends ChartDataProvider {

    HighlightChartData getData();


    FdsDataIdDao getHighlightFor(FdsDataId.Key xKey);


    boolean isHighlightable(FdsDataId.Key xKey);


    float getHighestVisibleX();


    float getLowestVisibleX();

}
