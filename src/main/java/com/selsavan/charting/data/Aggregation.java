/*
 * Lists aggregation choices: basic statistics, spread measures, approximate distinct counts, and
 * DATE.
 */
package com.selsavan.charting.data;

public enum Aggregation
{
	AVG,
	COUNT,
	MAX,
	MIN,
	SUM,
	STDDEV_POP,
	MEDIAN,
	STDDEV,
	VAR_POP,
	APPROXIMATE_COUNT_DISTINCT,
	APPROXIMATE_COUNT_DISTINCT_SYNOPSIS,
	APPROXIMATE_COUNT_DISTINCT_OF_SYNOPSIS,
	DATE
}
