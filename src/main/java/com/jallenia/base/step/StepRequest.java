/*
 * Keeps per-day step counts in shared preferences, keyed by the stored date. nextDayRefresh
 * handles the date change: it adds the closing day's steps to the running history total, appends
 * that day to a JSON history list and resets today's counters. Most getters and updaters for
 * today's values run that rollover first, so a read or write on a new day starts from zeroed
 * values. getHistoryDataList merges the recent stored days with a freshly built entry for today.
 */
package com.jallenia.base.step;

import android.content.Context;

import com.jallenia.base.data.bean.StepDataBean;
import com.jallenia.base.step.util.TimeUtil;
import com.jallenia.base.util.CacheUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 步数请求
 *
 */
public class StepRequest {

    /**
     * 记录几天的数据
     */
    private static final int recentDays = 6;

    /**
     * 默认日上限值
     * */
    public static final int dailyLimitReceiveStepNumber = 30000;

    /**
     * 默认单次领取上限值
     * */
    public static final int onceLimitReceiveStepNumber = 2000;

    /**
     * 最低领取门槛
     * */
    public static final int lowerLimitReceiveStepNumber = 100;

    //sp 历史步数key
    private static final String HISTORY_STEP_NUMBER = "last_total_step";

    //sp 今日缓存步数数值key
    private static final String TODAY_STEP_NUMBER = "todayStepNumber";

    //sp 今日最后一次领取步数数值key
    private static final String TODAY_LAST_RECEIVE_STEP_NUMBER = "todayLastReceiveStepNumber";

    //sp 步数缓存日期key
    private static final String STEP_DATE = "stepDate";

    //sp 前几日数据key
    private static final String HISTORY_STEP_DATA = "historyStepData";

    //sp 查询sqlite标识
    private static final String SEARCH_SQLITE = "searchSqlite";




    /**
     * 获取今日步数
     */
    public static int getTodayStepNumber(Context context) {
        // Date check first: if the stored date is empty or not today, the rollover resets today's
        // count to 0 before it is read.
        CacheUtil cacheUtil = CacheUtil.INSTANCE;
        String stepDate = cacheUtil.getSharedPreferences(context, STEP_DATE);
        // The empty check covers a first run; nextDayRefresh then only initialises the keys and
        // writes no history entry.
        if("".equals(stepDate) || !stepDate.equals(TimeUtil.Companion.getCurrentDate())){
            nextDayRefresh(context);
        }
        return cacheUtil.getSharedPreferencesInt(context, TODAY_STEP_NUMBER);
    }

    /**
     * 获取昨日步数
     */
    public static int getYesterdayStepNumber(Context context) {
        CacheUtil cacheUtil = CacheUtil.INSTANCE;
        // Called without a date check because nextDayRefresh repeats the check itself and does
        // nothing when the date is current.
        nextDayRefresh(context);
        String stepsDataList = cacheUtil.getSharedPreferences(context, HISTORY_STEP_DATA);
        if("".equals(stepsDataList))return 0;
        List<StepDataBean> stepDataList = new Gson().fromJson(stepsDataList,new TypeToken<List<StepDataBean>>(){}.getType());
        // Returns the last appended entry, which holds the steps of the most recently closed
        // stored day.
        return stepDataList.get(stepDataList.size() - 1).steps;
    }

    /**
     * 获取 今日最后领取 步数
     */
    public static int getTodayLastReceiveStepNumber(Context context) {
        CacheUtil cacheUtil = CacheUtil.INSTANCE;
        String stepDate = cacheUtil.getSharedPreferences(context, STEP_DATE);
        if("".equals(stepDate) || !stepDate.equals(TimeUtil.Companion.getCurrentDate())){
            nextDayRefresh(context);
        }
        return cacheUtil.getSharedPreferencesInt(context, TODAY_LAST_RECEIVE_STEP_NUMBER);
    }

    /**
     * 获取历史步数
     */
    public static int getHistoryStepNumber(Context context) {
        return CacheUtil.INSTANCE.getSharedPreferencesInt(context, HISTORY_STEP_NUMBER);
    }

    /**
     * 更新 今日最后领取 步数
     */
    public static void updateTodayLastReceiveStepNumber(Context context, int stepNumber) {
        // Rolling over first keeps a new day's write from being wiped out by a later rollover in
        // the same day.
        CacheUtil cacheUtil = CacheUtil.INSTANCE;
        String stepDate = cacheUtil.getSharedPreferences(context, STEP_DATE);
        if("".equals(stepDate) || !stepDate.equals(TimeUtil.Companion.getCurrentDate())){
            nextDayRefresh(context);
        }
        cacheUtil.updateSharedPreferencesInt(context, TODAY_LAST_RECEIVE_STEP_NUMBER, stepNumber);
    }

    /**
     * 更新今日步数
     */
    public static void updateTodayStepNumber(Context context, int stepNumber) {
        CacheUtil cacheUtil = CacheUtil.INSTANCE;
        String stepDate = cacheUtil.getSharedPreferences(context, STEP_DATE);
        if("".equals(stepDate) || !stepDate.equals(TimeUtil.Companion.getCurrentDate())){
            nextDayRefresh(context);
        }
        cacheUtil.updateSharedPreferencesInt(context, TODAY_STEP_NUMBER, stepNumber);
    }

    /**
     * 更新历史步数
     */
    public static void updateHistoryStepNumber(Context context, int stepNumber) {
        CacheUtil.INSTANCE.updateSharedPreferencesInt(context, HISTORY_STEP_NUMBER, stepNumber);
    }


