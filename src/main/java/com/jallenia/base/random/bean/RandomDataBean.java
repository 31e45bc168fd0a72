package com.jallenia.base.random.bean;

import unnamed.JsonKey;

/*
status = 0 : 随机过
status = 1 ： 点击过
point：金币值
randomType : random类型
1 表示次数固定，初始默认随机金币
2 表示特殊位置，未解锁时金币为0
3 表示H5游戏入口
 */
public class RandomDataBean {
    /**
     * Boxed Integer, so status may be null after parsing; the status != 0 checks unbox it.
     */
    @JsonKey("status")
    public Integer status;
    @JsonKey("point")
    public int point;
    @JsonKey("randomType")
    public int randomType;
    @JsonKey("h5Type")
    public int h5Type;


}
