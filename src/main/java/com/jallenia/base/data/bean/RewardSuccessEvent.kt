package com.jallenia.base.data.bean

/** Posted on the event bus after a reward was received. */
class RewardSuccessEvent
