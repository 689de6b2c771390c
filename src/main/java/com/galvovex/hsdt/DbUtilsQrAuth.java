/*
 * Static helpers that send every save, query, delete, update and close to the one object
 * App.geQrAuth() returns, so callers never hold that handle. The where-queries build a one-column
 * equality clause and bind the given values; the length variant also applies a limit from start
 * for length rows.
 */
package com.galvovex.hsdt;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.List;

/**
 * 二维码认证数据库操作类
 */

public class DbUtilsQrAuth {
    public static <T> void insert(T entity) {
        App.geQrAuth().save(entity);
    }

    public static <T> void insertAll(final List<T> list) {
        App.geQrAuth().save(list);
    }

    public static <T> List<T> getQueryAll(Class<T> clazz) {
        return App.geQrAuth().query(clazz);
    }

    /**
     * The field name is pasted into the clause text, so it must be a real column name; only value
     * is bound to the single placeholder.
     */
    public static <T> List<T> getQueryByWhere(Class<T> clazz, String field,
                                              Object[] value) {
        return App.geQrAuth().query(
                new QueryBuilder<T>(clazz).where(field + "=?", value));
    }
    public static <T> List<T> getQueryByWhereLength(Class<T> clazz, String field, Object[] value, int start, int length) {
        return App.geQrAuth().query(
                new QueryBuilder<T>(clazz).where(field + "=?", value).limit(start, length));
    }

    public static <T> void deleteAll(Class<T> clazz) {
        App.geQrAuth().deleteAll(clazz);
    }

    /**
     * ConflictAlgorithm.Replace makes a conflicting row get replaced instead of failing the
     * update.
     */
    public static <T> void update(T type) {
        App.geQrAuth().update(type, ConflictAlgorithm.Replace);
    }
    /**
     * The list update passes no conflict algorithm, unlike the single-entity update.
     */
    public static <T> void updateALL(final List<T> list) {
        App.geQrAuth().update(list);
    }

    public static void closeDb() {
        App.geQrAuth().close();
    }

}
