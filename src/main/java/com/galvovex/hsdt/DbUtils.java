package com.galvovex.hsdt;

import java.util.List;

/**
 * 数据库操作类 for tables with no database of their own (QrCodeGoTrainBean, table "qc"): they
 * are kept in the QR authorisation database, so this hands on to DbUtilsQrAuth.
 */
public class DbUtils {

    public static <T> void insertAll(List<T> list) {
        DbUtilsQrAuth.insertAll(list);
    }

    public static <T> List<T> getQueryAll(Class<T> clazz) {
        return DbUtilsQrAuth.getQueryAll(clazz);
    }

    public static <T> void deleteAll(Class<T> clazz) {
        DbUtilsQrAuth.deleteAll(clazz);
    }
}
