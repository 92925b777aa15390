/*
 * Fills a CarDirection with a car body image and clickable parts laid out on a 750 by 370 grid.
 * Each part rectangle is defined for the layout with the end on the left. fill picks which side's
 * part ids apply and which rectangle each part takes, and add flips rectangles horizontally when
 * mirror is set. Each of the four direction classes calls fill once with its own flags.
 */
package com.jallalor.bid.widget.spraycarview;

import com.jallalor.bid.activity.R;

/**
 * 四个朝向共用的车身示意图（750x370 坐标）。示意图是一个侧面：车头（或车尾）一端在左，
 * 从左到右依次为端部、前（后）翼子板、前（后）车门、后（前）车门、后（前）翼子板。
 * 各朝向选择看到的是左侧还是右侧、端部是车头还是车尾，以及是否左右翻转。
 */
final class CarDirections {

    /**
     * 位置：left, top, width, height（端部在左时）
     */
    private static final int[] ROOF = {250, 60, 260, 50};
    private static final int[] END_TOP = {90, 130, 160, 50};
    private static final int[] END_BUMPER = {50, 190, 80, 80};
    private static final int[] NEAR_FENDER = {130, 180, 110, 80};
    private static final int[] NEAR_DOOR = {240, 160, 130, 100};
    private static final int[] FAR_DOOR = {370, 160, 130, 100};
    private static final int[] FAR_FENDER = {500, 170, 140, 90};
    private static final int[] MIRROR = {215, 135, 30, 25};
    /** 端部为车尾时，后视镜在两扇车门范围内左右对称的位置（前车门旁） */
    private static final int[] REAR_MIRROR = {NEAR_DOOR[0] + FAR_DOOR[0] + FAR_DOOR[2] - MIRROR[0] - MIRROR[2],
            MIRROR[1], MIRROR[2], MIRROR[3]};
    private static final int[] SKIRT = {240, 260, 260, 25};

    private static final int VIEW_WIDTH = 750;

    private CarDirections() {
    }

    /**
     * @param rightSide 看到右侧，否则看到左侧
     * @param rear      端部为车尾，否则为车头
     * @param mirror    左右翻转（端部在右）
     */
    static void fill(CarDirection direction, boolean rightSide, boolean rear, boolean mirror) {
        // The body rectangle is never mirrored, and it is added before the parts.
        direction.add(new CarBody(40, 40, 670, 290, R.drawable.bidshared_spray_car_body));
        add(direction, mirror, ROOF, Constant.ID_ROOF, "63", "64");
        if (rear) {
            add(direction, mirror, END_TOP, Constant.ID_REAR_HOOD, "23", "24");
            add(direction, mirror, END_BUMPER, Constant.ID_REAR_BUMPER, "19", "20");
        } else {
            add(direction, mirror, END_TOP, Constant.ID_FRONT_HOOD, "21", "22");
            add(direction, mirror, END_BUMPER, Constant.ID_FRONT_BUMPER, "17", "18");
        }
        if (rightSide) {
            // With the rear at the end, the rear fender and rear door take the near positions next
            // to the end and the front ones take the far positions; with the front at the end, it
            // is the other way round.
            add(direction, mirror, rear ? NEAR_FENDER : FAR_FENDER, Constant.ID_RR_FENDER, "49", "50");
            add(direction, mirror, rear ? FAR_FENDER : NEAR_FENDER, Constant.ID_RF_FENDER, "51", "52");
            add(direction, mirror, rear ? FAR_DOOR : NEAR_DOOR, Constant.ID_RF_DOOR, "53", "54");
            add(direction, mirror, rear ? NEAR_DOOR : FAR_DOOR, Constant.ID_RR_DOOR, "55", "56");
            add(direction, mirror, rear ? REAR_MIRROR : MIRROR, Constant.ID_RIGHT_MIRROR, "57", "58");
            add(direction, mirror, SKIRT, Constant.ID_RIGHT_SKIRT, "59", "60");
        } else {
            add(direction, mirror, rear ? NEAR_FENDER : FAR_FENDER, Constant.ID_LR_FENDER, "31", "32");
            add(direction, mirror, rear ? FAR_FENDER : NEAR_FENDER, Constant.ID_LF_FENDER, "33", "34");
            add(direction, mirror, rear ? FAR_DOOR : NEAR_DOOR, Constant.ID_LF_DOOR, "35", "36");
            add(direction, mirror, rear ? NEAR_DOOR : FAR_DOOR, Constant.ID_LR_DOOR, "37", "38");
            add(direction, mirror, rear ? REAR_MIRROR : MIRROR, Constant.ID_LEFT_MIRROR, "39", "40");
            add(direction, mirror, SKIRT, Constant.ID_LEFT_SKIRT, "41", "42");
        }
    }

    /**
     * sprayId、metalId 为该部件“喷漆”“钣金喷漆”两种方式的编号，与 SprayItemData 中一致
     */
    private static void add(CarDirection direction, boolean mirror, int[] rect, String partId, String sprayId,
                            String metalId) {
        // Mirroring keeps the width and reflects the left edge: ROOF at 250 with width 260 moves
        // to 750 - 250 - 260 = 240.
        int left = mirror ? VIEW_WIDTH - rect[0] - rect[2] : rect[0];
        direction.add(new CarPart(partId, left, rect[1], rect[2], rect[3],
                sprayId, R.drawable.bidshared_spray_part, metalId, R.drawable.bidshared_metal_part));
    }
}
