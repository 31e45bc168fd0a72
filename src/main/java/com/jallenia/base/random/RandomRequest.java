/*
 * Builds and persists a four-slot reward layout, and on each call either creates it or reloads the
 * saved layout and refreshes it. On the first launch, slots 0 and 1 get random gold, slot 2 is
 * gold or a barrier depending on the level, and slot 3 is an h5 entry. On later calls, a refresh
 * only happens once two minutes have passed since the last one. A refresh re-rolls clicked slots,
 * re-types slot 2 for the current level and advances slot 3 through h5Sequence.
 * clickRandomPosition marks a slot clicked in the same stored JSON, which the next refresh reads.
 */
package com.jallenia.base.random;

import android.content.Context;

import com.jallenia.base.enums.RandomTypeEnum;
import com.jallenia.base.random.bean.RandomDataBean;
import com.jallenia.base.util.CacheUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomRequest {
    /** 金币随机起点值*/
    private static final int goldPointFrom = 300;
    /** 金币随机结束值*/
    private static final int goldPointTo = 400;
    /** h5小游戏金币序列 从0开始*/
    private static final int[] h5Sequence = {8, 8, 2, 4, 7, 3, 6, 5};

    /** 随机间隔 两分钟*/
    private static final long timeGapLimit = 2 * 60L;

    /** 最大关卡数*/
    private static final int maxBarrierLevel = 7;

    /**
     * Holds whole epoch seconds cast to int; applyRandomPosition treats a stored 0 as a first
     * launch.
     */
    private static final String LAST_FETCH_TIME = "lastFetchTime";

    /**
     * Its value before each refresh picks the h5 entry; the first launch stores 1, so the first
     * refresh uses index 1.
     */
    private static final String TOTAL_FETCH_COUNTS = "totalFetchCounts";

    /**
     * Gson JSON of the slot list, written by both public methods and read back as the state for
     * the next call.
     */
    private static final String LAST_SEQUENCE_DATA = "lastSequenceData";


    /**
     * @param barrierLevel 当前关卡数
     */
    public static List<RandomDataBean> applyRandomPosition(Context context, int barrierLevel) {
        CacheUtil cacheUtil = CacheUtil.INSTANCE;
        int lastFetchTime = cacheUtil.getSharedPreferencesInt(context, LAST_FETCH_TIME);
        List<RandomDataBean> dataList = new ArrayList<>();

        /** 首次启动*/
        if (lastFetchTime == 0) {
            // Slot order matters: refresh and click code address slots by index 0 to 3, so this
            // branch fixes that layout.
            RandomDataBean randomDataBean1 = new RandomDataBean();
            randomDataBean1.status = 0;
            randomDataBean1.point = getRandom(goldPointFrom, goldPointTo);
            randomDataBean1.randomType = RandomTypeEnum.point.getCode();
            dataList.add(randomDataBean1);

            RandomDataBean randomDataBean2 = new RandomDataBean();
            randomDataBean2.status = 0;
            randomDataBean2.point = getRandom(goldPointFrom, goldPointTo);
            randomDataBean2.randomType = RandomTypeEnum.point.getCode();
            dataList.add(randomDataBean2);

            // At level 7 (maxBarrierLevel) or above, slot 2 is a third gold slot; below it, slot 2
            // is a barrier slot worth 0.
            if (barrierLevel >= maxBarrierLevel) {
                RandomDataBean randomDataBean = new RandomDataBean();
                randomDataBean.status = 0;
                randomDataBean.point = getRandom(goldPointFrom, goldPointTo);
                randomDataBean.randomType = RandomTypeEnum.point.getCode();
                dataList.add(randomDataBean);
            } else {
                RandomDataBean randomDataBean = new RandomDataBean();
                randomDataBean.status = 0;
                randomDataBean.point = 0;
                randomDataBean.randomType = RandomTypeEnum.barrier.getCode();
                dataList.add(randomDataBean);
            }

            RandomDataBean randomDataBean3 = new RandomDataBean();
            randomDataBean3.status = 0;
            randomDataBean3.point = 0;
            randomDataBean3.randomType = RandomTypeEnum.h5.getCode();
            randomDataBean3.h5Type = h5Sequence[0];
            dataList.add(randomDataBean3);

            //存入到 SharedPreferences
            cacheUtil.updateSharedPreferencesInt(context, TOTAL_FETCH_COUNTS, 1);
            // Stored in seconds so it can be compared directly with nowTime and timeGapLimit
            // below.
            cacheUtil.updateSharedPreferencesInt(context,LAST_FETCH_TIME, (int)(System.currentTimeMillis() /1000));
        } else {
            String sequenceDataStr = cacheUtil.getSharedPreferences(context, LAST_SEQUENCE_DATA);
            Type listtype = new TypeToken<List<RandomDataBean>>(){}.getType();
            // Replaces the empty list with the saved layout; the code below expects the four slots
            // the first-launch branch wrote.
            dataList = new Gson().fromJson(sequenceDataStr, listtype);

            int nowTime = (int)(System.currentTimeMillis() /1000);

            //再次启动处理逻辑
            if (nowTime - lastFetchTime >= timeGapLimit){
                RandomDataBean randomDataBean0 = dataList.get(0);
                // Only clicked slots (status not 0) get a fresh gold value; unclicked ones keep
                // their earlier amount.
                if(randomDataBean0.status != 0){
                    randomDataBean0.status = 0;
                    randomDataBean0.point = getRandom(goldPointFrom, goldPointTo);
                }
                RandomDataBean randomDataBean1 = dataList.get(1);
                if(randomDataBean1.status != 0){
                    randomDataBean1.status = 0;
                    randomDataBean1.point = getRandom(goldPointFrom, goldPointTo);
                }
                RandomDataBean randomDataBean2 = dataList.get(2);
                // Slot 2 follows the current level: a gold slot becomes a barrier below level 7,
                // and a barrier becomes gold with a new amount from level 7 on. Either way its
                // status is reset.
                if(randomDataBean2.randomType == RandomTypeEnum.point.getCode()){
                    if(barrierLevel < maxBarrierLevel){
                        randomDataBean2.randomType = RandomTypeEnum.barrier.getCode();
                    }else{
                        if(randomDataBean2.status != 0)
                            randomDataBean2.point = getRandom(goldPointFrom, goldPointTo);
                    }
                    randomDataBean2.status = 0;
                }else if(randomDataBean2.randomType == RandomTypeEnum.barrier.getCode()){
                    if(barrierLevel >= maxBarrierLevel){
                        randomDataBean2.randomType = RandomTypeEnum.point.getCode();
                        randomDataBean2.point = getRandom(goldPointFrom, goldPointTo);
                    }
                    randomDataBean2.status = 0;
                }
                RandomDataBean randomDataBean3 = dataList.get(3);
                int h5TotalCounts = cacheUtil.getSharedPreferencesInt(context, TOTAL_FETCH_COUNTS);

                randomDataBean3.status = 0;
                // For example, a count of 9 gives 9 % 8 = 1, so h5Type is h5Sequence[1], which is
                // 8.
                randomDataBean3.h5Type = h5Sequence[h5TotalCounts % (h5Sequence.length)];

                //存入到 SharedPreferences
                cacheUtil.updateSharedPreferencesInt(context, TOTAL_FETCH_COUNTS, h5TotalCounts + 1);
                cacheUtil.updateSharedPreferencesInt(context,LAST_FETCH_TIME, (int)(System.currentTimeMillis() /1000));
            }
        }
        // Runs on every call, so a call without a refresh still rewrites the same list.
        cacheUtil.updateSharedPreferences(context, LAST_SEQUENCE_DATA, new Gson().toJson(dataList));
        return dataList;
    }



    /**
     * Reads the list saved by applyRandomPosition and sets the slot at position to 1, which makes
     * the next refresh redraw that slot.
     */
    public static void clickRandomPosition(Context context, int position){
        CacheUtil cacheUtil = CacheUtil.INSTANCE;
        String sequenceDataStr = cacheUtil.getSharedPreferences(context, LAST_SEQUENCE_DATA);
        Type listtype = new TypeToken<List<RandomDataBean>>(){}.getType();
        List<RandomDataBean> dataList = new Gson().fromJson(sequenceDataStr, listtype);
        dataList.get(position).status = 1;
        cacheUtil.updateSharedPreferences(context, LAST_SEQUENCE_DATA, new Gson().toJson(dataList));
    }

    /**
     * 返回(from, to]区间的随机数
     */
    public static int getRandom(int from, int to) {
        // nextInt(to - from) yields 0 to to-from-1, and adding 1 excludes from; for 300 and 400
        // this gives 301 to 400. The bound must be positive, so to must exceed from.
        return from + (new Random().nextInt(to - from) + 1);
    }
}
