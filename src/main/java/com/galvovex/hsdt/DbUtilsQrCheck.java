/*
 * Thin static wrappers over the object from App.geQrCheck(), used for the list of successful code
 * checks. Each call fetches that object again, so these helpers keep no state of their own.
 * Queries are either whole-table or a single-column equality match that can be paged with a limit.
 */
package com.galvovex.hsdt;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.List;

/**
 * 条码成功列表DbUtilsQrCheck列表
 */

public class DbUtilsQrCheck {
    public static <T> void insert(T entity) {
        App.geQrCheck().save(entity);
    }

    public static <T> void insertAll(final List<T> list) {
        App.geQrCheck().save(list);
    }

    public static <T> List<T> getQueryAll(Class<T> clazz) {
        return App.geQrCheck().query(clazz);
    }

    /**
     * Builds the clause as field followed by "=?", so the value array should hold exactly one
     * argument for that placeholder.
     */
    public static <T> List<T> getQueryByWhere(Class<T> clazz, String field,
                                              Object[] value) {
        return App.geQrCheck().query(
                new QueryBuilder<T>(clazz).where(field + "=?", value));
    }

    /**
     * start is the row offset and length the row count, so start 20 with length 10 returns rows 21
     * through 30 of the match.
     */
    public static <T> List<T> getQueryByWhereLength(Class<T> clazz, String field, Object[] value, int start, int length) {
        return App.geQrCheck().query(
                new QueryBuilder<T>(clazz).where(field + "=?", value).limit(start, length));
    }

    public static <T> void deleteAll(Class<T> clazz) {
        App.geQrCheck().deleteAll(clazz);
    }

    /**
     * Replace means a row that collides on a constraint overwrites the stored one.
     */
    public static <T> void update(T type) {
        App.geQrCheck().update(type, ConflictAlgorithm.Replace);
    }
    public static <T> void updateALL(final List<T> list) {
        App.geQrCheck().update(list);
    }

    public static void closeDb() {
        App.geQrCheck().close();
    }

}
