package com.zenlator.pda.entity.jiantang

/**
 * All setters are private, so outside code can only read these fields; both stay 0 until set.
 */
class AutoInfoEntity {
    /**
     * type : 0
     * value : 1
     */
    //0–1–2 分别对应：正常、运动、抗阻胰岛素模式
    var value: Float = 0f
        private set

    //EnumAutoModeType 1手动2自动
    var type: Int = 0
        private set

}
