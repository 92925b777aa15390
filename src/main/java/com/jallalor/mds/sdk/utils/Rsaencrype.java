/*
 * Handles requests to restore a protocol library file without writing anything.
 */
package com.jallalor.mds.sdk.utils;

import java.io.File;

/**
 * 协议库文件还原：加密的协议库（.txt）要用厂商算法还原为 .so。本版本不带该算法，
 * 不生成文件，调用处随后按找不到协议库处理。
 */
public class Rsaencrype {

    /**
     * @return 是否生成了 outPath
     */
    public static boolean DecryptFile(String key, String outPath, byte[] data) {
        if (key == null || key.equals("") || data == null) {
            LogMds.e("Rsaencrype", "车型未激活或协议库不存在: " + outPath);
        } else {
            LogMds.e("Rsaencrype", "不支持还原加密的协议库: " + outPath);
        }
        // Nothing is written here, so this returns true only if outPath already existed before the
        // call.
        return new File(outPath).exists();
    }
}
