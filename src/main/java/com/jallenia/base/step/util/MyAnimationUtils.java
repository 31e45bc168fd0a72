/*
 * Starts looping view animations, mostly with property animators. Some starters record their
 * AnimatorSet in a static map keyed by view, and removeAnimation or removeAllAnimation later
 * cancels them. Those starters first remove any set already recorded for the view. The other
 * starters record nothing, so only the view's own clearAnimation or the caller can stop them.
 * Every starter swallows exceptions.
 */
package com.jallenia.base.step.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.jallenia.base.R;

import java.util.HashMap;

public class MyAnimationUtils {
    /**
     * Holds each tracked view until removeAnimation or removeAllAnimation takes it out; views
     * started by untracked methods never appear here.
     */
    private static final HashMap<View, AnimatorSet> aniMaps = new HashMap<>();

    //震动
    public static void phoneAnimation(View phone) {
            try {
                removeAnimation(phone);
                AnimatorSet animatorSet = new AnimatorSet();
                // The values start and end at -6, so each 300 ms cycle joins the next without a
                // jump.
                ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(phone, "rotation", -6f, 0f, 6f, 0f, -6f);
                rotateAnimator.setDuration(300);
                rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                animatorSet.play(rotateAnimator);
                animatorSet.start();
                // Starting twice on the same view first cancels the earlier set, then replaces its
                // map entry.
                aniMaps.put(phone, animatorSet);
            } catch (Exception e) {

            }
    }

    //缩放
    public static void scaleAnimationMain(final View v) {
        try {
            removeAnimation(v);
            AnimatorSet animatorSet = new AnimatorSet();
            // Both axes grow to 110% and return over 2 seconds, and playTogether keeps them in
            // step.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 1.1f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 1.1f, 1.0f);
            scaleX.setDuration(2000);
            scaleY.setDuration(2000);
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.start();
            aniMaps.put(v, animatorSet);
        } catch (Exception e) {

        }
    }

    //缩放
    public static void scaleAnimation(final View v) {
        try {
            removeAnimation(v);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 1.1f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 1.1f, 1.0f);
            scaleX.setDuration(2000);
            scaleY.setDuration(2000);
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.start();
            aniMaps.put(v, animatorSet);
        } catch (Exception e) {

        }
    }

    //缩放
    public static void scaleAnimationUntracked(final View v) {
        try {
            // Nothing is recorded in aniMaps, so removeAnimation and removeAllAnimation cannot
            // cancel this set.
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 1.1f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 1.1f, 1.0f);
            scaleX.setDuration(2000);
            scaleY.setDuration(2000);
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.start();
        } catch (Exception e) {

        }

    }
    //缩放抽奖
    public static void scaleAnimationLuck(final View v) {
        try {
            removeAnimation(v);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 1.1f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 1.1f, 1.0f);
            scaleX.setDuration(2000);
            scaleY.setDuration(2000);
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.start();
            aniMaps.put(v, animatorSet);
        } catch (Exception e) {

        }
    }

    //透明度
    public static void alphaAnimation(View v){
        try {
            // Fades from transparent to opaque every 500 ms; by default each repeat restarts from
            // transparent, which gives a blink.
            Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnimation.setDuration(500);
            // Runs as a view Animation, not an AnimatorSet, and is not recorded in aniMaps.
            v.startAnimation(alphaAnimation);

        }catch (Exception e){

        }
    }


    //旋转
    public static void startRotateAnim(View v){
        try {
            Animation shake = AnimationUtils.loadAnimation(v.getContext(), R.anim.rotate_anim);//加载动画资源文件
            // Replaces the resource's interpolator so the rotation turns at a constant speed.
            LinearInterpolator lin = new LinearInterpolator();//设置插值器
            shake.setInterpolator(lin);
            v.startAnimation(shake);
        }catch (Exception e){

        }
    }

    public static void translationXDownload(View v,Float translationXDistance){
        try {
            AnimatorSet animatorSet = new AnimatorSet();
            // Moves from 0 to the given distance in pixels every 2 seconds; by default each repeat
            // jumps back to 0.
            ObjectAnimator oj=ObjectAnimator.ofFloat(v,"translationX",0f,translationXDistance);  //  0到max
            oj.setDuration(2000);
            oj.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet.play(oj);
            animatorSet.start();
        }catch (Exception e){

        }
    }

    //style translationY
    public static void translationY(View v){
        try {
            AnimatorSet animatorSet = new AnimatorSet();
            // Swings 10 pixels up and down, starting and ending at 0, so the loop has no visible
            // jump.
            ObjectAnimator oj=ObjectAnimator.ofFloat(v,"translationY",0f,-10f,0f,10f,0f);
            oj.setDuration(2500);
            oj.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet.play(oj);
            animatorSet.start();
        }catch (Exception e){

        }
    }

    //style translationYsuspension
    public static void translationYsuspension(View v){
        try {
            AnimatorSet animatorSet = new AnimatorSet();
            // Same pattern as translationY but only 2 pixels each way over 2 seconds.
            ObjectAnimator oj=ObjectAnimator.ofFloat(v, "translationY", 0f, -2f,0f,2f,0f);  //悬浮
            oj.setDuration(2000);
            oj.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet.play(oj);
            animatorSet.start();
        }catch (Exception e){

        }
    }


    //停止 执行动画
    public static void removeAllAnimation(){
        // Cancels each set and clears any view Animation on the same view as well.
        for(View view : aniMaps.keySet()){
            aniMaps.get(view).cancel();
            view.clearAnimation();
        }
        // The map is cleared after the loop; removing entries inside the key loop would break the
        // iteration.
        aniMaps.clear();
    }

    public static void removeAnimation(View view){
        // Does nothing for views without a recorded set, including those animated only by
        // untracked methods.
        if(aniMaps.get(view) != null){
            aniMaps.get(view).cancel();
            view.clearAnimation();
            aniMaps.remove(view);
        }
    }


}