    /**
     * 获取近几日数据（含今日）
     */
    public static List<StepDataBean> getHistoryDataList(Context context) {
        CacheUtil cacheUtil = CacheUtil.INSTANCE;
        // Rolls over before reading, so a day that has just ended is already in the list.
        nextDayRefresh(context);
        String stepsDataList = cacheUtil.getSharedPreferences(context, HISTORY_STEP_DATA);
        List<StepDataBean> stepDataList = new Gson().fromJson(stepsDataList,new TypeToken<List<StepDataBean>>(){}.getType());
        List<StepDataBean> finalStepDataList = new ArrayList<>();
        // Guards against a null parse result, so the method still returns today's entry.
        if(stepDataList != null) {
            // Keeps only the last recentDays entries; with 9 stored entries min is 3, so indexes 3
            // to 8 are kept, and with 4 entries all are kept.
            int min = stepDataList.size() > recentDays ? stepDataList.size() - recentDays : 0;
            for (int i = 0; i < stepDataList.size(); i++) {
                if (i >= min) finalStepDataList.add(stepDataList.get(i));
            }
        }
        StepDataBean stepDataBean = new StepDataBean();
        // Today's entry is rebuilt from the live count, never taken from the stored list, so the
        // result has at most recentDays + 1 entries.
        stepDataBean.steps = getTodayStepNumber(context);
        stepDataBean.curDate = TimeUtil.Companion.getCurDate();
        finalStepDataList.add(stepDataBean);
        return finalStepDataList;
    }

    /**
     * 同步手机中的数据和app中的数据
     */
    public static void synchronizeLoginStepNumber(Context context, int stepNumber) {
        // Reading today's count also triggers the date rollover before the comparison.
        int lastTotalStepNumber = getTodayStepNumber(context);
        //传入步数大于今日步数时，历史总步数减去多出的步数
        if(stepNumber > lastTotalStepNumber) {
            int curHistoryStepNumber = StepRequest.getHistoryStepNumber(context);
            // For example, today 500 and an incoming 800 give an excess of 300, so a history total
            // of 10000 becomes 9700.
            int addStepNumber = stepNumber - lastTotalStepNumber;
            StepRequest.updateHistoryStepNumber(context, curHistoryStepNumber - addStepNumber);
        }
        //记录上次领取的步数
        StepRequest.updateTodayLastReceiveStepNumber(context, stepNumber);
    }

    /**
     * 获取sqlite标识
     */
    public static int getSearchSqlite(Context context) {
        return CacheUtil.INSTANCE.getSharedPreferencesInt(context, SEARCH_SQLITE);
    }
    /**
     * 设置结束搜索sqlite标识
     */
    public static void endSearchSqlite(Context context){
        // Sets the flag to 1; getSearchSqlite returns whatever int is stored under the same key.
        CacheUtil.INSTANCE.updateSharedPreferencesInt(context, SEARCH_SQLITE, 1);
    }

    /**
     * 刷新昨日步数
     */
    public static void nextDayRefresh(Context context){
        CacheUtil cacheUtil = CacheUtil.INSTANCE;

        String stepDate = cacheUtil.getSharedPreferences(context, STEP_DATE);
        //第一次登录
        if("".equals(stepDate)){
            // First run: starts today at 0 with the current date, and writes no history entry and
            // no cumulative total.
            cacheUtil.updateSharedPreferencesInt(context, TODAY_STEP_NUMBER, 0);
            cacheUtil.updateSharedPreferences(context, STEP_DATE, TimeUtil.Companion.getCurrentDate());
            cacheUtil.updateSharedPreferencesInt(context, TODAY_LAST_RECEIVE_STEP_NUMBER, 0);
            return;
        }

        if(!stepDate.equals(TimeUtil.Companion.getCurrentDate())){
            int lastHistoryStepNumber = cacheUtil.getSharedPreferencesInt(context, HISTORY_STEP_NUMBER);
            int lastTodayStepNumber = cacheUtil.getSharedPreferencesInt(context, TODAY_STEP_NUMBER);
            // Folds the closing day into the cumulative total before today's count is zeroed
            // below; reversing the order would add 0.
            cacheUtil.updateSharedPreferencesInt(context, HISTORY_STEP_NUMBER, lastHistoryStepNumber + lastTodayStepNumber);

            //存入历史昨日步数队列
            String stepsDataList = cacheUtil.getSharedPreferences(context, HISTORY_STEP_DATA);
            List<StepDataBean> stepDataList = new Gson().fromJson(stepsDataList,new TypeToken<List<StepDataBean>>(){}.getType());
            if(stepDataList == null){
                stepDataList = new ArrayList<>();
            }
            StepDataBean stepDataBean = new StepDataBean();
            stepDataBean.steps = lastTodayStepNumber;
            // The entry is dated with getBeforeDate, but its steps are whatever count was last
            // stored for the old date.
            stepDataBean.curDate = TimeUtil.Companion.getBeforeDate();
            stepDataList.add(stepDataBean);
            cacheUtil.updateSharedPreferences(context, HISTORY_STEP_DATA, new Gson().toJson(stepDataList));


            // Resets today's count, the last received steps and the date together, so the next
            // check sees the current date.
            cacheUtil.updateSharedPreferencesInt(context, TODAY_STEP_NUMBER, 0);
            cacheUtil.updateSharedPreferences(context, STEP_DATE, TimeUtil.Companion.getCurrentDate());
            cacheUtil.updateSharedPreferencesInt(context, TODAY_LAST_RECEIVE_STEP_NUMBER, 0);
        }
    }

}
