package com.jallalor.dbutils.ex;

import java.io.IOException;

/**
 * 数据库操作异常
 */
public class DbException extends IOException {
    private static final long serialVersionUID = 1L;

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }

    public DbException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
