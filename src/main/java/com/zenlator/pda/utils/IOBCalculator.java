/*
 * Estimates insulin on board by splitting the window from currentTime minus the action duration up
 * to currentTime into 48 equal blocks. For each block, calculateDoseIOBInBlock integrates the
 * step-wise rate from the records over that block and scales it by percentRemaining at the block's
 * midpoint age. Per-block results go into one static array that each call overwrites and that
 * getDoses hands out as the same array, with index 0 holding the newest block.
 */
package com.zenlator.pda.utils;

import com.zenlator.pda.entity.PumpEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class IOBCalculator {

    private static final int BLOCK_COUNT = 48;
    private static final double IOB_A = 0.3;
    private static final float[] doses = new float[BLOCK_COUNT];

    public static float[] getDoses() {
        return doses;
    }

    /**
     * 计算某一时刻前指定分钟数的IOB值
     *
     * @param bolusRecords         推注记录列表，按时间升序排列
     * @param currentTime          当前时间
     * @param actionDurationMinute 作用时长(分钟)，作用时间 tau
     * @return 该时间段的IOB总量，单位：U
     */
    public static double calculateIOB(List<PumpEntity> bolusRecords, Date currentTime, int actionDurationMinute) {
        float totalIOB = 0.0f;
        // 计算起始时间（currentTime减去作用时长）
        // 将分钟转换为毫秒：1分钟 = 60秒 × 1000毫秒
        long actionTimeMsec = (long) actionDurationMinute * 60 * 1000;
        Date startTime = new Date(currentTime.getTime() - actionTimeMsec);

        long startTimeStamp = startTime.getTime();
        // Integer division drops any remainder, so the blocks can end up to 47 ms before
        // currentTime. With 240 minutes, each block is 300,000 ms (5 minutes).
        long blockDuration = actionTimeMsec / BLOCK_COUNT;

        for (int i = 0; i < BLOCK_COUNT; i++) {
            // 计算每个时间段的开始和结束时间
            long blockStartMsec = startTimeStamp + i * blockDuration;
            long blockEndMsec = blockStartMsec + blockDuration;

            Date blockStart = new Date(blockStartMsec);
            Date blockEnd = new Date(blockEndMsec);

            float dose = (float) calculateDoseIOBInBlock(blockStart, blockEnd, bolusRecords, currentTime, actionDurationMinute);
            // Stored in reverse: i = 47, the block ending at currentTime, lands in index 0.
            doses[BLOCK_COUNT - 1 - i] = dose;
            totalIOB += dose;
        }
        LogUtils.debug("IOB计算完成，总量: " + totalIOB);
        LogUtils.debug("IOB计算完成，总量: " + Arrays.toString(doses));
        return totalIOB;
    }

    /**
     * 计算指定时间块内的IOB
     *
     * @param blockStart           时间块开始时间
     * @param blockEnd             时间块结束时间
     * @param basalRecords         基础胰岛素记录列表，按时间升序排列
     * @param currentTime          当前时间
     * @param actionDurationMinute 作用时长(分钟)
     * @return 该时间段的IOB，单位：U
     */
    private static double calculateDoseIOBInBlock(Date blockStart, Date blockEnd, List<PumpEntity> basalRecords, Date currentTime,
                                                 int actionDurationMinute) {
        double totalDoseIOB = 0.0;

        // 获取当前时间块前的胰岛素变化率
        double currentRate = 0.0;
        // Records are taken as ascending, so the loop stops at the first one after blockStart and
        // keeps the rate of the last record at or before it; with none, the rate is 0.
        for (PumpEntity basal : basalRecords) {
            if (basal.getTime().after(blockStart)) {
                break;
            }
            currentRate = basal.getInsulinRateDiffUnitPerHour();
        }

        // 获取当前时间块内的胰岛素变化率
        List<PumpEntity> relevantRecords = new ArrayList<>();
        for (PumpEntity basal : basalRecords) {
            // Takes records in (blockStart, blockEnd]; a record exactly at blockStart was already
            // used as the starting rate.
            if (basal.getTime().after(blockStart) && !basal.getTime().after(blockEnd)) {
                relevantRecords.add(basal);
            }
        }

        // 分段计算
        long currentPosition = blockStart.getTime();
        for (PumpEntity basal : relevantRecords) {
            long segmentEnd = basal.getTime().getTime();
            long segmentDuration = segmentEnd - currentPosition;

            // Each segment adds the rate in U/h times its seconds over 3600, e.g. 1.2 U/h held for
            // 300 s adds 0.1 U. A record at the same instant as the previous position adds nothing
            // but still changes the rate.
            if (segmentDuration > 0) {
                // 对于小段时间，使用简单线性积分
                double segmentAmount = currentRate / 3600.0 * (segmentDuration / 1e3);// 单位转换：U/h到U/s
                totalDoseIOB += segmentAmount;
            }

            currentPosition = segmentEnd;
            currentRate = basal.getInsulinRateDiffUnitPerHour();
        }

        // 处理最后一段
        long segmentDuration = blockEnd.getTime() - currentPosition;
        if (segmentDuration > 0) {
            double segmentAmount = currentRate / 3600.0 * (segmentDuration / 1e3);// 单位转换：U/h到U/s
            totalDoseIOB += segmentAmount;
        }

        // Decay is applied once per block at its midpoint age; for the newest 5-minute block that
        // age is 2.5 minutes. A zero total skips evaluating the curve.
        if (totalDoseIOB != 0) {
            // 计算该块的时间中点
            long midTimeMsec = (blockStart.getTime() + blockEnd.getTime()) / 2;
            // 计算当前时间与块中点的差值(毫秒)
            double timeDiffMsec = currentTime.getTime() - midTimeMsec;
            // 转换为分钟
            double timeElapsedMinute = timeDiffMsec / (60 * 1000);

            // 计算剩余比例
            double remaining = percentRemaining(timeElapsedMinute, actionDurationMinute);

            // 乘以剩余比例，得到最终IOB值
            totalDoseIOB *= remaining;
        }
        LogUtils.debugNative("Dose :" + totalDoseIOB);
        return totalDoseIOB;
    }

    /**
     * 根据给定的时间计算剩余胰岛素的百分比
     *
     * @param t   胰岛素注入后经过的时间(分钟)
     * @param tau 胰岛素作用时间参数(分钟)
     * @return 胰岛素剩余百分比(0.0-1.0)
     */
    public static double percentRemaining(double t, double tau) {
        // Returns 1.0 at t = 0, since the bracketed term becomes (-1)·1 + 1 = 0, and 0 for any t
        // beyond tau; tau1 = 0.525·tau and a = 1.05 follow from IOB_A = 0.3.
        double percentRemaining = 0;
        if (t <= tau) {
            double tau1 = IOB_A * tau * 0.7 / 0.4;
            double a = 2 * tau1 / tau;
            double S = 1 / (1 - a + (1 + a) * Math.exp(-tau / tau1));
            percentRemaining = (1 - S * (1 - a) * (
                    (t * t / (tau1 * tau * (1 - a)) - t / tau1 - 1) * Math.exp(-t / tau1) + 1));
        }
        return percentRemaining;
    }
}
