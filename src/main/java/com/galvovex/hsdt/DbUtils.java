package com.galvovex.hsdt;

/**
 * 数据库操作类 for tables with no database of their own (QrCodeGoTrainBean, table "qc"): they
 * are kept in the QR authorisation database, so this hands on to DbUtilsQrAuth.
 */
public class DbUtils {

    public static <T> void deleteAll(Class<T> clazz) {
        DbUtilsQrAuth.deleteAll(clazz);
    }
}
