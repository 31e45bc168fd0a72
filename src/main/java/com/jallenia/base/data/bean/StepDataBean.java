package com.jallenia.base.data.bean;

/** Steps walked on one day (curDate as TimeUtil writes it). */
public class StepDataBean {
    /**
     * Public fields without initialisers: steps starts at 0 and curDate at null.
     */
    public int steps;
    public String curDate;
}
